/*
 * Tests the housing advance form. The total and the monthly deduction come from the employee's
 * housing allowance, a start date is required, and picking one sets an end date six months later.
 * The first test checks the record that is sent, then that a second submit while the first is in
 * progress only shows a snackbar. The second test checks that a request already sent is still
 * saved when the user goes back before its answer arrives.
 */
package com.app.masicess;

import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The housing advance request. */
public class HousingAdvanceTest extends AppTest {

    @Test
    public void advanceFromTheHousingAllowanceIsSentOnceWhileInProgress() {
        MainActivity a = open("101", "new_request");
        click(screen(a), R.id.advanced_hosting);
        View form = screen(a);
        // The seeded housing allowance of 3000.00 gives 3000.0 a month and a total of 6 × 3000 =
        // 18000.0.
        waitForText(form, R.id.total, "18000.0");
        assertEquals("3000.0", text(form, R.id.monthly_deduction));

        click(form, R.id.submit);
        assertEquals(a.getString(R.string.DataMissing), snackbar(a));
        assertTrue(service.requests().isEmpty());

        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        click(form, R.id.start_date);
        pickDate(year, 3, 15);
        assertEquals(year + "-03-15", text(form, R.id.start_date));
        // A start of March 15 plus six months gives an end of September 15.
        assertEquals(year + "-09-15", text(form, R.id.end_date));

        click(form, R.id.submit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Map<String, String> r = service.requests().get(0);
        assertEquals("15", r.get("RequestTypeID"));
        assertEquals("101", r.get("EmpID"));
        assertEquals(year + "-03-15", r.get("LoanStartDate"));
        assertEquals(year + "-09-15", r.get("LoanEndDate"));
        assertEquals("18000.0", r.get("TotalAmount"));
        assertEquals("3000.0", r.get("MonthlyAmount"));

        click(form, R.id.submit);
        waitFor(() -> a.getString(R.string.request_progress).equals(snackbar(a)));
        assertEquals(1, service.requests().size());
        confirm();
        assertTrue(a.isFinishing());
    }

    @Test
    public void goingBackBeforeTheAnswerKeepsTheRequest() {
        MainActivity a = open("101", "new_request");
        click(screen(a), R.id.advanced_hosting);
        View form = screen(a);
        waitForText(form, R.id.total, "18000.0");
        click(form, R.id.start_date);
        pickDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 3, 15);
        submitAndGoBack(a, form);
        assertEquals(1, service.requests().size());
    }
}
