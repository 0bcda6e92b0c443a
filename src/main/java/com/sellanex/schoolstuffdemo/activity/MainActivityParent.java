package com.sellanex.schoolstuffdemo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sellanex.schoolstuffdemo.R;
import com.sellanex.schoolstuffdemo.fragments.Fragment_NewFees;

/**
 * The parent's side: the selected child's header and toolbars, with the fees below. The children
 * come from sign-in through ParentDetails.
 */
public class MainActivityParent extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_parent);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new Fragment_NewFees()).commit();
        }
    }
}
