/*
 * Checks that the balance screen starts on today's date with the balance for today. After another
 * date is picked and shown, the balance must match the answer for that date.
 */
package com.app.masicess;

import android.view.View;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** The vacation balance inquiry. */
public class VacationBalanceTest extends AppTest {

    @Test
    public void balanceIsShownForTodayThenForAChosenDate() throws Exception {
        MainActivity a = open("101", "new_request");
        click(screen(a), R.id.vacation_balance);
        View form = screen(a);
        // The US locale gives ASCII digits in yyyy-MM-dd, the same form the date field shows.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals(today, text(form, R.id.date));
        // The expected value is whatever ask returns for the same worker and date, so the test
        // holds for any balance figure.
        waitForText(form, R.id.balance, ask("getVacationBalance", "workerid=101&DateofNow=" + today));

        // June 30 of next year is always a later date than today.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        String later = year + "-06-30";
        click(form, R.id.date);
        pickDate(year, 6, 30);
        assertEquals(later, text(form, R.id.date));
        click(form, R.id.show);
        waitForText(form, R.id.balance, ask("getVacationBalance", "workerid=101&DateofNow=" + later));
    }
}
