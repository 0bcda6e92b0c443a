/*
 * Binds each UnpaidFeeData to a custom_fees_layout row. A tap on a row starts
 * Academic_Fees_Activity with the due's fee type, fee type id and category id, plus the student's
 * id and name, so that screen can load that one due. The static showRow fills a row's title,
 * schedule, amount and date, and sets the icon font on rupee_txt. PaidFeeAdapter calls showRow
 * too, passing its own date prefix.
 */
package com.sellanex.schoolstuffdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellanex.schoolstuffdemo.R;
import com.sellanex.schoolstuffdemo.activity.Academic_Fees_Activity;
import com.sellanex.schoolstuffdemo.dlogic.Fees_Data;
import com.sellanex.schoolstuffdemo.dlogic.UnpaidFeeData;

import java.util.ArrayList;

/**
 * Lists a student's dues, one row a fee type with its schedules, amount and last date. A tap on a
 * row opens the schedule selection of that due.
 */
public class UnPaidFeesAdapter extends RecyclerView.Adapter<Custom_Fee_Adapter.ViewHolder> {
    Context context;
    ArrayList<UnpaidFeeData> unpaidFeeDataArrayList;
    String student_name, student_roll_div_id;

    public UnPaidFeesAdapter(Context context, ArrayList<UnpaidFeeData> unpaidFeeDataList, ArrayList<Fees_Data> fees_dataList, String studentName, String studentRollDivId, boolean tabFlag) {

        this.context = context;
        unpaidFeeDataArrayList = unpaidFeeDataList;
        student_name = studentName;
        // The student's name and roll-division id are kept so that every row's tap can pass them
        // on.
        student_roll_div_id = studentRollDivId;

    }

    @Override
    public Custom_Fee_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_fees_layout, parent, false);
        return new Custom_Fee_Adapter.ViewHolder(view);
    }

    public void onBindViewHolder(final Custom_Fee_Adapter.ViewHolder holder, final int position) {

        // The value is final so the listener below can read this row's due. The listener is
        // replaced on every bind, so a recycled row opens its new due, not the old one.
        final UnpaidFeeData unpaidFeeData = unpaidFeeDataArrayList.get(position);
        showRow(context, holder, unpaidFeeData.getFeeType(), unpaidFeeData.getSchedule_data(), unpaidFeeData.getAmount(), "Last date: " + unpaidFeeData.getPayment_date());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Academic_Fees_Activity.class);
                // These keys are the ones Academic_Fees_ActivityTest.openSchedules also sets to
                // open the schedule screen.
                intent.putExtra("Feetype", unpaidFeeData.getFeeType());
                intent.putExtra("student_roll_id", student_roll_div_id);
                intent.putExtra("student_name", student_name);
                intent.putExtra("Feetype_Id", unpaidFeeData.getFeetypeId());
                intent.putExtra("FeecategoryId", unpaidFeeData.getFeecategoryId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return unpaidFeeDataArrayList.size();
    }

    /**
     * Fills a custom_fees_layout row with a fee type, its schedule, amount and date.
     */
    static void showRow(Context context, Custom_Fee_Adapter.ViewHolder holder, String fee_type, String schedule, int amount, String date) {

        // Both typefaces are created from assets on every call, which means on every row bind.
        Typeface font_family = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        Typeface font_awesome = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

        holder.fees_title.setText(fee_type);
        holder.fees_title.setTypeface(font_family, Typeface.BOLD);
        holder.upcoming_fees.setText(schedule);
        holder.upcoming_fees.setTypeface(font_family);
        // rupee_txt keeps the text from its layout and only receives the icon font.
        holder.rupee_txt.setTypeface(font_awesome);
        // String.valueOf turns the amount into text. Passing the int straight to setText would
        // make Android read it as a string resource id.
        holder.amount_txt.setText(String.valueOf(amount));
        holder.amount_txt.setTypeface(font_family);
        // The caller has already added the prefix, either "Last date: " or "Paid on: ".
        holder.due_date_txt.setText(date);
        holder.due_date_txt.setTypeface(font_family);
    }
}
