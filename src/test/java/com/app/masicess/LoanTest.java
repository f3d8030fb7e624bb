/*
 * Checks the loan request form. It first shows the employee's accepted running loan, then computes
 * a new loan's end date and monthly deduction, refuses to submit without a total, saves the
 * request and shows it in My requests. The running loan is seeded and accepted through the service
 * before the screen opens.
 */
package com.app.masicess;

import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Loan request: the running loan first, then a new loan saved and shown in My requests. */
public class LoanTest extends AppTest {

    @Test
    public void runningLoanIsShownAndNewLoanIsSaved() throws Exception {
        // Next year, so the seeded loan has not started and all 12 months remain.
        int y = LocalDate.now().getYear() + 1;
        ask("SaveLoanRequest", "EmpID=101&LoanDuration=12&LoanStartDate=" + y + "-01-01&LoanEndDate=" + y + "-12-31&TotalAmount=12000&MonthlyAmount=1000");
        ask("AcceptRequest", "RequestID=1&EmpToDecideID=100");
        MainActivity a = open("101", "new_request");
        click(screen(a), R.id.loan_request);
        View form = screen(a);
        waitForText(form, R.id.start_date, y + "-01-01");
        assertEquals(y + "-12-31", text(form, R.id.end_date));
        assertEquals("12000.00", text(form, R.id.total_amount));
        assertEquals("1000.00", text(form, R.id.monthly_amount));
        // Nothing has been deducted yet, so the remaining amount equals the total and the
        // remaining months equal the duration.
        assertEquals("12000.00", text(form, R.id.remaining_amount));
        assertEquals("12", text(form, R.id.remaining_months));

        type(form, R.id.duration, "10");
        click(form, R.id.loan_start_date);
        pickDate(y + 1, 2, 1);
        // A start of February 1 plus a duration of 10 months ends on December 1.
        assertEquals((y + 1) + "-12-01", text(form, R.id.loan_end_date));
        click(form, R.id.submit);
        assertEquals(a.getString(R.string.DataMissing), snackbar(a));
        // Still only the seeded loan, because the missing total blocks the request.
        assertEquals(1, service.requests().size());

        type(form, R.id.total, "5000");
        // 5000 over 10 months is 500.00 a month.
        assertEquals("500.00", text(form, R.id.monthly_deduction));
        click(form, R.id.submit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        confirm();
        assertTrue(a.isFinishing());
        // Index 1 is the new loan; the seeded one is at 0.
        Map<String, String> r = service.requests().get(1);
        assertEquals("2044", r.get("RequestTypeID"));
        assertEquals("10", r.get("LoanDuration"));
        assertEquals((y + 1) + "-02-01", r.get("LoanStartDate"));
        assertEquals((y + 1) + "-12-01", r.get("LoanEndDate"));
        assertEquals("5000", r.get("TotalAmount"));
        // The total is sent as typed, and the monthly amount with two decimals.
        assertEquals("500.00", r.get("MonthlyAmount"));

        MainActivity list = open("101", "my_requests");
        // The new loan is the newest request, so it is row 0.
        click(row(list, 0), R.id.details);
        View d = screen(list);
        waitForText(d, R.id.request_amount, "5000.00");
        assertEquals((y + 1) + "-02-01", text(d, R.id.start_date));
        assertEquals((y + 1) + "-12-01", text(d, R.id.end_date));
        assertEquals("10", text(d, R.id.duration));
        assertEquals("500.00", text(d, R.id.monthly_deduction));
    }
}
