/*
 * Gson model of a request's meeting details. WorkSiteDetailsFragment receives a list of these from
 * GetMeetingDetails and shows only the first. Each of the nine fields is a string bound to its
 * JSON key by SerializedName, and the accessors read and write the fields directly with no
 * conversion or language switch.
 */
package com.app.masicess.model.model;

import com.google.gson.annotations.SerializedName;

public class MeetingDetailsResponse {
    /**
     * Deserialized but not shown by WorkSiteDetailsFragment, which reads the other eight fields.
     */
    @SerializedName("ArrivalTypeID")
    String ArrivalTypeID;
    @SerializedName("RequestTypeName")
    String RequestTypeName;
    @SerializedName("Name")
    String Name;
    @SerializedName("StartDate")
    String StartDate;
    /**
     * Displayed as plain text in the fragment's google_url view; the fragment does not open it as
     * a link.
     */
    @SerializedName("GoogleMapURL")
    String GoogleMapURL;
    @SerializedName("Mobile")
    String Mobile;
    @SerializedName("RequestDesc")
    String RequestDesc;
    /**
     * Shown in the fragment's request_time view, next to StartDate in start_date.
     */
    @SerializedName("StartTime")
    String StartTime;
    @SerializedName("Address")
    String Address;

    public String getArrivalTypeID() {
        return ArrivalTypeID;
    }

    public void setArrivalTypeID(String arrivalTypeID) {
        ArrivalTypeID = arrivalTypeID;
    }

    public String getRequestTypeName() {
        return RequestTypeName;
    }

    public void setRequestTypeName(String requestTypeName) {
        RequestTypeName = requestTypeName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getGoogleMapURL() {
        return GoogleMapURL;
    }

    public void setGoogleMapURL(String googleMapURL) {
        GoogleMapURL = googleMapURL;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getRequestDesc() {
        return RequestDesc;
    }

    public void setRequestDesc(String requestDesc) {
        RequestDesc = requestDesc;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
