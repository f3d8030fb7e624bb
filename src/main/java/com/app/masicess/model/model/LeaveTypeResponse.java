/*
 * Gson model of one leave type: an id, English and Arabic names, and a maximum day count, all
 * strings.
 */
package com.app.masicess.model.model;

import com.app.masicess.MainActivity;
import com.google.gson.annotations.SerializedName;

public class LeaveTypeResponse {
    @SerializedName("ID")
    String ID;
    @SerializedName("VactionTypeEN")
    String VactionTypeEN;
    @SerializedName("VactionTypeAr")
    String VactionTypeAr;
    /**
     * A string, so callers must parse it before comparing it with a requested number of days.
     */
    @SerializedName("MaxDaysNo")
    String MaxDaysNo;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Returns VactionTypeAr when MainActivity.isEnglish is false, read at call time, so one object
     * can yield either name.
     */
    public String getVactionTypeEN() {
        return MainActivity.isEnglish ? VactionTypeEN : VactionTypeAr;
    }

    public void setVactionTypeEN(String vactionTypeEN) {
        VactionTypeEN = vactionTypeEN;
    }

    public String getVactionTypeAr() {
        return VactionTypeAr;
    }

    public void setVactionTypeAr(String vactionTypeAr) {
        VactionTypeAr = vactionTypeAr;
    }

    public String getMaxDaysNo() {
        return MaxDaysNo;
    }

    public void setMaxDaysNo(String maxDaysNo) {
        MaxDaysNo = maxDaysNo;
    }
}
