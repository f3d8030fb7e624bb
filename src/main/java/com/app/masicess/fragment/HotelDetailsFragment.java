/*
 * Shows the details of one hotel request chosen by id. newInstance stores the id in the fragment's
 * arguments, onCreate sets up the session helpers, and onCreateView binds the views and
 * immediately calls getData. getData sends one asynchronous request with the id, a fixed code and
 * a language tag, then copies the first returned record into the text views. The request runs once
 * per view creation; onStart adds nothing, so coming back without rebuilding the view does not
 * reload it.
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
import com.app.masicess.model.model.HotelDetailsResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HotelDetailsFragment extends Fragment {

    protected static final String TAG
            = HotelDetailsFragment.class.getSimpleName();
    static FragmentActivity act;
    static HotelDetailsFragment fragment;
    int XY[];
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;
    boolean isFragmentLoaded = false;
    View mainLayout;
    @BindView(R.id.loading)
    ProgressBar mloading;
    @BindView(R.id.request_type)
    TextView request_type;
    @BindView(R.id.name)
    TextView name;


    @BindView(R.id.start_date)
    TextView start_date;
    @BindView(R.id.request_time)
    TextView request_time;

    @BindView(R.id.hotel_name)
    TextView hotel_name;

    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.google_url)
    TextView google_url;
    @BindView(R.id.mobile_number)
    TextView mobile_number;
    @BindView(R.id.details)
    TextView details;

    public static HotelDetailsFragment newInstance(FragmentActivity act, String id) {
        HotelDetailsFragment.fragment = new HotelDetailsFragment();
        HotelDetailsFragment.act = act;
        // The id goes into the argument bundle, which the framework restores when it recreates the
        // fragment; getData reads it back under the same ConstanstParameters.Id key.
        Bundle b = new Bundle();
        b.putString(ConstanstParameters.Id, id);
        HotelDetailsFragment.fragment.setArguments(b);
        return HotelDetailsFragment.fragment;
    }

    /**
     * this method for first step to load activity
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the activity stored by newInstance with the one this instance is attached to.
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
            mainLayout = inflater.inflate(R.layout.fragment_hotel_details, null);
            ButterKnifeLite.bind(this, mainLayout);
            // Called right after binding so the callbacks find every view set; if the fragment has
            // no arguments, getArguments() is null and the resulting exception is caught and
            // logged below.
            getData();


        } catch (Exception e) {

            Log.e(TAG
                    + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }
        return mainLayout;
    }

    private void getData() {
        mloading.setVisibility(View.VISIBLE);


        // The language tag is "en-US" when MainActivity.isEnglish is true and "ar-Eg" otherwise.
        MASICAPICall.getCallingAPIInterface().GetHotelDetails(getArguments().getString(ConstanstParameters.Id), "80", MainActivity.isEnglish ? "en-US" : "ar-Eg", new Callback<List<HotelDetailsResponse>>() {
            @Override
            public void success(List<HotelDetailsResponse> result, Response response) {
                // mloading is set only by binding, so this ignores replies for a view that was
                // never bound.
                if (mloading != null) {
                    Log.e("SSSSSSS", response.getBody().toString());
                    if (result != null) {
                        // Only the first record is shown; an empty list leaves the fields with
                        // their layout text but still hides the loader, while a null result keeps
                        // the loader visible.
                        if (result.size() > 0) {
                            request_type.setText(result.get(0).getRequestTypeName());
                            name.setText(result.get(0).getName());
                            start_date.setText(result.get(0).getStartDate());
                            request_time.setText(result.get(0).getStartTime());
                            hotel_name.setText(result.get(0).getHotelName());
                            address.setText(result.get(0).getAddress());
                            // The map address is shown as plain text; nothing in this class opens
                            // it.
                            google_url.setText(result.get(0).getGoogleMapURL());
                            mobile_number.setText(result.get(0).getMobile());
                            details.setText(result.get(0).getRequestDesc());
                        }
                        mloading.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request only hides the loader; the fields keep their layout text and no
                // message appears.
                mloading.setVisibility(View.GONE);


            }

        });


    }

    /**
     * this method for life cycle start
     */
    @Override
    public void onStart() {
        // No reload here, since the data is fetched from onCreateView instead.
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
