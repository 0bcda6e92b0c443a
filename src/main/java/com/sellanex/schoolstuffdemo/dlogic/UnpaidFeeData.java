/*
 * Carries what a due row shows and what its tap passes on. The fee type, schedule text, amount and
 * last date go to showRow. The fee type id and category id go to Academic_Fees_Activity. The
 * category name has a setter only.
 */
package com.sellanex.schoolstuffdemo.dlogic;

/**
 * One due: the unpaid schedules of a fee type and category.
 */
public class UnpaidFeeData {

    private String feeType;
    private String feecategoryname;
    private String feecategoryId;
    private int amount;
    /**
     * Holds the last date to pay, which UnPaidFeesAdapter shows after "Last date: ".
     */
    private String payment_date;
    private String schedule_data;
    private String feetypeId;

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public void setFeecategoryname(String feecategoryname) {
        this.feecategoryname = feecategoryname;
    }

    public String getFeecategoryId() {
        return feecategoryId;
    }

    public void setFeecategoryId(String feecategoryId) {
        this.feecategoryId = feecategoryId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getPayment_date() {
        return payment_date;
    }

    public void setPayment_date(String payment_date) {
        this.payment_date = payment_date;
    }

    public String getSchedule_data() {
        return schedule_data;
    }

    public void setSchedule_data(String schedule_data) {
        this.schedule_data = schedule_data;
    }

    public String getFeetypeId() {
        return feetypeId;
    }

    public void setFeetypeId(String feetypeId) {
        this.feetypeId = feetypeId;
    }
}
