/*
 * Gson model for one employer entry: the JSON keys EmpID, EmpEnNameEn and EmpNameAr fill string
 * fields of the same names. Plain accessors read and set them, with none of the language switching
 * that the sibling models' getters do.
 */
package com.app.masicess.model.model;

import com.google.gson.annotations.SerializedName;

public class EmployerResponse {
    @SerializedName("EmpID")
    String EmpID;
    @SerializedName("EmpEnNameEn")
    String EmpEnNameEn;

    public String getEmpID() {
        return EmpID;
    }

    public void setEmpID(String empID) {
        EmpID = empID;
    }

    public String getEmpEnNameEn() {
        return EmpEnNameEn;
    }

    public void setEmpEnNameEn(String empEnNameEn) {
        EmpEnNameEn = empEnNameEn;
    }

    @SerializedName("EmpNameAr")
    String EmpNameAr;

    public String getEmpNameAr() {
        return EmpNameAr;
    }

    public void setEmpNameAr(String empNameAr) {
        EmpNameAr = empNameAr;
    }
}
