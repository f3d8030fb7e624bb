/*
 * Gson model of a housing advance's details: five String fields filled from the matching JSON keys
 * and returned unchanged by the getters, null where a key is missing. Amounts and dates stay text,
 * so no rounding or date parsing happens here.
 */
package com.app.masicess.model.model;

import com.google.gson.annotations.SerializedName;

/**
 * Details of a housing advance request (type 15), kept as the server's text.
 */
public class HousingDetailsResponse {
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
