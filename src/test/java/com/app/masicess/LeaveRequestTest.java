/*
 * Drives the leave request form end to end: each test opens it from the new request menu, picks a
 * leave type, dates and a replacement, then checks what the service stored or which message the
 * form showed. form sets the shared fields a and f that every helper reads, so it must run first,
 * and again whenever a test needs a fresh screen. get reads private fields of the form by
 * reflection, only to wait for answers fetched when the form opens. last returns the newest
 * request the service holds.
 */
package com.app.masicess;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.nguyenhoanglam.imagepicker.model.Image;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leave request: new request menu -> leave request form -> the stand-in. */
public class LeaveRequestTest extends AppTest {
    private static final int ANNUAL = 0, SICK = 2, UNPAID = 3, MARRIAGE = 4; // rows of the seed's leave types
    /**
     * March 1 of next year, so every picked date lies ahead of today.
     */
    private static final LocalDate NEXT = LocalDate.of(LocalDate.now().getYear() + 1, 3, 1);

    /**
     * Holds the image files made for attachments; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Holds the activity and form view from the last form call; serverRefusalsShowTheirMessages
     * swaps them to return to an earlier screen.
     */
    private MainActivity a;
    private View f;

    /** Opens the form and waits for the replacement suggestions, the balance and the advance threshold. */
    private void form(String user) {
        a = open(user, "new_request");
        click(screen(a), R.id.leave_request);
        f = screen(a);
        // The form is ready once the replacement field has its adapter, the balance field is no
        // longer 0 and the range field reads 5. Before that, picks and checks could run against
        // values that have not loaded.
        waitFor(() -> ((AutoCompleteTextView) f.findViewById(R.id.replacement)).getAdapter() != null
                && !get("balance").equals(0) && get("range").equals(5));
    }

    /** A field of the form, only to know that an answer read at screen open has arrived. */
    private Object get(String name) {
        try {
            // The form fragment sits in the content_home container; a wrong field name fails the
            // test through the AssertionError below.
            Fragment form = a.getSupportFragmentManager().findFragmentById(R.id.content_home);
            Field field = form.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(form);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void choose(int row) {
        click(f, R.id.leave_type);
        pick(row);
    }

    private void date(int id, LocalDate d) {
        click(f, id);
        pickDate(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
    }

    /** Start, end (the day count runs here) and work return the day after the end. */
    private void dates(LocalDate start, LocalDate end) {
        date(R.id.start_date, start);
        date(R.id.end_date, end);
        date(R.id.work_return, end.plusDays(1));
    }

    /**
     * Polls because the snackbar appears only after the service answers.
     */
    private void expectSnackbar(String expected) {
        waitFor(() -> expected.equals(snackbar(a)));
    }

    /** Submits, expects the success dialog and confirms it, which closes the screen. */
    private void submitSaved() {
        click(f, R.id.submit);
        // Only a support AlertDialog that is showing counts; a dialog of another kind or a
        // dismissed one does not.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.request_success), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        confirm();
        // Confirming the dialog finishes the activity, so a new form call is needed before the
        // next request.
        assertTrue(a.isFinishing());
    }

    private Map<String, String> last() {
        List<Map<String, String>> requests = service.requests();
        // The newest request is the last in the list; an empty list makes this throw.
        return requests.get(requests.size() - 1);
    }

    private String png(String name) throws Exception {
        File file = temp.newFile(name);
        // Writes a real 16 by 16 PNG so the attachment has a non-zero size.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    /** Taps "attached", then the row (0 Files, 1 Images), and answers the picker it opens. */
    private void attach(int row, Intent data) {
        // Granted first so that tapping attached goes on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(f, R.id.attached);
        pick(row);
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        // Row 0 must start the file picker and row 1 the image picker.
        assertEquals(row == 0 ? "droidninja.filepicker.FilePickerActivity" : "com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity",
                started.getComponent().getClassName());
        // Hands the result back with RESULT_OK, as if the user had chosen the files.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, data);
    }

    @Test
    public void annualLeaveWithoutAttachmentIsSent() {
        form("101");
        choose(ANNUAL);
        assertEquals("Annual leave", text(f, R.id.leave_type));
        dates(NEXT, NEXT.plusDays(2));
        // Start to start plus 2 counts both ends, so 3 days.
        assertEquals("3", text(f, R.id.num_days));
        type(f, R.id.replacement, "John Mathew");
        submitSaved();
        Map<String, String> r = last();
        // Exactly one request is stored, so no earlier step saved anything.
        assertEquals(1, service.requests().size());
        assertEquals("35", r.get("RequestTypeID"));
        assertEquals("101", r.get("EmpID"));
        assertEquals("21", r.get("VacationTypeID"));
        assertEquals(NEXT.toString(), r.get("StartDate"));
        assertEquals(NEXT.plusDays(2).toString(), r.get("EndDate"));
        assertEquals(NEXT.plusDays(3).toString(), r.get("WorkReturnDate"));
        assertEquals("3", r.get("DaysNo"));
        // Typing the name is enough: the form sends the matching employee's ID.
        assertEquals("102", r.get("ReplacementID"));
        // Without the advance checked the payment type is 2; with it checked it is 1, as
        // dayCountKeepsToTheCapAndBalanceAndTheAdvanceFollowsTheThreshold shows.
        assertEquals("2", r.get("LeavePaymentTypeID"));
    }

    @Test
    public void goingBackBeforeTheAnswerKeepsTheRequest() {
        form("101");
        choose(ANNUAL);
        dates(NEXT, NEXT.plusDays(2));
        type(f, R.id.replacement, "John Mathew");
        // The screen is left before the answer arrives, and the request must still be stored.
        submitAndGoBack(a, f);
        assertEquals("3", last().get("DaysNo"));
    }

    @Test
    public void aSpanAcrossTheSpringClockChangeCountsEachDay() {
        TimeZone zone = TimeZone.getDefault();
        // In this zone the clocks go forward on that Sunday, so the span lasts one hour less than
        // eight full days.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            form("101");
            choose(ANNUAL);
            dates(NEXT.withDayOfMonth(24), NEXT.withDayOfMonth(31)); // March's last Sunday lies between
            // March 24 to 31 counted inclusively is 8 days, whatever the clock change.
            assertEquals("8", text(f, R.id.num_days));
        } finally {
            // Restored in finally so later tests keep the original default zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void leaveWithAttachedFileIsSentWithIt() throws Exception {
        form("101");
        choose(SICK);
        dates(NEXT, NEXT.plusDays(1));
        Intent data = new Intent();
        ArrayList<String> docs = new ArrayList<>();
        docs.add(png("report.png"));
        // The file picker answers with a list of paths under this key.
        data.putStringArrayListExtra("SELECTED_DOCS", docs);
        attach(0, data);
        submitSaved();
        Map<String, String> r = last();
        assertEquals("4", r.get("VacationTypeID"));
        assertEquals("2", r.get("DaysNo"));
        // Only the file name is sent, not the temporary folder path.
        assertEquals("report.png", r.get("AttachmentFileName"));
        assertTrue(Integer.parseInt(r.get("AttachmentSize")) > 0);
    }

    @Test
    public void dayCountKeepsToTheCapAndBalanceAndTheAdvanceFollowsTheThreshold() {
        form("101");
        // Marriage leave is capped at 5 days, which is shown as its balance.
        choose(MARRIAGE);
        assertEquals("5", text(f, R.id.vacation_balance));
        dates(NEXT, NEXT.plusDays(5));
        // NEXT to NEXT+5 is 6 days, one over the cap, so the form refuses and names the cap in the
        // message.
        expectSnackbar(a.getString(R.string.day_max) + " 5");
        // The refused span leaves the day count empty.
        assertEquals("", text(f, R.id.num_days));
        assertEquals("", text(f, R.id.end_date)); // to be picked again
        date(R.id.end_date, NEXT.plusDays(4));
        // NEXT to NEXT+4 is exactly 5 days, which the cap allows.
        assertEquals("5", text(f, R.id.num_days));

        // Switching the type keeps the start date picked above.
        choose(ANNUAL);
        int balance = Integer.parseInt(text(f, R.id.vacation_balance));
        date(R.id.end_date, NEXT.plusDays(balance));
        // NEXT to NEXT+balance is balance+1 days, one over the annual balance.
        expectSnackbar(a.getString(R.string.day_max) + " " + balance);
        // After the refusal the count still shows the last accepted value, 5.
        assertEquals("5", text(f, R.id.num_days));

        // sick and unpaid leave are not limited
        choose(SICK);
        date(R.id.end_date, NEXT.plusDays(balance));
        // The same span of balance+1 days is accepted for sick leave.
        assertEquals("" + (balance + 1), text(f, R.id.num_days));
        choose(UNPAID);
        date(R.id.end_date, NEXT.plusDays(balance + 1));
        assertEquals("" + (balance + 2), text(f, R.id.num_days));

        // annual leave: the advance may be chosen only above the threshold of 5 days
        choose(ANNUAL);
        // 5 days leaves the advance checkbox disabled.
        date(R.id.end_date, NEXT.plusDays(4));
        assertFalse(f.findViewById(R.id.advanced).isEnabled());
        // 6 days enables it.
        date(R.id.end_date, NEXT.plusDays(5));
        assertTrue(f.findViewById(R.id.advanced).isEnabled());
        click(f, R.id.advanced);

        click(f, R.id.submit); // no replacement yet
        expectSnackbar(a.getString(R.string.DataMissing));
        // The missing replacement blocks the submit before anything reaches the service.
        assertEquals(0, service.requests().size());

        type(f, R.id.replacement, "John Mathew");
        submitSaved();
        assertEquals("6", last().get("DaysNo"));
        // With the advance checked the payment type is 1.
        assertEquals("1", last().get("LeavePaymentTypeID"));
    }

    @Test
    public void singleDaySickLeaveNeedsAnAttachmentOnlyBeyondTheYearlyAllowance() throws Exception {
        // January 5 of this year, because the allowance counts this year's leaves.
        LocalDate day = LocalDate.of(LocalDate.now().getYear(), 1, 5); // the allowance counts this year's
        form("101");
        choose(ANNUAL);
        dates(day, day.plusDays(2));
        choose(SICK); // the dates already picked count for the new type
        click(f, R.id.submit); // more than one day: an attachment is needed
        expectSnackbar(a.getString(R.string.DataMissing));
        assertEquals(0, service.requests().size());
        // A single day needs no attachment while the allowance lasts, so this request is saved.
        date(R.id.end_date, day);
        submitSaved();

        // Each saved request finishes the activity, so a fresh form is opened.
        form("101");
        choose(SICK);
        dates(day.plusDays(1), day.plusDays(1));
        submitSaved();

        // Two one-day sick leaves are now stored for this year, so a third one needs an
        // attachment.
        form("101");
        waitFor(() -> get("singleDayWithoutAttachment").equals(false)); // the server says the allowance is used up
        choose(SICK);
        dates(day.plusDays(2), day.plusDays(2));
        click(f, R.id.submit);
        expectSnackbar(a.getString(R.string.DataMissing));
        // Still two stored, because the third was blocked.
        assertEquals(2, service.requests().size());

        Intent data = new Intent();
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(png("scan.png")));
        // The image picker answers with Image objects under this key.
        data.putParcelableArrayListExtra("ImagePickerImages", images);
        attach(1, data);
        submitSaved();
        assertEquals("1", last().get("DaysNo"));
        assertEquals("scan.png", last().get("AttachmentFileName"));
    }

    @Test
    public void serverRefusalsShowTheirMessages() {
        // This first screen loads its balance before the second screen files anything.
        form("101");
        MainActivity first = a;
        View firstForm = f;
        // another screen files 10 days meanwhile, so the first one's balance is out of date
        form("101");
        choose(ANNUAL);
        // Both screens show the same balance at this point.
        int balance = Integer.parseInt(text(f, R.id.vacation_balance));
        dates(NEXT, NEXT.plusDays(9));
        type(f, R.id.replacement, "John Mathew");
        // The second screen stores 10 days, NEXT to NEXT+9.
        submitSaved();

        // Goes back to the first screen, whose balance is now 10 days out of date.
        a = first;
        f = firstForm;
        choose(ANNUAL);
        LocalDate later = NEXT.plusMonths(1);
        dates(later, later.plusDays(balance - 10)); // within the balance shown, above what is left
        // later to later+(balance-10) counted inclusively is balance-9 days: within what the
        // screen shows, but one more than the balance-10 left.
        assertEquals("" + (balance - 9), text(f, R.id.num_days));
        type(f, R.id.replacement, "John Mathew");
        click(f, R.id.submit);
        // The service refuses, and the form shows request_failed1.
        expectSnackbar(a.getString(R.string.request_failed1));

        dates(NEXT.plusDays(5), NEXT.plusDays(6)); // overlaps the leave filed above
        click(f, R.id.submit);
        // An overlap gets the other message, request_failed.
        expectSnackbar(a.getString(R.string.request_failed));
        // Only the second screen's 10 days were stored.
        assertEquals(1, service.requests().size());
    }
}
