package com.app.masicess;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Arrival service requests (airport, hotel, meeting, work site), each then shown in My requests. */
public class ArrivalTest extends AppTest {

    @Test
    public void eachServiceIsSavedAndShownInItsDetailsScreen() {
        // A year ahead keeps the chosen start date in the future.
        int y = LocalDate.now().getYear() + 1;
        String[] place = {null, "Olaya", "Tower A", "Site B"};
        for (int s = 0; s < 4; s++) {
            MainActivity a = open("101", "new_request");
            click(screen(a), R.id.arrivals);
            View form = screen(a);
            click(form, R.id.service);
            pick(s);
            click(form, R.id.arrival_type);
            // The airport takes arrival type position 1 and the other services position 0; the ids
            // stored later are 2 and 1 in turn.
            pick(s == 0 ? 1 : 0);
            type(form, R.id.name, "Guest " + s);
            type(form, R.id.mobile_number, "0500000000");
            click(form, R.id.start_date);
            // pickDate takes a month counted from 1, so 5 is stored as -05-20.
            pickDate(y, 5, 20);
            click(form, R.id.request_time);
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            time.updateTime(9, 5);
            time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Hour 9 and minute 5 must come out zero-padded, both here and in the stored request.
            assertEquals("09:05", text(form, R.id.request_time));
            if (s == 0) {
                assertEquals(View.VISIBLE, form.findViewById(R.id.airport_group).getVisibility());
                click(form, R.id.submit);
                // Without a flight type and terminal the submit is refused and nothing reaches the
                // service.
                assertEquals(a.getString(R.string.DataMissing), snackbar(a));
                assertEquals(0, service.requests().size());
                click(form, R.id.flight_type);
                pick(1);
                type(form, R.id.terminal, "T5");
            } else {
                assertEquals(View.VISIBLE, form.findViewById(R.id.address_group).getVisibility());
                type(form, R.id.address, place[s]);
                if (s == 1) type(form, R.id.hotel_name, "Hilton");
            }
            click(form, R.id.submit);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            confirm();
            assertTrue(a.isFinishing());
        }
        String[] types = {"65", "80", "81", "82"};
        for (int s = 0; s < 4; s++) {
            Map<String, String> r = service.requests().get(s);
            assertEquals(types[s], r.get("RequestTypeID"));
            assertEquals("Guest " + s, r.get("Name"));
            assertEquals(y + "-05-20", r.get("StartDate"));
            assertEquals("09:05", r.get("StartTime"));
            assertEquals(s == 0 ? "2" : "1", r.get(s == 0 ? "ArrivalTypeID" : "ArrivalRequestTypeID"));
        }
        assertEquals("2", service.requests().get(0).get("FlightTypeID"));
        assertEquals("Hilton", service.requests().get(1).get("HotelName"));
        assertEquals("Site B", service.requests().get(3).get("Address"));

        MainActivity list = open("101", "my_requests");
        for (int s = 0; s < 4; s++) {
            // My requests lists the last request first, so the request sent s-th sits in row 3 -
            // s.
            click(row(list, 3 - s), R.id.details);
            View d = screen(list);
            waitForText(d, R.id.name, "Guest " + s);
            // The airport request shows the arrival type picked at position 1, and the others show
            // the type at position 0.
            assertEquals(s == 0 ? "Farewell" : "Reception", text(d, R.id.request_type));
            assertEquals("09:05", text(d, R.id.request_time));
            if (s == 0) {
                assertEquals("International", text(d, R.id.flight_type));
                assertEquals("T5", text(d, R.id.terminal));
            } else {
                assertEquals(place[s], text(d, R.id.address));
                if (s == 1) assertEquals("Hilton", text(d, R.id.hotel_name));
            }
            list.onBackPressed();
        }
    }
}
