/*
 * Describes one schedule row of the schedule screen: serial number, schedule id and name,
 * selection state, compulsory flag and last payment date. The last payment date has a setter only.
 */
package com.sellanex.schoolstuffdemo.dlogic;

/**
 * One schedule of a due. schedule_ID is 0 for compulsory, 1 for optional and unselected, 2 for
 * optional and selected.
 */
public class ScheduleListData {

    private String srno;
    private String feeScheduleID;
    private String feeScheduleName;
    /**
     * The tests read these values across rows as one string. For example, 021 means the first row
     * is compulsory, the second is selected and the third is not.
     */
    private int schedule_ID;
    private boolean compulsory;
    private String lastDatePayment;

    public String getSrno() {
        return srno;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }

    public String getFeeScheduleID() {
        return feeScheduleID;
    }

    public void setFeeScheduleID(String feeScheduleID) {
        this.feeScheduleID = feeScheduleID;
    }

    public String getFeeScheduleName() {
        return feeScheduleName;
    }

    public void setFeeScheduleName(String feeScheduleName) {
        this.feeScheduleName = feeScheduleName;
    }

    public int getSchedule_ID() {
        return schedule_ID;
    }

    public void setSchedule_ID(int schedule_ID) {
        this.schedule_ID = schedule_ID;
    }

    public boolean isCompulsory() {
        return compulsory;
    }

    public void setCompulsory(boolean compulsory) {
        this.compulsory = compulsory;
    }

    public void setLastDatePayment(String lastDatePayment) {
        this.lastDatePayment = lastDatePayment;
    }
}
