/*
 * Holds a salary breakdown that Gson parses: basic and gross amounts as strings, plus a list of
 * Allowance entries, each a name with an amount string. No totals are computed here, so gross is
 * whatever the JSON carried.
 */
package com.app.masicess.model.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalaryResponse {

    public class Allowance {
        @SerializedName("amount")
        String amount;
        @SerializedName("name")
        String name;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public List<Allowance> getAllowacneDetail() {
        return allowacneDetail;
    }

    public void setAllowacneDetail(List<Allowance> allowacneDetail) {
        this.allowacneDetail = allowacneDetail;
    }

    public String getBasicSalary() {
        return basicSalary;
    }

    public void setBasicSalary(String basicSalary) {
        this.basicSalary = basicSalary;
    }

    public String getGrossSalary() {
        return grossSalary;
    }

    public void setGrossSalary(String grossSalary) {
        this.grossSalary = grossSalary;
    }

    /**
     * The annotation value must match the JSON key exactly as spelled. If the key is absent, the
     * list stays null rather than empty, so code that iterates it has to check for null first.
     */
    @SerializedName("allowacneDetail")
    List<Allowance> allowacneDetail;

    @SerializedName("basicSalary")
    String basicSalary;

    @SerializedName("grossSalary")
    String grossSalary;
}
