/*
 * Binds fee schedule rows, each showing a serial number, a schedule name and a check icon, and
 * lets the user pick optional schedules in order from the top. Each row's state lives in its
 * ScheduleListData as a pair: compulsory with ID 0 is fixed, not compulsory with ID 1 is
 * unselected, and compulsory with ID 2 is selected. A tap posts a task to the main looper. That
 * task rewrites these pairs over a range of rows and then calls notifyDataSetChanged, so every
 * visible row is rebound and its icon redrawn from the new state. The list is held in a static
 * field, so any code that reads that field sees the selection made here.
 */
package com.sellanex.schoolstuffdemo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellanex.schoolstuffdemo.R;
import com.sellanex.schoolstuffdemo.dlogic.ScheduleListData;

import java.util.ArrayList;

public class Custom_AcademicFee_Adapter extends RecyclerView.Adapter<Custom_AcademicFee_Adapter.ViewHolder> {
    Context context;
    /**
     * Set on each tap from the tapped row's own state: false when it is not selected, so the tap
     * selects up to it, and true when it is selected (ID 2), so the tap clears from it.
     */
    boolean is_click = false;
    /**
     * Static, so every instance shares it and each constructor call replaces it. It refers to the
     * caller's list itself, so the taps below change the caller's ScheduleListData objects in
     * place.
     */
    public static ArrayList<ScheduleListData> scheduleListDataArrayList;

    public Custom_AcademicFee_Adapter(Context context, ArrayList<ScheduleListData> scheduleListDataList) {

        this.context = context;
        scheduleListDataArrayList = scheduleListDataList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_academic_fee_lay, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Called for each row as it scrolls into view and again for every row after
     * notifyDataSetChanged, so the icon and the click listener are set from the current data each
     * time. Both typefaces are loaded from assets on every call. Any exception thrown while
     * binding is caught and its message is shown as a short toast.
     */
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        try {
            Typeface font_family = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            final Typeface font_awesome = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

            holder.schedule_name.setText(scheduleListDataArrayList.get(position).getFeeScheduleName());
            holder.schedule_name.setTypeface(font_family);
            holder.sr_no.setText(scheduleListDataArrayList.get(position).getSrno());
            holder.sr_no.setTypeface(font_family);

            // Show the check icon for compulsory (ID 0) and selected (ID 2) entries,
            // and an empty icon for unselected optional entries (ID 1).
            if (scheduleListDataArrayList.get(holder.getAdapterPosition()).isCompulsory() && scheduleListDataArrayList.get(position).getSchedule_ID() == 0) {
                holder.check.setTextSize(20);
                holder.check.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.check.setText(R.string.fa_check);
                holder.check.setTypeface(font_awesome);
            }
            // If this position contains data which is optional and unchecked
            else if (!scheduleListDataArrayList.get(holder.getAdapterPosition()).isCompulsory() && scheduleListDataArrayList.get(position).getSchedule_ID() == 1) {
                holder.check.setTextSize(20);
                holder.check.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.check.setText("");
                holder.check.setTypeface(font_awesome);
            } else if (scheduleListDataArrayList.get(holder.getAdapterPosition()).isCompulsory() && scheduleListDataArrayList.get(position).getSchedule_ID() == 2) {
                holder.check.setTextSize(20);
                holder.check.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.check.setText(R.string.fa_check);
                holder.check.setTypeface(font_awesome);
            }

            // On click, select all entries from the top up to this position if it is not selected,
            // or else unselect all entries from this position to the bottom

            holder.li_academic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (scheduleListDataArrayList != null) {
                        // is_click sets the direction of the tap: a row with ID 2 clears, and any
                        // other ID selects.
                        is_click = scheduleListDataArrayList.get(position).getSchedule_ID() == 2;
                        if (is_click == false) {
                            // The range update runs as a task posted to the main looper after this
                            // click handler returns, so the list and the views are changed on the
                            // UI thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // Walks indices 0 through position inclusive. Example: IDs [0,
                                    // 1, 1, 1] and a tap on index 2 give index 1 and index 2 ID 2
                                    // with compulsory true, so the IDs become [0, 2, 2, 1]. Index
                                    // 0 is compulsory and is left alone, and index 3 lies past the
                                    // tapped row.
                                    for (int i = 0; i < position + 1; i++) {
                                        Log.e("Check Selection", "Position " + position + "value  " + i);
                                        ScheduleListData data = scheduleListDataArrayList.get(i);

                                        // Mark unselected optional entries as selected

                                        if (!data.isCompulsory() && data.getSchedule_ID() != 2) {

                                            data.setCompulsory(true);
                                            data.setSchedule_ID(2);
                                            // These calls restyle only the tapped row's holder,
                                            // whatever i is. Other rows get their icon when
                                            // notifyDataSetChanged rebinds them.
                                            holder.check.setTextSize(20);
                                            holder.check.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                            holder.check.setText(R.string.fa_check);
                                            holder.check.setTypeface(font_awesome);

                                        }
                                        Log.e("Data on Selection", " " + scheduleListDataArrayList.get(i).isCompulsory() + " " + scheduleListDataArrayList.get(i).getFeeScheduleName() + " " + scheduleListDataArrayList.get(i).getSchedule_ID());
                                    }

                                    // Rebinds all rows so every entry changed in the loop shows
                                    // its check icon.
                                    notifyDataSetChanged();
                                }

                            });
                        } else {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // Walks from the tapped index to the end of the list. Example:
                                    // IDs [0, 2, 2, 2] and a tap on index 1 give [0, 2, 1, 1].
                                    // Selected rows above the tap keep ID 2, so the selection
                                    // shrinks back to the rows before the tapped one.
                                    for (int i = position; i < scheduleListDataArrayList.size(); i++) {
                                        Log.e("Check Un-Selection", "Position " + scheduleListDataArrayList.get(i).getFeeScheduleName() + " value  " + i);
                                        ScheduleListData data = scheduleListDataArrayList.get(i);

                                        // Mark selected optional entries as unselected

                                        if (data.isCompulsory() == true && data.getSchedule_ID() == 2) {
                                            data.setCompulsory(false);
                                            data.setSchedule_ID(1);
                                            holder.check.setText("");
                                        }
                                        Log.e("Data on Un-Selection", " " + !scheduleListDataArrayList.get(i).isCompulsory() + " " + scheduleListDataArrayList.get(i).getFeeScheduleName() + " " + scheduleListDataArrayList.get(i).getSchedule_ID());
                                    }
                                    // Rebinds all rows so each cleared entry loses its check icon.
                                    notifyDataSetChanged();
                                }
                            });
                        }

                    }
                }


            });

            // Compulsory entries must not be clickable. This comes after setOnClickListener, which
            // makes the row clickable again.

            if (scheduleListDataArrayList.get(holder.getAdapterPosition()).isCompulsory() && scheduleListDataArrayList.get(holder.getAdapterPosition()).getSchedule_ID() == 0) {
                holder.li_academic.setClickable(false);
            }
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public int getItemCount() {
        return scheduleListDataArrayList.size();
    }


    /**
     * Finds the row's views once, when the row view is inflated, so each bind only sets text,
     * fonts and click handling.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView sr_no, schedule_name, check;
        public CheckBox checkBox;
        public LinearLayout li_academic;

        public ViewHolder(View view) {
            super(view);
            sr_no = view.findViewById(R.id.attachment_count);
            schedule_name = view.findViewById(R.id.attachment_name);
            check = view.findViewById(R.id.seen_icon);
            li_academic = view.findViewById(R.id.ll_single_academic);
        }
    }
}
