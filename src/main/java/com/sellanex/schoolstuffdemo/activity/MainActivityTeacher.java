/*
 * Shows the teacher's start screen and sets the font of its Homework entry from the app's assets.
 * A tap on that entry opens ActivityHomeworkPage; nothing else on this screen is wired up here.
 */
package com.sellanex.schoolstuffdemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sellanex.schoolstuffdemo.R;

/**
 * The teacher's side: its Homework entry opens the homework page.
 */
public class MainActivityTeacher extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_teacher);
        TextView homework = findViewById(R.id.homework_btn);
        homework.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf"));
        homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new homework page on top of this screen, and this screen stays
                // on the back stack.
                startActivity(new Intent(MainActivityTeacher.this, ActivityHomeworkPage.class));
            }
        });
    }
}
