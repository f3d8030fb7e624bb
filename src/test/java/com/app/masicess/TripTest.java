/*
 * Fills the business trip form in two rounds. The first submit lacks city and replacement and must
 * be refused. The second is confirmed and stored with the ids of the picked positions. The trip is
 * then reopened from My requests to check that its details read back as names, dates and Yes/No
 * values.
 */
package com.app.masicess;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Business trip request, from the new-request menu to its details in My requests. */
public class TripTest extends AppTest {

    @Test
    public void savedTripShowsInMyRequestsWithItsValues() {
        // All dates fall in the next calendar year, so they are never before today whatever day
        // the test runs.
        int y = LocalDate.now().getYear() + 1;
        MainActivity a = open("101", "new_request");
        click(screen(a), R.id.business_trip);
        View form = screen(a);
        // The replacement field gets its adapter only after the employee list arrives, so typing
        // earlier would have no suggestions to match.
        waitFor(() -> ((AutoCompleteTextView) form.findViewById(R.id.replacement)).getAdapter() != null);
        click(form, R.id.trip_type);
        pick(1);
        click(form, R.id.travelling_method);
        pick(0);
        click(form, R.id.start_date);
        pickDate(y, 3, 10);
        click(form, R.id.end_date);
        pickDate(y, 3, 14);
        // The day count is inclusive: 10 through 14 March is 5 days.
        assertEquals("5", text(form, R.id.num_days));
        type(form, R.id.destination, "Egypt");
        click(form, R.id.submit);
        // City and replacement are still empty here, so nothing may be stored yet.
        assertEquals(a.getString(R.string.DataMissing), snackbar(a));
        assertEquals(0, service.requests().size());

        type(form, R.id.city, "Cairo");
        // The typed name must resolve to employee id "102", as asserted below.
        type(form, R.id.replacement, "John Mathew");
        ((CheckBox) form.findViewById(R.id.accommodation_provided)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.exit_visa)).setChecked(true);
        // The suggested exit and entry dates, 9 and 15 March, fall one day outside the trip's own
        // range.
        click(form, R.id.suggest_exit);
        pickDate(y, 3, 9);
        click(form, R.id.suggest_enter);
        pickDate(y, 3, 15);
        click(form, R.id.submit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        confirm();
        assertTrue(a.isFinishing());
        Map<String, String> r = service.requests().get(0);
        assertEquals("62", r.get("RequestTypeID"));
        // As on other forms, the sent id is the picked position plus one: pick(1) gives TripTypeID
        // "2" and pick(0) gives TravelMethodID "1".
        assertEquals("2", r.get("TripTypeID"));
        assertEquals("1", r.get("TravelMethodID"));
        assertEquals(y + "-03-10", r.get("StartDate"));
        assertEquals("5", r.get("NumberOFDays"));
        assertEquals("102", r.get("ReplacementID"));
        assertEquals("1", r.get("ProvideAcc"));
        // Only the exit visa box was checked, so the entry-visa-only flag is "0" and the details
        // show Yes for exit and No for entry.
        assertEquals("0", r.get("GettingEntryVisaOnly"));

        // A new main activity on the my_requests section lists the saved trip as its first row.
        MainActivity list = open("101", "my_requests");
        assertEquals("Business trip", text(row(list, 0), R.id.name));
        click(row(list, 0), R.id.details);
        View d = screen(list);
        // Details load after the screen opens, so the test waits for the trip type before reading
        // the other fields.
        waitForText(d, R.id.trip_type, "External trip");
        assertEquals("Plane", text(d, R.id.travelling_method));
        assertEquals(y + "-03-14", text(d, R.id.end_date));
        assertEquals("5", text(d, R.id.days));
        assertEquals("Egypt", text(d, R.id.destination));
        assertEquals("John Mathew", text(d, R.id.replacement));
        assertEquals("Yes", text(d, R.id.exit_visa));
        assertEquals("No", text(d, R.id.entry_visa));
        assertEquals(y + "-03-15", text(d, R.id.suggest_enter));
    }
}
