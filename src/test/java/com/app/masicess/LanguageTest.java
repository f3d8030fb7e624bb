/*
 * Checks that switching language through the options menu recreates the main activity. Leave names
 * loaded from the service then appear in Arabic, and in English again after a second switch. The
 * test opens one leave's details, switches, and reads the same fields again on each new activity.
 */
package com.app.masicess;

import android.app.Activity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/** The language menu item: names from the service follow the chosen language. */
public class LanguageTest extends AppTest {

    /**
     * Taps the language item, waits until a different activity is resumed because the old one is
     * replaced, and returns the new one.
     */
    private static MainActivity switchLanguage(MainActivity a) {
        shadowOf(a).clickMenuItem(R.id.language);
        waitFor(() -> resumed() != a);
        return resumed();
    }

    /**
     * Returns the first activity in the resumed stage, or null while none is resumed.
     */
    private static MainActivity resumed() {
        for (Activity x : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))
            return (MainActivity) x;
        return null;
    }

    @Test
    public void arabicNamesAfterSwitchingAndEnglishAgainAfterSwitchingBack() throws Exception {
        ask("SaveLeaveRequest", "EmpID=101&VacationTypeID=21&StartDate=2099-01-01&EndDate=2099-01-02&DaysNo=2&WorkReturnDate=2099-01-03&LeavePaymentTypeID=1");
        MainActivity a = open("101", "my_requests");
        click(row(a, 0), R.id.details);
        waitForText(screen(a), R.id.leave_type, "Annual leave");

        MainActivity ar = switchLanguage(a);
        waitForText(screen(ar), R.id.leave_type, "إجازة سنوية");
        waitForText(screen(ar), R.id.leave_salary, "مقدمة");

        // A second switch from Arabic goes back to English.
        MainActivity en = switchLanguage(ar);
        waitForText(screen(en), R.id.leave_type, "Annual leave");
    }
}
