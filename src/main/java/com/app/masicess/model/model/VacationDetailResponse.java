/*
 * Holds the details of one vacation request as Gson fills them from JSON, with each field bound to
 * the key in its annotation. All nine values are strings, the dates and the day count included.
 * None of them is parsed or cross-checked, so Days and WorkReturnDate are taken as sent rather
 * than worked out from the start and end dates. A key missing from the JSON leaves its field null.
 */
package com.app.masicess.model.model;

import com.google.gson.annotations.SerializedName;

public class VacationDetailResponse {

    @SerializedName("StartDate")
    String StartDate;
    @SerializedName("EndDate")
    String EndDate;
    @SerializedName("WorkReturnDate")
    String WorkReturnDate;
    @SerializedName("ReplacementEmpName")
    String ReplacementEmpName;
    @SerializedName("Days")
    String Days;
    @SerializedName("VacationType")
    String VacationType;
    /**
     * Salary is a string, so any amount formatting comes from the JSON as received.
     */
    @SerializedName("Salary")
    String Salary;
    @SerializedName("Description")
    String Description;
    /**
     * Only a file name string is stored here, and the class holds no file content.
     */
    @SerializedName("AttachmentFileName")
    String AttachmentFileName;

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getWorkReturnDate() {
        return WorkReturnDate;
    }

    public void setWorkReturnDate(String workReturnDate) {
        WorkReturnDate = workReturnDate;
    }

    public String getReplacementEmpName() {
        return ReplacementEmpName;
    }

    public void setReplacementEmpName(String replacementEmpName) {
        ReplacementEmpName = replacementEmpName;
    }

    public String getDays() {
        return Days;
    }

    public void setDays(String days) {
        Days = days;
    }

    public String getVacationType() {
        return VacationType;
    }

    public void setVacationType(String vacationType) {
        VacationType = vacationType;
    }

    public String getSalary() {
        return Salary;
    }

    public void setSalary(String salary) {
        Salary = salary;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getAttachmentFileName() {
        return AttachmentFileName;
    }

    public void setAttachmentFileName(String attachmentFileName) {
        AttachmentFileName = attachmentFileName;
    }
}
