/*
 * Shows four fields of one approval item, with no network call. newInstance serializes the item
 * into the arguments under "item". onCreateView inflates the layout, binds the labels and reads
 * the item back from there. Any exception, such as a null item, is logged, and the view is
 * returned with whatever was set before it.
 */
package com.app.masicess.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.masicess.R;
import com.app.masicess.classes.GlobalFunctions;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.model.model.MyAppronalResponse;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;

/**
 * One of my approvals, shown from the item the list already holds (kept in the arguments); no
 * network call.
 */
public class MyAprrovalDetailsFragment extends Fragment {
    protected static final String TAG = MyAprrovalDetailsFragment.class.getSimpleName();
    static FragmentActivity act;
    static MyAprrovalDetailsFragment fragment;
    int XY[];
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;
    View mainLayout;
    @BindView(R.id.request_name)
    TextView request_name;
    @BindView(R.id.owner_name)
    TextView owner_name;
    @BindView(R.id.role)
    TextView role;
    @BindView(R.id.decision_date)
    TextView decision_date;

    /**
     * putSerializable requires MyAppronalResponse to be Serializable. Keeping it in the arguments
     * lets the fragment rebuild the item when it is recreated.
     */
    public static MyAprrovalDetailsFragment newInstance(FragmentActivity act, MyAppronalResponse item) {
        MyAprrovalDetailsFragment.fragment = new MyAprrovalDetailsFragment();
        MyAprrovalDetailsFragment.act = act;
        Bundle b = new Bundle();
        b.putSerializable("item", item);
        MyAprrovalDetailsFragment.fragment.setArguments(b);
        return MyAprrovalDetailsFragment.fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the activity that newInstance stored with the one the fragment is actually
        // attached to.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            mainLayout = inflater.inflate(R.layout.fragment_myapproval_details, null);
            ButterKnifeLite.bind(this, mainLayout);
            // The key "item" must match the one used in newInstance, or this returns null and the
            // first setText throws.
            MyAppronalResponse item = (MyAppronalResponse) getArguments().getSerializable("item");
            request_name.setText(item.getRequestName());
            owner_name.setText(item.getRequestOwnerName());
            role.setText(item.getMyRole());
            decision_date.setText(item.getDecisionDate());
        } catch (Exception e) {
            // Labels set before the failing call keep their text; the ones after it stay as the
            // layout has them.
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }
        return mainLayout;
    }
}
