/*
 * Lets a parent pick which fee schedules of one fee type to pay for a student, then fetches the
 * fee breakdown for those schedules. onCreate reads the student and fee identifiers from the
 * launching intent, wires the views, and starts GetScheduleList. displayData turns that task's
 * JSON reply into ScheduleListData rows, which Custom_AcademicFee_Adapter shows. The Proceed
 * button and the select-all toggle both work on the adapter's static scheduleListDataArrayList.
 * PostScheduleList posts the chosen schedules, parses the reply into FeesDetails and opens
 * Academic_Fee_Details with that list.
 */
package com.sellanex.schoolstuffdemo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.sellanex.schoolstuffdemo.R;
import com.sellanex.schoolstuffdemo.SchoolStuff;
import com.sellanex.schoolstuffdemo.adapter.Custom_AcademicFee_Adapter;
import com.sellanex.schoolstuffdemo.controls.SchoolStuffDialog;
import com.sellanex.schoolstuffdemo.dlogic.FeesDetails;
import com.sellanex.schoolstuffdemo.dlogic.ScheduleListData;
import com.sellanex.schoolstuffdemo.dlogic.Temp_Fees;
import com.sellanex.schoolstuffdemo.network.NetworkDetails;
import com.sellanex.schoolstuffdemo.support.SchoolHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class Academic_Fees_Activity extends Activity {
    private TextView back_button, fee_type_txt, check_txt, sr_no, schedule_txt, academic_fee_txt;
    private Button get_fee_btn;
    public CheckBox checkBox;
    private RecyclerView academic_fee_rcv;
    private RecyclerView.Adapter adapter;
    /**
     * url first holds the schedule-list endpoint, and PostScheduleList later overwrites it with
     * the fee-details endpoint. The other strings come from the intent extras and are reused in
     * both request query strings and in the extras passed to Academic_Fee_Details.
     */
    String url, fee_title, studentrollid, student_name, feetypeid, feecategoryId;
    /**
     * Records whether the select-all control is on; each tap on check_txt flips it, which decides
     * which branch the next tap runs.
     */
    boolean select_all = false;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Created once in Findcomponents and filled by displayData; it is the list given to the
     * adapter.
     */
    ArrayList<ScheduleListData> scheduleListDataArrayList;
    ArrayList<FeesDetails> feesDetailsArrayList;
    ScheduleListData scheduleListData;
    FeesDetails feesDetails;
    Temp_Fees temp_fees1, temp_fees2, temp_fees3, temp_fees4, temp_fees5, temp_fees6, temp_fees7, temp_fees8, temp_fees9, temp_fees10, temp_fees11, temp_fees12;
    ArrayList<Temp_Fees> tempFeesArrayList;

    SharedPreferences spref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.academic_activity);
        try {

            // getExtras returns null when the intent carries no extras; the NullPointerException
            // that follows lands in the catch below and is shown as a toast.
            Bundle bundle = getIntent().getExtras();
            fee_title = bundle.getString("Feetype");
            studentrollid = bundle.getString("student_roll_id");
            student_name = bundle.getString("student_name");
            feetypeid = bundle.getString("Feetype_Id");
            feecategoryId = bundle.getString("FeecategoryId");

            // Must run before the request starts, because displayData later appends to the list
            // created here and sets the adapter on the RecyclerView looked up here.
            Findcomponents();
            // A missing connection is raised as an exception so the same catch shows it as a toast
            // and no request is sent.
            if (!NetworkDetails.isNetworkAvailable(this)) {
                throw new Exception(getResources().getString(R.string.no_working_internet_msg));
            }
            // The endpoint is the base path plus two string resources; GetScheduleList appends the
            // query parameters.
            url = SchoolHelper.parent_api_path + getResources().getString(R.string.api_pt_fees) + getResources().getString(R.string.get_schedule_list);
            new GetScheduleList().execute(url);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Loads the fonts, binds the views and attaches the click handlers. The FontAwesome typeface
     * on back_button and check_txt lets those TextViews show icon glyphs taken from string
     * resources.
     */
    private void Findcomponents() {
        spref = getSharedPreferences(getString(R.string.spref_name), MODE_PRIVATE);
        Typeface openSans = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        Typeface face = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        fee_type_txt = findViewById(R.id.past_month);
        academic_fee_txt = findViewById(R.id.toolbar_title_new);
        back_button = findViewById(R.id.back_btn);
        sr_no = findViewById(R.id.numbers);
        schedule_txt = findViewById(R.id.select_student);
        get_fee_btn = findViewById(R.id.get_fee);
        academic_fee_rcv = findViewById(R.id.select_student_rcv);
        check_txt = findViewById(R.id.select_all_tv);

        scheduleListDataArrayList = new ArrayList<>();
        back_button.setTypeface(face);
        fee_type_txt.setText("" + fee_title);
        fee_type_txt.setTypeface(openSans);
        academic_fee_txt.setText("Schedule(s) Selection");
        academic_fee_txt.setTypeface(openSans);
        sr_no.setText("#");
        sr_no.setTypeface(openSans);
        schedule_txt.setText("Schedule(s) Selection");
        schedule_txt.setTypeface(openSans);
        get_fee_btn.setText("Proceed");
        get_fee_btn.setTypeface(openSans);
        get_fee_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Proceed is allowed when at least one row has isCompulsory true. Selecting an
                    // optional row also sets that flag, so a list holding any server-compulsory
                    // schedule passes even when nothing was picked by hand.
                    boolean get = false;
                    if (Custom_AcademicFee_Adapter.scheduleListDataArrayList != null) {
                        for (ScheduleListData list : Custom_AcademicFee_Adapter.scheduleListDataArrayList) {
                            if (list.isCompulsory()) {
                                get = true;
                            }
                        }
                    }
                    if (get) {
                        if (!NetworkDetails.isNetworkAvailable(getApplicationContext())) {
                            throw new Exception(getResources().getString(R.string.no_working_internet_msg));
                        }
                        // The task receives the adapter's static list, which carries the user's
                        // current selections.
                        new PostScheduleList().execute(Custom_AcademicFee_Adapter.scheduleListDataArrayList);
                    } else {
                        throw new Exception("No schedule selected.");
                    }
                } catch (Exception e) {
                    Toast.makeText(Academic_Fees_Activity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        academic_fee_rcv.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        academic_fee_rcv.setLayoutManager(layoutManager);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        check_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until displayData has created the adapter there are no rows, so taps are
                // ignored.
                if (scheduleListDataArrayList == null || adapter == null)
                    return;
                // Optional schedules switch between ID 1 (not selected) and ID 2 (selected)
                if (!select_all) {
                    // Only optional rows at ID 1 are switched on. Server-compulsory rows keep ID 0
                    // and are never touched, so deselecting cannot clear them. Example: rows with
                    // IDs 0,1,2 become 0,2,2 here, and the else branch turns them into 0,1,1.
                    if (Custom_AcademicFee_Adapter.scheduleListDataArrayList != null)
                        for (int i = 0; i < Custom_AcademicFee_Adapter.scheduleListDataArrayList.size(); i++) {
                            if (!Custom_AcademicFee_Adapter.scheduleListDataArrayList.get(i).isCompulsory())
                                if (Custom_AcademicFee_Adapter.scheduleListDataArrayList.get(i).getSchedule_ID() == 1) {
                                    Custom_AcademicFee_Adapter.scheduleListDataArrayList.get(i).setCompulsory(true);
                                    Custom_AcademicFee_Adapter.scheduleListDataArrayList.get(i).setSchedule_ID(2);
                                }
                        }
                    select_all = true;
                    check_txt.setTextSize(20);
                    check_txt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    // When on, the check glyph from fa_check is shown; when off, the text is
                    // emptied.
                    check_txt.setText(R.string.fa_check);
                    Typeface face1 = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
                    check_txt.setTypeface(face1);
                } else {
                    // Clearing hits every row at ID 2, including rows the user ticked one by one
                    // before using select-all.
                    if (Custom_AcademicFee_Adapter.scheduleListDataArrayList != null)
                        for (int i = 0; i < Custom_AcademicFee_Adapter.scheduleListDataArrayList.size(); i++) {
                            if (Custom_AcademicFee_Adapter.scheduleListDataArrayList.get(i).isCompulsory())
                                if (Custom_AcademicFee_Adapter.scheduleListDataArrayList.get(i).getSchedule_ID() == 2) {
                                    Custom_AcademicFee_Adapter.scheduleListDataArrayList.get(i).setCompulsory(false);
                                    Custom_AcademicFee_Adapter.scheduleListDataArrayList.get(i).setSchedule_ID(1);
                                }
                        }
                    select_all = false;
                    check_txt.setTextSize(20);
                    check_txt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    check_txt.setText("");
                    Typeface face1 = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
                    check_txt.setTypeface(face1);
                }
                // The adapter holds the same row objects, so one refresh redraws every changed
                // check state.
                adapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * Downloads the schedule list on a background thread and hands the raw text to displayData on
     * the UI thread, with the progress dialog showing meanwhile.
     */
    private class GetScheduleList extends AsyncTask<String, Void, String> {
        private Dialog d = new SchoolStuffDialog(Academic_Fees_Activity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            d.show();
            // If the user dismisses the dialog, for example with back, the task is cancelled and
            // onPostExecute is skipped. The dismiss inside onPostExecute comes after the task has
            // finished, so its cancel call has no effect.
            d.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    cancel(true);
                }
            });
        }

        @Override
        protected String doInBackground(String... params) {
            // The body is read line by line and joined without newlines, which keeps a JSON reply
            // intact.
            StringBuffer buffer = new StringBuffer("");
            HttpClient client = new DefaultHttpClient();
            try {
                final HttpGet get = new HttpGet();
                // The three intent ids become query parameters, e.g.
                // ...?FeesTypeId=3&studdivrollnoid=17&FeeCategoryId=2.
                params[0] = params[0] + "?FeesTypeId=" + feetypeid + "&studdivrollnoid=" + studentrollid + "&FeeCategoryId=" + feecategoryId;

                SchoolStuff.log("Schedules", " " + params[0]);
                Log.e("Schedules", " " + params[0]);
                get.setURI(new URI(params[0]));

                HttpResponse response = client.execute(get);

                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));

                String l = null;
                while ((l = reader.readLine()) != null) {
                    buffer.append(l);
                }
                reader.close();
            } catch (Exception e) {
                // On any failure this marker text is returned instead of JSON; displayData then
                // fails to parse it and shows the parse error as a toast.
                buffer.append("Some error has occurred..");
            } finally {
                // Runs on success and on failure alike, releasing the client's connections.
                client.getConnectionManager().shutdown();
            }
            return buffer.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            d.dismiss();
            try {
                // displayData catches its own exceptions, so this catch only logs whatever escapes
                // it.
                displayData(result);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Parses the JSON array of schedules into numbered rows and attaches a new adapter. An
     * IsCompulsory row gets schedule ID 0 and an optional row gets ID 1, so optional rows start
     * unselected. Example: [{IsCompulsory:true},{IsCompulsory:false}] yields row "1" with ID 0
     * flagged compulsory and row "2" with ID 1 not flagged.
     */
    private void displayData(String result) {
        JSONArray jsonArray;
        JSONObject jsonObject;
        int srno = 0;

        try {
            // A reply that is not a JSON array throws here, so no adapter is set and the message
            // appears as a toast.
            jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                scheduleListData = new ScheduleListData();
                // Pre-increment, so the first row is numbered "1".
                scheduleListData.setSrno(String.valueOf(++srno));
                scheduleListData.setFeeScheduleID(jsonObject.optString("FeesScheduleId"));
                scheduleListData.setFeeScheduleName(jsonObject.optString("FeeScheduleName"));
                if (jsonObject.optBoolean("IsCompulsory")) {
                    scheduleListData.setSchedule_ID(0);
                    scheduleListData.setCompulsory(jsonObject.optBoolean("IsCompulsory"));
                } else {
                    scheduleListData.setSchedule_ID(1);
                    scheduleListData.setCompulsory(jsonObject.optBoolean("IsCompulsory"));
                }
                scheduleListData.setLastDatePayment(jsonObject.optString("LastDateofFee"));
                scheduleListDataArrayList.add(scheduleListData);
                Log.e("Schedule_Data", " " + scheduleListDataArrayList.get(i).getSchedule_ID() + " " + scheduleListDataArrayList.get(i).getFeeScheduleName() + " " + scheduleListDataArrayList.get(i).isCompulsory());
            }
            adapter = new Custom_AcademicFee_Adapter(this, scheduleListDataArrayList);
            academic_fee_rcv.setAdapter(adapter);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * When the user returns to this screen, for example from Academic_Fee_Details, this instance
     * closes and restarts with the same intent. The schedules then reload and selections reset.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

    /**
     * Builds the request body from the adapter's static list. A row is included when it is
     * compulsory or at ID 2, giving every server-compulsory schedule plus every selected optional
     * one. Example: rows A (ID 0), B (ID 1) and C (ID 2) produce a two-element array with the ids
     * and names of A and C.
     */
    private JSONArray schedulelist(ArrayList<ScheduleListData> scheduleListDataArrayList) {
        JSONArray jsonArray = null;
        JSONObject jsonObject;
        try {
            ArrayList<ScheduleListData> scheduleList = Custom_AcademicFee_Adapter.scheduleListDataArrayList;
            jsonArray = new JSONArray();
            for (int i = 0; i < scheduleList.size(); i++) {
                jsonObject = new JSONObject();
                if (scheduleList.get(i).isCompulsory() || scheduleList.get(i).getSchedule_ID() == 2) {
                    jsonObject.put("ScheduleFeeId", scheduleList.get(i).getFeeScheduleID());
                    jsonObject.put("ScheduleFeeName", scheduleList.get(i).getFeeScheduleName());
                    jsonArray.put(jsonObject);
                }
            }

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return jsonArray;
    }

    /**
     * Sends the selected schedules as a JSON body, then turns the reply into FeesDetails for the
     * next screen.
     */
    private class PostScheduleList extends AsyncTask<ArrayList<ScheduleListData>, Void, String> {
        private Dialog d = new SchoolStuffDialog(Academic_Fees_Activity.this);

        @Override
        protected void onPreExecute() {
            d.show();
            d.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    cancel(true);
                }
            });
        }

        @Override
        protected String doInBackground(ArrayList<ScheduleListData>... params) {
            ArrayList<ScheduleListData> Schedule = params[0];
            HttpClient httpClient = new DefaultHttpClient();
            try {
                JSONArray schedule_arry = schedulelist(Schedule);
                // This overwrites the url field. The student and fee-type ids travel in the query
                // string, while the schedules travel in the body.
                url = SchoolHelper.parent_api_path + getResources().getString(R.string.api_pt_fees) + getResources().getString(R.string.get_fee_details) + "?StudStdDivRollNoId=" + studentrollid + "&FeesTypeId=" + feetypeid;

                HttpPost post = new HttpPost(url);

                post.setEntity(new StringEntity(schedule_arry.toString(), "UTF-8"));
                Log.e("Post_Url", " " + url);
                SchoolStuff.log("schedule_list", "" + schedule_arry.toString());
                Log.e("schedule_list", " " + schedule_arry);
                // The header marks the body as UTF-8 JSON, matching the encoding given to the
                // StringEntity.
                post.addHeader("content-type", "application/json;charset=UTF-8");
                post.setHeader("accept", "application/json");
                HttpResponse httpResponse = httpClient.execute(post);
                BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
                // Only the first line of the reply is read, so the fee-details JSON array must
                // arrive on a single line to parse.
                String line = reader.readLine();
                return line;
            } catch (Exception e) {
                // The exception message becomes the result. A null message falls into the else
                // branch of onPostExecute; a non-null one fails JSON parsing there and is shown as
                // a toast.
                return e.getMessage();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            d.dismiss();
            SchoolStuff.log("response", " " + s);
            Log.e("response", " " + s);
            // A null or empty reply is reported with the no-internet message instead.
            if (s != null && !s.isEmpty()) {
                Log.e("Response_log", " " + s);
                try {
                    feesDetailsArrayList = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(s);
                    JSONObject jsonObject;
                    Log.e("JsonArray", " " + jsonArray);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        Log.e("Json_Object", " " + jsonObject);
                        feesDetails = new FeesDetails();
                        feesDetails.setParticularsid(jsonObject.optString("ParticularId"));
                        feesDetails.setParticulars(jsonObject.optString("Particulars"));
                        // optInt yields 0 for a missing or non-numeric field, so absent amounts or
                        // counts become 0.
                        feesDetails.setAmount(jsonObject.optInt("Amount"));
                        feesDetails.setTotal_amount(jsonObject.optInt("TotalAmount"));
                        feesDetails.setCount_no(jsonObject.optInt("Count"));
                        feesDetails.setIsoptioanl(jsonObject.optBoolean("IsOptional"));
                        feesDetails.setMin_count(jsonObject.optInt("MinCount"));
                        feesDetails.setMax_count(jsonObject.optInt("MaxCount"));
                        // ischanged starts from the same Count value as count_no.
                        feesDetails.setIschanged(jsonObject.optInt("Count"));
                        feesDetailsArrayList.add(feesDetails);
                    }
                    Intent intent = new Intent(Academic_Fees_Activity.this, Academic_Fee_Details.class);
                    // The ArrayList goes through putExtra(String, Serializable), so FeesDetails
                    // must be serializable for the intent to be delivered.
                    intent.putExtra("fees_details", feesDetailsArrayList);
                    intent.putExtra("studrollid", studentrollid);
                    intent.putExtra("feetypeid", feetypeid);
                    intent.putExtra("Feetype", fee_title);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(Academic_Fees_Activity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.e("Response_schedule", " " + s);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_working_internet_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
