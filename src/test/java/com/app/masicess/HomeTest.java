/*
 * Opens the home screen for employee 101 and waits until the fields filled by network answers have
 * text: join date, salary figures, balance and allowances. It checks them against the seeded data
 * and against the balance asked of the service directly for today. It then taps the three link
 * views and checks that each one starts a VIEW intent for its own address.
 */
package com.app.masicess;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home card. */
public class HomeTest extends AppTest {

    @Test
    public void homeCardShowsProfileSalaryAllowancesAndBalanceAndItsLinksOpenViewIntents() throws Exception {
        MainActivity a = open("101", null);
        View home = screen(a);
        // Asks the same method with today's date in the app's yyyy-MM-dd format, so the balance on
        // the home screen must equal what the service returns for today.
        String balance = ask("getVacationBalance", "workerid=101&DateofNow=" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        View allowances = home.findViewById(R.id.allow_rv);
        // The fields are filled by separate requests, so all four are awaited before any
        // assertion.
        waitFor(() -> text(home, R.id.join_date).length() > 0 && text(home, R.id.join_datef).length() > 0
                && text(home, R.id.vacation_balance).length() > 0 && texts(allowances).length() > 0);
        assertEquals("2024-01-01", text(home, R.id.join_date));
        assertEquals("Software Engineer", text(home, R.id.admin_sir_officer));
        assertEquals("10", text(home, R.id.grade));
        assertEquals("16200.00", text(home, R.id.join_datef));
        assertEquals("12000.00", text(home, R.id.vacation_balancef));
        assertEquals("Housing allowance\n3000.00\nTransport allowance\n1200.00\n", texts(allowances));
        assertEquals(balance, text(home, R.id.vacation_balance));

        int[] links = {R.id.emp, R.id.org, R.id.phone};
        String[] uris = {"http://portal.example/Ar/Pages/empindex.pdf", "http://192.168.20.25:7001/hierarchy/faces/Structure.jsf",
                "http://portal.example/Ar/Pages/EmpTelExt.pdf"};
        for (int i = 0; i < links.length; i++) {
            click(home, links[i]);
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(uris[i], started.getDataString());
        }
    }
}
