package com.sellanex.schoolstuffdemo;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellanex.schoolstuffdemo.dlogic.ChildData;
import com.sellanex.schoolstuffdemo.dlogic.ParentDetails;
import com.sellanex.schoolstuffdemo.support.SchoolHelper;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import stubs.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the start and the tests share: the stand-in server, the signed-in parent, waiting for the
 * app's requests, and the screen's text.
 */
public class Screens {

    private static HttpServer server;

    /** Starts the stand-in school server once and points the app at it. */
    public static void startServer() throws Exception {
        if (server == null) {
            server = SchoolServer.start(0);
        }
        SchoolHelper.backend_path = "http://localhost:" + server.getAddress().getPort() + "/";
        SchoolHelper.parent_api_path = SchoolHelper.backend_path + "api/";
    }

    /**
     * Stands in for sign-in, which is not rebuilt: the parent's children are the stand-in server's
     * students 101 and 102.
     */
    public static void signIn(int selected_child_index) {
        ArrayList<ChildData> children = new ArrayList<>();
        children.add(child("101", "Asha Rao.png"));
        children.add(child("102", "ravi.png"));
        ParentDetails.setChildDatas(children);
        ParentDetails.setSelected_child_index(selected_child_index);
    }

    private static ChildData child(String id, String picture) {
        ChildData child = new ChildData();
        child.setStd_div_roll_id(id);
        child.setProfile_pic(picture);
        return child;
    }

    /** Runs the main looper, laying out the given views, until the condition holds or 10 s pass. */
    public static void waitUntil(Callable<Boolean> condition, View... views) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        do {
            settle(views);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out waiting for the screen");
    }

    /** Runs what is posted to the main looper, then lays out the given views on a phone's screen. */
    public static void settle(View... views) {
        shadowOf(Looper.getMainLooper()).idle();
        for (View view : views) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
    }

    /** The text of every shown TextView below the view, one a line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
