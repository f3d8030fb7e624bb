/*
 * Shows the details of one meeting request, picked by an id given to newInstance. newInstance
 * stores the id in the fragment's arguments Bundle. onCreate builds the session helpers from the
 * host activity. onCreateView inflates the layout, binds the annotated views and then calls
 * getData. getData shows the progress bar and asks the API for the meeting by id and language. On
 * success it copies the first returned record into the text views and hides the bar; on failure it
 * only hides the bar.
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

public class MeetingDetailsFragment extends Fragment {
    protected static final String TAG = MeetingDetailsFragment.class.getSimpleName();
    static FragmentActivity act;
    int[] XY;
    @BindView(R.id.loading)
    ProgressBar mloading;
    static MeetingDetailsFragment fragment;
    View mainLayout;
    @BindView(R.id.request_type)
    TextView request_type;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.start_date)
    TextView start_date;
    @BindView(R.id.request_time)
    TextView request_time;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.mobile_number)
    TextView mobile_number;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.google_url)
    TextView google_url;
    boolean isFragmentLoaded = false;
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;

    public MeetingDetailsFragment() {


    }

    /**
     * Creates the fragment and puts act in the shared static field so it is set before onCreate
     * runs. The id goes into the arguments Bundle rather than a field because getData reads it
     * back with getArguments, and the framework keeps arguments when it recreates the fragment.
     */
    public static MeetingDetailsFragment newInstance(FragmentActivity act,String id) {
        fragment = new MeetingDetailsFragment();
        MeetingDetailsFragment.act = act;
        Bundle b = new Bundle();
        b.putString(ConstanstParameters.Id,id);

        fragment.setArguments(b);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the static act with the attached activity, so later code uses the current host
        // even when the framework recreated the fragment without newInstance.
        act = getActivity();
        // Any exception while building the helpers is logged and swallowed, so creation goes on
        // with whichever of XY and the managers were set before it.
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
            mainLayout = inflater.inflate(R.layout.fragment_meeting_details, null);
            // Binding has to come before getData, because getData at once uses mloading and the
            // text views that this call fills in.
            ButterKnifeLite.bind(this, mainLayout);
            getData();
        } catch (Exception e) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }

        return mainLayout;
    }


    private void getData() {
        mloading.setVisibility(View.VISIBLE);
        // Sends the meeting id from the arguments, the fixed value "81", and a locale chosen from
        // MainActivity.isEnglish: true gives "en-US", false gives "ar-Eg".
        MASICAPICall.getCallingAPIInterface().GetMeetingDetails(getArguments().getString(ConstanstParameters.Id),
                "81", MainActivity.isEnglish?  "en-US":"ar-Eg", new Callback<List<MeetingDetailsResponse>>() {
                    @Override
                    public void success(List<MeetingDetailsResponse> result, Response response) {
                        // A null mloading means the views were never bound, for example because
                        // binding threw in onCreateView, so the response is ignored.
                        if(mloading!=null) {
                            Log.e("SSSSSSS", response.getBody().toString());
                            if (result != null) {

                                // Only the first element is shown. An empty list leaves the views
                                // with their layout text, but the bar below is still hidden.
                                if (result.size()>0){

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
                        // On a network or conversion error the bar is hidden and the views keep
                        // their layout text.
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
