/*
 * Binds each PaidFeeData to a custom_fees_layout row. It reuses Custom_Fee_Adapter's ViewHolder
 * and UnPaidFeesAdapter.showRow, so paid and unpaid rows share one layout and one set of fonts.
 * Only the date label differs: here it reads "Paid on:" followed by the payment date. No click
 * listener is set, so paid rows do nothing when tapped.
 */
package com.sellanex.schoolstuffdemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellanex.schoolstuffdemo.R;
import com.sellanex.schoolstuffdemo.dlogic.Fees_Data;
import com.sellanex.schoolstuffdemo.dlogic.PaidFeeData;

import java.util.ArrayList;

/**
 * Lists a student's payments, one row a paid schedule with its fee type, amount and payment date.
 */
public class PaidFeeAdapter extends RecyclerView.Adapter<Custom_Fee_Adapter.ViewHolder> {
    Context context;
    ArrayList<PaidFeeData> paidFeeDataArrayList;

    public PaidFeeAdapter(Context context, ArrayList<PaidFeeData> paidFeeDataList, ArrayList<Fees_Data> fees_dataList, String studentRollDivId, boolean tabFlag) {

        this.context = context;
        // The list reference itself is kept, so later changes to it show here once the adapter is
        // notified.
        paidFeeDataArrayList = paidFeeDataList;

    }

    @Override
    public Custom_Fee_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_fees_layout, parent, false);
        return new Custom_Fee_Adapter.ViewHolder(view);
    }

    public void onBindViewHolder(final Custom_Fee_Adapter.ViewHolder holder, final int position) {

        PaidFeeData paidFeeData = paidFeeDataArrayList.get(position);
        // A null payment date is shown as the text "Paid on: null".
        UnPaidFeesAdapter.showRow(context, holder, paidFeeData.getFeeType(), paidFeeData.getSchedule_data(), paidFeeData.getAmount(), "Paid on: " + paidFeeData.getPayment_date());
    }

    @Override
    public int getItemCount() {
        return paidFeeDataArrayList.size();
    }
}
