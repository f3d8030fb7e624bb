/*
 * Holds the employee profile that Gson reads from the service answer, one String per key. The
 * lower-case field names match the JSON keys exactly. The getters return the values unchanged, and
 * null for any key the answer omits.
 */
package com.app.masicess.model.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the getWorker answer: the employee's profile, all values as text.
 */
public class UserResponse {
    @SerializedName("name")
    String name;
    @SerializedName("personalNumber")
    String personalNumber;
    @SerializedName("position")
    String position;
    @SerializedName("grade")
    String grade;
    @SerializedName("department")
    String department;
    @SerializedName("email")
    String email;
    @SerializedName("joinDate")
    String joinDate;
    @SerializedName("reportToName")
    String reportToName;
    /**
     * The expiry date stays the server's text, so comparing it with today needs parsing by the
     * caller.
     */
    @SerializedName("iqamaExpiryDate")
    String iqamaExpiryDate;

    public String getName() {
        return name;
    }

    public String getPersonalNumber() {
        return personalNumber;
    }

    public String getPosition() {
        return position;
    }

    public String getGrade() {
        return grade;
    }

    public String getDepartment() {
        return department;
    }

    public String getEmail() {
        return email;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public String getReportToName() {
        return reportToName;
    }

    public String getIqamaExpiryDate() {
        return iqamaExpiryDate;
    }
}
