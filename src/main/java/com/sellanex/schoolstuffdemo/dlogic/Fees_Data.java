/*
 * Gathers a student's name, class, roll number and roll-division id with the lists of paid and
 * unpaid fees. It has setters only. The lists are stored by reference, so later changes made
 * through the caller's references show through.
 */
package com.sellanex.schoolstuffdemo.dlogic;

import java.util.ArrayList;

/**
 * A student's details with the paid and unpaid fees loaded for them.
 */
public class Fees_Data {

    private String student_name;
    private String class_name;
    private String roll_no;
    private String studstanddivrollno;
    private ArrayList<PaidFeeData> paidFeeData;
    private ArrayList<UnpaidFeeData> unpaidFeeData;

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setRoll_no(String roll_no) {
        this.roll_no = roll_no;
    }

    public void setStudstanddivrollno(String studstanddivrollno) {
        this.studstanddivrollno = studstanddivrollno;
    }

    public void setPaidFeeData(ArrayList<PaidFeeData> paidFeeData) {
        this.paidFeeData = paidFeeData;
    }

    public void setUnpaidFeeData(ArrayList<UnpaidFeeData> unpaidFeeData) {
        this.unpaidFeeData = unpaidFeeData;
    }
}
