/*
 * Shows the details of one trip request fetched from the server. newInstance stores the trip id in
 * the fragment's arguments. onCreateView inflates and binds the views, then getData sends that id
 * with a fixed value and a language tag chosen from MainActivity.isEnglish. The first record of
 * the reply fills the text fields. The two suggested travel dates and their labels are hidden
 * unless both dates are present.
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
import com.app.masicess.model.model.TripDetailsResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TripDetailsFragment extends Fragment {


    /**
     * Static, so they refer to the most recently created instance and host; onCreate resets act to
     * the attached activity.
     */
    static TripDetailsFragment fragment;
    static FragmentActivity act;
    protected static final String TAG = TripDetailsFragment.class.getSimpleName();
    int[] XY;
    View mainLayout;
    @BindView(R.id.trip_type)
    TextView trip_type;
    @BindView(R.id.replacement)
    TextView replacement;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.destination)
    TextView destination;
    @BindView(R.id.days)
    TextView days;
    @BindView(R.id.start_date)
    TextView start_date;
    @BindView(R.id.end_date)
    TextView end_date;
    @BindView(R.id.travelling_method)
    TextView travelling_method;
    @BindView(R.id.accommodation_provided)
    TextView accommodation_provided;
    @BindView(R.id.suggest_enter)
    TextView suggest_enter;
    @BindView(R.id.suggest_exit)
    TextView suggest_exit;
    @BindView(R.id.exit_visa)
    TextView exit_visa;
    @BindView(R.id.entry_visa)
    TextView entry_visa;
    @BindView(R.id.suggest1)
    TextView suggest1;
    @BindView(R.id.suggest2)
    TextView suggest2;


    @BindView(R.id.loading)
    ProgressBar mloading;
    boolean isFragmentLoaded = false;
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;


    /**
     * The id goes into the arguments Bundle, which the system keeps when it recreates the
     * fragment, unlike the static fields.
     */
    public static TripDetailsFragment newInstance(FragmentActivity act, String id) {
        fragment = new TripDetailsFragment();
        TripDetailsFragment.act = act;
        Bundle b = new Bundle();
        b.putString(ConstanstParameters.Id, id);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the static act with the real host, whatever newInstance was given.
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
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        try {
            mainLayout = inflater.inflate(R.layout.fragment_trip_details, null);
            ButterKnifeLite.bind(this, mainLayout);
            // getData is called only after binding because its callback writes to the bound views.
            getData();


        } catch (Exception e) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }
        return mainLayout;
    }

    private void getData() {
        mloading.setVisibility(View.VISIBLE);

        // The id comes from the arguments set in newInstance. The language tag is "en-US" when
        // MainActivity.isEnglish is true and "ar-Eg" otherwise, and the second value is a fixed
        // string.
        MASICAPICall.getCallingAPIInterface().GetTripDetails(getArguments().getString(ConstanstParameters.Id),
                "62",
                (MainActivity.isEnglish ? "en-US" : "ar-Eg"),
                new Callback<List<TripDetailsResponse>>() {
                    @Override
                    public void success(List<TripDetailsResponse> result, Response response) {
                        // A null mloading is taken as a sign that the views are not bound, and the
                        // reply is then ignored.
                        if(mloading!=null) {

                            Log.e("SSSSSSS", response.getBody().toString());
                            if (result != null) {
                                // Only the first record is shown. An empty list leaves the
                                // layout's own text in place and just hides the spinner.
                                if (result.size() > 0) {
                                    trip_type.setText(result.get(0).getTripType());
                                    replacement.setText(result.get(0).getReplacementEmpName());
                                    start_date.setText(result.get(0).getStartDate());
                                    end_date.setText(result.get(0).getEndDate());
                                    days.setText(result.get(0).getDays());
                                    destination.setText(result.get(0).getDestination());
                                    details.setText(result.get(0).getDescription());
                                    travelling_method.setText(result.get(0).getTravelMethod());
                                    accommodation_provided.setText(result.get(0).getAccommodation());
                                    exit_visa.setText(result.get(0).getExitReEntryVisa());
                                    entry_visa.setText(result.get(0).getEntryVisa());
                                    // Both dates must be non-null to be shown. If either is
                                    // missing, both labels and both date fields are hidden
                                    // together, so a lone date never appears.
                                    if (result.get(0).getExitTripDate() != null && result.get(0).getEntryTripDate() != null) {
                                        suggest_exit.setText(result.get(0).getExitTripDate());
                                        suggest_enter.setText(result.get(0).getEntryTripDate());

                                    } else {
                                        suggest1.setVisibility(View.GONE);
                                        suggest2.setVisibility(View.GONE);
                                        suggest_enter.setVisibility(View.GONE);
                                        suggest_exit.setVisibility(View.GONE);

                                    }


                                }
                                // The spinner is hidden here only when result is non-null; a null
                                // result leaves it visible.
                                mloading.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failed request only hides the spinner, and the fields keep the
                        // layout's text.
                        mloading.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onResume() {

        super.onResume();


    }
}
