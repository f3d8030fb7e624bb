/*
 * Lists the current user's own requests in a vertical RecyclerView. onCreate builds a
 * SessionManager from the host activity. onCreateView inflates and binds the layout, sets a
 * LinearLayoutManager and calls getData. getData shows the progress bar and requests the list for
 * the user code with the language "en". On success it installs a new MyRequestsAdapter over the
 * result; on failure it only hides the bar.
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
import com.app.masicess.adapter.MyRequestsAdapter;
import com.app.masicess.classes.GlobalFunctions;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.model.model.MyRequestsResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyRequestsFragment extends Fragment {
    protected static final String TAG = MyRequestsFragment.class.getSimpleName();
    static FragmentActivity act;
    int[] XY;
    @BindView(R.id.loading)
    ProgressBar mloading;
    static MyRequestsFragment fragment;
    View mainLayout;
    @BindView(R.id.requests_rv)
    RecyclerView requests_rv;
    MyRequestsAdapter mAdapter;

    boolean isFragmentLoaded = false;
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;


    public MyRequestsFragment() {


    }

    /**
     * Sets no arguments; the static act set here is replaced by the attached activity in onCreate.
     */
    public static MyRequestsFragment newInstance(FragmentActivity act) {
        fragment = new MyRequestsFragment();
        MyRequestsFragment.act = act;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();
        try {
            XY = GlobalFunctions.getScreenWidthAndHeight(act);
            // getData reads the user code from this manager, so if building it throws, the later
            // call fails and is logged by onCreateView's try block.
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
            mainLayout = inflater.inflate(R.layout.fragment_myrequests, null);
            ButterKnifeLite.bind(this, mainLayout);
            // Set before getData so the RecyclerView can lay out as soon as the adapter is
            // attached.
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
        mloading.setVisibility(View.VISIBLE);
        MASICAPICall.getCallingAPIInterface().GetMyRequests(mSessionManager.getUserCode(),
                "en", new Callback<List<MyRequestsResponse>>() {
                    @Override
                    public void success(List<MyRequestsResponse> result, Response response) {
                        // Skips the response when binding never happened and mloading is still
                        // null.
                        if(mloading!=null) {
                            Log.e("SSSSSSS", response.getBody().toString());
                            if (result != null) {
                                // A new adapter is created on every successful load, replacing the
                                // whole list rather than merging into it.
                                mAdapter = new MyRequestsAdapter(act, (ArrayList<MyRequestsResponse>) result);
                                requests_rv.setAdapter(mAdapter);
                                mloading.setVisibility(View.GONE);

                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Errors only hide the bar, leaving any earlier adapter in place, or none
                        // on the first load.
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
