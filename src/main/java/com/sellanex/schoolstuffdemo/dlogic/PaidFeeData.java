/*
 * Holds one payment as PaidFeeAdapter shows it. The fee type, schedule text, amount and payment
 * date have getters and setters. The PDF fee id, fee type id and receipt URL have setters only.
 */
package com.sellanex.schoolstuffdemo.dlogic;

/**
 * One payment of a schedule's fee.
 */
public class PaidFeeData {

    private String feeType;
    private String schedule_data;
    /**
     * A whole int, which showRow prints as plain digits.
     */
    private int amount;
    private String pdf_fee_id;
    private String payment_date;
    private String feetypeId;
    private String receiptURL;

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public String getSchedule_data() {
        return schedule_data;
    }

    public void setSchedule_data(String schedule_data) {
        this.schedule_data = schedule_data;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setPdf_fee_id(String pdf_fee_id) {
        this.pdf_fee_id = pdf_fee_id;
    }

    public String getPayment_date() {
        return payment_date;
    }

    public void setPayment_date(String payment_date) {
        this.payment_date = payment_date;
    }

    public void setFeetypeId(String feetypeId) {
        this.feetypeId = feetypeId;
    }

    public void setReceiptURL(String receiptURL) {
        this.receiptURL = receiptURL;
    }
}
