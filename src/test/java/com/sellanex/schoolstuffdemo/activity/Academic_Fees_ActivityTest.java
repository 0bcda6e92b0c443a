/*
 * Tests the schedule selection screen against SchoolServer. It checks which schedules start
 * checked, how row taps and select-all change each schedule's state, and what Proceed passes on or
 * withholds. openSchedules and proceed are shared with Academic_Fee_DetailsTest, which uses them
 * to reach the details screen. State is read from the static
 * Custom_AcademicFee_Adapter.scheduleListDataArrayList, so each test opens a fresh screen before
 * reading it.
 */
package com.sellanex.schoolstuffdemo.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sellanex.schoolstuffdemo.R;
import com.sellanex.schoolstuffdemo.Screens;
import com.sellanex.schoolstuffdemo.adapter.Custom_AcademicFee_Adapter;
import com.sellanex.schoolstuffdemo.dlogic.FeesDetails;
import com.sellanex.schoolstuffdemo.dlogic.ScheduleListData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import stubs.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Academic_Fees_ActivityTest {

    @Before
    public void setUp() throws Exception {
        // Before any screen opens, this points the app at the running SchoolServer's port.
        Screens.startServer();
    }

    /** Opens the schedules of a due as a due row does, and waits for them to show. */
    static Academic_Fees_Activity openSchedules(String student, String feeType, String feeTypeId, String category) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Academic_Fees_Activity.class)
                .putExtra("Feetype", feeType).putExtra("student_roll_id", student).putExtra("student_name", "Ravi Kumar")
                .putExtra("Feetype_Id", feeTypeId).putExtra("FeecategoryId", category);
        final Academic_Fees_Activity activity = Robolectric.buildActivity(Academic_Fees_Activity.class, intent).setup().get();
        final RecyclerView rows = activity.findViewById(R.id.select_student_rcv);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends once the adapter is set and every item has a laid-out child, so
                // tests can then tap rows by position.
                return rows.getAdapter() != null && rows.getChildCount() == rows.getAdapter().getItemCount();
            }
        }, activity.getWindow().getDecorView());
        return activity;
    }

    /** Taps Proceed and waits for the fee details screen to be started. */
    static Intent proceed(final Academic_Fees_Activity activity) throws Exception {
        activity.findViewById(R.id.get_fee).performClick();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The started activity is polled for rather than read at once, because the details
                // screen starts only after Proceed's work completes.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        // peekNextStartedActivity only looks, while getNextStartedActivity removes the intent from
        // the queue and returns it.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String scheduleIds() {
        String ids = "";
        // The states are concatenated in row order, for example 021 for a compulsory first row, a
        // selected second row and an unselected third row.
        for (ScheduleListData schedule : Custom_AcademicFee_Adapter.scheduleListDataArrayList) {
            ids += schedule.getSchedule_ID();
        }
        return ids;
    }

    private static void tapRow(Academic_Fees_Activity activity, int position) {
        RecyclerView rows = activity.findViewById(R.id.select_student_rcv);
        // The tap goes to the row's item view; settling then lets the rows rebind before the
        // states are read.
        rows.getChildAt(position).performClick();
        Screens.settle(rows);
    }

    @Test
    public void compulsorySchedulesAreCheckedAndProceedOpensTheirDetails() throws Exception {
        Academic_Fees_Activity activity = openSchedules("102", "Tuition Fee", "1", "1");
        String shown = Screens.text(activity.findViewById(R.id.select_student_rcv));
        String check = activity.getString(R.string.fa_check);
        // Only Term 1, the compulsory schedule, shows the check glyph, while Terms 2 and 3 start
        // unchecked.
        assertEquals("1\nTerm 1\n" + check + "\n2\nTerm 2\n3\nTerm 3\n", shown);

        Intent details = proceed(activity);
        assertEquals(Academic_Fee_Details.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra("studrollid"));
        assertEquals("1", details.getStringExtra("feetypeid"));
        assertEquals("Tuition Fee", details.getStringExtra("Feetype"));
        ArrayList<FeesDetails> particulars = (ArrayList<FeesDetails>) details.getSerializableExtra("fees_details");
        // Term 1 alone yields three particulars, the same three rows the details test waits for.
        assertEquals(3, particulars.size());
        assertEquals("Term 1 - Tuition", particulars.get(0).getParticulars());
    }

    @Test
    public void tapsSelectUpToAnUnselectedRowAndClearFromASelectedOne() throws Exception {
        Academic_Fees_Activity activity = openSchedules("102", "Tuition Fee", "1", "1");
        RecyclerView rows = activity.findViewById(R.id.select_student_rcv);
        // The compulsory row is not clickable, so tapping cannot change its state.
        assertFalse(rows.getChildAt(0).isClickable());
        assertTrue(rows.getChildAt(1).isClickable());
        // From 011, tapping row 1 selects it (021). Tapping the unselected row 2 then selects it
        // as well (022). Tapping the selected row 2 again clears only that row (021).
        tapRow(activity, 1);
        assertEquals("021", scheduleIds());
        tapRow(activity, 2);
        assertEquals("022", scheduleIds());
        tapRow(activity, 2);
        assertEquals("021", scheduleIds());
    }

    @Test
    public void selectAllChecksAndClearsOnlyOptionalSchedules() throws Exception {
        Academic_Fees_Activity activity = openSchedules("102", "Tuition Fee", "1", "1");
        TextView all = activity.findViewById(R.id.select_all_tv);
        all.performClick();
        // Select-all sets both optional rows to 2 and shows the check, and the compulsory row
        // stays at 0.
        assertEquals("022", scheduleIds());
        assertEquals(activity.getString(R.string.fa_check), all.getText().toString());
        all.performClick();
        // A second tap sets the optional rows back to 1 and empties the select-all text.
        assertEquals("011", scheduleIds());
        assertEquals("", all.getText().toString());
    }

    @Test
    public void proceedPostsCompulsoryAndSelectedSchedulesOnly() throws Exception {
        Academic_Fees_Activity activity = openSchedules("102", "Tuition Fee", "1", "1");
        tapRow(activity, 1);
        ArrayList<FeesDetails> particulars = (ArrayList<FeesDetails>) proceed(activity).getSerializableExtra("fees_details");
        // With Term 2 selected as well as compulsory Term 1, six particulars come back: three more
        // than Term 1 alone, the last being Term 2 - Uniform.
        assertEquals(6, particulars.size());
        assertEquals("Term 2 - Uniform", particulars.get(5).getParticulars());
    }

    @Test
    public void proceedWithNothingSelectedSaysSoAndPostsNothing() throws Exception {
        Academic_Fees_Activity activity = openSchedules("101", "Tuition Fee", "1", "1");
        // Clearing the recorded requests first means the check below sees only what Proceed sends.
        SchoolServer.requests.clear();
        activity.findViewById(R.id.get_fee).performClick();
        assertEquals("No schedule selected.", ShadowToast.getTextOfLatestToast());
        // No request to /api/ is recorded; if the check fails, the recorded list is printed as the
        // message.
        assertFalse(SchoolServer.requests.toString(), SchoolServer.requests.toString().contains("/api/"));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
