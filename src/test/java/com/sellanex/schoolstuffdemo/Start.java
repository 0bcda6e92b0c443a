package com.sellanex.schoolstuffdemo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.sellanex.schoolstuffdemo.activity.MainActivityParent;
import com.sellanex.schoolstuffdemo.activity.MainActivityTeacher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Starts a side of the app in Robolectric, its host here, against the stand-in school server from
 * stubs/, and prints what the screen shows. Sign-in is not rebuilt: the parent's start stands in for
 * it by filling ParentDetails with the signed-in parent's children (Screens.signIn) and selecting
 * the first. Not part of the test run; README gives the commands.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void parent() throws Exception {
        Screens.startServer();
        Screens.signIn(Integer.getInteger("child", 0));
        final Activity activity = Robolectric.buildActivity(MainActivityParent.class).setup().get();
        final RecyclerView fees = activity.findViewById(R.id.fees_rcv);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fees.getAdapter() != null;
            }
        }, activity.getWindow().getDecorView());
        show(activity);
    }

    @Test
    public void teacher() throws Exception {
        show(Robolectric.buildActivity(MainActivityTeacher.class).setup().get());
    }

    private static void show(Activity activity) {
        System.out.println("---- " + activity.getClass().getSimpleName() + " shows:\n" + Screens.text(activity.getWindow().getDecorView()) + "----");
    }
}
