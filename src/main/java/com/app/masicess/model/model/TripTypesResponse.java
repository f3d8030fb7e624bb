/*
 * Holds one trip type entry that Gson parses: an ID plus English and Arabic names.
 */
package com.app.masicess.model.model;

import com.app.masicess.MainActivity;
import com.google.gson.annotations.SerializedName;

public class TripTypesResponse {

    @SerializedName("TripTypeID")
    String TripTypeID;
    @SerializedName("TripTypeNameEN")
    String TripTypeNameEN;
    @SerializedName("TripTypeNameAR")
    String TripTypeNameAR;

    public String getTripTypeID() {
        return TripTypeID;
    }

    public void setTripTypeID(String tripTypeID) {
        TripTypeID = tripTypeID;
    }

    // Returns the Arabic name when the app language isn't English
    public String getTripTypeNameEN() {
        // The flag is read on each call, so switching language changes the result for objects that
        // are already loaded. getTripTypeNameAR ignores the flag, and setTripTypeNameEN writes
        // only the English field.
        return MainActivity.isEnglish?TripTypeNameEN:TripTypeNameAR;
    }

    public void setTripTypeNameEN(String tripTypeNameEN) {
        TripTypeNameEN = tripTypeNameEN;
    }

    public String getTripTypeNameAR() {
        return TripTypeNameAR;
    }

    public void setTripTypeNameAR(String tripTypeNameAR) {
        TripTypeNameAR = tripTypeNameAR;
    }
}
