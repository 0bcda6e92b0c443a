/*
 * Holds one child's profile picture name and roll-division id as strings. Screens.signIn fills
 * these, and ParentDetails keeps the list.
 */
package com.sellanex.schoolstuffdemo.dlogic;

/**
 * One child of the signed-in parent.
 */
public class ChildData {

    private String profile_pic;
    private String std_div_roll_id;

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getStd_div_roll_id() {
        return std_div_roll_id;
    }

    public void setStd_div_roll_id(String std_div_roll_id) {
        this.std_div_roll_id = std_div_roll_id;
    }
}
