/*
 * Gson model of one airport request's details. Gson fills each field from its @SerializedName key,
 * and the getters return the values unchanged, null for any key the answer lacks. Every value,
 * dates and times included, stays a String, so any parsing or formatting is left to the screen
 * that shows it.
 */
package com.app.masicess.model.model;

import com.google.gson.annotations.SerializedName;

/**
 * Details of an airport transportation request (type 65), kept as the server's text.
 */
public class AirportDetailsResponse {
    /**
     * Field names match the JSON keys, and renaming a field is harmless only while its annotation
     * keeps the key.
     */
    @SerializedName("ArrivalTypeName")
    String ArrivalTypeName;
    @SerializedName("Name")
    String Name;
    @SerializedName("StartDate")
    String StartDate;
    @SerializedName("StartTime")
    String StartTime;
    @SerializedName("FlightTypeName")
    String FlightTypeName;
    @SerializedName("TripDetails")
    String TripDetails;
    @SerializedName("Gate")
    String Gate;
    @SerializedName("MobileNumber")
    String MobileNumber;
    @SerializedName("Description")
    String Description;

    public String getArrivalTypeName() {
        return ArrivalTypeName;
    }

    public String getName() {
        return Name;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getFlightTypeName() {
        return FlightTypeName;
    }

    public String getTripDetails() {
        return TripDetails;
    }

    public String getGate() {
        return Gate;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getDescription() {
        return Description;
    }
}
