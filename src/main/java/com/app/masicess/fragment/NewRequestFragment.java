/*
 * A menu screen that opens one of nine request or inquiry screens. onCreate builds session helpers
 * from the host activity. onCreateView inflates the layout and binds it with ButterKnifeLite,
 * which attaches each @OnClick method to the view with its id. Every handler builds the target
 * fragment through its newInstance with the static act. It passes that fragment to
 * Navigator.loadFragment with the container R.id.content_home, true and an empty string, so the
 * nine handlers differ only in the fragment they open.
 */
package com.app.masicess.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.masicess.Navigator;
import com.app.masicess.R;
import com.app.masicess.classes.GlobalFunctions;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.OnClick;

public class NewRequestFragment extends Fragment {
    protected static final String TAG = NewRequestFragment.class.getSimpleName();
    static FragmentActivity act;
    int[] XY;

    View mainLayout;

    static NewRequestFragment fragment;


    boolean isFragmentLoaded = false;
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;


    public NewRequestFragment() {


    }

    /**
     * Puts act in a static field shared by all instances; onCreate overwrites it with the attached
     * activity.
     */
    public static NewRequestFragment newInstance(FragmentActivity act) {
        fragment = new NewRequestFragment();
        NewRequestFragment.act = act;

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
        try {
            mainLayout = inflater.inflate(R.layout.fragment_new_request, null);
            // If this bind throws, the click handlers below are never attached; the failure is
            // logged and the view is returned without working buttons.
            ButterKnifeLite.bind(this, mainLayout);


        } catch (Exception e) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }

        return mainLayout;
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

    @OnClick(R.id.leave_request)
    public void leave_request() {
        // Uses the static act set in onCreate. A new LeaveRequestFragment is built on every tap,
        // so nothing carries over between opens.
        Navigator.loadFragment(act, LeaveRequestFragment.newInstance(act), R.id.content_home, true,"");

    }

    @OnClick(R.id.business_trip)
    public void business_trip() {
        Navigator.loadFragment(act, BusinessRequestFragment.newInstance(act), R.id.content_home, true,"");

    }

    @OnClick(R.id.loan_request)
    public void loan_request() {
        Navigator.loadFragment(act, LoanReuestFragment.newInstance(act), R.id.content_home, true,"");

    }

    @OnClick(R.id.advanced_hosting)
    public void advanced_hosting() {
        Navigator.loadFragment(act, AdvanedHousingFragment.newInstance(act), R.id.content_home, true,"");

    }

    @OnClick(R.id.maintenance)
    public void maintenance() {
        Navigator.loadFragment(act, MaintenanceRequestFragment.newInstance(act), R.id.content_home, true,"");

    }

    /**
     * The inquiry screens open through the same call shape as the request screens above.
     */
    @OnClick(R.id.payslip)
    public void payslip() {
        Navigator.loadFragment(act, PayslipInquiryFragment.newInstance(act), R.id.content_home, true,"");

    }

    @OnClick(R.id.vacation_balance)
    public void vacation_balance() {
        Navigator.loadFragment(act, VacationBalanceInquiryFragment.newInstance(act), R.id.content_home, true,"");

    }

    @OnClick(R.id.shipment)
    public void shipment() {
        Navigator.loadFragment(act, ShipmentFragment.newInstance(act), R.id.content_home, true,"");

    }

    /**
     * Each tap loads a fresh ArrivalServiceFragment into the same R.id.content_home container.
     */
    @OnClick(R.id.arrivals)
    public void arrivals() {
        Navigator.loadFragment(act, ArrivalServiceFragment.newInstance(act), R.id.content_home, true,"");

    }

}
