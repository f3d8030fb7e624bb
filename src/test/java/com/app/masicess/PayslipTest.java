/*
 * Checks the payslip. The payslip helper opens the inquiry from the new request menu, picks the
 * first entry in the year list and in the month list, and shows the details fragment. It then
 * waits until the header, the net salary and both lists are filled. The tests compare the income
 * and deduction rows, their totals and the net salary, with and without an accepted housing
 * advance.
 */
package com.app.masicess;

import android.view.View;

import com.app.masicess.fragment.PaySlipDetailsFragment;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The payslip inquiry and its details. */
public class PayslipTest extends AppTest {

    /** January of this year: after every seed employee joined, never after today. */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    private View payslip(String emp) {
        MainActivity a = open(emp, "new_request");
        click(screen(a), R.id.payslip);
        View inquiry = screen(a);
        click(inquiry, R.id.year);
        pick(0);
        click(inquiry, R.id.month);
        pick(0);
        click(inquiry, R.id.show);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.content_home) instanceof PaySlipDetailsFragment);
        View slip = screen(a);
        // Waits for all four because they can be filled at different times.
        waitFor(() -> text(slip, R.id.emp_name).length() > 0 && text(slip, R.id.net_salary).length() > 0
                && texts(slip.findViewById(R.id.salary_rv)).length() > 0 && texts(slip.findViewById(R.id.deduction_rv)).length() > 0);
        return slip;
    }

    @Test
    public void payslipShowsHeaderIncomeDeductionsAndNet() {
        View slip = payslip("102");
        assertEquals("102", text(slip, R.id.emp_number));
        assertEquals("John Mathew", text(slip, R.id.emp_name));
        assertEquals("Network Technician", text(slip, R.id.job_title));
        assertEquals("8", text(slip, R.id.grade));
        assertEquals("IT", text(slip, R.id.depart));
        assertEquals("john@company.example", text(slip, R.id.email));
        assertEquals("Basic salary\n8000.00\nHousing allowance\n2000.00\nTransport allowance\n800.00\n",
                texts(slip.findViewById(R.id.salary_rv)));
        assertEquals("Medical insurance\n250.00\n", texts(slip.findViewById(R.id.deduction_rv)));
        // 8000 + 2000 + 800 is 10800.00 income; taking away the 250.00 deduction leaves 10550.00.
        assertEquals("10800.00", text(slip, R.id.total));
        assertEquals("250.00", text(slip, R.id.total2));
        assertEquals("10550.00", text(slip, R.id.net_salary));
    }

    @Test
    public void approvedHousingAdvanceIsDeductedInItsMonths() throws Exception {
        // The advance runs from January to July of this year, so the chosen month lies inside it.
        assertEquals("0", ask("SaveHousingRequest", "EmpID=102&LoanStartDate=" + YEAR + "-01-01&LoanEndDate=" + YEAR + "-07-01&TotalAmount=2000&MonthlyAmount=333.33"));
        assertEquals("1", ask("AcceptRequest", "RequestID=1&EmpToDecideID=100"));
        View slip = payslip("102");
        // The advance's 333.33 is added to the deductions.
        assertEquals("Medical insurance\n250.00\nHousing advance\n333.33\n", texts(slip.findViewById(R.id.deduction_rv)));
        assertEquals("10800.00", text(slip, R.id.total));
        assertEquals("583.33", text(slip, R.id.total2)); // the sum of the doubles is 583.3299999999999
        // 10800.00 - 583.33 = 10216.67.
        assertEquals("10216.67", text(slip, R.id.net_salary));
    }
}
