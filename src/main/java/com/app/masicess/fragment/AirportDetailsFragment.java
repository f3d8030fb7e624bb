/*
 * Shows the details of one airport request. newInstance puts the request id into the argument
 * bundle, and onCreateView inflates and binds the views, then calls getData. getData sends that id
 * with a fixed value and a language code and copies the first returned record into the text views.
 * The progress bar shows during the call and is hidden by its callbacks.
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
import com.app.masicess.model.model.AirportDetailsResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AirportDetailsFragment extends Fragment {

    protected static final String TAG = AirportDetailsFragment.class.getSimpleName();

    /**
     * Set by newInstance; onCreate replaces act with the attached activity.
     */
    static AirportDetailsFragment fragment;
    static FragmentActivity act;

    View mainLayout;

    boolean isFragmentLoaded = false;

    @BindView(R.id.loading)
    ProgressBar mloading;

    @BindView(R.id.request_type)
    TextView request_type;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.start_date)
    TextView start_date;
    @BindView(R.id.terminal)
    TextView terminal;
    @BindView(R.id.flight_type)
    TextView flight_type;
    @BindView(R.id.flight_details)
    TextView flight_details;
    @BindView(R.id.mobile_number)
    TextView mobile_number;

    @BindView(R.id.request_time)
    TextView request_time;

    @BindView(R.id.details)
    TextView details;


    int[] XY;
    SessionManager mSessionManager;

    LanguageSeassionManager languageSeassionManager;

    /**
     * Stores id in the arguments under ConstanstParameters.Id, which getData reads back, so the
     * fragment has to be created through this factory to have an id.
     */
    public static AirportDetailsFragment newInstance(FragmentActivity act,String id) {
        fragment = new AirportDetailsFragment();
        AirportDetailsFragment.act = act;
        Bundle b= new Bundle();
        b.putString(ConstanstParameters.Id,id);
        fragment.setArguments(b);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // getData must run after binding, since its callback writes into the bound views;
        // exceptions are only logged and the layout is still returned.
        try {
            mainLayout = inflater.inflate(R.layout.fragment_airport_details, null);
            ButterKnifeLite.bind(this,mainLayout);
            getData();
        } catch (Exception e) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }

        return mainLayout;
    }

    private void getData() {

        mloading.setVisibility(View.VISIBLE);
        // The language code follows MainActivity.isEnglish; the id comes from the arguments set in
        // newInstance.
        MASICAPICall.getCallingAPIInterface().GetAirportDetails(getArguments().getString(ConstanstParameters.Id), "65", MainActivity.isEnglish?"en-US":"ar-Eg", new Callback<List<AirportDetailsResponse>>() {
            @Override
            public void success(List<AirportDetailsResponse> result, Response response) {
                // All updates are skipped when the loader view is not bound.
                if(mloading!=null)
                {
                    Log.e("SSSSSSS",response.getBody().toString());
                    // Only the first record is shown; an empty list leaves the fields as inflated
                    // but still hides the loader, while a null result changes nothing, the loader
                    // included.
                    if (result != null) {
                        if(result.size()>0)
                        {
                            // Fields and values do not match by name: request_type takes the
                            // arrival type name, request_time the start time, flight_details the
                            // trip details, terminal the gate, and details the description.
                            request_type.setText(result.get(0).getArrivalTypeName());
                            name.setText(result.get(0).getName());
                            start_date.setText(result.get(0).getStartDate());
                            request_time.setText(result.get(0).getStartTime());
                            flight_type.setText(result.get(0).getFlightTypeName());
                            flight_details.setText(result.get(0).getTripDetails());
                            terminal.setText(result.get(0).getGate());
                            mobile_number.setText(result.get(0).getMobileNumber());
                            details.setText(result.get(0).getDescription());
                        }
                        mloading.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure only hides the loader; no message is shown and the fields keep their
                // inflated text.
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
