/*
 * Gson model of a request's details that adds HotelName to the same nine keys that
 * MeetingDetailsResponse carries. Each field is bound by its SerializedName annotation, so
 * renaming a Java field does not affect parsing, but changing an annotation string breaks the
 * mapping. Every value, dates and ids included, is kept as the raw string the server sent, and the
 * accessors read and write the fields directly.
 */
package com.app.masicess.model.model;

import com.google.gson.annotations.SerializedName;

public class HotelDetailsResponse {
    /**
     * Kept as a string, so callers compare type ids as text rather than as numbers.
     */
    @SerializedName("ArrivalTypeID")
    String ArrivalTypeID;
    @SerializedName("RequestTypeName")
    String RequestTypeName;
    @SerializedName("Name")
    String Name;
    /**
     * Date and time arrive in two separate string fields and are never parsed or combined here.
     */
    @SerializedName("StartDate")
    String StartDate;
    @SerializedName("HotelName")
    String HotelName;
    /**
     * Stored exactly as given, with no check that it forms a valid URL.
     */
    @SerializedName("GoogleMapURL")
    String GoogleMapURL;
    @SerializedName("Mobile")
    String Mobile;
    @SerializedName("RequestDesc")
    String RequestDesc;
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

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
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
