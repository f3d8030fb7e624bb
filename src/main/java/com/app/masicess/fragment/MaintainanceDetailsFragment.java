/*
 * Shows one maintenance request in read-only text views. newInstance puts the request id into the
 * fragment arguments, and onCreateView inflates and binds the layout before calling getData.
 * getData reads that id back and asks the API for the request details in the current app language.
 * Its callback fills the date, attachment name, description and problem from the first returned
 * item and hides the loading bar, while a failure only hides the bar. The static act and fragment
 * fields are written by newInstance, and onCreate then replaces act with the attached activity.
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
import com.app.masicess.model.model.MaintenanceDetailsResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MaintainanceDetailsFragment extends Fragment {


    protected static final String TAG = MaintainanceDetailsFragment.class.getSimpleName();

    static android.support.v4.app.FragmentActivity act;
    int[] XY;

    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;

    View mainLayout;
    boolean isFragmentLoaded = false;

    static MaintainanceDetailsFragment fragment;

    @BindView(R.id.request_date)
    TextView request_date;

    @BindView(R.id.attachment)
    TextView attachment;

    @BindView(R.id.details)
    TextView details;

    @BindView(R.id.maintenance_type)
    TextView maintenance_type;

    @BindView(R.id.loading)
    ProgressBar mloading;


    /**
     * Keeps the id in the argument bundle under ConstanstParameters.Id, where getData reads it
     * back. The activity passed here is held only until onCreate overwrites act.
     */
    public static MaintainanceDetailsFragment newInstance(FragmentActivity activity, String id) {
        fragment = new MaintainanceDetailsFragment();
        act = activity;

        Bundle b = new Bundle();

        b.putString(ConstanstParameters.Id, id);

        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the activity stored by newInstance with the attached one before the screen size
        // and session helpers are built from it.
        act = getActivity();
        try {
            XY = GlobalFunctions.getScreenWidthAndHeight(act);

            mSessionManager = new SessionManager(act);
            languageSeassionManager = new LanguageSeassionManager(act);
        } catch (Exception E) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), E.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            mainLayout = inflater.inflate(
                    R.layout.fragment_maintainance_details, null);
            ButterKnifeLite.bind(this, mainLayout);

            // Loading starts only after binding, because getData and its callback write to the
            // bound views.
            getData();

        } catch (Exception E) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), E.getMessage());
        }
        return mainLayout;
    }

    private void getData() {

        mloading.setVisibility(View.VISIBLE);
        // The language argument follows MainActivity.isEnglish: true sends "en-US" and false sends
        // "ar-Eg".
        MASICAPICall.getCallingAPIInterface().GetMaintenanceDetails(getArguments().getString(ConstanstParameters.Id), "83", MainActivity.isEnglish ? "en-US" : "ar-Eg", new Callback<List<MaintenanceDetailsResponse>>() {
            @Override
            public void success(List<MaintenanceDetailsResponse> result, Response response) {
                // Views are touched only while the bound loading bar field is set.
                if (mloading != null) {

                    Log.e("SSSSSSS", response.getBody().toString());

                    if (result != null) {

                        // Only the first item is shown. An empty list just hides the bar, and a
                        // null result leaves the bar visible.
                        if (result.size() > 0) {

                            request_date.setText(result.get(0).getRequestDate());
                            attachment.setText(result.get(0).getAttachmentFileName());
                            details.setText(result.get(0).getDescription());
                            maintenance_type.setText(result.get(0).getProblem());

                        }

                        mloading.setVisibility(View.GONE);

                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed call leaves the text views unchanged and only hides the bar.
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
