/*
 * Fetches and shows an employee's vacation balance for a date held in an EditText. onCreate builds
 * the session and language managers from the attached activity, and onCreateView inflates the
 * layout, binds the views and puts today's date in the field. It then calls show() at once, so a
 * balance is requested as soon as the screen opens. Tapping the field opens a date picker that
 * rewrites it in the same yyyy-MM-dd format, and tapping show sends the user code with that text.
 * The service's raw answer, stripped of quotes and newlines, becomes the balance text, and a
 * spinner stays visible until either callback runs.
 */
package com.app.masicess.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.masicess.R;
import com.app.masicess.classes.GlobalFunctions;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;
import com.mindorks.butterknifelite.annotations.OnClick;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

/**
 * Vacation balance on a chosen date (today's on opening).
 */
public class VacationBalanceInquiryFragment extends Fragment {
    protected static final String TAG = VacationBalanceInquiryFragment.class.getSimpleName();
    static FragmentActivity act;
    static VacationBalanceInquiryFragment fragment;
    @BindView(R.id.date)
    EditText date;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.loading)
    ProgressBar mloading;
    int[] XY;
    View mainLayout;
    /**
     * Supplies the user code sent with each balance request; it is created in onCreate, which runs
     * before onCreateView calls show().
     */
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;
    /**
     * The English locale keeps the digits ASCII whatever the device language. The field's text is
     * sent to the service unchanged, so the shown format and the sent format are the same string.
     */
    SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));

    public static VacationBalanceInquiryFragment newInstance(FragmentActivity act) {
        fragment = new VacationBalanceInquiryFragment();
        VacationBalanceInquiryFragment.act = act;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the activity stored by newInstance with the one this fragment is actually
        // attached to.
        act = getActivity();
        try {
            XY = GlobalFunctions.getScreenWidthAndHeight(act);
            mSessionManager = new SessionManager(act);
            languageSeassionManager = new LanguageSeassionManager(act);
        } catch (Exception e) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            mainLayout = inflater.inflate(R.layout.fragment_vacation_balance_inquiry, null);
            // Binding has to come before the next two lines, which read date, balance and
            // mloading.
            ButterKnifeLite.bind(this, mainLayout);
            // Seeds today's date so that the automatic show() below has a date to send.
            date.setText(inputFormatter.format(Calendar.getInstance().getTime()));
            show();
        } catch (Exception e) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }
        return mainLayout;
    }

    @OnClick(R.id.date)
    public void date() {
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // DatePicker and Calendar both count months from zero, so monthOfYear passes
                // straight through; the time of day taken from now is dropped by the format.
                calendar.set(year, monthOfYear, dayOfMonth);
                date.setText(inputFormatter.format(calendar.getTime()));
            }
        };
        // The picker opens on today's date, not on the date currently in the field.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), dateListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @OnClick(R.id.show)
    public void show() {
        mloading.setVisibility(View.VISIBLE);
        MASICAPICall.getCallingAPIInterface().getVacationBalance(mSessionManager.getUserCode(), date.getText().toString(), new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                // The raw body is read instead of a Gson model because the answer is a single
                // value.
                TypedInput body = response.getBody();
                String outResponse = "";
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(body.in()));
                    StringBuilder out = new StringBuilder();
                    String newLine = System.getProperty("line.separator");
                    String line;
                    // Each line gets the platform separator appended. If reading throws,
                    // outResponse stays empty, so the balance text is cleared.
                    while ((line = reader.readLine()) != null) {
                        out.append(line);
                        out.append(newLine);
                    }
                    outResponse = out.toString();
                    Log.d("outResponse", "" + outResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (outResponse != null) {
                    // A quoted answer such as "21.5" followed by a newline is shown as 21.5.
                    outResponse = outResponse.replace("\"", "").replace("\n", "");
                    balance.setText(outResponse);
                }
                mloading.setVisibility(View.GONE);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the balance shown before stays, and only the spinner is hidden.
                mloading.setVisibility(View.GONE);
            }
        });
    }
}
