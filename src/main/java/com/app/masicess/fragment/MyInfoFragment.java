/*
 * Shows the signed-in user's personal record: passport, national ID, nationality, bank and medical
 * insurance fields. onCreate builds a SessionManager from the host activity. onCreateView inflates
 * and binds the layout and calls getData, which fetches the record for the user's code. On success
 * the first record fills every field. When that record's nationality is not the exact string
 * "Saudi Arabia", the captions text1 to text3 switch to other ID caption strings. The progress bar
 * is hidden on failure, and on success once the list is non-null.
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

import com.app.masicess.R;
import com.app.masicess.classes.GlobalFunctions;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.model.model.InfoResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyInfoFragment extends Fragment {
    protected static final String TAG = MyInfoFragment.class.getSimpleName();
    static FragmentActivity act;
    int[] XY;

    @BindView(R.id.passport_number)
    TextView passport_number;
    @BindView(R.id.passport_name)
    TextView passport_name;
    @BindView(R.id.passport_expiry_date)
    TextView passport_expiry_date;
    @BindView(R.id.passport_issue_date)
    TextView passport_issue_date;
    @BindView(R.id.ID_number)
    TextView ID_number;
    @BindView(R.id.ID_issue_date)
    TextView ID_issue_date;
    @BindView(R.id.ID_expiry_date)
    TextView ID_expiry_date;
    @BindView(R.id.nationality)
    TextView nationality;
    @BindView(R.id.bank_name)
    TextView bank_name;
    @BindView(R.id.IBAN)
    TextView IBAN;
    @BindView(R.id.Medical_class)
    TextView Medical_class;
    @BindView(R.id.medical_id)
    TextView medical_id;
    @BindView(R.id.medical_from_date)
    TextView medical_from_date;
    @BindView(R.id.medical_expiry_date)
    TextView medical_expiry_date;
    @BindView(R.id.loading)
    ProgressBar mloading;
    static MyInfoFragment fragment;
    View mainLayout;
    /**
     * text1 to text3 switch to the ID_*1 strings for records whose nationality does not match;
     * otherwise they keep their layout text.
     */
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;

    boolean isFragmentLoaded = false;
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;


    public MyInfoFragment() {


    }

    /**
     * Sets no arguments: the user code used by getData comes from the SessionManager created in
     * onCreate.
     */
    public static MyInfoFragment newInstance(FragmentActivity act) {
        fragment = new MyInfoFragment();
        MyInfoFragment.act = act;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();
        try {
            XY = GlobalFunctions.getScreenWidthAndHeight(act);
            // getData reads the user code from this manager, so a failure here makes getData throw
            // inside onCreateView's try block, where it is logged.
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
            mainLayout = inflater.inflate(R.layout.fragment_myinfo, null);
            // Must run before getData, which at once touches mloading and the bound text views.
            ButterKnifeLite.bind(this, mainLayout);

            getData();
        } catch (Exception e) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }

        return mainLayout;
    }


    private void getData() {
        mloading.setVisibility(View.VISIBLE);
        // The user code is the only input, with no language parameter, so the returned text is
        // whatever the service sends for that user.
        MASICAPICall.getCallingAPIInterface().GetMyInfo(mSessionManager.getUserCode(),
                new Callback<List<InfoResponse>>() {
                    @Override
                    public void success(List<InfoResponse> result, Response response) {
                        // A null mloading means binding never happened, so the response is
                        // dropped.
                        if(mloading!=null) {
                            Log.e("SSSSSSS", response.getBody().toString());
                            if (result != null) {
                                // An empty list skips every field update, but the bar is still
                                // hidden below.
                                if (result.size()>0){
                                    // Non-Saudi users get different ID labels
                                    if(!result.get(0).getNationality().equals("Saudi Arabia")){

                                        // act.getString resolves the captions from the host
                                        // activity that onCreate stored in act.
                                        text1.setText(act.getString(R.string.ID_number1));
                                        text2.setText(act.getString(R.string.ID_issue_date1));
                                        text3.setText(act.getString(R.string.ID_expiry_date1));

                                    }

                                    // The values are written the same way for every nationality;
                                    // only the three captions above depend on it.
                                    bank_name.setText(result.get(0).getBankName());
                                    passport_number.setText(result.get(0).getPassportNumber());
                                    passport_name.setText(result.get(0).getPassportEnName());
                                    passport_expiry_date.setText(result.get(0).getPassportExpiryDate());
                                    passport_issue_date.setText(result.get(0).getPassportIssueDate());
                                    ID_number.setText(result.get(0).getIDNumber());
                                    ID_issue_date.setText(result.get(0).getIDIssueDate());
                                    ID_expiry_date.setText(result.get(0).getIDExpiryDate());
                                    nationality.setText(result.get(0).getNationality());
                                    IBAN.setText(result.get(0).getIBAN());
                                    Medical_class.setText(result.get(0).getMedicalClass());

                                    medical_id.setText(result.get(0).getMedicalID());
                                    medical_from_date.setText(result.get(0).getMedicalFromDate());
                                    medical_expiry_date.setText(result.get(0).getMedicalExpiryDate());
                                }
                                mloading.setVisibility(View.GONE);

                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Errors only hide the bar, and every field keeps its layout text.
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
