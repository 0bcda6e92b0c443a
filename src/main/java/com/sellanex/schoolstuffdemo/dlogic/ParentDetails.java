/*
 * Keeps the children and the selected index in static fields, so they are shared across the
 * process and last until they are set again. The list starts empty and the index starts at 0.
 */
package com.sellanex.schoolstuffdemo.dlogic;

import java.util.ArrayList;

/**
 * The signed-in parent's children and which of them is selected, filled at sign-in.
 */
public class ParentDetails {

    private static ArrayList<ChildData> childDatas = new ArrayList<>();
    private static int selected_child_index;

    public static ArrayList<ChildData> getChildDatas() {
        return childDatas;
    }

    public static void setChildDatas(ArrayList<ChildData> childDatas) {
        ParentDetails.childDatas = childDatas;
    }

    public static int getSelected_child_index() {
        return selected_child_index;
    }

    /**
     * Nothing here checks the index against the list, so callers must keep it in range.
     */
    public static void setSelected_child_index(int selected_child_index) {
        ParentDetails.selected_child_index = selected_child_index;
    }
}
