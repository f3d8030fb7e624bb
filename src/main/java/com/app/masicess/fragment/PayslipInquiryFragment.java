/*
 * Collects a year and a month from two pick-one lists, then opens the matching payslip. Each click
 * on year or month builds its row list afresh and hands it to ListDialog, which writes the picked
 * row into the tapped label. show reads both label texts and loads PaySlipDetailsFragment with
 * them into content_home through Navigator. If either label is empty, a DataMissing snackbar is
 * shown instead.
 */
package com.app.masicess.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.masicess.Navigator;
import com.app.masicess.R;
import com.app.masicess.classes.GlobalFunctions;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;
import com.mindorks.butterknifelite.annotations.OnClick;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Payslip inquiry: a year (this one and the four before) and a month (1-12) are picked, then
 * PaySlipDetailsFragment shows that month. No network call of its own.
 */
public class PayslipInquiryFragment extends Fragment {
    protected static final String TAG = PayslipInquiryFragment.class.getSimpleName();
    static FragmentActivity act;
    static PayslipInquiryFragment fragment;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.month)
    TextView month;
    int[] XY;
    View mainLayout;
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;

    /**
     * No arguments are set, so the labels start with the layout's text each time.
     */
    public static PayslipInquiryFragment newInstance(FragmentActivity act) {
        fragment = new PayslipInquiryFragment();
        PayslipInquiryFragment.act = act;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here on, the attached activity replaces the one given to newInstance. year, month
        // and show pass this value to ListDialog and Navigator.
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
            mainLayout = inflater.inflate(R.layout.fragment_payslip_inquiry, null);
            ButterKnifeLite.bind(this, mainLayout);
        } catch (Exception e) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }
        return mainLayout;
    }

    @OnClick(R.id.year)
    public void year() {
        ArrayList<String> items = new ArrayList<>();
        // The rows run newest first. For example, a current year of N gives N, N-1, N-2, N-3 and
        // N-4, five rows in all.
        int current = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 5; i++) {
            items.add("" + (current - i));
        }
        // The picked row's text is the value sent, so the label is all that is kept.
        ListDialog.show(act, items, year, null);
    }

    @OnClick(R.id.month)
    public void month() {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Months are listed as 1 to 12 with no leading zero, and that text is what show passes
            // on.
            items.add("" + i);
        }
        // No callback is passed because only the picked text matters, not its position.
        ListDialog.show(act, items, month, null);
    }

    @OnClick(R.id.show)
    public void show() {
        // Both labels must hold text, so the check passes only once each has been picked or filled
        // by the layout.
        if (year.getText().toString().length() > 0 && month.getText().toString().length() > 0) {
            // The label texts go to PaySlipDetailsFragment unchanged, as year and month strings.
            Navigator.loadFragment(act, PaySlipDetailsFragment.newInstance(act, year.getText().toString(), month.getText().toString()), R.id.content_home, true, "");
        } else {
            // The snackbar is anchored to the year label whichever of the two is empty.
            Snackbar.make(year, getString(R.string.DataMissing), Snackbar.LENGTH_LONG).show();
        }
    }
}
