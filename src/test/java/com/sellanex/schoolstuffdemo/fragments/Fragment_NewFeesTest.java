/*
 * Drives the parent's main screen against SchoolServer and checks the fee list, tabs and profile
 * it shows. setUp starts the server through Screens and clears its request log. open() signs in a
 * child by index, builds MainActivityParent and waits for the fee list to get an adapter. The wait
 * helpers poll either the list or the log, since rows and requests arrive after setup returns.
 * Child 0 is expected to be Asha Rao (id 101), who has paid two schedules, and child 1 Ravi Kumar
 * (id 102), who has paid none.
 */
package com.sellanex.schoolstuffdemo.fragments;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sellanex.schoolstuffdemo.R;
import com.sellanex.schoolstuffdemo.Screens;
import com.sellanex.schoolstuffdemo.activity.Academic_Fees_Activity;
import com.sellanex.schoolstuffdemo.activity.MainActivityParent;
import com.sellanex.schoolstuffdemo.adapter.PaidFeeAdapter;
import com.sellanex.schoolstuffdemo.adapter.UnPaidFeesAdapter;
import com.sellanex.schoolstuffdemo.dlogic.ParentDetails;
import com.sellanex.schoolstuffdemo.support.SchoolHelper;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubs.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Fragment_NewFeesTest {

    ActivityController<MainActivityParent> controller;
    MainActivityParent activity;
    RecyclerView fees;

    @Before
    public void setUp() throws Exception {
        Screens.startServer();
        SchoolServer.requests.clear();
    }

    private void open(int child) throws Exception {
        Screens.signIn(child);
        controller = Robolectric.buildActivity(MainActivityParent.class).setup();
        activity = controller.get();
        fees = activity.findViewById(R.id.fees_rcv);
        waitForRows(0);
    }

    /** Waits until the list has an adapter and at least the given number of rows. */
    private void waitForRows(final int rows) throws Exception {
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With rows 0 the count check always holds, so open() waits only for an adapter to
                // be set.
                return fees.getAdapter() != null && fees.getChildCount() >= rows;
            }
        }, activity.getWindow().getDecorView());
    }

    private void waitForRequest(final String request) throws Exception {
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The log holds raw paths, so a name with a space must be given with %20, as the
                // picture tests do.
                return SchoolServer.requests.contains(request);
            }
        });
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void parentSeesSelectedChildWithPictureAndDues() throws Exception {
        // Picasso's memory cache entry for this URL is dropped first, so the picture must be
        // fetched again and its request reaches the log even if an earlier test loaded it.
        Picasso.with(RuntimeEnvironment.getApplication()).invalidate(SchoolHelper.backend_path + "Uploads/ProfilePic/Asha%20Rao.png");
        open(0);
        assertEquals(" Asha Rao", text(R.id.student_name_new));
        assertEquals("5 A", text(R.id.standard_name));
        assertEquals("12", text(R.id.roll_no));
        assertEquals(SchoolHelper.school_name, text(R.id.school_name_txt));
        waitForRequest("/Uploads/ProfilePic/Asha%20Rao.png");

        assertTrue(fees.getAdapter() instanceof UnPaidFeesAdapter);
        // Asha has paid Term 1 and June, so the unpaid list has one row for Tuition Fee (Term 2
        // and Term 3) and one for Bus Fee (July).
        assertEquals(2, fees.getAdapter().getItemCount());
        String rows = Screens.text(fees);
        assertTrue(rows, rows.contains("Tuition Fee\nTerm 2, Term 3\n"));
        // Each unpaid tuition term sums the fee type's particulars, 5000 + 300 + 800 = 6100, so
        // two terms give 12200, and the earlier of their last dates is shown.
        assertTrue(rows, rows.contains("12200\nLast date: 30/09/2026"));
    }

    @Test
    public void tabsSwitchBetweenPaymentsAndDues() throws Exception {
        open(0);
        TextView dues = activity.findViewById(R.id.fee_due);
        TextView paid = activity.findViewById(R.id.paid_fee);
        // The selected tab is expected to carry disabled_text_view_color; the dues tab starts
        // selected.
        int shown = activity.getResources().getColor(R.color.disabled_text_view_color);
        assertEquals(shown, dues.getCurrentTextColor());

        paid.performClick();
        // Asha's paid list has her two payments, Tuition Fee Term 1 and Bus Fee June, so two rows
        // are awaited.
        waitForRows(2);
        assertTrue(fees.getAdapter() instanceof PaidFeeAdapter);
        assertEquals(shown, paid.getCurrentTextColor());
        assertFalse(shown == dues.getCurrentTextColor());
        String rows = Screens.text(fees);
        assertTrue(rows, rows.contains("Tuition Fee\nTerm 1\n"));
        assertTrue(rows, rows.contains("6100\nPaid on: 15/06/2026"));

        dues.performClick();
        waitForRows(2);
        assertTrue(fees.getAdapter() instanceof UnPaidFeesAdapter);
        assertEquals(shown, dues.getCurrentTextColor());
    }

    @Test
    public void paidTabOfChildWithNoPaymentsSaysNoDataFound() throws Exception {
        open(1);
        activity.findViewById(R.id.paid_fee).performClick();
        // The test asserts right after the click, so the empty paid adapter and its toast are
        // expected without waiting.
        assertTrue(fees.getAdapter() instanceof PaidFeeAdapter);
        assertEquals(0, fees.getAdapter().getItemCount());
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingDueOpensItsSchedules() throws Exception {
        open(1);
        waitForRows(2);
        // Ravi owes both fee types, Tuition Fee first and Bus Fee second in the order they are
        // listed, so child 1 is the Bus Fee row, whose type id and category id are both 2.
        fees.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Academic_Fees_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Bus Fee", intent.getStringExtra("Feetype"));
        assertEquals("2", intent.getStringExtra("Feetype_Id"));
        assertEquals("2", intent.getStringExtra("FeecategoryId"));
        assertEquals("102", intent.getStringExtra("student_roll_id"));
        assertEquals("Ravi Kumar", intent.getStringExtra("student_name"));
    }

    @Test
    public void reloadProfileLoadsTheNewlySelectedChildsPicture() throws Exception {
        open(0);
        Picasso.with(activity).invalidate(SchoolHelper.backend_path + "Uploads/ProfilePic/ravi.png");
        // Switching the selected child and sending reload_profile should make the screen fetch
        // Ravi's picture; its cache entry was dropped above so the request is really made.
        ParentDetails.setSelected_child_index(1);
        activity.sendBroadcast(new Intent("reload_profile"));
        waitForRequest("/Uploads/ProfilePic/ravi.png");

        // After the activity is destroyed the broadcast is sent again and the main looper idled;
        // the test passes as long as this throws nothing.
        controller.pause().stop().destroy();
        activity.sendBroadcast(new Intent("reload_profile"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutNetworkShowsMessageMakesNoRequestAndTabsStayUsable() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Screens.signIn(0);
        activity = Robolectric.buildActivity(MainActivityParent.class).setup().get();
        assertEquals(activity.getString(R.string.no_working_internet_msg), ShadowToast.getTextOfLatestToast());
        // The pause gives any background request time to reach the server before the log is
        // checked for calls under /api/.
        Thread.sleep(200);
        assertFalse(SchoolServer.requests.toString(), SchoolServer.requests.toString().contains("/api/"));

        activity.findViewById(R.id.paid_fee).performClick();
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.fee_due).performClick();
        Screens.settle(activity.findViewById(R.id.fees_rcv));
    }
}
