/*
 * Gson model of a loan inquiry: start and end dates, the total, monthly and remaining amounts, and
 * the remaining months, each a string filled from the matching JSON key. It shares its first four
 * keys with HouseInquireResponse but carries a remaining amount and remaining months in place of a
 * duration.
 */
package com.app.masicess.model.model;

import com.google.gson.annotations.SerializedName;

public class LoanInquireResponse {
    @SerializedName("LoanStartDate")
    String LoanStartDate;
    @SerializedName("LoanEndDate")
    String LoanEndDate;
    @SerializedName("TotalAmount")
    String TotalAmount;

    public String getLoanStartDate() {
        return LoanStartDate;
    }

    public void setLoanStartDate(String loanStartDate) {
        LoanStartDate = loanStartDate;
    }

    public String getLoanEndDate() {
        return LoanEndDate;
    }

    public void setLoanEndDate(String loanEndDate) {
        LoanEndDate = loanEndDate;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getMonthlyAmount() {
        return MonthlyAmount;
    }

    public void setMonthlyAmount(String monthlyAmount) {
        MonthlyAmount = monthlyAmount;
    }

    public String getRemainingAmount() {
        return RemainingAmount;
    }

    public void setRemainingAmount(String remainingAmount) {
        RemainingAmount = remainingAmount;
    }

    public String getRemainingMonths() {
        return RemainingMonths;
    }

    public void setRemainingMonths(String remainingMonths) {
        RemainingMonths = remainingMonths;
    }

    /**
     * These three fields sit after the accessors; Gson maps by annotation, so their position does
     * not matter.
     */
    @SerializedName("MonthlyAmount")
    String MonthlyAmount;
    /**
     * No link to TotalAmount or MonthlyAmount is computed or enforced here; both remaining values
     * are kept exactly as sent.
     */
    @SerializedName("RemainingAmount")
    String RemainingAmount;
    @SerializedName("RemainingMonths")
    String RemainingMonths;
}
