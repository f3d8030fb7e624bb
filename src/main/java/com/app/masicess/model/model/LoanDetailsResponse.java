/*
 * Gson model of a loan request's details. It has the same fields and keys as the housing model but
 * is a separate type, so a change to one does not carry over to the other. Values stay the Strings
 * that were sent, and null where a key is absent.
 */
package com.app.masicess.model.model;

import com.google.gson.annotations.SerializedName;

/**
 * Details of a loan request (type 2044); the same keys as HousingDetailsResponse.
 */
public class LoanDetailsResponse {
    @SerializedName("StartDate")
    String StartDate;
    @SerializedName("EndDate")
    String EndDate;
    @SerializedName("Duration")
    String Duration;
    @SerializedName("RequestedAmount")
    String RequestedAmount;
    @SerializedName("MonthlyDeduction")
    String MonthlyDeduction;

    public String getStartDate() {
        return StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getDuration() {
        return Duration;
    }

    public String getRequestedAmount() {
        return RequestedAmount;
    }

    public String getMonthlyDeduction() {
        return MonthlyDeduction;
    }
}
