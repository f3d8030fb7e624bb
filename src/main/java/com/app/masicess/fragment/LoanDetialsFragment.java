/*
 * Fetches one loan request's details and fills five labels with them. newInstance stores the
 * request id in the arguments. onCreateView inflates the layout, binds the views and only then
 * calls getData, because getData uses the bound spinner and labels. The callback copies the first
 * row of the answer into the labels and hides the spinner; a failure only hides the spinner and
 * leaves the labels as they were.
 */
package com.app.masicess.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.masicess.MainActivity;
import com.app.masicess.R;
import com.app.masicess.classes.ConstanstParameters;
import com.app.masicess.classes.GlobalFunctions;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.model.model.LoanDetailsResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows the details of one loan request (type 2044), chosen by the id given to newInstance; the
 * loan counterpart of HousingDetailsFragment.
 */
public class LoanDetialsFragment extends Fragment {
    protected static final String TAG = LoanDetialsFragment.class.getSimpleName();
    /**
     * Set by newInstance but replaced with getActivity() in onCreate, so the activity passed in is
     * used only until the fragment is created.
     */
    static FragmentActivity act;
    static LoanDetialsFragment fragment;
    int XY[];
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;
    View mainLayout;
    @BindView(R.id.loading)
    ProgressBar mloading;
    @BindView(R.id.start_date)
    TextView start_date;
    @BindView(R.id.end_date)
    TextView end_date;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.request_amount)
    TextView request_amount;
    @BindView(R.id.monthly_deduction)
    TextView monthly_deduction;

    /**
     * The id is kept in the arguments under ConstanstParameters.Id, and getData reads it back from
     * there. The new instance is also kept in the static field.
     */
    public static LoanDetialsFragment newInstance(FragmentActivity act, String id) {
        LoanDetialsFragment.fragment = new LoanDetialsFragment();
        LoanDetialsFragment.act = act;
        Bundle b = new Bundle();
        b.putString(ConstanstParameters.Id, id);
        LoanDetialsFragment.fragment.setArguments(b);
        return LoanDetialsFragment.fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();
        // If any of these calls throws, the exception is logged and the fields after it stay null.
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
            // With a null parent, the layout_ attributes of the XML root are not applied until the
            // fragment's container attaches the view.
            mainLayout = inflater.inflate(R.layout.fragment_loan_details, null);
            ButterKnifeLite.bind(this, mainLayout);
            // This must come after bind, since getData touches mloading and the labels right away.
            getData();
        } catch (Exception e) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }
        return mainLayout;
    }

    private void getData() {
        mloading.setVisibility(View.VISIBLE);
        // The request type is fixed at "2044". The language code is "en-US" when
        // MainActivity.isEnglish is set and "ar-Eg" otherwise.
        MASICAPICall.getCallingAPIInterface().GetLoanDetails(getArguments().getString(ConstanstParameters.Id), "2044", MainActivity.isEnglish ? "en-US" : "ar-Eg", new Callback<List<LoanDetailsResponse>>() {
            @Override
            public void success(List<LoanDetailsResponse> result, Response response) {
                // If the spinner field is null, the answer is dropped and nothing is touched.
                if (mloading != null) {
                    if (result != null) {
                        // Only the first element is shown. An empty list leaves the labels
                        // unchanged but still hides the spinner.
                        if (result.size() > 0) {
                            start_date.setText(result.get(0).getStartDate());
                            end_date.setText(result.get(0).getEndDate());
                            duration.setText(result.get(0).getDuration());
                            request_amount.setText(result.get(0).getRequestedAmount());
                            monthly_deduction.setText(result.get(0).getMonthlyDeduction());
                        }
                        // This is reached only for a non-null result, so a null answer leaves the
                        // spinner showing.
                        mloading.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed call hides the spinner and keeps whatever text the labels had.
                mloading.setVisibility(View.GONE);
            }
        });
    }
}
