/*
 * Holds one shipment type entry that Gson parses: an ID plus English and Arabic names.
 */
package com.app.masicess.model.model;

import com.app.masicess.MainActivity;
import com.google.gson.annotations.SerializedName;

public class ShipmentTypeResponse {

    @SerializedName("ShipmentTypeID")
    String ShipmentTypeID;
    @SerializedName("ShipmentTypeNameEN")
    String ShipmentTypeNameEN;
    @SerializedName("ShipmentTypeNameAR")
    String ShipmentTypeNameAR;

    public String getShipmentTypeID() {
        return ShipmentTypeID;
    }

    public void setShipmentTypeID(String shipmentTypeID) {
        ShipmentTypeID = shipmentTypeID;
    }

    // Returns the Arabic name when the app language isn't English
    public String getShipmentTypeNameEN() {
        // MainActivity.isEnglish is read on every call, so the text follows the current language.
        // getShipmentTypeNameAR always returns the Arabic field whatever the flag is, and
        // setShipmentTypeNameEN writes only the English field.
        return MainActivity.isEnglish?ShipmentTypeNameEN:ShipmentTypeNameAR;
    }

    public void setShipmentTypeNameEN(String shipmentTypeNameEN) {
        ShipmentTypeNameEN = shipmentTypeNameEN;
    }

    public String getShipmentTypeNameAR() {
        return ShipmentTypeNameAR;
    }

    public void setShipmentTypeNameAR(String shipmentTypeNameAR) {
        ShipmentTypeNameAR = shipmentTypeNameAR;
    }
}
