/*
 * Writes a debug message to the Android log under a tag.
 */
package com.sellanex.schoolstuffdemo;

import android.util.Log;

public class SchoolStuff {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
