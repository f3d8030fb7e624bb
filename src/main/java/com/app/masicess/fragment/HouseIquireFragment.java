/*
 * Shows the signed-in user's housing loan summary: start and end dates, duration, and total and
 * monthly amounts. onCreate builds the session helpers the request needs. onCreateView inflates
 * the layout, binds the views and calls getData, which sends one asynchronous request keyed by the
 * session's user code and writes the reply into the text views. It takes no arguments, so
 * newInstance only records the activity.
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

import com.app.masicess.R;
import com.app.masicess.classes.GlobalFunctions;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.model.model.HouseInquireResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HouseIquireFragment extends Fragment {

    protected static final String TAG
            = HouseIquireFragment.class.getSimpleName();
    static FragmentActivity act;
    static HouseIquireFragment fragment;
    int XY[];
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;
    boolean isFragmentLoaded = false;
    View mainLayout;

    @BindView(R.id.loading)
    ProgressBar mloading;
    @BindView(R.id.start_date)
    TextView start_date;
    @BindView(R.id.end_date)
    TextView end_date;
    @BindView(R.id.loan_duration)
    TextView loan_duration;
    @BindView(R.id.total_amount)
    TextView total_amount;


    @BindView(R.id.monthly_amount)
    TextView monthly_amount;

    public static HouseIquireFragment newInstance(FragmentActivity act) {
        HouseIquireFragment.fragment = new HouseIquireFragment();
        HouseIquireFragment.act = act;
        return HouseIquireFragment.fragment;
    }

    /**
     * this method for first step to load activity
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the static activity from newInstance with the one actually attached; the
        // session manager built from it supplies the user code that getData sends.
        act = getActivity();
        try {
            XY = GlobalFunctions.getScreenWidthAndHeight(act);
            mSessionManager = new SessionManager(act);
            languageSeassionManager = new LanguageSeassionManager(act);

        } catch (Exception e) {

            Log.e(TAG
                    + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Inflated without a parent, then bound before getData, so every view field is set
            // when the reply arrives.
            mainLayout = inflater.inflate(R.layout.fragment_housing_inquire, null);
            ButterKnifeLite.bind(this, mainLayout);
            getData();


        } catch (Exception e) {

            Log.e(TAG
                    + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }
        // Null when inflation threw, since the exception above is only logged.
        return mainLayout;
    }

    private void getData() {
        // Hidden again either by a non-null reply or by a failure; a null reply leaves it visible.
        mloading.setVisibility(View.VISIBLE);


        MASICAPICall.getCallingAPIInterface().InquireForHousing(mSessionManager.getUserCode(), new Callback<HouseInquireResponse>() {
            @Override
            public void success(HouseInquireResponse result, Response response) {
                // mloading is assigned only by binding, so replies reaching an unbound fragment
                // are ignored.
                if (mloading != null) {
                    Log.e("SSSSSSS", response.getBody().toString());
                    if (result != null) {


                        // Missing loan dates are shown as empty text rather than passed on as
                        // null; the three amount fields below are set from the reply without that
                        // check.
                        start_date.setText(result.getLoanStartDate() == null ? "" : result.getLoanStartDate());
                        end_date.setText(result.getLoanEndDate() == null ? "" : result.getLoanEndDate());

                        monthly_amount.setText(result.getMonthlyAmount());
                        total_amount.setText(result.getTotalAmount());
                        loan_duration.setText(result.getLoanDuration());
                        mloading.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {


                // Failure only hides the loader; the fields keep their layout text and no message
                // is shown.
                mloading.setVisibility(View.GONE);


            }
        });


    }

    /**
     * this method for life cycle start
     */
    @Override
    public void onStart() {
        // Nothing reloads here; the request is sent once per view creation from onCreateView.
        super.onStart();

    }

    /**
     * this method for life cycle destroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * this method for life cycle resume
     */
    @Override
    public void onResume() {
        super.onResume();
    }


}//end class
