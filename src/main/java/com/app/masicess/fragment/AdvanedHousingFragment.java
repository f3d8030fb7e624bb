/*
 * Shows a housing-advance request form. When its view is created, it fetches the user's salary
 * details and fills the total and monthly deduction from the first allowance. The start-date field
 * opens a date picker that also fills an end date six months later. Submit sends the four field
 * values with the user code, then reacts to a numeric status read from the reply text. The session
 * manager built in onCreate supplies the user code for both requests, and Retrofit callbacks
 * update the bound views and hide the progress bar.
 */
package com.app.masicess.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.app.masicess.R;
import com.app.masicess.classes.GlobalFunctions;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.model.model.SalaryResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;
import com.mindorks.butterknifelite.annotations.OnClick;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class AdvanedHousingFragment extends Fragment {

    protected static final String TAG = AdvanedHousingFragment.class.getSimpleName();

    /**
     * Set by newInstance; onCreate replaces act with the attached activity, so the value passed to
     * newInstance is used only until then.
     */
    static AdvanedHousingFragment fragment;
    static FragmentActivity act;

    View mainLayout;

    boolean isFragmentLoaded = false;

    @BindView(R.id.loading)
    ProgressBar mloading;
    @BindView(R.id.start_date)
    EditText start_date;
    @BindView(R.id.end_date)
    EditText end_date;
    @BindView(R.id.monthly_deduction)
    EditText monthly_deduction;
    @BindView(R.id.total)
    EditText total;

    int[] XY;
    SessionManager mSessionManager;

    LanguageSeassionManager languageSeassionManager;
    /**
     * Last total computed from the salary reply; stays 0 when the reply is null or its first
     * allowance cannot be parsed.
     */
    double max_total=0;
    /**
     * Returns a new fragment with no arguments, and also stores it and the given activity in the
     * static fields.
     */
    public static AdvanedHousingFragment newInstance(FragmentActivity act) {
        fragment = new AdvanedHousingFragment();
        AdvanedHousingFragment.act = act;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();

        // A failure here is only logged, leaving these fields null for later use.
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
            // Inflated without a parent, so the root's own layout parameters are not applied;
            // binding must follow inflation so the annotated views are found in this layout.
            mainLayout = inflater.inflate(R.layout.fragment_advance_housing, null);
            ButterKnifeLite.bind(this,mainLayout);
            mloading.setVisibility(View.VISIBLE);
            // The loader stays visible until either callback runs; the salary request is keyed by
            // the user code from the session.
            MASICAPICall.getCallingAPIInterface().getSalaryDetail(mSessionManager.getUserCode(), new Callback<SalaryResponse>() {
                @Override
                public void success(SalaryResponse salaryResponse, Response response) {
                    if(salaryResponse!=null)
                    {

                        // The total is six times the first allowance amount, and the deduction
                        // divides it back by six. For example, "1500" gives total 9000.0 and
                        // deduction 1500.0. An empty list or an amount that is not a number
                        // leaves both fields empty.
                        try {
                            max_total = (Double.parseDouble(salaryResponse.getAllowacneDetail().get(0).getAmount()) * 6);
                            total.setText(""+max_total);
                            Double mon=max_total/6;
                            monthly_deduction.setText(""+mon);
                        } catch (Exception e) {
                            Log.e(TAG + "  getSalaryDetail>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
                        }

                    }

                    // Hidden whether the reply was null, parsed or failed to parse.
                    mloading.setVisibility(View.GONE);
                }

                @Override
                public void failure(RetrofitError error) {
                    // A network or server failure only hides the loader; no message is shown and
                    // the fields stay empty.
                    mloading.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            // Any exception while inflating, binding or starting the request is only logged, and
            // mainLayout is still returned, null if inflation failed.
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

    /**
     * Opens a date picker on today's date; choosing a date fills the start date and an end date
     * six months later, both as year-month-day text.
     */
    @OnClick({R.id.start_date})
    public void start_date ()
    {
        DatePickerDialog.OnDateSetListener dpd=new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // DatePicker months are zero-based, so March arrives as 2 and becomes 3 here.
                int month=monthOfYear+1;
                String date=dayOfMonth+"/"+month+"/"+year;
                // For 15 March 2024 this builds 15/3/2024 and gets back 2024-03-15.
                String newDateStr=parseDateToddMMyyyy(date);
                start_date.setText(""+newDateStr);
                SimpleDateFormat formatter = new SimpleDateFormat("d/m/yyyy");
                DateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
                try {
                    // If newDateStr does not parse as yyyy-MM-dd, the ParseException below skips
                    // the end-date update.
                    Date startDate = inputFormatter.parse(newDateStr);
                    Calendar calendar = Calendar.getInstance();
                    // The end date comes from the picked fields rather than the text: 15 March
                    // 2024 plus six months gives 2024-09-15, and Calendar clamps short months, so
                    // 31 August 2023 gives 2024-02-29.
                    calendar.set(year,monthOfYear,dayOfMonth);
                    calendar.add(Calendar.MONTH,6);
                    end_date.setText(inputFormatter.format(calendar.getTime()));
                }catch (ParseException p)
                {
                    p.printStackTrace();
                }

            }
        };


        Calendar c=Calendar.getInstance();
        DatePickerDialog d=new DatePickerDialog(getActivity(),dpd,c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));
        d.show();
    }


    /**
     * Reformats d/m/yyyy text as yyyy-mm-dd and returns null if parsing fails. In SimpleDateFormat
     * the letter m is the minute field, so the month number is parsed into minutes and written
     * back out from minutes, which keeps it intact: 15/3/2024 becomes 2024-03-15.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "d/m/yyyy";
        String outputPattern = "yyyy-mm-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, new Locale("en"));

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Sends the request only when the start date and monthly deduction are filled; end date and
     * total are sent as they stand and may be empty.
     */
    @OnClick({R.id.submit})
    public void submit()
    {
        if (start_date.getText().toString().length()>0 && monthly_deduction.getText().toString().length()>0)
        {
            mloading.setVisibility(View.VISIBLE);

            MASICAPICall.getCallingAPIInterface().SaveHousingRequest(mSessionManager.getUserCode(),start_date.getText().toString(),end_date.getText().toString(), total.getText().toString(),monthly_deduction.getText().toString(),new Callback<Response>() {
                @Override
                public void success(Response s, Response response) {
                    // The screen may have been left before the answer came.
                    if (!isAdded()) {
                        return;
                    }


                    // Reads the raw reply body line by line, ending each line with the platform
                    // line separator; a read error is printed and leaves outResponse as read so
                    // far, or empty.
                    TypedInput body = s.getBody();
                    String outResponse = "";
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(body.in()));
                        StringBuilder out = new StringBuilder();
                        String newLine = System.getProperty("line.separator");
                        String line;
                        while ((line = reader.readLine()) != null) {
                            out.append(line);
                            out.append(newLine);
                        }

                        outResponse = out.toString();
                        Log.d("outResponse",""+outResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    if(outResponse!=null)
                    {

                        // A reply such as "0" in quotes with a trailing newline becomes 0.
                        // Text that matches none of the codes below, such as an empty reply,
                        // shows nothing.
                        outResponse=outResponse.replace("\"","").replace("\n","");
                        Log.e("outResponse not null ",outResponse);
                        // Status 0 shows a confirmation dialog whose OK button finishes the
                        // hosting activity; -1 and 1 show failure and in-progress snackbars, and
                        // -4 does nothing.
                        if (outResponse.equals("0"))
                        {
                            Log.e("outResponse not null ",outResponse.toString());
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(getString(R.string.Confirm))
                                    .setMessage(getString(R.string.request_success))
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            getActivity().finish();
                                        }
                                    })

                                    .setIcon(R.drawable.logo_big)
                                    .show();
                        }else if(outResponse.equals("-1")){
                            Snackbar.make(start_date,getString(R.string.OperationFailed),Snackbar.LENGTH_LONG).show();
                        }else if (outResponse.equals("1")){
                            Snackbar.make(start_date,getString(R.string.request_progress),Snackbar.LENGTH_LONG).show();
                        }else if(outResponse.equals("-4")){
                        }
                    }

                    // Reached for every reply while the fragment is still added, so the loader
                    // hides after any status.
                    mloading.setVisibility(View.INVISIBLE);
                }

                @Override
                    public void failure(RetrofitError error) {

                        // A failure only hides the loader; the user sees no message.
                        mloading.setVisibility(View.INVISIBLE);

                    }
                });

        }else
        {
            // Anchored on the total field and shown when either required field is empty.
            Snackbar.make(total,getString(R.string.DataMissing),Snackbar.LENGTH_LONG).show();
        }

    }
}
