/*
 * Holds the details of one trip request as Gson fills them from JSON, with each field bound to the
 * key in its annotation. All thirteen values are strings, including the dates, the day count and
 * the visa entries. None of them is parsed or checked against another here, so Days is taken as
 * sent rather than worked out from StartDate and EndDate. A key missing from the JSON leaves its
 * field null, and the getters and setters only read and write the fields.
 */
package com.app.masicess.model.model;

import com.google.gson.annotations.SerializedName;

public class TripDetailsResponse {

    @SerializedName("StartDate")
    String StartDate;
    @SerializedName("EndDate")
    String EndDate;
    /**
     * TripType and TravelMethod are single strings with no English/Arabic switch like the one in
     * TripTypesResponse and TripMethodResponse, so the language shown is whatever the JSON
     * carried.
     */
    @SerializedName("TripType")
    String TripType;
    @SerializedName("Days")
    String Days;
    @SerializedName("Destination")
    String Destination;
    @SerializedName("ReplacementEmpName")
    String ReplacementEmpName;
    @SerializedName("Description")
    String Description;
    @SerializedName("TravelMethod")
    String TravelMethod;
    @SerializedName("Accommodation")
    String Accommodation;
    /**
     * ExitTripDate and EntryTripDate are bound to their own keys, separate from StartDate and
     * EndDate. All four dates are kept independently and never compared.
     */
    @SerializedName("ExitTripDate")
    String ExitTripDate;
    @SerializedName("EntryTripDate")
    String EntryTripDate;
    @SerializedName("ExitReEntryVisa")
    String ExitReEntryVisa;
    @SerializedName("EntryVisa")
    String EntryVisa;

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

    public String getTripType() {
        return TripType;
    }

    public void setTripType(String tripType) {
        TripType = tripType;
    }

    public String getDays() {
        return Days;
    }

    public void setDays(String days) {
        Days = days;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        Destination = destination;
    }

    public String getReplacementEmpName() {
        return ReplacementEmpName;
    }

    public void setReplacementEmpName(String replacementEmpName) {
        ReplacementEmpName = replacementEmpName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTravelMethod() {
        return TravelMethod;
    }

    public void setTravelMethod(String travelMethod) {
        TravelMethod = travelMethod;
    }

    public String getAccommodation() {
        return Accommodation;
    }

    public void setAccommodation(String accommodation) {
        Accommodation = accommodation;
    }

    public String getExitTripDate() {
        return ExitTripDate;
    }

    public void setExitTripDate(String exitTripDate) {
        ExitTripDate = exitTripDate;
    }

    public String getEntryTripDate() {
        return EntryTripDate;
    }

    public void setEntryTripDate(String entryTripDate) {
        EntryTripDate = entryTripDate;
    }

    public String getExitReEntryVisa() {
        return ExitReEntryVisa;
    }

    public void setExitReEntryVisa(String exitReEntryVisa) {
        ExitReEntryVisa = exitReEntryVisa;
    }

    public String getEntryVisa() {
        return EntryVisa;
    }

    public void setEntryVisa(String entryVisa) {
        EntryVisa = entryVisa;
    }
}
