/*
 * Checks that the housing inquiry screen shows an accepted housing advance for employee 101, with
 * its dates, its amounts to two decimals and its length in months.
 */
package com.app.masicess;

import android.view.View;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** Housing inquiry: the approved housing advance. */
public class HousingInquiryTest extends AppTest {

    @Test
    public void approvedHousingAdvanceIsShown() throws Exception {
        // Uses next year's dates so the advance lies ahead of today whenever the test runs.
        String y = String.valueOf(LocalDate.now().getYear() + 1);
        ask("SaveHousingRequest", "EmpID=101&LoanStartDate=" + y + "-01-01&LoanEndDate=" + y + "-11-01&TotalAmount=15000&MonthlyAmount=1500");
        ask("AcceptRequest", "RequestID=1&EmpToDecideID=100");
        View s = screen(open("101", "housing_inquiry"));
        waitForText(s, R.id.start_date, y + "-01-01");
        assertEquals(y + "-11-01", text(s, R.id.end_date));
        assertEquals("15000.00", text(s, R.id.total_amount));
        assertEquals("1500.00", text(s, R.id.monthly_amount));
        // January 1 to November 1 is ten months, which is the duration shown.
        assertEquals("10", text(s, R.id.loan_duration));
    }
}
