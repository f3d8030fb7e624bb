/*
 * Holds one travel method entry that Gson parses: an ID plus English and Arabic names. The name
 * keys use the casing NameEn and NameAr, unlike the other type classes, and the annotations must
 * keep that casing.
 */
package com.app.masicess.model.model;

import com.app.masicess.MainActivity;
import com.google.gson.annotations.SerializedName;

public class TripMethodResponse {

    @SerializedName("TravelMethodID")
    String TravelMethodID;
    @SerializedName("TravelMethodNameEn")
    String TravelMethodNameEn;
    @SerializedName("TravelMethodNameAr")
    String TravelMethodNameAr;

    public String getTravelMethodID() {
        return TravelMethodID;
    }

    public void setTravelMethodID(String travelMethodID) {
        TravelMethodID = travelMethodID;
    }

    // Returns the Arabic name when the app language isn't English
    public String getTravelMethodNameEn() {
        // The language flag is read on each call. If the chosen field is null, the result is null,
        // with no fallback to the other language.
        return MainActivity.isEnglish?TravelMethodNameEn:TravelMethodNameAr;
    }

    public void setTravelMethodNameEn(String travelMethodNameEn) {
        TravelMethodNameEn = travelMethodNameEn;
    }

    public String getTravelMethodNameAr() {
        return TravelMethodNameAr;
    }

    public void setTravelMethodNameAr(String travelMethodNameAr) {
        TravelMethodNameAr = travelMethodNameAr;
    }
}
