/*
 * Shows the itemised lines of a fee, each with a count, a unit amount and a line total, and lets
 * the user change the count of optional lines within their bounds. It also keeps a pay button's
 * running total in step. A plus or minus tap updates the line's FeesDetails in place, sets its
 * total to amount times count, and calls notifyDataSetChanged. Every bind then sums all line
 * totals through getTotal, writes the sum into the static pay_button of Academic_Fee_Details, and
 * stores it as a string in the static total_amount field.
 */
package com.sellanex.schoolstuffdemo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sellanex.schoolstuffdemo.R;
import com.sellanex.schoolstuffdemo.activity.Academic_Fee_Details;
import com.sellanex.schoolstuffdemo.dlogic.FeesDetails;

import java.util.ArrayList;

public class Custom_Academic_Adapter extends RecyclerView.Adapter<Custom_Academic_Adapter.ViewHolder> {
    Context context;
    /**
     * Static and set by each constructor. It refers to the caller's list itself, so count changes
     * made here land in the caller's FeesDetails objects.
     */
    public static ArrayList<FeesDetails> feesDetailsArrayList;
    /**
     * The pay total as text, rewritten on each bind. It stays null until the first row is bound.
     */
    public static String total_amount;

    public Custom_Academic_Adapter(Context context, ArrayList<FeesDetails> feesDetailsList) {

        this.context = context;
        feesDetailsArrayList = feesDetailsList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_academicfee_details, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {

        try {
            final Typeface font_family = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            final Typeface font_awesome = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
            // Plus and minus show only for optional lines whose min and max counts differ.
            // INVISIBLE hides them but keeps their layout space.
            if (!feesDetailsArrayList.get(position).isIsoptioanl()) {
                holder.minus.setVisibility(View.INVISIBLE);
                holder.plus.setVisibility(View.INVISIBLE);
            } else {
                if (feesDetailsArrayList.get(position).getMin_count() != feesDetailsArrayList.get(position).getMax_count()) {
                    holder.minus.setVisibility(View.VISIBLE);
                    holder.plus.setVisibility(View.VISIBLE);
                } else {
                    holder.minus.setVisibility(View.INVISIBLE);
                    holder.plus.setVisibility(View.INVISIBLE);
                }
            }
            holder.particulars.setText(feesDetailsArrayList.get(position).getParticulars());
            holder.particulars.setTypeface(font_family);
            holder.counts.setText(feesDetailsArrayList.get(position).getIschanged() + "");
            holder.counts.setTypeface(font_family);
            holder.amount.setText(feesDetailsArrayList.get(position).getAmount() + "");
            holder.amount.setTypeface(font_family);
            holder.total_amount.setText(feesDetailsArrayList.get(position).getTotal_amount() + "");
            holder.total_amount.setTypeface(font_family);

            holder.minus.setTypeface(font_family, Typeface.BOLD);
            holder.plus.setTypeface(font_family, Typeface.BOLD);
            // Taken once per bind, so the listeners below change this row's object.
            final FeesDetails feesDetails = feesDetailsArrayList.get(position);
            holder.plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count rises only while it is below max. Example: amount 500, count 2 and
                    // max 3 give count 3 and total 1500, and a further tap does nothing.
                    if (feesDetails.getIschanged() < feesDetails.getMax_count()) {
                        feesDetails.setIschanged(feesDetails.getIschanged() + 1);
                        feesDetails.setTotal_amount(feesDetails.getAmount() * feesDetails.getIschanged());
                        holder.counts.setText(" " + feesDetails.getIschanged());
                        holder.total_amount.setText(" " + feesDetails.getTotal_amount());
                        notifyDataSetChanged();
                    }
                }


            });
            holder.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count falls only while it is above min, so a count that starts within
                    // min to max stays there.
                    if (feesDetails.getMin_count() < feesDetails.getIschanged()) {
                        feesDetails.setIschanged(feesDetails.getIschanged() - 1);
                        feesDetails.setTotal_amount(feesDetails.getAmount() * feesDetails.getIschanged());
                        holder.counts.setText(" " + feesDetails.getIschanged());
                        holder.total_amount.setText(" " +  feesDetails.getTotal_amount());
                        notifyDataSetChanged();
                    }
                }


            });
            // Runs on every row's bind, so after each notifyDataSetChanged the button shows the
            // new sum.
            Academic_Fee_Details.pay_button.setText("PROCEED TO PAY - " + getTotal() + "/-");
            Academic_Fee_Details.pay_button.setTypeface(font_awesome);
            total_amount= String.valueOf(getTotal());



        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return feesDetailsArrayList.size();
    }

    /**
     * Adds up the stored line totals rather than recomputing amount times count. An empty list
     * gives 0.
     */
    public int getTotal() {

        int amount = 0;
        for (int i = 0; i < feesDetailsArrayList.size(); i++) {
            amount += feesDetailsArrayList.get(i).getTotal_amount();
        }

        return amount;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView particulars, counts, plus, minus, amount, total_amount;

        public ViewHolder(View view) {
            super(view);
            particulars = view.findViewById(R.id.particular_name);
            minus = view.findViewById(R.id.minus_tv);
            plus = view.findViewById(R.id.plus_tv);
            amount = view.findViewById(R.id.amount_tv);
            total_amount = view.findViewById(R.id.total_amount_tv);
            counts = view.findViewById(R.id.count_tv);

        }
    }
}
