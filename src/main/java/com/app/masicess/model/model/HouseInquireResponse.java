/*
 * Gson model of a loan inquiry result that holds start and end dates, the total and monthly
 * amounts, and a duration. All five values are strings, so callers must parse the amounts and the
 * duration before doing any arithmetic with them.
 */
package com.app.masicess.model.model;

import com.google.gson.annotations.SerializedName;

public class HouseInquireResponse {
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

    public String getLoanDuration() {
        return LoanDuration;
    }

    public void setLoanDuration(String loanDuration) {
        LoanDuration = loanDuration;
    }

    /**
     * Declared after the accessors; Gson binds fields by annotation, not by position, so this
     * order has no effect.
     */
    @SerializedName("MonthlyAmount")
    String MonthlyAmount;
    @SerializedName("LoanDuration")
    String LoanDuration;
}
