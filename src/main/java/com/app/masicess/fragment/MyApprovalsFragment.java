/*
 * Lists the current user's approvals in a vertical RecyclerView. onCreate builds a SessionManager
 * from the host activity. onCreateView inflates and binds the layout, attaches a
 * LinearLayoutManager and calls getData. getData shows the progress bar and requests the approvals
 * for the user code held by the SessionManager. On success it wraps the returned list in a new
 * MyApprovalAdapter and installs it; on failure it only hides the bar.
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
import com.app.masicess.adapter.MyApprovalAdapter;
import com.app.masicess.classes.GlobalFunctions;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.model.model.MyAppronalResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyApprovalsFragment extends Fragment {
    protected static final String TAG = MyApprovalsFragment.class.getSimpleName();
    static FragmentActivity act;
    int[] XY;
    @BindView(R.id.loading)
    ProgressBar mloading;
    static MyApprovalsFragment fragment;
    View mainLayout;
    @BindView(R.id.requests_rv)
    RecyclerView requests_rv;
    MyApprovalAdapter mAdapter;

    boolean isFragmentLoaded = false;
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;


    public MyApprovalsFragment() {


    }

    /**
     * Sets no arguments, since the user code getData needs comes from the SessionManager built in
     * onCreate.
     */
    public static MyApprovalsFragment newInstance(FragmentActivity act) {
        fragment = new MyApprovalsFragment();
        MyApprovalsFragment.act = act;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();
        try {
            XY = GlobalFunctions.getScreenWidthAndHeight(act);
            // getData needs this manager for the user code. If building it throws, the exception
            // is logged here. The later getUserCode call in getData then fails inside
            // onCreateView's try block, which logs that failure too.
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
            mainLayout = inflater.inflate(R.layout.fragment_myapproval, null);
            ButterKnifeLite.bind(this, mainLayout);
            // The layout manager is set before getData, so the list can lay out as soon as the
            // adapter arrives.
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
        MASICAPICall.getCallingAPIInterface().GetMyApprovals(mSessionManager.getUserCode(),
                new Callback<List<MyAppronalResponse>>() {
                    @Override
                    public void success(List<MyAppronalResponse> result, Response response) {
                        // Skips the response when the views were never bound, which leaves
                        // mloading null.
                        if(mloading!=null) {
                            Log.e("SSSSSSS", response.getBody().toString());
                            if (result != null) {
                                // Each successful call builds a fresh adapter rather than updating
                                // the old one, so every load replaces the whole list.
                                mAdapter = new MyApprovalAdapter(act, (ArrayList<MyAppronalResponse>) result);
                                requests_rv.setAdapter(mAdapter);
                                mloading.setVisibility(View.GONE);

                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Errors only hide the bar. The RecyclerView keeps whatever adapter it
                        // had, which is none on the first load.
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
