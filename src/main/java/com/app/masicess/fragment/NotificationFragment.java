/*
 * Shows the list returned by the approval-requests endpoint for the signed-in user. onCreate
 * builds the session helpers, and onCreateView inflates and binds the layout and then calls
 * getData. getData therefore needs both mSessionManager from onCreate and the views bound in
 * onCreateView. It shows the spinner, and the Retrofit callback later fills the RecyclerView
 * through a NotificationAdapter and hides the spinner. The activity sits in a static field that
 * newInstance sets and onCreate replaces.
 */
package com.app.masicess.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.app.masicess.R;
import com.app.masicess.adapter.NotificationAdapter;
import com.app.masicess.classes.GlobalFunctions;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.model.model.NotificationResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NotificationFragment extends Fragment {

    /**
     * Static, so every instance shares one activity reference; the adapter in the success callback
     * is built from it.
     */
    static FragmentActivity act;
    static NotificationFragment fragment;
    protected static final String TAG = NotificationFragment.class.getSimpleName();
    int[] screenSize;
    boolean isFragmentLoaded = false;
    View mainLayout;
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;

    /**
     * Static, so every instance shares one reference; the success callback tests it for null
     * before touching any view.
     */
    @BindView(R.id.loading)
    public static ProgressBar mloading;
    @BindView(R.id.requests_rv)
    RecyclerView requests_rv;
    NotificationAdapter mAdapter;


    public static NotificationFragment newInstance(FragmentActivity act) {
        fragment = new NotificationFragment();
        NotificationFragment.act = act;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the activity passed to newInstance with the one the fragment is attached to, so
        // act is set even when the fragment was not created through newInstance.
        act = getActivity();

        try {
            screenSize = GlobalFunctions.getScreenWidthAndHeight(act);
            mSessionManager = new SessionManager(act);
            languageSeassionManager = new LanguageSeassionManager(act);

        } catch (Exception e) {
            // The logged line number is read from the current thread's stack at this catch, not
            // from the exception's own trace.
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            mainLayout = inflater.inflate(R.layout.fragment_notification, null);
            ButterKnifeLite.bind(this, mainLayout);
            // The layout manager is set before getData's callback attaches an adapter, since a
            // RecyclerView without one lays out no rows.
            requests_rv.setLayoutManager(new LinearLayoutManager(act));
            getData();
        } catch (Exception e) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }

        return mainLayout;

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    private void getData() {
        // Shown before the request starts; only the callbacks below hide it again.
        mloading.setVisibility(View.VISIBLE);
        MASICAPICall.getCallingAPIInterface().GetRequestsForApproval(mSessionManager.getUserCode(), new Callback<List<NotificationResponse>>() {
            @Override
            public void success(List<NotificationResponse> result, Response response) {
                if (mloading != null) {
                    Log.e("SSSSSSS", response.getBody().toString());
                    if (result != null) {
                        // The cast assumes the deserialized list is an ArrayList; when result is
                        // null nothing changes and the spinner stays visible.
                        mAdapter = new NotificationAdapter(act, (ArrayList<NotificationResponse>) result);
                        requests_rv.setAdapter(mAdapter);
                        mloading.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request leaves the list empty and only hides the spinner.
                mloading.setVisibility(View.GONE);

            }
        });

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
