/*
 * Gson model of one approval entry: request id and name, decision date, a role value and the
 * request owner's name, all strings.
 */
package com.app.masicess.model.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, and every field is a String, so an instance can be placed whole into a Bundle or
 * an Intent extra.
 */
public class MyAppronalResponse implements Serializable{

    @SerializedName("RequestID")
    String RequestID;
    @SerializedName("RequestName")
    String RequestName;
    @SerializedName("DecisionDate")
    String DecisionDate;
    @SerializedName("MyRole")
    String MyRole;
    @SerializedName("RequestOwnerName")
    String RequestOwnerName;

    /**
     * The accessors are plain field reads and writes; none of them parse or translate the value.
     */
    public String getRequestOwnerName() {
        return RequestOwnerName;
    }

    public void setRequestOwnerName(String requestOwnerName) {
        RequestOwnerName = requestOwnerName;
    }

    public String getMyRole() {
        return MyRole;
    }

    public void setMyRole(String myRole) {
        MyRole = myRole;
    }

    public String getRequestName() {
        return RequestName;
    }

    public void setRequestName(String requestName) {
        RequestName = requestName;
    }

    public String getDecisionDate() {
        return DecisionDate;
    }

    public void setDecisionDate(String decisionDate) {
        DecisionDate = decisionDate;
    }

    public String getRequestID() {
        return RequestID;
    }

    public void setRequestID(String requestID) {
        RequestID = requestID;
    }
}
