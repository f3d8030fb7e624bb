/*
 * Shows the details of one vacation request fetched from the server. newInstance puts the vacation
 * id into the fragment's arguments. onCreateView inflates and binds the views, then getData sends
 * the id with a fixed value and a language tag picked from MainActivity.isEnglish. The first
 * record of the reply fills the leave type, replacement, dates, day count, salary, remarks and
 * attachment name.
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
import com.app.masicess.model.model.VacationDetailResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VacationDetialsFragment extends Fragment {


    /**
     * Static, so they point at the latest instance and host; onCreate resets act to the activity
     * this fragment is attached to.
     */
    static VacationDetialsFragment fragment;
    static FragmentActivity act;
    protected static final String TAG = VacationDetialsFragment.class.getSimpleName();
    int[] XY;
    View mainLayout;
    @BindView(R.id.leave_type)
    TextView leave_type;
    @BindView(R.id.replacement)
    TextView replacement;
    @BindView(R.id.remarks)
    TextView remarks;
    @BindView(R.id.start_date)
    TextView start_date;
    @BindView(R.id.end_date)
    TextView end_date;
    @BindView(R.id.work_return)
    TextView work_return;
    @BindView(R.id.num_days)
    TextView num_days;
    @BindView(R.id.attachment)
    TextView attachment;
    @BindView(R.id.leave_salary)
    TextView leave_salary;
    @BindView(R.id.loading)
    ProgressBar mloading;
    boolean isFragmentLoaded = false;
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;


    /**
     * The id is stored in the arguments Bundle, which is kept when the system recreates the
     * fragment, so getData can still read it.
     */
    public static VacationDetialsFragment newInstance(FragmentActivity act, String id) {
        fragment = new VacationDetialsFragment();
        VacationDetialsFragment.act = act;
        Bundle b = new Bundle();
        b.putString(ConstanstParameters.Id, id);
        fragment.setArguments(b);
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
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        try {
            mainLayout = inflater.inflate(R.layout.fragment_vacation_detail, null);
            ButterKnifeLite.bind(this, mainLayout);
            // Loading starts right after binding, because the callback writes into the bound
            // views.
            getData();


        } catch (Exception e) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }
        return mainLayout;
    }

    private void getData() {
        mloading.setVisibility(View.VISIBLE);

        // The language tag is "en-US" when MainActivity.isEnglish is true and "ar-Eg" otherwise;
        // the second argument is a fixed string.
        MASICAPICall.getCallingAPIInterface().GetVacationDetails(getArguments().getString(ConstanstParameters.Id),
                "35",
                (MainActivity.isEnglish ? "en-US" : "ar-Eg"),
                new Callback<List<VacationDetailResponse>>() {
                    @Override
                    public void success(List<VacationDetailResponse> result, Response response) {
                        // mloading being null is taken to mean the views are not bound, and the
                        // reply is then dropped.
                        if(mloading!=null) {

                            Log.e("SSSSSSS", response.getBody().toString());
                            if (result != null) {
                                // Only the first record is used; an empty list leaves the layout's
                                // text and only hides the spinner.
                                if (result.size() > 0) {
                                    leave_type.setText(result.get(0).getVacationType());
                                    replacement.setText(result.get(0).getReplacementEmpName());
                                    start_date.setText(result.get(0).getStartDate());
                                    end_date.setText(result.get(0).getEndDate());
                                    work_return.setText(result.get(0).getWorkReturnDate());
                                    num_days.setText(result.get(0).getDays());
                                    leave_salary.setText(result.get(0).getSalary());
                                    remarks.setText(result.get(0).getDescription());
                                    attachment.setText(result.get(0).getAttachmentFileName());

                                }
                                // The spinner is hidden here only for a non-null result; a null
                                // result leaves it showing.
                                mloading.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure only the spinner is hidden, and the fields keep the layout's
                        // text.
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
