/*
 * Sets up a teacher homework screen with an icon back button and two tab-like buttons, Assign and
 * View, whose styling follows tab_flag. Each tab click sets tab_flag and calls toggleTabs, which
 * restyles both buttons. onCreate does not call toggleTabs, so the starting look comes from the
 * layout. onCreate also fills myClasses with three fixed sample classes and gives the RecyclerView
 * a vertical LinearLayoutManager.
 */
package com.sellanex.schoolstuffdemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sellanex.schoolstuffdemo.R;
import com.sellanex.schoolstuffdemo.dlogic.TempMyClass;

import java.util.ArrayList;

public class ActivityHomeworkPage extends Activity{

    private TextView back_button,assign_btn,view_btn,title;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<TempMyClass> myClasses;
    TempMyClass tempMyClass;
    private RecyclerView homework_rcv;
    /**
     * True means Assign is the active tab, false means View.
     */
    public boolean tab_flag=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_homework);
        Typeface openSansRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        Typeface fontAwesome = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        back_button = findViewById(R.id.back_btn);
        assign_btn = findViewById(R.id.assign_btn);
        view_btn = findViewById(R.id.view_btn);
        title = findViewById(R.id.title_txt);
        homework_rcv = findViewById(R.id.homework_recycler);
        myClasses = new ArrayList<>();
        tempMyClass = new TempMyClass();
        TempMyClass tempMyClass1 = new TempMyClass();
        TempMyClass tempMyClass2 = new TempMyClass();

        back_button.setTypeface(fontAwesome);
        view_btn.setTypeface(openSansRegular);
        assign_btn.setTypeface(openSansRegular);
        title.setTypeface(openSansRegular);
        title.setText("Homework");
        // Opens MainActivityTeacher explicitly and finishes this activity, which takes it off the
        // back stack.
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ActivityHomeworkPage.this, MainActivityTeacher.class);
                startActivity(intent);
                finish();
            }
        });
        assign_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab_flag = true;
                toggleTabs();
            }
        });
        view_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab_flag = false;
                toggleTabs();
            }
        });
        // Each sample entry pairs a subject name and id with a division id and a class label, e.g.
        // English, subject 1, division 2, class "2 A".
        tempMyClass.setSubjectName("English");
        tempMyClass.setSubjectId("1");
        tempMyClass.setStdMapDivId("2");
        tempMyClass.setMyclass("2 A");
        myClasses.add(tempMyClass);

        tempMyClass1.setSubjectName("Maths");
        tempMyClass1.setSubjectId("2");
        tempMyClass1.setStdMapDivId("1");
        tempMyClass1.setMyclass("1 B");
        myClasses.add(tempMyClass1);
        tempMyClass2.setSubjectName("Science");
        tempMyClass2.setSubjectId("3");
        tempMyClass2.setStdMapDivId("2");
        tempMyClass2.setMyclass("2 C");
        myClasses.add(tempMyClass2);
        homework_rcv.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        homework_rcv.setLayoutManager(layoutManager);

    }

    /**
     * Gives the active tab the enabled text color and its drawable background, and gives the other
     * tab the disabled text and background colors. The inactive button ends up with a flat color
     * instead of the drawable it had while active. Selecting it again sets its drawable anew.
     */
    public void toggleTabs(){
        if(tab_flag) {
            assign_btn.setTextColor(getResources().getColor(R.color.enabled_text_view_color));
            // setBackgroundColor after setBackground replaces the drawable unless it is a
            // ColorDrawable. In both branches the drawable is set last, so it is the one that
            // shows.
            assign_btn.setBackgroundColor(getResources().getColor(R.color.enabled_text_bg_view_color));
            assign_btn.setBackground(getResources().getDrawable(R.drawable.assign_btn_drawable));
            // The inactive button gets no drawable here, so only the disabled colors apply to it.
            view_btn.setTextColor(getResources().getColor(R.color.disabled_text_view_color));
            view_btn.setBackgroundColor(getResources().getColor(R.color.disabled_text_bg_view_color));
        }else{
            view_btn.setTextColor(getResources().getColor(R.color.enabled_text_view_color));
            view_btn.setBackgroundColor(getResources().getColor(R.color.enabled_text_bg_view_color));
            view_btn.setBackground(getResources().getDrawable(R.drawable.view_btn_drawable));
            assign_btn.setTextColor(getResources().getColor(R.color.disabled_text_view_color));
            assign_btn.setBackgroundColor(getResources().getColor(R.color.disabled_text_bg_view_color));

        }
    }
}
