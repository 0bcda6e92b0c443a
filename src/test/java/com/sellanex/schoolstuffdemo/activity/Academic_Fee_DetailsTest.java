/*
 * Tests the fee details screen for student 102's Tuition Fee, Term 1. The screen is reached by
 * opening the schedules and tapping Proceed, so its intent is the one the schedule screen builds.
 * The checks read row text with line breaks turned into bars, and the sum on the static pay
 * button.
 */
package com.sellanex.schoolstuffdemo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sellanex.schoolstuffdemo.R;
import com.sellanex.schoolstuffdemo.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Academic_Fee_DetailsTest {

    Academic_Fee_Details activity;
    RecyclerView rows;

    /** Reaches the fee details of student 102's Term 1 through the schedule screen's Proceed. */
    @Before
    public void setUp() throws Exception {
        Screens.startServer();
        Academic_Fees_Activity schedules = Academic_Fees_ActivityTest.openSchedules("102", "Tuition Fee", "1", "1");
        activity = Robolectric.buildActivity(Academic_Fee_Details.class, Academic_Fees_ActivityTest.proceed(schedules)).setup().get();
        rows = activity.findViewById(R.id.fee_details_rcv);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The details for this term come from SchoolServer as three particulars, so three
                // bound rows mark the screen as ready.
                return rows.getChildCount() == 3;
            }
        }, activity.getWindow().getDecorView());
    }

    private String row(int position) {
        return Screens.text(rows.getChildAt(position)).replace('\n', '|');
    }

    private View view(int position, int id) {
        return rows.getChildAt(position).findViewById(id);
    }

    private void tap(int position, int id) {
        view(position, id).performClick();
        // Settling after each tap lets the rebinding run before the next read.
        Screens.settle(rows);
    }

    @Test
    public void showsParticularsWithCountsTotalsAndTheirSum() {
        assertEquals("Tuition Fee", ((TextView) activity.findViewById(R.id.past_month)).getText().toString());
        assertEquals("Term 1 - Tuition|1|5000|5000|", row(0));
        assertEquals("Term 1 - Books|-|1|+|300|300|", row(1));
        // 6100 is the sum of the row totals: 5000 plus 300, plus 800 for the third row.
        assertEquals("PROCEED TO PAY - 6100/-", Academic_Fee_Details.pay_button.getText().toString());
    }

    @Test
    public void plusAndMinusKeepTheCountWithinItsBoundsAndTotalsFollow() throws Exception {
        // Plus is hidden on the first row and minus on the third, so those counts cannot move in
        // that direction.
        assertEquals(View.INVISIBLE, view(0, R.id.plus_tv).getVisibility());
        assertEquals(View.INVISIBLE, view(2, R.id.minus_tv).getVisibility());
        for (int i = 0; i < 3; i++) {
            tap(1, R.id.plus_tv);
        }
        // Three plus taps take Books from 1 to 3, giving a total of 3 × 300 = 900. The sum rises
        // by 600, from 6100 to 6700.
        assertEquals("Term 1 - Books|-|3|+|300|900|", row(1));
        assertEquals("PROCEED TO PAY - 6700/-", Academic_Fee_Details.pay_button.getText().toString());
        for (int i = 0; i < 4; i++) {
            tap(1, R.id.minus_tv);
        }
        // Four minus taps from 3 stop at 0, so the fourth tap changes nothing. The total becomes 0
        // and the sum falls by 900, to 5800.
        assertEquals("Term 1 - Books|-|0|+|300|0|", row(1));
        assertEquals("PROCEED TO PAY - 5800/-", Academic_Fee_Details.pay_button.getText().toString());
    }
}
