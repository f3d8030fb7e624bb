/*
 * Gson model of one entry in a list of requests: request id, name, status, type id and an
 * in-progress flag, each kept as the string the server sends.
 */
package com.app.masicess.model.model;

import com.google.gson.annotations.SerializedName;

public class MyRequestsResponse {
    @SerializedName("RequestID")
    String RequestID;
    @SerializedName("RequestName")
    String RequestName;
    @SerializedName("RequestStatus")
    String RequestStatus;
    /**
     * The type id stays a string and is compared as text.
     */
    @SerializedName("RequestTypeID")
    String RequestTypeID;
    /**
     * A string, not a boolean, so callers must compare it against the exact text the server uses.
     */
    @SerializedName("IsInProgress")
    String IsInProgress;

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

    public String getRequestName() {
        return RequestName;
    }

    public void setRequestName(String requestName) {
        RequestName = requestName;
    }

    public String getRequestStatus() {
        return RequestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        RequestStatus = requestStatus;
    }

    public String getIsInProgress() {
        return IsInProgress;
    }

    public void setIsInProgress(String isInProgress) {
        IsInProgress = isInProgress;
    }
}
