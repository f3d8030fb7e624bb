/*
 * Checks that each of the nine buttons on the new request menu replaces the content with its own
 * form fragment. The two arrays pair up by index, so a button and its fragment class must sit at
 * the same position.
 */
package com.app.masicess;

import com.app.masicess.fragment.AdvanedHousingFragment;
import com.app.masicess.fragment.ArrivalServiceFragment;
import com.app.masicess.fragment.BusinessRequestFragment;
import com.app.masicess.fragment.LeaveRequestFragment;
import com.app.masicess.fragment.LoanReuestFragment;
import com.app.masicess.fragment.MaintenanceRequestFragment;
import com.app.masicess.fragment.PayslipInquiryFragment;
import com.app.masicess.fragment.ShipmentFragment;
import com.app.masicess.fragment.VacationBalanceInquiryFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The new-request menu. */
public class NewRequestTest extends AppTest {

    @Test
    public void eachButtonOpensItsForm() {
        MainActivity a = open("101", "new_request");
        int[] buttons = {R.id.leave_request, R.id.business_trip, R.id.loan_request, R.id.advanced_hosting, R.id.maintenance,
                R.id.payslip, R.id.vacation_balance, R.id.shipment, R.id.arrivals};
        Class<?>[] forms = {LeaveRequestFragment.class, BusinessRequestFragment.class, LoanReuestFragment.class,
                AdvanedHousingFragment.class, MaintenanceRequestFragment.class, PayslipInquiryFragment.class,
                VacationBalanceInquiryFragment.class, ShipmentFragment.class, ArrivalServiceFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            click(screen(a), buttons[i]);
            // The fragment in content_home must be exactly this class, not a subclass.
            assertEquals(forms[i], a.getSupportFragmentManager().findFragmentById(R.id.content_home).getClass());
            // Popping at once brings the menu back, so screen(a) finds the next button.
            a.getSupportFragmentManager().popBackStackImmediate();
        }
    }
}
