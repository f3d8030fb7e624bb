/*
 * Gson model of a person's record: bank name and IBAN, passport number, dates and names, ID number
 * and dates, nationality, and medical class, id and date range. All fifteen values are strings.
 * The accessors are plain except getPassportEnName, which chooses between the English and Arabic
 * passport names from the global MainActivity.isEnglish flag each time it is called.
 */
package com.app.masicess.model.model;

import com.app.masicess.MainActivity;
import com.google.gson.annotations.SerializedName;

public class InfoResponse {
    @SerializedName("BankName")
    String BankName;
    @SerializedName("PassportNumber")
    String PassportNumber;
    /**
     * These dates, like the ID and medical dates below, stay unparsed strings in whatever format
     * the server uses.
     */
    @SerializedName("PassportIssueDate")
    String PassportIssueDate;
    @SerializedName("PassportExpiryDate")
    String PassportExpiryDate;
    @SerializedName("PassportArName")
    String PassportArName;
    @SerializedName("PassportEnName")
    String PassportEnName;
    /**
     * Like PassportNumber and IBAN, held as a string, so leading zeros and any non-digit
     * characters from the server are kept exactly.
     */
    @SerializedName("IDNumber")
    String IDNumber;
    @SerializedName("IDIssueDate")
    String IDIssueDate;
    @SerializedName("IDExpiryDate")
    String IDExpiryDate;
    @SerializedName("Nationality")
    String Nationality;
    @SerializedName("IBAN")
    String IBAN;
    @SerializedName("MedicalClass")
    String MedicalClass;
    @SerializedName("MedicalID")
    String MedicalID;
    @SerializedName("MedicalFromDate")
    String MedicalFromDate;
    @SerializedName("MedicalExpiryDate")
    String MedicalExpiryDate;

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getPassportNumber() {
        return PassportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        PassportNumber = passportNumber;
    }

    public String getPassportIssueDate() {
        return PassportIssueDate;
    }

    public void setPassportIssueDate(String passportIssueDate) {
        PassportIssueDate = passportIssueDate;
    }

    public String getPassportExpiryDate() {
        return PassportExpiryDate;
    }

    public void setPassportExpiryDate(String passportExpiryDate) {
        PassportExpiryDate = passportExpiryDate;
    }

    /**
     * Always returns the Arabic name, whatever the language flag says.
     */
    public String getPassportArName() {
        return PassportArName;
    }

    public void setPassportArName(String passportArName) {
        PassportArName = passportArName;
    }

    /**
     * Reads MainActivity.isEnglish at call time. With the flag false, a record with PassportEnName
     * "A" and PassportArName "B" returns "B", and the same object returns "A" once the flag turns
     * true.
     */
    public String getPassportEnName() {
        return MainActivity.isEnglish ? PassportEnName : PassportArName;
    }

    /**
     * Writes only the English field, so while the flag is false the getter returns the Arabic name
     * rather than the value set here.
     */
    public void setPassportEnName(String passportEnName) {
        PassportEnName = passportEnName;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    public void setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
    }

    public String getIDIssueDate() {
        return IDIssueDate;
    }

    public void setIDIssueDate(String IDIssueDate) {
        this.IDIssueDate = IDIssueDate;
    }

    public String getIDExpiryDate() {
        return IDExpiryDate;
    }

    public void setIDExpiryDate(String IDExpiryDate) {
        this.IDExpiryDate = IDExpiryDate;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getIBAN() {
        return IBAN;
    }

    public void setIBAN(String IBAN) {
        this.IBAN = IBAN;
    }

    public String getMedicalClass() {
        return MedicalClass;
    }

    public void setMedicalClass(String medicalClass) {
        MedicalClass = medicalClass;
    }

    public String getMedicalID() {
        return MedicalID;
    }

    public void setMedicalID(String medicalID) {
        MedicalID = medicalID;
    }

    public String getMedicalFromDate() {
        return MedicalFromDate;
    }

    public void setMedicalFromDate(String medicalFromDate) {
        MedicalFromDate = medicalFromDate;
    }

    public String getMedicalExpiryDate() {
        return MedicalExpiryDate;
    }

    public void setMedicalExpiryDate(String medicalExpiryDate) {
        MedicalExpiryDate = medicalExpiryDate;
    }
}
