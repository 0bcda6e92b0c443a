/*
 * Serializable, so that a list of these can travel as the fees_details extra from the schedule
 * screen to Academic_Fee_Details. The details tests show what a row carries: a Books particular
 * priced at 300 shows a total of 900 at count 3 and 0 at count 0. Amounts and totals are whole
 * ints, so no fractional sum can be stored.
 */
package com.sellanex.schoolstuffdemo.dlogic;

import java.io.Serializable;

/**
 * One particular of the chosen schedules. ischanged holds the current count, which + and - change
 * between min_count and max_count.
 */
public class FeesDetails implements Serializable {

    private String particularsid;
    private String particulars;
    private int amount;
    private int total_amount;
    private int count_no;
    private boolean isoptioanl;
    /**
     * min_count and max_count bound the count that plus and minus change, so taps past either
     * bound leave the count unchanged.
     */
    private int min_count;
    private int max_count;
    private int ischanged;

    public void setParticularsid(String particularsid) {
        this.particularsid = particularsid;
    }

    public String getParticulars() {
        return particulars;
    }

    public void setParticulars(String particulars) {
        this.particulars = particulars;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }

    public void setCount_no(int count_no) {
        this.count_no = count_no;
    }

    public boolean isIsoptioanl() {
        return isoptioanl;
    }

    public void setIsoptioanl(boolean isoptioanl) {
        this.isoptioanl = isoptioanl;
    }

    public int getMin_count() {
        return min_count;
    }

    public void setMin_count(int min_count) {
        this.min_count = min_count;
    }

    public int getMax_count() {
        return max_count;
    }

    public void setMax_count(int max_count) {
        this.max_count = max_count;
    }

    public int getIschanged() {
        return ischanged;
    }

    public void setIschanged(int ischanged) {
        this.ischanged = ischanged;
    }
}
