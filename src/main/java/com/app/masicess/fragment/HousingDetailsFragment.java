/*
 * Shows one housing request picked by id: its start and end dates, duration, requested amount and
 * monthly deduction. newInstance puts the id in the fragment's arguments, onCreate sets up the
 * session helpers, and onCreateView binds the views and then calls getData at once. getData sends
 * one asynchronous request with that id, a fixed code and a language tag chosen from
 * MainActivity.isEnglish. It then fills the views from the first record of the returned list.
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
import com.app.masicess.model.model.HousingDetailsResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HousingDetailsFragment extends Fragment {

    protected static final String TAG
            = HousingDetailsFragment.class.getSimpleName();
    static FragmentActivity act;
    static HousingDetailsFragment fragment;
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


    @BindView(R.id.duration)
    TextView duration;

    @BindView(R.id.request_amount)
    TextView request_amount;

    @BindView(R.id.monthly_deduction)
    TextView monthly_deduction;

    public static HousingDetailsFragment newInstance(FragmentActivity act, String id) {
        HousingDetailsFragment.fragment = new HousingDetailsFragment();
        HousingDetailsFragment.act = act;
        // Stored in the arguments, which the framework keeps across fragment recreation; getData
        // reads it back under the same ConstanstParameters.Id key.
        Bundle b = new Bundle();
        b.putString(ConstanstParameters.Id, id);
        HousingDetailsFragment.fragment.setArguments(b);
        return HousingDetailsFragment.fragment;
    }

    /**
     * this method for first step to load activity
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the activity passed to newInstance with the one this instance is attached to.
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
            mainLayout = inflater.inflate(R.layout.fragment_housing_details, null);
            ButterKnifeLite.bind(this, mainLayout);
            // Runs right after binding, so the callbacks can write to every view; an exception
            // while building the request is caught and logged below.
            getData();


        } catch (Exception e) {

            Log.e(TAG
                    + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }
        return mainLayout;
    }

    private void getData() {
        mloading.setVisibility(View.VISIBLE);


        // "en-US" is sent when MainActivity.isEnglish is true and "ar-Eg" otherwise; the id comes
        // from the arguments set in newInstance.
        MASICAPICall.getCallingAPIInterface().GetHousingDetails(getArguments().getString(ConstanstParameters.Id), "15", MainActivity.isEnglish ? "en-US" : "ar-Eg", new Callback<List<HousingDetailsResponse>>() {
            @Override
            public void success(List<HousingDetailsResponse> result, Response response) {
                // mloading is set only by binding, so replies for a view that was never bound are
                // dropped.
                if (mloading != null) {
                    Log.e("SSSSSSS", response.getBody().toString());
                    if (result != null) {
                        // Only the first record is used; an empty list still hides the loader and
                        // leaves the fields unchanged, but a null result leaves the loader
                        // visible.
                        if (result.size() > 0) {

                            start_date.setText(result.get(0).getStartDate());
                            end_date.setText(result.get(0).getEndDate());
                            duration.setText(result.get(0).getDuration());
                            request_amount.setText(result.get(0).getRequestedAmount());
                            monthly_deduction.setText(result.get(0).getMonthlyDeduction());
                        }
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
        // No reload on start; the data is fetched once per view from onCreateView.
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
        // Only calls the superclass; nothing here refreshes the data.
        super.onResume();
    }


}//end class
