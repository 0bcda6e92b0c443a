/*
 * Binds fee rows through Custom_Fee_Adapter against a bare Activity and checks what each row shows
 * and starts. setUp gives the adapter two rows, one with every field filled and one with an empty
 * amount and due date. row() creates and binds a holder for a position, so each call makes a fresh
 * row.
 */
package com.sellanex.schoolstuffdemo.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.sellanex.schoolstuffdemo.R;
import com.sellanex.schoolstuffdemo.Screens;
import com.sellanex.schoolstuffdemo.activity.Academic_Fees_Activity;
import com.sellanex.schoolstuffdemo.dlogic.Fees;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Custom_Fee_AdapterTest {

    Activity activity;
    Custom_Fee_Adapter adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Fees> fees = new ArrayList<>();
        fees.add(fees("ACADEMIC FEES", "Term 2", "6100", "30/09/2026"));
        fees.add(fees("Transport fees", "July", "", ""));
        adapter = new Custom_Fee_Adapter(activity, fees);
    }

    private static Fees fees(String title, String upcoming, String amount, String due_date) {
        Fees fees = new Fees();
        fees.setFees_title(title);
        fees.setUpcoming_fee(upcoming);
        fees.setAmount(amount);
        fees.setDue_date(due_date);
        return fees;
    }

    private Custom_Fee_Adapter.ViewHolder row(int position) {
        // The FrameLayout is only a parent for inflating the row and is never attached to the
        // activity.
        Custom_Fee_Adapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void rowsShowCategoriesAndOnlyAcademicFeesOpensSchedules() {
        Custom_Fee_Adapter.ViewHolder academic = row(0);
        // The rupee sign string is expected between the upcoming fee name and the amount.
        assertEquals("ACADEMIC FEES\nTerm 2\n" + activity.getString(R.string.fa_rupee) + "\n6100\n30/09/2026\n", Screens.text(academic.itemView));
        academic.itemView.performClick();
        assertEquals(Academic_Fees_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // getNextStartedActivity removes the intent it returns, so once the academic row's intent
        // has been taken above, null here means the transport row's click started nothing.
        row(1).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyAmountAndDueDateHideTheirRows() {
        Custom_Fee_Adapter.ViewHolder transport = row(1);
        // Empty strings must leave these layouts INVISIBLE, which keeps their space, rather than
        // GONE; row 0 is checked as the filled case.
        assertEquals(View.INVISIBLE, transport.amount_lay.getVisibility());
        assertEquals(View.INVISIBLE, transport.date_lay.getVisibility());
        assertEquals(View.VISIBLE, row(0).date_lay.getVisibility());
    }
}
