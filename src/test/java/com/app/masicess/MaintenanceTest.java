/*
 * Checks the maintenance request form: the four maintenance types are listed and toggled by real
 * touch events, a photo is attached through the image picker, and the test checks what the service
 * stores. Submitting with no type chosen is refused before anything is sent. Each test waits for
 * four rows before tapping, because the rows are filled in after the screen opens.
 */
package com.app.masicess;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.nguyenhoanglam.imagepicker.model.Image;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The maintenance request. */
public class MaintenanceTest extends AppTest {

    /** A real tap (down, up) on the row at this adapter position. */
    private static void tap(RecyclerView rv, int position) {
        // Throws a NullPointerException if the row at this position is not laid out.
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // Finds the middle of the row in the list's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down event and then an up event 50 ms later at the same point, which the list treats
        // as a tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Waits until the relayout after the tap is done, so the checkbox reads its new state.
        waitFor(() -> !rv.isLayoutRequested());
    }

    private static boolean checked(RecyclerView rv, int position) {
        return ((CheckBox) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.check_select)).isChecked();
    }

    @Test
    public void chosenTypesAndAnImageAreSent() throws Exception {
        // Granted first so the image picker can be started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity a = open("101", "new_request");
        click(screen(a), R.id.maintenance);
        View form = screen(a);
        RecyclerView rv = form.findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() == 4);

        click(form, R.id.submit);
        assertEquals(a.getString(R.string.DataMissing), snackbar(a));
        assertTrue(service.requests().isEmpty());

        tap(rv, 0);
        tap(rv, 3);
        tap(rv, 1);
        // Three taps check positions 0, 3 and 1 and leave position 2 unchecked.
        assertTrue(checked(rv, 0) && checked(rv, 3) && checked(rv, 1) && !checked(rv, 2));
        // A second tap on the same row unchecks it.
        tap(rv, 3);
        assertTrue(checked(rv, 0) && !checked(rv, 3) && checked(rv, 1));

        // Writes a real PNG to the app cache so its size is non-zero.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "meter.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        click(form, R.id.attached);
        // Row 1 of the attach menu opens the image picker.
        pick(1);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity", started.intent.getComponent().getClassName());
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(png.getPath()));
        // Answers the picker with one image, as a chosen photo would.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));

        click(form, R.id.submit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Map<String, String> r = service.requests().get(0);
        assertEquals("83", r.get("RequestTypeID"));
        // Positions 0 and 1 stay checked and are sent as "1,2", in position order.
        assertEquals("1,2", r.get("MaintenanceTypes"));
        assertEquals("meter.png", r.get("AttachmentFileName"));
        assertTrue(Integer.parseInt(r.get("AttachmentSize")) > 0);
        confirm();
        assertTrue(a.isFinishing());
    }

    @Test
    public void goingBackBeforeTheAnswerKeepsTheRequest() {
        MainActivity a = open("101", "new_request");
        click(screen(a), R.id.maintenance);
        View form = screen(a);
        RecyclerView rv = form.findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() == 4);
        tap(rv, 2);
        // The request must be stored even though the screen is left before the answer.
        submitAndGoBack(a, form);
        // Position 2 alone is sent as "3".
        assertEquals("3", service.requests().get(0).get("MaintenanceTypes"));
    }
}
