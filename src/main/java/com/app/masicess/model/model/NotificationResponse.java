/*
 * Holds one request entry as Gson fills it from JSON, with each field bound to the key named in
 * its annotation and left null when that key is missing. Every value, including the IDs, is kept
 * as a string and nothing is parsed. The only logic is in the status getter, which picks between
 * the English and Arabic status names by reading MainActivity.isEnglish.
 */
package com.app.masicess.model.model;

import com.app.masicess.MainActivity;
import com.google.gson.annotations.SerializedName;

public class NotificationResponse {

    @SerializedName("RequestID")
    String RequestID;
    @SerializedName("RequestTypeID")
    String RequestTypeID;
    @SerializedName("RequestStatus")
    String RequestStatus;
    @SerializedName("RequestOwnerEmpName")
    String RequestOwnerEmpName;
    @SerializedName("RequestOwnerEmpID")
    String RequestOwnerEmpID;
    @SerializedName("RequestName")
    String RequestName;

    public String getRequestID() {
        return RequestID;
    }

    public void setRequestID(String requestID) {
        RequestID = requestID;
    }

    public String getRequestTypeID() {
        return RequestTypeID;
    }

    public void setRequestTypeID(String requestTypeID) {
        RequestTypeID = requestTypeID;
    }

    public String getRequestStatus() {
        return RequestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        RequestStatus = requestStatus;
    }

    public String getRequestOwnerEmpName() {
        return RequestOwnerEmpName;
    }

    public void setRequestOwnerEmpName(String requestOwnerEmpName) {
        RequestOwnerEmpName = requestOwnerEmpName;
    }

    public String getRequestOwnerEmpID() {
        return RequestOwnerEmpID;
    }

    public void setRequestOwnerEmpID(String requestOwnerEmpID) {
        RequestOwnerEmpID = requestOwnerEmpID;
    }

    public String getRequestName() {
        return RequestName;
    }

    public void setRequestName(String requestName) {
        RequestName = requestName;
    }

    // Returns the Arabic name when the app language isn't English
    public String getStatus_NameEN() {
        // The flag is read on each call, not when the object is built, so the same instance
        // returns the other language once the flag changes. If the chosen field was missing from
        // the JSON, the result is null even when the other name is present.
        return MainActivity.isEnglish?Status_NameEN:Status_NameAR;
    }

    public void setStatus_NameEN(String status_NameEN) {
        Status_NameEN = status_NameEN;
    }

    public String getStatus_NameAR() {
        return Status_NameAR;
    }

    public void setStatus_NameAR(String status_NameAR) {
        Status_NameAR = status_NameAR;
    }

    @SerializedName("Status_NameAR")
    String Status_NameAR;
    @SerializedName("Status_NameEN")
    String Status_NameEN;

}
