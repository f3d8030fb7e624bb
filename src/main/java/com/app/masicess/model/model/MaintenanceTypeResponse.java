/*
 * Gson model of one maintenance type option: an id with Arabic and English names.
 */
package com.app.masicess.model.model;

import com.app.masicess.MainActivity;
import com.google.gson.annotations.SerializedName;

public class MaintenanceTypeResponse {
    @SerializedName("MaintenanceTypeID")
    String MaintenanceTypeID;
    @SerializedName("MaintenanceTypeNameAr")
    String MaintenanceTypeNameAr;
    @SerializedName("MaintenanceTypeNameEn")
    String MaintenanceTypeNameEn;

    public String getMaintenanceTypeID() {
        return MaintenanceTypeID;
    }

    public void setMaintenanceTypeID(String maintenanceTypeID) {
        MaintenanceTypeID = maintenanceTypeID;
    }

    /**
     * Always the Arabic name, whatever the language flag says.
     */
    public String getMaintenanceTypeNameAr() {
        return MaintenanceTypeNameAr;
    }

    public void setMaintenanceTypeNameAr(String maintenanceTypeNameAr) {
        MaintenanceTypeNameAr = maintenanceTypeNameAr;
    }

    /**
     * Chooses by MainActivity.isEnglish at each call: with the flag false it returns
     * MaintenanceTypeNameAr, so the same object gives different text after the flag changes.
     */
    public String getMaintenanceTypeNameEn() {
        return MainActivity.isEnglish ? MaintenanceTypeNameEn : MaintenanceTypeNameAr;
    }

    public void setMaintenanceTypeNameEn(String maintenanceTypeNameEn) {
        MaintenanceTypeNameEn = maintenanceTypeNameEn;
    }
}
