/*
 * A plain holder of four strings: a fee category's title, upcoming fee, amount and due date, each
 * with a getter and a setter. The amount here is text, while the other fee classes keep amounts as
 * ints.
 */
package com.sellanex.schoolstuffdemo.dlogic;

/**
 * One fee category as Custom_Fee_Adapter lists it.
 */
public class Fees {

    private String fees_title;
    private String upcoming_fee;
    private String amount;
    private String due_date;

    public String getFees_title() {
        return fees_title;
    }

    public void setFees_title(String fees_title) {
        this.fees_title = fees_title;
    }

    public String getUpcoming_fee() {
        return upcoming_fee;
    }

    public void setUpcoming_fee(String upcoming_fee) {
        this.upcoming_fee = upcoming_fee;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }
}
