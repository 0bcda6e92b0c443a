/*
 * Holds subjectName, subjectId, stdMapDivId and myclass as strings. All four have setters and none
 * has a getter.
 */
package com.sellanex.schoolstuffdemo.dlogic;

/**
 * A class and subject that the teacher teaches.
 */
public class TempMyClass {

    private String subjectName;
    private String subjectId;
    private String stdMapDivId;
    private String myclass;

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setStdMapDivId(String stdMapDivId) {
        this.stdMapDivId = stdMapDivId;
    }

    public void setMyclass(String myclass) {
        this.myclass = myclass;
    }
}
