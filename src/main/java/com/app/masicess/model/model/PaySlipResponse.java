package com.app.masicess.model.model;

import com.google.gson.annotations.SerializedName;

/**
 * One payslip income or deduction line. Amount is a decimal string such as "12000.00".
 */
public class PaySlipResponse {
    @SerializedName("Name")
    String Name;
    @SerializedName("Amount")
    String Amount;

    public String getName() {
        return Name;
    }

    public String getAmount() {
        return Amount;
    }
}
