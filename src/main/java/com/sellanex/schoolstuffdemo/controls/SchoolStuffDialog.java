package com.sellanex.schoolstuffdemo.controls;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Shows a loading indicator while a request runs. The callers cancel their request when it is
 * dismissed.
 */
public class SchoolStuffDialog extends Dialog {

    public SchoolStuffDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }
}
