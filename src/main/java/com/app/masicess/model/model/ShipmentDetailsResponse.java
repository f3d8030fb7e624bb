/*
 * Holds the details of one shipment request as Gson fills them from JSON, with each field bound to
 * the key named in its annotation. Every value, including the request date and the type ID, is
 * stored as a plain string, so no date or number parsing happens here. The getters and setters
 * only read and write the fields, and a key missing from the JSON leaves its field null.
 */
package com.app.masicess.model.model;

import com.google.gson.annotations.SerializedName;

public class ShipmentDetailsResponse {

    @SerializedName("RequestID")
    String RequestID;
    @SerializedName("RequestDate")
    String RequestDate;
    @SerializedName("SenderName")
    String SenderName;
    /**
     * The type ID and its display name arrive together, so the name can be shown without a lookup.
     * ShipmentTypeName is a single string with no English/Arabic switch, unlike the getter in
     * ShipmentTypeResponse.
     */
    @SerializedName("ShipmentTypeID")
    String ShipmentTypeID;
    @SerializedName("ShipmentTypeName")
    String ShipmentTypeName;
    @SerializedName("ShipmentPurposeName")
    String ShipmentPurposeName;
    @SerializedName("ReceiverName")
    String ReceiverName;
    @SerializedName("City")
    String City;
    @SerializedName("ReceiverAddress")
    String ReceiverAddress;

    public String getRequestID() {
        return RequestID;
    }

    public void setRequestID(String requestID) {
        RequestID = requestID;
    }

    public String getRequestDate() {
        return RequestDate;
    }

    public void setRequestDate(String requestDate) {
        RequestDate = requestDate;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public String getShipmentTypeID() {
        return ShipmentTypeID;
    }

    public void setShipmentTypeID(String shipmentTypeID) {
        ShipmentTypeID = shipmentTypeID;
    }

    public String getShipmentTypeName() {
        return ShipmentTypeName;
    }

    public void setShipmentTypeName(String shipmentTypeName) {
        ShipmentTypeName = shipmentTypeName;
    }

    public String getShipmentPurposeName() {
        return ShipmentPurposeName;
    }

    public void setShipmentPurposeName(String shipmentPurposeName) {
        ShipmentPurposeName = shipmentPurposeName;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getReceiverAddress() {
        return ReceiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        ReceiverAddress = receiverAddress;
    }
}
