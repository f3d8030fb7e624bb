/*
 * Builds one month's pay slip screen from four independent requests that getData starts together.
 * The employee record fills the header, the income and deduction lists each fill a RecyclerView
 * and a total, and a raw-text call fills the vacation balance. newInstance must supply the Year
 * and Month arguments that the two pay-slip requests read. The callbacks can finish in any order,
 * so the income and deduction callbacks both try to compute net_salary. Every callback shares one
 * spinner.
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
import android.widget.TextView;

import com.app.masicess.R;
import com.app.masicess.adapter.PaySlipAdapter;
import com.app.masicess.classes.GlobalFunctions;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.model.model.PaySlipResponse;
import com.app.masicess.model.model.UserResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class PaySlipDetailsFragment extends Fragment {

    static FragmentActivity act;
    static PaySlipDetailsFragment fragment;
    protected static final String TAG = PaySlipDetailsFragment.class.getSimpleName();
    int[] screenSize;
    boolean isFragmentLoaded = false;
    View mainLayout;
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;


    @BindView(R.id.loading)
    ProgressBar mloading;
    @BindView(R.id.emp_number)
    TextView emp_number;
    @BindView(R.id.emp_name)
    TextView emp_name;
    @BindView(R.id.job_title)
    TextView job_title;
    @BindView(R.id.grade)
    TextView grade;
    @BindView(R.id.depart)
    TextView depart;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.total2)
    TextView total2;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.net_salary)
    TextView net_salary;
    @BindView(R.id.salary_rv)
    RecyclerView salary_rv;
    @BindView(R.id.deduction_rv)
    RecyclerView deduction_rv;
    @BindView(R.id.vacation_balance)
    TextView vacation_balance;
    PaySlipAdapter mAdapter;
    PaySlipAdapter deductionAdapter;


    /**
     * Year and Month are stored as arguments and read back in getData for both pay-slip requests;
     * a fragment created without them throws in getData, and onCreateView catches and logs that
     * exception.
     */
    public static PaySlipDetailsFragment newInstance(FragmentActivity act, String year, String month) {
        fragment = new PaySlipDetailsFragment();
        PaySlipDetailsFragment.act = act;
        Bundle b = new Bundle();
        b.putString("Year", year);
        b.putString("Month", month);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();

        try {
            screenSize = GlobalFunctions.getScreenWidthAndHeight(act);
            mSessionManager = new SessionManager(act);
            languageSeassionManager = new LanguageSeassionManager(act);

        } catch (Exception e) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            mainLayout = inflater.inflate(R.layout.fragment_payslip_details, null);
            ButterKnifeLite.bind(this, mainLayout);
            salary_rv.setLayoutManager(new LinearLayoutManager(act));
            deduction_rv.setLayoutManager(new LinearLayoutManager(act));
            // getData runs inside this try, so an exception it throws before the requests are
            // queued is only logged, and the partly filled layout is still returned.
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
        // Each request below shows the same spinner, and whichever callback finishes first hides
        // it, even while other requests are still pending.
        mloading.setVisibility(View.VISIBLE);
        MASICAPICall.getCallingAPIInterface().getWorker(mSessionManager.getUserCode(), new Callback<UserResponse>() {
            @Override
            public void success(UserResponse result, Response response) {
                // A null mloading means no view was bound, so the callback skips all view updates.
                if (mloading != null) {
                    Log.e("SSSSSSS", response.getBody().toString());
                    if (result != null) {
                        emp_number.setText(result.getPersonalNumber());
                        emp_name.setText(result.getName());
                        job_title.setText(result.getPosition());
                        grade.setText(result.getGrade());
                        depart.setText(result.getDepartment());
                        email.setText(result.getEmail());
                        // The spinner is hidden only when a record arrives; a null result leaves
                        // it visible.
                        mloading.setVisibility(View.GONE);

                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                mloading.setVisibility(View.GONE);
                if (error.isNetworkError()) {
                    if (error.getCause() instanceof SocketTimeoutException) {

                    } else {

                    }
                } else {

                }
            }
        });
        mloading.setVisibility(View.VISIBLE);
        // Income rows for the chosen year and month; the deduction request below is sent the same
        // user code and arguments.
        MASICAPICall.getCallingAPIInterface().GetPaySlipIncome(mSessionManager.getUserCode(), getArguments().getString("Year"), getArguments().getString("Month"), new Callback<List<PaySlipResponse>>() {
            @Override
            public void success(List<PaySlipResponse> result, Response response) {
                if (mloading != null) {
                    Log.e("SSSSSSS", response.getBody().toString());
                    if (result != null) {
                        mAdapter = new PaySlipAdapter(act, (ArrayList<PaySlipResponse>) result);
                        salary_rv.setAdapter(mAdapter);
                        double t = 0;
                        // Locale.US fixes '.' as the decimal separator, so the strings df produces
                        // can be parsed back with Double.parseDouble.
                        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                        DecimalFormat df = (DecimalFormat) nf;
                        // The pattern "#.00" always gives two decimals and drops the leading zero
                        // below one, so 0.5 becomes ".50", which parseDouble still reads as 0.5.
                        df.applyPattern("#.00");
                        for (PaySlipResponse p : result) {
                            // Each amount is rounded to two decimals before it is added, so
                            // "100.456" and "50.004" sum to 100.46 + 50.00 = 150.46; an amount
                            // parseDouble cannot read throws and no total is written.
                            String s = df.format(Double.parseDouble(p.getAmount()));
                            t = t + Double.parseDouble(s);
                        }
                        // The total is shown with the two-decimal pattern, like net_salary, so a
                        // sum such as 250.0 + 333.33 reads "583.33".
                        total.setText(df.format(t));
                        // net salary = income total - deductions total, once both are known
                        if (total.getText().toString().length() > 0 && total2.getText().toString().length() > 0) {
                            // With total "150.46" and total2 "200.00" this writes "-49.54", since
                            // df keeps the sign.
                            net_salary.setText(df.format(Double.parseDouble(total.getText().toString()) - Double.parseDouble(total2.getText().toString())));
                        }

                        mloading.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                mloading.setVisibility(View.GONE);
            }
        });

        mloading.setVisibility(View.VISIBLE);
        // Deduction rows are summed exactly like the income rows, but into total2 and
        // deduction_rv.
        MASICAPICall.getCallingAPIInterface().GetPaySlipDeductions(mSessionManager.getUserCode(), getArguments().getString("Year"), getArguments().getString("Month"), new Callback<List<PaySlipResponse>>() {
            @Override
            public void success(List<PaySlipResponse> result, Response response) {
                if (mloading != null) {
                    Log.e("SSSSSSS", response.getBody().toString());
                    if (result != null) {
                        deductionAdapter = new PaySlipAdapter(act, (ArrayList<PaySlipResponse>) result);
                        deduction_rv.setAdapter(deductionAdapter);
                        double t = 0;
                        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                        DecimalFormat df = (DecimalFormat) nf;
                        df.applyPattern("#.00");
                        for (PaySlipResponse p : result) {
                            String s = df.format(Double.parseDouble(p.getAmount()));
                            t = t + Double.parseDouble(s);
                        }
                        total2.setText(df.format(t));
                        // This repeats the income callback's check because the two responses can
                        // arrive in either order; net_salary is written only when both totals hold
                        // text.
                        if (total.getText().toString().length() > 0 && total2.getText().toString().length() > 0) {
                            net_salary.setText(df.format(Double.parseDouble(total.getText().toString()) - Double.parseDouble(total2.getText().toString())));
                        }

                        mloading.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                mloading.setVisibility(View.GONE);
            }
        });


        // An English locale keeps the date digits ASCII whatever the device language is; the
        // request gets today's date as yyyy-MM-dd.
        DateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd",
                new Locale("en"));
        String result = inputFormatter.format(Calendar.getInstance()
                .getTime());
        // The callback takes a raw Response, so the body is read as plain text instead of being
        // converted to a model.
        MASICAPICall.getCallingAPIInterface()
                .getVacationBalance(mSessionManager.getUserCode(),
                        result, new Callback<Response>() {

                            @Override
                            public void success(Response response,
                                                Response response1) {
                                TypedInput body = response.getBody();
                                BufferedReader reader;
                                StringBuilder out = null;
                                String outResponse = "";
                                try {
                                    reader = new BufferedReader(
                                            new InputStreamReader(body.in()));
                                    out = new StringBuilder();
                                    // Each line read is followed by the platform line separator,
                                    // which the replace below removes again.
                                    String newLine = System
                                            .getProperty("line.separator");
                                    String line;
                                    while ((line = reader.readLine()) != null) {
                                        out.append(line);
                                        out.append(newLine);
                                    }
                                    outResponse = out.toString();
                                    Log.d("outResponse", "" + outResponse);

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                // outResponse starts as "" and is never null here, so this branch
                                // always runs; if reading threw, it is still "" and the balance
                                // text is cleared.
                                if (outResponse != null) {

                                    // Quotes and newlines are stripped, so a body of "12.5" with
                                    // quotes, read as "12.5" plus a newline, is shown as 12.5.
                                    outResponse = outResponse.replace("\"", "")
                                            .replace("\n", "");
                                    Log.e("outResponse not null ", outResponse);
                                    vacation_balance.setText(outResponse);

                                }
                            }

                            // A failure leaves the balance as laid out; this request never made
                            // the spinner visible.
                            @Override
                            public void failure(RetrofitError error) {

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
