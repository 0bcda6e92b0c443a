/*
 * Shows one card per fee type with its title, upcoming fee, amount and due date. Tapping the card
 * whose title matches "academic fees", ignoring case, opens Academic_Fees_Activity. The amount and
 * due date rows are hidden when their text is empty, and tapping a card with any other title only
 * sets that card non-clickable.
 */
package com.sellanex.schoolstuffdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellanex.schoolstuffdemo.R;
import com.sellanex.schoolstuffdemo.activity.Academic_Fees_Activity;
import com.sellanex.schoolstuffdemo.dlogic.Fees;

import java.util.ArrayList;

public class Custom_Fee_Adapter extends RecyclerView.Adapter<Custom_Fee_Adapter.ViewHolder> {
    Context context;
    /**
     * Holds the caller's list itself, not a copy.
     */
    ArrayList<Fees> feesArrayList;

    public Custom_Fee_Adapter(Context context, ArrayList<Fees> feesList) {

        this.context = context;
        feesArrayList = feesList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_fees_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Both typefaces are loaded from assets each time a row is bound. If a getter here returns
     * null, the equalsIgnoreCase calls throw, and the catch shows the message as a toast, leaving
     * the row partly bound.
     */
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        try {
            Typeface font_family = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            Typeface font_awesome = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

            holder.fees_title.setText(feesArrayList.get(position).getFees_title());
            holder.fees_title.setTypeface(font_family, Typeface.BOLD);

            if ((feesArrayList.get(position).getFees_title()).equalsIgnoreCase("Academic fees")) {
                holder.fee_lay.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            } else {
                holder.fee_lay.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            }

            holder.upcoming_fees.setText(feesArrayList.get(position).getUpcoming_fee());
            holder.upcoming_fees.setTypeface(font_family);

            // INVISIBLE hides the amount row but keeps its space in the card. The rupee symbol
            // gets its icon font only when the row is shown.
            if ((feesArrayList.get(position).getAmount()).equalsIgnoreCase("")) {
                holder.amount_lay.setVisibility(View.INVISIBLE);
            } else {
                holder.amount_lay.setVisibility(View.VISIBLE);
                holder.rupee_txt.setTypeface(font_awesome);
                holder.amount_txt.setText(feesArrayList.get(position).getAmount());
                holder.amount_txt.setTypeface(font_family);
            }
            // The due date follows the same rule: empty text hides its row while keeping its
            // space.
            if ((feesArrayList.get(position).getDue_date()).equalsIgnoreCase("")) {
                holder.date_lay.setVisibility(View.INVISIBLE);
            } else {
                holder.date_lay.setVisibility(View.VISIBLE);
                holder.due_date_txt.setText(feesArrayList.get(position).getDue_date());
                holder.due_date_txt.setTypeface(font_family);
            }

            // The listener looks up the list at the position captured at bind time and reads that
            // entry's title when the tap happens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The match ignores case, so "Academic Fees" and "ACADEMIC FEES" both open the
                    // activity through the adapter's context.
                    if ((feesArrayList.get(position).getFees_title()).equalsIgnoreCase("academic fees")) {
                        holder.itemView.setClickable(true);
                        Intent intent = new Intent(context,Academic_Fees_Activity.class);
                        context.startActivity(intent);
                    } else {
                        // A card with any other title does nothing on a tap except make itself
                        // non-clickable.
                        holder.itemView.setClickable(false);
                    }

                }
            });

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return feesArrayList.size();
    }


    /**
     * Finds the card's views once, when the card is inflated, so each bind only sets text, fonts
     * and visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView fees_title, upcoming_fees, amount_txt, due_date_txt, rupee_txt;
        public LinearLayout upcoming_lay, amount_lay, date_lay, fee_lay;
        public CardView cardView;

        public ViewHolder(View view) {
            super(view);
            fees_title = view.findViewById(R.id.subject_name);
            upcoming_fees = view.findViewById(R.id.month_name);
            amount_txt = view.findViewById(R.id.amount);
            due_date_txt = view.findViewById(R.id.date);
            rupee_txt = view.findViewById(R.id.rupee_tv);
            upcoming_lay = view.findViewById(R.id.upcoming_layout);
            amount_lay = view.findViewById(R.id.amount_layout);
            date_lay = view.findViewById(R.id.due_date_layout);
            fee_lay = view.findViewById(R.id.academics);
            cardView = view.findViewById(R.id.homework_layout);
        }
    }
}
