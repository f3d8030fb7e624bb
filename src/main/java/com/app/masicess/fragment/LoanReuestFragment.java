/*
 * Shows the user's running loan and collects a new loan request. onCreateView binds the views,
 * attaches one watcher to duration and total, and calls InquireForLoan with the session's user
 * code to fill six read-only labels. compute fills in the end date and the monthly deduction
 * whenever duration, total or the picked start date change. submit sends the five form values
 * through SaveLoanRequest only when none is empty, and SaveRequestCallback handles the answer.
 */
package com.app.masicess.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.app.masicess.model.model.LoanInquireResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;
import com.mindorks.butterknifelite.annotations.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loan request form. The running loan (InquireForLoan) is shown first; the end date and the
 * monthly amount of the new loan follow from its start date, duration and total.
 */
public class LoanReuestFragment extends Fragment {
    protected static final String TAG = LoanReuestFragment.class.getSimpleName();
    static FragmentActivity act;
    static LoanReuestFragment fragment;
    @BindView(R.id.loading)
    ProgressBar mloading;
    @BindView(R.id.start_date)
    TextView start_date;
    @BindView(R.id.end_date)
    TextView end_date;
    @BindView(R.id.total_amount)
    TextView total_amount;
    @BindView(R.id.monthly_amount)
    TextView monthly_amount;
    @BindView(R.id.remaining_amount)
    TextView remaining_amount;
    @BindView(R.id.remaining_months)
    TextView remaining_months;
    @BindView(R.id.duration)
    EditText duration;
    @BindView(R.id.loan_start_date)
    EditText loan_start_date;
    @BindView(R.id.loan_end_date)
    EditText loan_end_date;
    @BindView(R.id.total)
    EditText total;
    @BindView(R.id.monthly_deduction)
    EditText monthly_deduction;
    int[] XY;
    View mainLayout;
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;
    /**
     * The English locale keeps the digits ASCII on any device language. The date picker writes the
     * start date with this format and compute parses it back with the same one, so the two must
     * stay in step.
     */
    SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));

    /**
     * No arguments are set, so this form starts empty each time.
     */
    public static LoanReuestFragment newInstance(FragmentActivity act) {
        fragment = new LoanReuestFragment();
        LoanReuestFragment.act = act;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
            mainLayout = inflater.inflate(R.layout.fragment_loan_request, null);
            ButterKnifeLite.bind(this, mainLayout);
            // A single watcher serves both fields, and only afterTextChanged acts. Any edit to
            // duration or total reruns compute.
            TextWatcher watcher = new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    compute();
                }
            };
            // loan_start_date is not watched; the date picker calls compute itself. The fields
            // compute writes into are not watched either, so setting them cannot start the
            // computation again.
            duration.addTextChangedListener(watcher);
            total.addTextChangedListener(watcher);
            mloading.setVisibility(View.VISIBLE);
            MASICAPICall.getCallingAPIInterface().InquireForLoan(mSessionManager.getUserCode(), new Callback<LoanInquireResponse>() {
                @Override
                public void success(LoanInquireResponse result, Response response) {
                    if (result != null) {
                        // A null field from the service becomes an empty label instead of the text
                        // "null".
                        start_date.setText(result.getLoanStartDate() == null ? "" : result.getLoanStartDate());
                        end_date.setText(result.getLoanEndDate() == null ? "" : result.getLoanEndDate());
                        total_amount.setText(result.getTotalAmount() == null ? "" : result.getTotalAmount());
                        monthly_amount.setText(result.getMonthlyAmount() == null ? "" : result.getMonthlyAmount());
                        remaining_amount.setText(result.getRemainingAmount() == null ? "" : result.getRemainingAmount());
                        remaining_months.setText(result.getRemainingMonths() == null ? "" : result.getRemainingMonths());
                    }
                    // The spinner is hidden for a null result as well as a filled one.
                    mloading.setVisibility(View.GONE);
                }

                @Override
                public void failure(RetrofitError error) {
                    mloading.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }
        return mainLayout;
    }

    /**
     * End date = start + duration months; monthly amount = total / duration (two decimals). A
     * value that cannot be worked out yet is left empty.
     */
    private void compute() {
        try {
            // An empty or non-integer duration throws NumberFormatException here. The catch below
            // then clears the end date.
            int months = Integer.parseInt(duration.getText().toString());
            Calendar calendar = Calendar.getInstance();
            // An empty or malformed start date throws ParseException, which leads to the same
            // clearing.
            calendar.setTime(inputFormatter.parse(loan_start_date.getText().toString()));
            // Calendar keeps the day of month where it can. For example, a start on the 31st plus
            // one month lands on the last day of a 30-day month.
            calendar.add(Calendar.MONTH, months);
            loan_end_date.setText(inputFormatter.format(calendar.getTime()));
        } catch (Exception e) {
            loan_end_date.setText("");
        }
        // This is a separate try, so a bad start date still lets the monthly amount be computed,
        // and the reverse.
        try {
            int months = Integer.parseInt(duration.getText().toString());
            // Example: total 1000 and duration 3 give "333.33". A duration of 0 or less gives
            // empty text, and a non-numeric total throws and is cleared below. The English locale
            // forces '.' as the decimal mark.
            monthly_deduction.setText(months > 0 ? String.format(new Locale("en"), "%.2f", Double.parseDouble(total.getText().toString()) / months) : "");
        } catch (Exception e) {
            monthly_deduction.setText("");
        }
    }

    @OnClick(R.id.loan_start_date)
    public void loan_start_date() {
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // Only the date is set; the hour and minute stay those of now and are dropped by
                // the date-only format. The picker's month is zero-based, as Calendar's is.
                calendar.set(year, monthOfYear, dayOfMonth);
                loan_start_date.setText(inputFormatter.format(calendar.getTime()));
                // Needed because loan_start_date has no text watcher.
                compute();
            }
        };
        // The picker always opens on today, not on a date already chosen.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), dateListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @OnClick(R.id.submit)
    public void submit() {
        // compute empties the end date and the monthly deduction on bad input, so requiring them
        // to be non-empty also demands a whole-number duration above 0, a parseable start and a
        // numeric total. This holds while those two fields are filled only by compute.
        if (duration.getText().toString().length() > 0 && loan_start_date.getText().toString().length() > 0
                && loan_end_date.getText().toString().length() > 0 && total.getText().toString().length() > 0
                && monthly_deduction.getText().toString().length() > 0) {
            mloading.setVisibility(View.VISIBLE);
            // The texts are sent as they are shown. total serves as the snackbar anchor in the
            // callback, and the spinner is passed so the callback can hide it.
            MASICAPICall.getCallingAPIInterface().SaveLoanRequest(mSessionManager.getUserCode(), duration.getText().toString(),
                    loan_start_date.getText().toString(), loan_end_date.getText().toString(),
                    total.getText().toString(), monthly_deduction.getText().toString(), new SaveRequestCallback(this, total, mloading));
        } else {
            // Shown when any of the five fields is empty; no request is made and the spinner stays
            // hidden.
            Snackbar.make(total, getString(R.string.DataMissing), Snackbar.LENGTH_LONG).show();
        }
    }
}
