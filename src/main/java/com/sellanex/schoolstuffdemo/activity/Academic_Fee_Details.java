/*
 * Reads the chosen particulars and the student, fee type and title from the launching intent's
 * extras, then sets fonts, the back button and the title. It hands the particulars to a
 * Custom_Academic_Adapter in a vertical list. The static pay_button is assigned before the adapter
 * is set, so the adapter can write the running sum onto it as rows bind. Each new instance of this
 * screen reassigns that static field to its own button.
 */
package com.sellanex.schoolstuffdemo.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sellanex.schoolstuffdemo.R;
import com.sellanex.schoolstuffdemo.adapter.Custom_Academic_Adapter;
import com.sellanex.schoolstuffdemo.dlogic.FeesDetails;

import java.util.ArrayList;

/**
 * Shows the particulars of the chosen schedules with their counts and totals, and their sum on the
 * pay button.
 */
public class Academic_Fee_Details extends Activity {

    /**
     * Custom_Academic_Adapter writes the sum here on every row bind.
     */
    public static Button pay_button;
    String studentrollid, feetypeid, fee_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.academic_fee_details);

        Bundle bundle = getIntent().getExtras();
        // The cast is unchecked, so fees_details must hold an ArrayList of FeesDetails; the
        // schedule screen's Proceed puts it there together with studrollid, feetypeid and Feetype.
        ArrayList<FeesDetails> feesDetailsArrayList = (ArrayList<FeesDetails>) bundle.getSerializable("fees_details");
        studentrollid = bundle.getString("studrollid");
        feetypeid = bundle.getString("feetypeid");
        fee_title = bundle.getString("Feetype");

        // The typeface is read from assets once and is shared by the title and the fee type label.
        Typeface openSans = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        TextView back_button = findViewById(R.id.back_btn);
        back_button.setTypeface(Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf"));
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = findViewById(R.id.toolbar_title_new);
        title.setText("Fee Details");
        title.setTypeface(openSans);
        TextView fee_type_txt = findViewById(R.id.past_month);
        // The concatenation turns a null title into the text null rather than passing null on.
        fee_type_txt.setText("" + fee_title);
        fee_type_txt.setTypeface(openSans);

        // This must come before setAdapter below, because binding rows writes the sum onto this
        // button.
        pay_button = findViewById(R.id.pay_btn);
        RecyclerView fee_details_rcv = findViewById(R.id.fee_details_rcv);
        fee_details_rcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fee_details_rcv.setAdapter(new Custom_Academic_Adapter(this, feesDetailsArrayList));
    }
}
