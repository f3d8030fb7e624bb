/*
 * Shows the signed-in employee's home summary: worker details, salary figures with an allowance
 * list, and the vacation balance as of today, plus three buttons that open fixed web addresses.
 * onCreate builds the session helpers, and onCreateView inflates and binds the views. Every
 * onStart calls getData, which sends three independent asynchronous requests keyed by the
 * session's user code. Each callback writes straight into the bound views, so binding must happen
 * before onStart. The static act field supplies the activity used for strings, the layout manager
 * and the adapter.
 */
package com.app.masicess.fragment;

import android.content.Intent;
import android.net.Uri;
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
import android.widget.TextView;

import com.app.masicess.R;
import com.app.masicess.adapter.AllowAdapter;
import com.app.masicess.classes.GlobalFunctions;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.model.model.SalaryResponse;
import com.app.masicess.model.model.UserResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;
import com.mindorks.butterknifelite.annotations.OnClick;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class HomeFragment extends Fragment {

    protected static final String TAG
            = HomeFragment.class.getSimpleName();
    /**
     * Static, so it is shared by every instance; onCreate overwrites it with the attached
     * activity, and the callbacks in getData read it when they run, not when they are created.
     */
    static FragmentActivity act;
    static HomeFragment fragment;
    int XY[];
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;
    boolean isFragmentLoaded = false;
    View mainLayout;

    @BindView(R.id.loading)
    ProgressBar mloading;

    @BindView(R.id.join_date)
    TextView join_date;
    @BindView(R.id.join_datef)
    TextView join_datef;

    @BindView(R.id.allow_rv)
    RecyclerView allow_rv;


    @BindView(R.id.vacation_balance)
    TextView vacation_balance;
    @BindView(R.id.vacation_balancef)
    TextView vacation_balancef;

    @BindView(R.id.medical_expire)
    TextView medical_expire;

    @BindView(R.id.report_to)
    TextView report_to;
    @BindView(R.id.id_expire)
    TextView id_expire;
    @BindView(R.id.passport_expire)
    TextView passport_expire;

    @BindView(R.id.housing)
    TextView housing;

    @BindView(R.id.grade)
    TextView grade;
    @BindView(R.id.tell)
    TextView tell;


    @BindView(R.id.petrol)
    TextView petrol;
    @BindView(R.id.admin_sir_officer)
    TextView admin_sir_officer;

    @BindView(R.id.done)
    TextView done;

    @BindView(R.id.in_progress)
    TextView in_progress;

    /**
     * Rebuilt on every salary reply, so each onStart replaces the list shown in allow_rv.
     */
    AllowAdapter allowAdapter;

    /**
     * Keeps both the activity and the new instance in static fields. onCreate replaces act with
     * the activity the fragment is attached to, which is a new one after a recreate.
     */
    public static HomeFragment newInstance(FragmentActivity act) {
        HomeFragment.fragment = new HomeFragment();
        HomeFragment.act = act;
        return HomeFragment.fragment;
    }

    /**
     * this method for first step to load activity
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helpers below are built from this activity; if a constructor throws, the exception
        // is only logged and the assignments after it do not run.
        act = getActivity();
        try {
            XY = GlobalFunctions.getScreenWidthAndHeight(act);
            mSessionManager = new SessionManager(act);
            languageSeassionManager = new LanguageSeassionManager(act);

        } catch (Exception e) {

            // The tag appends a line number read from the current thread's stack trace, and the
            // message is the exception's own message.
            Log.e(TAG
                    + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Inflated with no parent, so layout parameters on the root of fragment_home are not
            // resolved against the container.
            mainLayout = inflater.inflate(R.layout.fragment_home, null);
            ButterKnifeLite.bind(this, mainLayout);
            // A RecyclerView needs a layout manager before it can lay out rows, so this is set
            // here, ahead of the adapter that getData attaches later.
            allow_rv.setLayoutManager(new LinearLayoutManager(act));
        } catch (Exception e) {

            Log.e(TAG
                    + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }
        // Null if inflation threw, since the exception above is only logged.
        return mainLayout;
    }


    /**
     * this method for life cycle start
     */
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so all three requests are
        // sent again and the views refreshed each time.
        getData();
    }

    public void getData() {
        // Only the worker request's callbacks hide the loader again; the salary and vacation
        // replies never touch it.
        mloading.setVisibility(View.VISIBLE);

        MASICAPICall.getCallingAPIInterface().getWorker(mSessionManager.getUserCode(), new Callback<UserResponse>() {
            @Override
            public void success(UserResponse result, Response response) {
                // mloading is assigned only by ButterKnifeLite.bind, so this skips replies
                // reaching a fragment whose view was never bound.
                if (mloading != null) {
                    Log.e("SSSSSSS", response.getBody().toString());
                    // A null body leaves every field unchanged and the loader visible.
                    if (result != null) {

                        join_date.setText(result.getJoinDate());
                        report_to.setText(result.getReportToName());
                        admin_sir_officer.setText(result.getPosition());
                        // The localized label from R.string.id_epire is joined to the expiry date
                        // with one space.
                        id_expire.setText(act.getString(R.string.id_epire) + " " + result.getIqamaExpiryDate());
                        grade.setText(result.getGrade());

                        mloading.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only hides the loader; no message is shown and the fields keep their previous
                // text.
                mloading.setVisibility(View.GONE);
                if (error.isNetworkError()) {
                    if (error.getCause() instanceof SocketTimeoutException) {

                    }
                }


            }

        });
        MASICAPICall.getCallingAPIInterface().getSalaryDetail(mSessionManager.getUserCode(), new Callback<SalaryResponse>() {
            @Override
            public void success(SalaryResponse salaryResponse, Response response) {
                if (salaryResponse != null) {
                    // The raw cast passes the allowance list to the adapter unchecked, and a new
                    // adapter replaces the previous one on each reply.
                    allowAdapter = new AllowAdapter(act, (ArrayList) salaryResponse.getAllowacneDetail());
                    allow_rv.setAdapter(allowAdapter);

                    // join_datef receives the gross salary and vacation_balancef the basic salary,
                    // whatever their ids suggest.
                    join_datef.setText(salaryResponse.getGrossSalary());
                    vacation_balancef.setText(salaryResponse.getBasicSalary());
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
        // The fixed English locale keeps the date in the yyyy-MM-dd pattern with Western digits
        // whatever language the device uses.
        DateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));

        // Asks for the balance as of the current device date; the reply is typed as a raw Response
        // so its body can be read as plain text instead of being parsed into a model.
        MASICAPICall.getCallingAPIInterface().getVacationBalance(mSessionManager.getUserCode(), inputFormatter.format(Calendar.getInstance().getTime()), new Callback<Response>() {

            @Override
            public void success(Response response, Response response2) {
                TypedInput body = response.getBody();
                String outResponse = "";

                try {
                    // Reads the whole body, appending the system line separator after every line,
                    // the last one included.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(body.in()));
                    StringBuilder out = new StringBuilder();
                    String newLine = System.getProperty("line.separator");
                    String line;
                    while ((line = reader.readLine()) != null) {
                        out.append(line);
                        out.append(newLine);
                    }
                    outResponse = out.toString();
                    Log.d("outResponse", outResponse + "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // If reading threw, outResponse still holds its initial value, and that is what
                // the label shows.
                if (outResponse != null) {
                    // Strips quotes and line breaks: a one-line body "21" becomes "21" plus a
                    // newline after reading, then 21; on Android the line separator is \n, so the
                    // separators added above are removed too.
                    outResponse = outResponse.replace("\"", "");
                    outResponse = outResponse.replace("\n", "");
                    Log.e("outResponse not null ", outResponse);
                    vacation_balance.setText(outResponse);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
    }

    /**
     * Each of the three click handlers passes a fixed address to an ACTION_VIEW intent, leaving
     * the choice of viewer to the system.
     */
    @OnClick(R.id.emp)
    public void emp() {
        Uri uri = Uri.parse("http://portal.example/Ar/Pages/empindex.pdf");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @OnClick(R.id.org)
    public void org() {
        Uri uri = Uri.parse("http://192.168.20.25:7001/hierarchy/faces/Structure.jsf");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @OnClick(R.id.phone)
    public void phone() {
        Uri uri = Uri.parse("http://portal.example/Ar/Pages/EmpTelExt.pdf");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * this method for life cycle destroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * this method for life cycle resume
     */
    @Override
    public void onResume() {
        // Only calls the superclass; the refresh happens in onStart, not here.
        super.onResume();
    }
}//end class
