/*
 * Shows the details of one request, fetched from the server by its id. newInstance puts the id
 * into the arguments bundle, onCreate builds the session helpers and reads the screen size, and
 * onCreateView inflates the layout, binds the views with ButterKnifeLite and then calls getData.
 * When the reply arrives, getData copies the first MeetingDetailsResponse of the list into the
 * text views and hides the progress bar. The callback writes into bound view fields, so binding
 * has to happen before the request starts.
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
import com.app.masicess.model.model.MeetingDetailsResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WorkSiteDetailsFragment extends Fragment {
    /**
     * Static, so every instance shares one value; newInstance sets it to the caller's activity and
     * onCreate replaces it with getActivity().
     */
    static FragmentActivity act;
    static WorkSiteDetailsFragment fragment;
    protected static final String TAG = WorkSiteDetailsFragment.class.getSimpleName();
    int XY[];

    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;

    View mainLayout;

    @BindView(R.id.loading)ProgressBar mloading;
    @BindView(R.id.request_type)TextView request_type;
    @BindView(R.id.name)TextView name;
    @BindView(R.id.start_date)TextView start_date;
    @BindView(R.id.request_time)TextView request_time;
    @BindView(R.id.google_url)TextView google_url;
    @BindView(R.id.mobile_number)TextView mobile_number;
    @BindView(R.id.address)TextView address;
    @BindView(R.id.details)TextView details;

    boolean isFragmentLoaded = false;

    public WorkSiteDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * The id is stored in the arguments bundle under ConstanstParameters.Id, which is where
     * getData reads it back.
     */
    public static WorkSiteDetailsFragment newInstance(FragmentActivity act, String Id) {
        fragment = new WorkSiteDetailsFragment();
        WorkSiteDetailsFragment.act = act;
        Bundle b = new Bundle();
        b.putString(ConstanstParameters.Id, Id);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();

        // An exception from any of the three setup calls is only logged, so creation continues and
        // the fields after the failing call stay null.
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
        try {
            mainLayout = inflater.inflate(R.layout.fragment_worksite_details, null);
            // Must run before getData, because the success callback sets text on these bound
            // fields.
            ButterKnifeLite.bind(this, mainLayout);
            // The request is sent each time the view is created, so every new view fetches fresh
            // data.
            getData();
        } catch (Exception e) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }

        return mainLayout;
    }

    private void getData(){
        mloading.setVisibility(View.VISIBLE);
        // Sends the stored id, the fixed value 82 and a language tag: en-US when
        // MainActivity.isEnglish is true, otherwise ar-Eg.
        MASICAPICall.getCallingAPIInterface().GetMeetingDetails(getArguments().getString(ConstanstParameters.Id), "82", MainActivity.isEnglish ? "en-US" : "ar-Eg",
                new Callback<List<MeetingDetailsResponse>>() {
                    @Override
                    public void success(List<MeetingDetailsResponse> result, Response response) {
                        // When mloading is null the views were never bound, so the reply is
                        // dropped and no view is touched.
                        if (mloading != null) {
                            Log.e("SSSSSSS",response.getBody().toString());
                            // A null result leaves the progress bar visible; a non-null list, even
                            // an empty one, hides it.
                            if (result != null) {
                                // Only index 0 is shown: a reply of three items fills the views
                                // from the first and ignores the other two.
                                if (result.size() > 0) {
                                    request_type.setText(result.get(0).getRequestTypeName());
                                    name.setText(result.get(0).getName());
                                    start_date.setText(result.get(0).getStartDate());
                                    request_time.setText(result.get(0).getStartTime());
                                    address.setText(result.get(0).getAddress());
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
                        // On failure only the progress bar is hidden, and the text views keep
                        // whatever the layout gave them.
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
