package com.app.masicess;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.masicess.classes.ConstanstParameters;
import com.app.masicess.classes.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import hrservice.HrService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the HR web service stand-in on loopback for each test, points the app at it, and drives
 * the screens as a user would, waiting on the main looper for Retrofit's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected HrService service;

    @Before
    public void startService() throws IOException {
        service = HrService.start(0, "stubs/hrservice/seed.json");
        ConstanstParameters.BASE_URL = "http://127.0.0.1:" + service.port() + "/APIs/wbService/Service.asmx";
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Calls the stand-in over HTTP, as the app does; the answer without its quotes. */
    protected static String ask(String method, String query) throws IOException {
        try (InputStream in = new URL(ConstanstParameters.BASE_URL + "/" + method + "?" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\"", "");
        }
    }

    /** MainActivity on a section (null: home), as sign-in leaves it for this employee. */
    protected static MainActivity open(String userCode, String section) {
        new SessionManager(RuntimeEnvironment.getApplication()).setUserCode(userCode);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (section != null) {
            intent.putExtra(ConstanstParameters.Type, section);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The screen shown in content_home. */
    protected static View screen(MainActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_home);
        return fragment.getView();
    }

    /** Idles the main looper until the condition holds, ten seconds at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the view with this id shows the text. */
    protected static void waitForText(View root, int id, String text) {
        waitFor(() -> text.equals(((TextView) root.findViewById(id)).getText().toString()));
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps submit and goes back while the stand-in is held, then lets its answer arrive. */
    protected void submitAndGoBack(MainActivity activity, View form) {
        synchronized (service) {
            form.findViewById(R.id.submit).performClick();
            activity.onBackPressed();
        }
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Taps the row of the list dialog (filter_cat) that is showing, once it shows. */
    protected static void pick(int position) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        shadowOf(list).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the date picker that is showing and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the AlertDialog that is showing. */
    protected static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the snackbar that is showing, or null. */
    protected static String snackbar(Activity activity) {
        TextView view = find(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
        return view == null ? null : view.getText().toString();
    }

    private static TextView find(View view, int id) {
        if (view.getId() == id) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every shown text under the view, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Row i of the screen's list (requests_rv), scrolled to and laid out. */
    protected static View row(MainActivity activity, int i) {
        waitFor(() -> {
            RecyclerView list = screen(activity).findViewById(R.id.requests_rv);
            list.scrollToPosition(i);
            return list.findViewHolderForAdapterPosition(i) != null;
        });
        return ((RecyclerView) screen(activity).findViewById(R.id.requests_rv)).findViewHolderForAdapterPosition(i).itemView;
    }
}
