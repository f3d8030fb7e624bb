/*
 * Checks that My info shows the employee's stored values and that the three ID labels change with
 * nationality. Employee 101, from Saudi Arabia, gets the national ID labels; employee 102 gets the
 * ID_number1, ID_issue_date1 and ID_expiry_date1 strings.
 */
package com.app.masicess;

import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** My info: the employee's values; ID labels switch to the Iqama ones for a non-Saudi national. */
public class MyInfoTest extends AppTest {

    @Test
    public void infoIsShownWithIdLabelsByNationality() {
        View sara = screen(open("101", "my_info"));
        // Waits on the first value because the data arrives after the screen opens.
        waitForText(sara, R.id.nationality, "Saudi Arabia");
        assertEquals("1087654321", text(sara, R.id.ID_number));
        assertEquals("Sara Al-Otaibi", text(sara, R.id.passport_name));
        assertEquals("SA0310000000000100100101", text(sara, R.id.IBAN));
        assertEquals("2026-12-31", text(sara, R.id.medical_expiry_date));
        assertEquals("National ID number", text(sara, R.id.text1));

        // A second open shows employee 102 on a new activity.
        MainActivity a = open("102", "my_info");
        View john = screen(a);
        waitForText(john, R.id.nationality, "India");
        assertEquals("2456789012", text(john, R.id.ID_number));
        assertEquals("2027-05-20", text(john, R.id.ID_expiry_date));
        assertEquals(a.getString(R.string.ID_number1), text(john, R.id.text1));
        assertEquals(a.getString(R.string.ID_issue_date1), text(john, R.id.text2));
        assertEquals(a.getString(R.string.ID_expiry_date1), text(john, R.id.text3));
    }
}
