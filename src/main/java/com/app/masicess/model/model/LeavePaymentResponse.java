/*
 * Gson model of one leave payment type: an id plus English and Arabic names, all strings.
 */
package com.app.masicess.model.model;

import com.app.masicess.MainActivity;
import com.google.gson.annotations.SerializedName;

public class LeavePaymentResponse {
    @SerializedName("LeavePaymentTypeID")
    String LeavePaymentTypeID;
    @SerializedName("LeavePaymentTypeNameEn")
    String LeavePaymentTypeNameEn;
    @SerializedName("LeavePaymentTypeNameAr")
    String LeavePaymentTypeNameAr;

    public String getLeavePaymentTypeID() {
        return LeavePaymentTypeID;
    }

    public void setLeavePaymentTypeID(String leavePaymentTypeID) {
        LeavePaymentTypeID = leavePaymentTypeID;
    }

    /**
     * Despite its name, returns the Arabic name whenever MainActivity.isEnglish is false, checked
     * at each call; getLeavePaymentTypeNameAr always returns the Arabic one.
     */
    public String getLeavePaymentTypeNameEn() {
        return MainActivity.isEnglish ? LeavePaymentTypeNameEn : LeavePaymentTypeNameAr;
    }

    /**
     * Sets only the English field; the Arabic field is filled through its own setter or from JSON.
     */
    public void setLeavePaymentTypeNameEn(String leavePaymentTypeNameEn) {
        LeavePaymentTypeNameEn = leavePaymentTypeNameEn;
    }

    public String getLeavePaymentTypeNameAr() {
        return LeavePaymentTypeNameAr;
    }

    public void setLeavePaymentTypeNameAr(String leavePaymentTypeNameAr) {
        LeavePaymentTypeNameAr = leavePaymentTypeNameAr;
    }
}
