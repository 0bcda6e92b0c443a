/*
 * Downloads and shows the selected child's fee dues and paid fees in a fragment with two tabs. On
 * view creation it checks connectivity, then GetFeeDetails fetches JSON for the child's
 * roll/division id on a background thread. displayData parses the reply into paid and unpaid lists
 * plus one Fees_Data summary, and fills the header views. tab_flag and those list fields are
 * shared by toggleTabs, both tab click handlers and displayData, which pick the adapter the
 * RecyclerView shows. A broadcast receiver registered in findComponents reloads the profile
 * picture until onDestroyView unregisters it.
 */
package com.sellanex.schoolstuffdemo.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellanex.schoolstuffdemo.R;
import com.sellanex.schoolstuffdemo.SchoolStuff;
import com.sellanex.schoolstuffdemo.adapter.PaidFeeAdapter;
import com.sellanex.schoolstuffdemo.adapter.UnPaidFeesAdapter;
import com.sellanex.schoolstuffdemo.controls.RoundedImageView;
import com.sellanex.schoolstuffdemo.controls.SchoolStuffDialog;
import com.sellanex.schoolstuffdemo.dlogic.ChildData;
import com.sellanex.schoolstuffdemo.dlogic.Fees;
import com.sellanex.schoolstuffdemo.dlogic.Fees_Data;
import com.sellanex.schoolstuffdemo.dlogic.PaidFeeData;
import com.sellanex.schoolstuffdemo.dlogic.ParentDetails;
import com.sellanex.schoolstuffdemo.dlogic.UnpaidFeeData;
import com.sellanex.schoolstuffdemo.network.NetworkDetails;
import com.sellanex.schoolstuffdemo.support.SchoolHelper;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_NewFees extends Fragment {

    Context context;
    /**
     * True selects the fee dues tab and false the paid fees tab; toggleTabs, both click handlers
     * and displayData read it, and it is passed into each adapter. findComponents only calls
     * toggleTabs when it is true, so with false no tab styling is applied until a tab is clicked.
     */
    public boolean tab_flag = true;
    private TextView fee_txt;
    private View fee_view;
    private View paid_fee_view;
    private RecyclerView fees_recycler;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RoundedImageView img;
    private TextView school_name, student_name_txt, standard, roll_no;
    private LinearLayout fee_lay, pay_lay;
    private TextView fee_due_txt, paid_fee_txt;
    private SharedPreferences sPref;
    private String[] fees_status;
    private LinearLayout toolbar_icons, toolbar_fees;
    String url;
    private TextView paid_fee;
    private TextView title;
    PaidFeeData paidFeeData;
    /**
     * Starts empty, so a paid tab tap before the download finishes builds an adapter over an empty
     * list and shows the "No data found" toast.
     */
    ArrayList<PaidFeeData> paidFeeDataArrayList = new ArrayList<PaidFeeData>();
    UnpaidFeeData unpaidFeeData;
    ArrayList<UnpaidFeeData> unpaidFeeDataArrayList = new ArrayList<UnpaidFeeData>();
    Fees_Data fees_data;
    /**
     * Null until displayData creates it, so adapters built by a tap before then receive null here.
     */
    ArrayList<Fees_Data> fees_dataArrayList;
    /**
     * Stays null until displayData reads StudStanDivRollNoId from the reply.
     */
    String student_rolldivid = null;
    String Student_name, Class_name, Roll_no;
    TextView fees_assg;

    Fees fees1;
    Fees fees2;
    private BroadcastReceiver mMessageReceiver;
    Animation animate_bounce;
    Typeface text_font;
    String image_path;
    String image;
    ArrayList<Fees> feesArrayList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_new_fees, container, false);

        // This outer catch swallows anything thrown by findComponents without a message, and the
        // inflated layout is still returned.
        try {

            findComponents(rootView);

            try {

            // Throwing here reuses the Toast in the inner catch, and no request is started while
            // offline.
            if (!NetworkDetails.isNetworkAvailable(getActivity())) {
                    throw new Exception(getResources().getString(R.string.no_working_internet_msg));
            }

            // Only the base URL is built here; doInBackground appends the child's query parameter.
            url = SchoolHelper.parent_api_path + getResources().getString(R.string.api_pt_fees) + getResources().getString(R.string.get_fee_details);
            new GetFeeDetails().execute(url);

            } catch (Exception e) {
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {

        }

        return rootView;
    }

    private void findComponents(View rootView) {

        // Kept so profilepic can hand a context to Picasso.
        context = getContext();
        // These header and toolbar views are looked up on the hosting activity rather than
        // rootView, so they must exist in the activity's layout when this runs.
        toolbar_icons = this.getActivity().findViewById(R.id.toolbar_icons);
        toolbar_fees = this.getActivity().findViewById(R.id.toolbar_fees_layout);

        img = this.getActivity().findViewById(R.id.imageView_round);
        school_name = this.getActivity().findViewById(R.id.school_name_txt);
        student_name_txt = this.getActivity().findViewById(R.id.student_name_new);
        standard = this.getActivity().findViewById(R.id.standard_name);
        roll_no = this.getActivity().findViewById(R.id.roll_no);

        fee_lay = rootView.findViewById(R.id.fee_due_lay);
        pay_lay = rootView.findViewById(R.id.paid_lay);
        fee_due_txt = rootView.findViewById(R.id.fee_due);
        paid_fee_txt = rootView.findViewById(R.id.paid_fee);

        fees_recycler = rootView.findViewById(R.id.fees_rcv);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout.
        fees_recycler.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        fees_recycler.setLayoutManager(layoutManager);

        // Swaps the activity toolbar to its fees variant while this fragment is shown.
        toolbar_icons.setVisibility(View.GONE);
        toolbar_fees.setVisibility(View.VISIBLE);


        fees_status = this.getActivity().getResources().getStringArray(R.array.fees_choice_option);

        sPref = getActivity().getSharedPreferences(getString(R.string.spref_name), Context.MODE_PRIVATE);




        text_font = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        Typeface iconFont = Typeface.createFromAsset(this.getActivity().getAssets(), "fontawesome-webfont.ttf");


        if(tab_flag){
            toggleTabs();
        }
        fee_due_txt.setText("FEE DUES");
        fee_due_txt.setTypeface(text_font, Typeface.BOLD);

        paid_fee_txt.setText("PAID FEES");
        paid_fee_txt.setTypeface(text_font, Typeface.BOLD);


        school_name.setText(SchoolHelper.school_name);
        school_name.setTypeface(text_font);




        /* toggling tabs for paid & fee dues */


        fee_due_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag must be set before toggleTabs, which reads it to choose the styling.
                tab_flag = true;

                toggleTabs();



                /* tab_flag true indicates that the list is to be loaded with fee dues. */

                adapter = new UnPaidFeesAdapter(getActivity(), unpaidFeeDataArrayList, fees_dataArrayList, Student_name, student_rolldivid, tab_flag);
                // The adapter is rebuilt from the current list fields on every tap, so after
                // displayData replaces them the new data is shown.
                fees_recycler.setAdapter(adapter);


            }
        });

        paid_fee_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tab_flag = false;

                toggleTabs();



                // Both branches build the same adapter; the empty case only adds the toast.
                if (paidFeeDataArrayList.size() == 0) {
                    adapter = new PaidFeeAdapter(getActivity(), paidFeeDataArrayList, fees_dataArrayList, student_rolldivid, tab_flag);

                    fees_recycler.setAdapter(adapter);
                    Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();

                } else {
                    adapter = new PaidFeeAdapter(getActivity(), paidFeeDataArrayList, fees_dataArrayList, student_rolldivid, tab_flag);
                    fees_recycler.setAdapter(adapter);
                }
            }
        });


        mMessageReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // The receiver's own context parameter shadows the field and is what Picasso uses;
                // the picture comes from whichever child ParentDetails marks as selected when the
                // broadcast arrives.
                ArrayList<ChildData> childDatas1 = ParentDetails.getChildDatas();

                String path = SchoolHelper.backend_path + getResources().getString(R.string.profilepic_path) + childDatas1.get(ParentDetails.getSelected_child_index()).getProfile_pic();
                // Only spaces are encoded, e.g. "my pic.jpg" becomes "my%20pic.jpg"; other
                // characters pass through unchanged.
                path = path.replace(" ", "%20");
                Log.e("Profile", " " + path);
                Picasso.with(context).load(path).placeholder(R.drawable.user).into(img);
            }
        };


        // Registered on the fragment's context for the "reload_profile" action. Every broadcast
        // with that action reloads the picture until onDestroyView unregisters it.
        getContext().registerReceiver(mMessageReceiver, new IntentFilter("reload_profile"));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard covers findComponents having failed before the receiver was created, when
        // nothing was registered to remove.
        if (mMessageReceiver != null) {
            getContext().unregisterReceiver(mMessageReceiver);
        }
    }

    /**
     * With tab_flag true the dues label takes the disabled_* colours and pay_view_drawable, and
     * the paid label the enabled_* colours with paid_view_drawable. False swaps the colour pairs
     * and puts both layouts on their *_disable_drawable backgrounds.
     */
    public void toggleTabs(){
        if (tab_flag) {


            fee_due_txt.setTextColor(getResources().getColor(R.color.disabled_text_view_color));
            fee_lay.setBackground(getResources().getDrawable(R.drawable.pay_view_drawable));

            fee_due_txt.setBackgroundColor(getResources().getColor(R.color.disabled_text_bg_view_color));

            paid_fee_txt.setTextColor(getResources().getColor(R.color.enabled_text_view_color));
            paid_fee_txt.setBackgroundColor(getResources().getColor(R.color.enabled_text_bg_view_color));
            pay_lay.setBackground(getResources().getDrawable(R.drawable.paid_view_drawable));

        } else {
            paid_fee_txt.setTextColor(getResources().getColor(R.color.disabled_text_view_color));
            paid_fee_txt.setBackgroundColor(getResources().getColor(R.color.disabled_text_bg_view_color));
            pay_lay.setBackground(getResources().getDrawable(R.drawable.paid_disable_drawable));

            fee_due_txt.setTextColor(getResources().getColor(R.color.enabled_text_view_color));
            fee_due_txt.setBackgroundColor(getResources().getColor(R.color.enabled_text_bg_view_color));
            fee_lay.setBackground(getResources().getDrawable(R.drawable.pay_disable_drawable));


        }

    }


    /**
     * Builds the URL from the backend path, the profile picture resource and the given file name,
     * shows the user drawable until loading finishes, and loads into the activity's round image
     * view.
     */
    public void profilepic(String image) {

        String path = SchoolHelper.backend_path + getResources().getString(R.string.profilepic_path) + image;
        path = path.replace(" ", "%20");

        Picasso.with(context).load(path).placeholder(R.drawable.user).into(img);


    }

    /**
     * The three lists are recreated on every call, so a reload replaces the data rather than
     * adding to it. The tab click handlers read these same fields, which start empty and are
     * replaced only here.
     */
    private void displayData(String search_result) {

        try {
            // When doInBackground failed the text is "Some error has occurred..", which is not
            // JSON, so this throws and the catch below shows the parser's message.
            JSONObject jsonObject = new JSONObject(search_result);

            fees_data = new Fees_Data();
            paidFeeDataArrayList = new ArrayList<PaidFeeData>();
            unpaidFeeDataArrayList = new ArrayList<UnpaidFeeData>();
            fees_dataArrayList = new ArrayList<Fees_Data>();

            // getJSONArray throws when a key is missing, which aborts the whole parse and leaves
            // the adapter unchanged. The optString and optInt reads give "" and 0 for absent
            // fields.
            JSONArray studentDetails = jsonObject.getJSONArray("StudentDetailsVM");
            // Every entry overwrites the same name fields, header texts and the single fees_data,
            // so with several entries the last one wins.
            for (int j = 0; j < studentDetails.length(); j++) {
                Log.e("Loop", " " + j + " " + studentDetails.length());
                JSONObject dataObj = studentDetails.getJSONObject(j);
                Student_name = dataObj.optString("StudentName");
                Class_name = dataObj.optString("Class");
                Roll_no = dataObj.optString("RollNo");
                student_rolldivid = dataObj.optString("StudStanDivRollNoId");


                student_name_txt.setText(" " + Student_name);
                student_name_txt.setTypeface(text_font);

                standard.setText("" + Class_name);
                standard.setTypeface(text_font);

                roll_no.setText("" + Roll_no);
                roll_no.setTypeface(text_font);

                fees_data.setStudent_name(dataObj.optString("StudentName"));
                fees_data.setClass_name(dataObj.optString("Class"));
                fees_data.setRoll_no(dataObj.optString("RollNo"));
                fees_data.setStudstanddivrollno(dataObj.optString("StudStanDivRollNoId"));

                // ProfilePic is read from the top-level object, not dataObj, so each iteration
                // loads the same picture.
                image = jsonObject.optString("ProfilePic");
                image_path = jsonObject.optString("ProfilePicPath");

                profilepic(image);
            }


            JSONArray paiddata = jsonObject.getJSONArray("PaidFeeDetailsVM");
            for (int j = 0; j < paiddata.length(); j++) {
                // A new object per entry keeps the list items distinct; reusing the field's
                // previous object would make every entry the last one.
                paidFeeData = new PaidFeeData();
                JSONObject paiddataobj = paiddata.getJSONObject(j);
                paidFeeData.setFeeType(paiddataobj.optString("ScheduleFeeType"));
                paidFeeData.setSchedule_data(paiddataobj.optString("ScheduleFee"));
                paidFeeData.setAmount(paiddataobj.optInt("Amount"));
                paidFeeData.setPdf_fee_id(paiddataobj.optString("FeeRecordId"));
                paidFeeData.setPayment_date(paiddataobj.optString("Paymentdate"));
                paidFeeData.setFeetypeId(paiddataobj.optString("FeesTypeId"));
                paidFeeData.setReceiptURL(paiddataobj.optString("ReceiptURL"));

                paidFeeDataArrayList.add(paidFeeData);
                Log.e("Paid_Data_obj", " " + paiddataobj.toString() + "Count of j  "+j);

            }

            // fees_data holds the same list instances that are passed to the adapters, not copies.
            fees_data.setPaidFeeData(paidFeeDataArrayList);
            Log.e("Paid_data","Size "+paidFeeDataArrayList.size());



            JSONArray unpaiddata = jsonObject.getJSONArray("UnPaidFeeDetailsVM");
            for (int j = 0; j < unpaiddata.length(); j++) {
                unpaidFeeData = new UnpaidFeeData();
                JSONObject unpaiddataobj = unpaiddata.getJSONObject(j);

                unpaidFeeData.setFeeType(unpaiddataobj.optString("ScheduleFeeType"));
                unpaidFeeData.setFeecategoryname(unpaiddataobj.optString("FeeCategoryName"));
                unpaidFeeData.setFeecategoryId(unpaiddataobj.optString("FeeCategoryId"));
                unpaidFeeData.setAmount(unpaiddataobj.optInt("Amount"));
                unpaidFeeData.setPayment_date(unpaiddataobj.optString("LastDateofFee"));
                unpaidFeeData.setSchedule_data(unpaiddataobj.optString("scheduleFee"));
                unpaidFeeData.setFeetypeId(unpaiddataobj.optString("FeesTypeId"));
                // Amount uses optInt, so a missing or non-numeric amount becomes 0.
                unpaidFeeDataArrayList.add(unpaidFeeData);
                Log.e("UnPaid_Data_obj", " " + unpaiddataobj.toString() + "Count of j  "+j);

            }

            fees_data.setUnpaidFeeData(unpaidFeeDataArrayList);
            if (!unpaidFeeDataArrayList.isEmpty()) {
                Log.e("Unpaid_details"," "+unpaidFeeDataArrayList.get(0));
            }

            // The list always ends with exactly one Fees_Data; if StudentDetailsVM is empty its
            // student fields are never set.
            fees_dataArrayList.add(fees_data);




            // Mirrors the click handlers, so a reload keeps whichever tab was last chosen.
            if (tab_flag) {
                adapter = new UnPaidFeesAdapter(getActivity(), unpaidFeeDataArrayList, fees_dataArrayList, Student_name, student_rolldivid, tab_flag);
                fees_recycler.setAdapter(adapter);
            } else {
                if (paidFeeDataArrayList.size() == 0) {
                    adapter = new PaidFeeAdapter(getActivity(), paidFeeDataArrayList, fees_dataArrayList, student_rolldivid, tab_flag);
                    fees_recycler.setAdapter(adapter);
                    Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                } else {
                    adapter = new PaidFeeAdapter(getActivity(), paidFeeDataArrayList, fees_dataArrayList, student_rolldivid, tab_flag);
                    fees_recycler.setAdapter(adapter);
                }
            }

        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    // AsyncTask class definition which runs the HTTP request on a background thread //
    private class GetFeeDetails extends AsyncTask<String, Void, String> {
        /**
         * Created when the task object is constructed, using the activity the fragment is attached
         * to at that moment.
         */
        private Dialog dialog = new SchoolStuffDialog(getActivity());


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog.show();
            // Dismissing the dialog before the download finishes cancels the task; AsyncTask then
            // calls onCancelled instead of onPostExecute, so displayData does not run.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    GetFeeDetails.this.cancel(true);

                }
            });
        }

        @Override
        protected String doInBackground(String... urls) {

            // readLine strips line breaks, so the body is joined into one line, which JSON parsing
            // tolerates.
            StringBuffer output = new StringBuffer("");

            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpGet httpGet = new HttpGet();

                // Reads the currently selected child at request time, e.g. the base URL plus
                // "?studdivrollnoid=" plus that child's id; urls[0] is overwritten in place.
                urls[0] = urls[0] + "?studdivrollnoid=" + ParentDetails.getChildDatas().get(ParentDetails.getSelected_child_index()).getStd_div_roll_id();
                SchoolStuff.log("Fees_data", " " + urls[0]);

                Log.e("Fees_details", " " + urls[0]);
                httpGet.setURI(URI.create(urls[0]));
                HttpResponse httpResponse = httpClient.execute(httpGet);
                InputStream inputStream = httpResponse.getEntity().getContent();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String line = "";

                while ((line = bufferedReader.readLine()) != null) {
                    output.append(line);
                }
                bufferedReader.close();
            } catch (Exception ex) {
                output.append("Some error has occurred..");
            } finally {
                // Runs on success and failure alike so the client's connections are released.
                httpClient.getConnectionManager().shutdown();
            }

            return output.toString();


        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            // Dismissing here also fires the dismiss listener; the task has already finished, so
            // the cancel call no longer changes anything.
            dialog.dismiss();
            try {

                // onPostExecute runs on the UI thread, which is what lets displayData update views
                // and set adapters.
                displayData(result);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }
}
