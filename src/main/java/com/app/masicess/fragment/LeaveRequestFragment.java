/*
 * Runs a leave request form. On view creation it makes server calls that fill in the payment
 * option labels, the replacement employee suggestions, the vacation balance, a day threshold kept
 * in range, and the single-day sick leave attachment flag. Picking a leave type or an end date
 * runs printDifference, which counts the days inclusively and then sets the day count, which
 * payment options are enabled and whether an attachment is required, using the type id and those
 * server values. Picking a file or an image stores its path in docPaths through onActivityResult.
 * submit checks the collected fields, sends one of two save calls (with the first attachment as
 * Base64 when there is one) and shows the reply as a dialog or a snackbar.
 */
package com.app.masicess.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.masicess.R;
import com.app.masicess.adapter.AlertAdapterFA;
import com.app.masicess.classes.FixControl;
import com.app.masicess.classes.GlobalFunctions;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.model.model.EmployerResponse;
import com.app.masicess.model.model.LeavePaymentResponse;
import com.app.masicess.model.model.LeaveTypeResponse;
import com.app.masicess.model.model.UserResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;
import com.mindorks.butterknifelite.annotations.OnClick;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;

import droidninja.filepicker.FilePickerBuilder;

import id.zelory.compressor.Compressor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.drakeet.materialdialog.MaterialDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

import static android.app.Activity.RESULT_OK;

/**
 * Keeps the whole form state in plain fields that the click handlers and network callbacks read
 * and write. The views are bound by ButterKnifeLite in onCreateView, so every handler that touches
 * a view depends on that bind having run.
 */
public class LeaveRequestFragment extends Fragment {
    protected static final String TAG = LeaveRequestFragment.class.getSimpleName();
    @BindView(R.id.leave_type)
    TextView leave_type;
    @BindView(R.id.start_date)
    EditText start_date;
    @BindView(R.id.end_date)
    EditText end_date;
    @BindView(R.id.num_days)
    EditText num_day;
    @BindView(R.id.vacation_balance)
    EditText vacation_balance;
    @BindView(R.id.work_return)
    EditText work_return;
    @BindView(R.id.remarks)
    TextView remarks;
    @BindView(R.id.replacement)
    AutoCompleteTextView replacement;

    @BindView(R.id.non_advanced)
    RadioButton non_advanced;

    @BindView(R.id.advanced)
    RadioButton advanced;
    @BindView(R.id.loading)
    ProgressBar mloading;

    /**
     * Static, so the activity last set by newInstance or onCreate is shared by every instance.
     * readBytesFromFile is static and reaches the Compressor context only through this field.
     */
    static FragmentActivity act;
    /**
     * Set by newInstance to the instance it returns.
     */
    static LeaveRequestFragment fragment;
    LanguageSeassionManager languageSeassionManager;
    boolean isFragmentLoaded = false;
    /**
     * Payment type id sent with the request. It is "1" when the advanced option is checked and "2"
     * for the non-advanced one, which onCreateView and printDifference both fall back to. submit
     * refuses to send while it is "0".
     */
    String pay_id = "0";
    /**
     * Id of the chosen leave type, copied from the picked LeaveTypeResponse. "0" means no type has
     * been picked and blocks submit. The ids "4", "8", "9" and "21" change how days, the balance
     * field, payment options and attachments are handled.
     */
    String type_id = "0";
    /**
     * Day cap of the chosen type, parsed from MaxDaysNo when a type is picked. printDifference
     * treats 0 as no cap of its own.
     */
    int max = 0;
    /**
     * Stays 0 until getVacationBalance succeeds. Before then, a type with max 0 rejects even a
     * one-day leave, since 1 > 0, and types "9" and "21" show 0 as their balance.
     */
    int balance = 0;
    /**
     * Threshold from VacationAdvancedNotAdvancedVaue. For type "21", a leave longer than this many
     * days unlocks both payment options. With range 5, a 6-day leave unlocks them and a 5-day
     * leave does not. While the call has not returned it is 0, so any type "21" leave unlocks
     * them.
     */
    int range = 0;
    boolean singleDayWithoutAttachment = true;
    /**
     * Set only by printDifference. When it is false, submit needs at least one path in docPaths.
     * It starts true, so a form whose days were never counted needs no attachment.
     */
    boolean attachmentOptional = true;
    int[] XY;
    /**
     * Cache of leave types. It stays empty until GetLeaveTypes returns a non-empty list, and while
     * it is empty a tap on leave_type fetches the types instead of opening the picker.
     */
    List<LeaveTypeResponse> typesResponseList = new ArrayList<>();
    /**
     * Used only to label the two payment radio buttons.
     */
    List<LeavePaymentResponse> payResponseList = new ArrayList<>();
    View mainLayout;
    /**
     * Employees of the user's department. employerNames is built in the same order, so a chosen
     * suggestion can be matched back to its employee in submit.
     */
    List<EmployerResponse> employerList = new ArrayList<>();
    List<String> employerNames = new ArrayList<>();
    /**
     * Paths of the chosen attachment. Each successful pick replaces the whole list, and submit
     * sends only the first entry.
     */
    ArrayList<String> docPaths = new ArrayList<>();
    /**
     * Supplies the user code that goes with every server call made here.
     */
    SessionManager mSessionManager;

    /**
     * Stores the new instance and the activity in the static fields before returning. onCreate
     * replaces the activity with getActivity().
     */
    public static LeaveRequestFragment newInstance(FragmentActivity activity) {
        fragment = new LeaveRequestFragment();
        act = activity;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is read again from the attachment, so the session managers below are built
        // on the activity that hosts this instance.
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
            mainLayout = inflater.inflate(R.layout.fragment_leave_request, null);
            ButterKnifeLite.bind(this, mainLayout);
            // Starts with the non-advanced option checked and both options locked, matching pay_id
            // "2". Only printDifference unlocks them, and only for a long type "21" leave.
            non_advanced.setChecked(true);
            non_advanced.setEnabled(false);
            advanced.setEnabled(false);
            pay_id = "2";

            // The spinner is tied to the payment types call only. Either of that call's callbacks
            // hides it, whatever the other calls are doing.
            mloading.setVisibility(View.VISIBLE);
            // The first entry of the reply labels the advanced option and the second labels the
            // non-advanced one. With fewer than two entries, both labels are left unchanged.
            MASICAPICall.getCallingAPIInterface().GetLeavePaymentTypes(new Callback<List<LeavePaymentResponse>>() {
                @Override
                public void success(List<LeavePaymentResponse> tripTypesResponses, Response response) {
                    if (tripTypesResponses != null) {
                        payResponseList.clear();
                        payResponseList.addAll(tripTypesResponses);
                        if (payResponseList.size() > 1) {
                            advanced.setText(payResponseList.get(0).getLeavePaymentTypeNameEn());
                            non_advanced.setText(payResponseList.get(1).getLeavePaymentTypeNameEn());
                        }
                    }
                    mloading.setVisibility(View.GONE);
                }

                @Override
                public void failure(RetrofitError error) {
                    mloading.setVisibility(View.GONE);
                }
            });
            // Each listener records only its own option when it becomes checked. Unchecking an
            // option never resets pay_id.
            advanced.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        pay_id = "1";
                    }

                }
            });

            non_advanced.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        pay_id = "2";
                    }

                }
            });
            // Employee suggestions need the user's department, so the department list is requested
            // only inside getWorker's success. If either call fails, the suggestions stay empty
            // and the replacement field takes free text.
            MASICAPICall.getCallingAPIInterface().getWorker(mSessionManager.getUserCode(), new Callback<UserResponse>() {
                @Override
                public void success(UserResponse result, Response response) {
                    if (result != null) {
                        MASICAPICall.getCallingAPIInterface().GetEmployeesByDepartment(mSessionManager.getUserCode(), result.getDepartment(), new Callback<List<EmployerResponse>>() {
                            @Override
                            public void success(List<EmployerResponse> employerResponses, Response response) {
                                if (employerResponses != null) {
                                    employerList.clear();
                                    employerList.addAll(employerResponses);
                                    employerNames.clear();
                                    for (EmployerResponse employerResponse : employerList) {
                                        employerNames.add(employerResponse.getEmpEnNameEn());
                                    }
                                    // A threshold of 1 shows suggestions after one typed
                                    // character. submit matches the chosen text against these
                                    // names to find the employee id.
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(act, android.R.layout.simple_list_item_1, employerNames);
                                    replacement.setAdapter(adapter);
                                    replacement.setThreshold(1);


                                }

                            }

                            @Override
                            public void failure(RetrofitError error) {

                            }
                        });
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
            // The English locale fixes how today's date is written, whatever the device locale is.
            DateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
            // The balance is requested as of today's date. The reply arrives later and only
            // updates the balance field, and the day checks see it once printDifference runs
            // again.
            MASICAPICall.getCallingAPIInterface().getVacationBalance(mSessionManager.getUserCode(), inputFormatter.format(Calendar.getInstance().getTime()), new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    // The body is read line by line, then quotes and line breaks are stripped
                    // before parsing. A body of "12" in quotes becomes 12. balance stays 0 until
                    // this succeeds, and a body that is not a number leaves it as it was.
                    BufferedReader reader = null;
                    TypedInput body = response.getBody();
                    String outResponse = "";

                    try {
                        reader = new BufferedReader(new InputStreamReader(body.in()));

                        StringBuilder out = new StringBuilder();
                        String newLine = System.getProperty("line.separator");
                        String line;
                        while ((line = reader.readLine()) != null) {
                            out.append(line);
                            out.append(newLine);
                        }
                        outResponse = out.toString();
                        Log.d("outResponse", "" + outResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (outResponse != null) {
                        outResponse = outResponse.replace("\"", "").replace("\n", "");
                        Log.e("outResponse not null ", outResponse);
                        try {
                            balance = Integer.parseInt(outResponse);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
            // The reply is read and stripped the same way as the balance reply, then parsed into
            // range. A body that is not numeric leaves range at its previous value, 0 at first.
            MASICAPICall.getCallingAPIInterface().VacationAdvancedNotAdvancedVaue(new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    BufferedReader reader = null;
                    TypedInput body = response.getBody();
                    String outResponse = "";

                    try {
                        reader = new BufferedReader(new InputStreamReader(body.in()));

                        StringBuilder out = new StringBuilder();
                        String newLine = System.getProperty("line.separator");
                        String line;
                        while ((line = reader.readLine()) != null) {
                            out.append(line);
                            out.append(newLine);
                        }
                        outResponse = out.toString();
                        Log.d("outResponse", "" + outResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (outResponse != null) {
                        outResponse = outResponse.replace("\"", "").replace("\n", "");
                        Log.e("outResponse not null ", outResponse);
                        try {
                            range = Integer.parseInt(outResponse);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
            // singleDayWithoutAttachment says whether a single-day type "4" leave may be sent
            // without an attachment. It starts true. Any body other than "true", ignoring case,
            // makes it false.
            MASICAPICall.getCallingAPIInterface().SickLeaveSingleDayAttachStatus(mSessionManager.getUserCode(), new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    BufferedReader reader = null;
                    TypedInput body = response.getBody();
                    String outResponse = "";

                    try {
                        reader = new BufferedReader(new InputStreamReader(body.in()));

                        StringBuilder out = new StringBuilder();
                        String newLine = System.getProperty("line.separator");
                        String line;
                        while ((line = reader.readLine()) != null) {
                            out.append(line);
                            out.append(newLine);
                        }
                        outResponse = out.toString();
                        Log.d("outResponse", "" + outResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (outResponse != null) {
                        outResponse = outResponse.replace("\"", "").replace("\n", "");
                        Log.e("outResponse not null ", outResponse);
                        singleDayWithoutAttachment = Boolean.parseBoolean(outResponse);
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });


        } catch (Exception e) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }
        // If anything above throws, the error is logged and mainLayout is returned as it stands,
        // so it is null when the inflate itself failed.
        return mainLayout;
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * The dialog opens on today's date. setEnd_date and showDialog later parse the written text
     * with the pattern yyyy-MM-dd. Picking a new start date does not recount the days or check it
     * against an end date that is already set.
     */
    @OnClick(R.id.start_date)
    public void start_date() {
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker months count from 0, so 1 is added before the day/month/year text is
                // built: day 5 of month index 2 becomes "5/3/" followed by the year.
                monthOfYear = monthOfYear + 1;
                String date = dayOfMonth + "/" + monthOfYear + "/" + year;
                String dateStr = parseDateToddMMyyyy(date);
                start_date.setText("" + dateStr);

            }
        };


        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(
                getActivity(), dateListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        dialog.show();
    }

    /**
     * Does nothing while the start date is empty. Each end date that is picked recounts the days
     * through printDifference against the current type's rules.
     */
    @OnClick(R.id.end_date)
    public void setEnd_date() {
        if (start_date.getText().toString().length() > 0) {
            final DateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd");

            DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    monthOfYear = monthOfYear + 1;
                    String date = dayOfMonth + "/" + monthOfYear + "/" + year;
                    String dateStr = parseDateToddMMyyyy(date);
                    end_date.setText("" + dateStr);
                    try {
                        Log.e("aaaaaa", "" + inputFormatter.parse(dateStr));
                        // Both dates are parsed back from the fields' text. If either parse fails,
                        // counting is skipped and the picked end date stays in the field.
                        printDifference(inputFormatter.parse(start_date.getText().toString()), inputFormatter.parse(dateStr));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            };


            Calendar calendar = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(
                    getActivity(), dateListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            try {
                // Keeps the end date from falling before the start. If the start text cannot be
                // parsed, the dialog opens with no minimum.
                dialog.getDatePicker().setMinDate(inputFormatter.parse(start_date.getText().toString()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dialog.show();
        }
    }

    /**
     * The return-to-work date is not compared with the leave dates. submit only requires it to be
     * non-empty.
     */
    @OnClick(R.id.work_return)
    public void work_return() {
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                monthOfYear = monthOfYear + 1;
                String date = dayOfMonth + "/" + monthOfYear + "/" + year;
                String dateStr = parseDateToddMMyyyy(date);

                work_return.setText("" + dateStr);

            }
        };


        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(
                getActivity(), dateListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Converts the two picked dates into an inclusive day count, then checks it against the leave
     * type's limits, sets which payment options may be chosen, and decides whether an attachment
     * is required. It runs each time an end date or a leave type is picked. Changing the start
     * date afterwards does not run it again.
     */
    public void printDifference(Date startDate, Date endDate) {
        // Both dates come from a yyyy-MM-dd parse, so each is midnight in the default time zone
        // and the difference is close to a whole number of days.
        long different = endDate.getTime() - startDate.getTime();
        System.out.println("startDate : " + startDate);
        System.out.println("endDate : " + endDate);
        System.out.println("different : " + different);
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Whole days are rounded, so a span across a clock change (a day of 23 or 25 hours) still
        // counts its days. A difference of 48 hours gives 2 here, before the +1 below.
        long elapsedDays = Math.round((double) different / daysInMilli);
        Log.e("aaaaaaaa", endDate.getTime() + " - " + startDate.getTime());
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;
        // Counts both ends. The same start and end day give a difference of 0, so 1 day. A start
        // on day 1 and an end on day 3 give 2 + 1 = 3.
        elapsedDays = elapsedDays + 1;
        // Types "4" and "8" take the count without any check against max or balance.
        if (type_id.equals("4") || type_id.equals("8")) {
            num_day.setText(elapsedDays + "");
        } else {
            // A max of 0 means the type has no cap of its own, so only the balance limits it. When
            // a limit is exceeded, num_day keeps its previous text, the end date is cleared to be
            // picked again and the snackbar shows the limit.
            if (max == 0) {
                if (elapsedDays > balance) {
                    Snackbar.make(replacement, getString(R.string.day_max) + " " + balance, Snackbar.LENGTH_LONG).show();
                    end_date.setText("");
                } else {
                    num_day.setText(elapsedDays + "");
                }
            } else {
                if (elapsedDays > max) {
                    Snackbar.make(replacement, getString(R.string.day_max) + " " + max, Snackbar.LENGTH_LONG).show();
                    end_date.setText("");
                } else {
                    if (elapsedDays > balance) {
                        Snackbar.make(replacement, getString(R.string.day_max) + " " + balance, Snackbar.LENGTH_LONG).show();
                        end_date.setText("");
                    } else {
                        num_day.setText(elapsedDays + "");
                    }

                }

            }
        }
        // Only a type "21" leave longer than range may choose its payment option. Every other case
        // relocks the options and forces non-advanced, so a choice made earlier is undone when a
        // later recount falls back to the threshold or below. This runs even when the count above
        // was rejected and the end date cleared.
        if (type_id.equals("21") && elapsedDays > range) {

            non_advanced.setEnabled(true);
            advanced.setEnabled(true);

        } else {
            non_advanced.setChecked(true);
            non_advanced.setEnabled(false);
            advanced.setEnabled(false);
            pay_id = "2";
        }

        // A single-day sick leave needs an attachment only if the server says so; longer ones always do
        if (type_id.equals("4") && elapsedDays == 1) {
            // submit accepts when docPaths is non-empty or attachmentOptional is true.
            attachmentOptional = singleDayWithoutAttachment;
        } else if (type_id.equals("4") && elapsedDays > 1) {
            attachmentOptional = false;
        } else {
            // Any type other than "4" never requires an attachment.
            attachmentOptional = true;
        }

    }

    /**
     * Returns null when the input text cannot be parsed.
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
     * The first tap fetches the types and opens the picker when they arrive. Later taps reuse the
     * cached list and never refresh it.
     */
    @OnClick(R.id.leave_type)
    public void leave_type() {
        if (typesResponseList.size() > 0) {
            showDialog();
        } else {
            getTypes();
        }
    }

    /**
     * Lists the types in the order of typesResponseList, so the clicked position indexes straight
     * back into that list.
     */
    private void showDialog() {

        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.filter_cat, null);
        final ListView listView = dialogView.findViewById(R.id.lv);
        final ArrayList<String> items = new ArrayList<>();
        for (LeaveTypeResponse leaveTypeResponse : typesResponseList) {
            items.add(leaveTypeResponse.getVactionTypeEN());
        }
        AlertAdapterFA adapter = new AlertAdapterFA(act, items);
        listView.setAdapter(adapter);
        FixControl.setListViewHeightBasedOnChildren(listView);
        // Tapping outside closes the dialog and leaves the current type, cap and counts unchanged.
        final MaterialDialog dialog = new MaterialDialog(act).setContentView(dialogView);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                dialog.dismiss();
                // The new type's id and cap replace the old ones before the recount below, so the
                // recount applies the new type's limits.
                leave_type.setText(typesResponseList.get(position).getVactionTypeEN());
                type_id = typesResponseList.get(position).getID();
                // MaxDaysNo must be numeric or this throws.
                max = Integer.parseInt(typesResponseList.get(position).getMaxDaysNo());
                // Types "9" and "21" show the server balance in the balance field. Any other type
                // shows its own cap, so a type without a cap shows 0.
                if (type_id.equals("9") || type_id.equals("21")) {
                    vacation_balance.setText("" + balance);
                } else {
                    vacation_balance.setText("" + max);
                }
                // Dates already chosen are counted again under the new type's rules. Without an
                // end date the parse fails and nothing is counted.
                try {
                    DateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd");
                    printDifference(inputFormatter.parse(start_date.getText().toString()), inputFormatter.parse(end_date.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Hides the spinner on both outcomes. A null or empty list opens nothing and leaves the cache
     * empty, so the next tap tries again.
     */
    public void getTypes() {
        mloading.setVisibility(View.VISIBLE);
        MASICAPICall.getCallingAPIInterface().GetLeaveTypes(new Callback<List<LeaveTypeResponse>>() {
            @Override
            public void success(List<LeaveTypeResponse> leaveTypeResponses, Response response) {
                mloading.setVisibility(View.INVISIBLE);
                // The cache is replaced, not appended to, so repeated fetches never duplicate
                // entries.
                if (leaveTypeResponses != null && leaveTypeResponses.size() > 0) {
                    typesResponseList.clear();
                    typesResponseList.addAll(leaveTypeResponses);
                    showDialog();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mloading.setVisibility(View.INVISIBLE);

            }
        });
    }
    /**
     * Storage permission is checked before camera permission. If either is missing, it is
     * requested and no dialog is shown, so the user has to tap again after granting it.
     */
    @OnClick(R.id.attached)
    private void attached() {
        if (GlobalFunctions.isReadStorageAllowed(act)) {
            if (GlobalFunctions.isCameraAllowed(act)) {

                LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.filter_cat, null);
                final ListView listView = dialogView.findViewById(R.id.lv);

                ArrayList<String> items = new ArrayList<>();
                items.add(act.getString(R.string.files));
                items.add(act.getString(R.string.images1));

                AlertAdapterFA adapter = new AlertAdapterFA(act, items);
                listView.setAdapter(adapter);
                FixControl.setListViewHeightBasedOnChildren(listView);
                final MaterialDialog dialog = new MaterialDialog(act).setContentView(dialogView);
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);


                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        dialog.dismiss();
                        // Position 0 is the files entry. It opens the document picker for one file
                        // under request code 1, which onActivityResult reads. Position 1 opens the
                        // image picker for a single image.
                        if (i == 0) {
                            FilePickerBuilder.getInstance().setMaxCount(1)
                                    .setSelectedFiles(docPaths)
                                    .setActivityTheme(R.style.LibAppTheme)
                                    .pickFile(LeaveRequestFragment.this, 1);
                        } else {
                            ImagePicker.with(LeaveRequestFragment.this)                         //  Initialize ImagePicker with activity or fragment context
                                    .setToolbarColor("#212121")         //  Toolbar color
                                    .setStatusBarColor("#000000")       //  StatusBar color
                                    .setToolbarTextColor("#FFFFFF")     //  Toolbar text color (Title and Done button)
                                    .setToolbarIconColor("#FFFFFF")     //  Toolbar icon color (Back and Camera button)
                                    .setProgressBarColor("#4CAF50")     //  ProgressBar color
                                    .setBackgroundColor("#212121")      //  Background color
                                    .setCameraOnly(false)               //  Camera mode
                                    .setMultipleMode(false)              //  Select multiple images or single image
                                    .setFolderMode(false)               //  Folder mode
                                    .setShowCamera(true)                //  Show camera button
                                    .setMaxSize(1)                     //  Max images can be selected
                                    .setSavePath("ImagePicker")         //  Image capture folder name
                                    .setAlwaysShowDoneButton(false)     //  Set always show done button in multiple mode
                                    .setKeepScreenOn(true)              //  Keep screen on when selecting images
                                    .start();
                        }
                    }
                });

            } else {
                GlobalFunctions.requestCameraePermission(act);
            }
        } else {
            GlobalFunctions.requestStoragePermission(act);
        }
    }

    /**
     * Both cases replace docPaths only on RESULT_OK with data, so a cancelled pick keeps the
     * earlier attachment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    // Code 1 carries the picked document paths in the SELECTED_DOCS extra.
                    docPaths = new ArrayList<>();
                    docPaths.clear();
                    docPaths.addAll(data
                            .getStringArrayListExtra("SELECTED_DOCS"));
                }


                break;

            case 100:

                // Code 100 is read as the image picker result, with the images in the
                // ImagePickerImages extra. Their paths are collected in order, and a null list
                // leaves docPaths empty.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
                    docPaths = new ArrayList<>();
                    docPaths.clear();
                    if (images != null) {
                        for (Image uri : images) {
                            docPaths.add(uri.getPath());
                        }
                    }
                }
                break;

        }
    }

    /**
     * Produces the Base64 text sent as the attachment content. The file is first passed through
     * Compressor with the static act, and if compression throws, the original file is read
     * instead.
     */
    private static String readBytesFromFile(String filePath) {
        String encodedImage = null;
        FileInputStream fileInputStream = null;
        byte[] bytesArray = null;
        File file = new File(filePath);
        try {
            file = new Compressor(act).compressToFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            bytesArray = new byte[(int) file.length()];

            //read file into bytes[]
            fileInputStream = new FileInputStream(file);
            fileInputStream.read(bytesArray);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Base64.DEFAULT breaks long output into lines, and the text is sent with those line
        // breaks in it.
        encodedImage = Base64.encodeToString(bytesArray, Base64.DEFAULT);
        return encodedImage;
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
     * Sends the request when every required field is present. The replacement may be empty only
     * for type "4". An attachment is needed unless attachmentOptional allows going without.
     */
    @OnClick(R.id.submit)
    public void submit() {
        Log.e("aaaaaaa",type_id);
        // These checks only test that text is present. The replacement may be any text, even one
        // that matches no employee name.
        if (((replacement.getText().toString().length() > 0) || type_id.equals("4")) && start_date.getText().toString().length() > 0 && end_date.getText().toString().length() > 0 &&
                work_return.getText().toString().length() > 0 && !pay_id.equals("0") && !type_id.equals("0") && (docPaths.size() > 0  || attachmentOptional)) {
            mloading.setVisibility(View.VISIBLE);
            // Stays empty when the replacement text matches no employee name, and the last match
            // wins if several match. The typed name is sent as well as this id.
            String empid = "";
            for (EmployerResponse employerResponse : employerList) {
                if (employerResponse.getEmpEnNameEn().equals(replacement.getText().toString())) {
                    empid = employerResponse.getEmpID();
                }
            }
            // With an attachment, the file name taken from the path's last segment and the Base64
            // content of the first path go through SaveLeaveRequestWithAttachment. Otherwise
            // SaveLeaveRequest sends the same fields without them.
            if(docPaths.size()>0) {
                MASICAPICall.getCallingAPIInterface().SaveLeaveRequestWithAttachment(mSessionManager.getUserCode(), type_id, start_date.getText().toString(), end_date.getText().toString(),
                        num_day.getText().toString(), work_return.getText().toString(), remarks.getText().toString(), replacement.getText().toString(), empid, pay_id,
                        docPaths.size() > 0 ? Uri.parse(docPaths.get(0)).getLastPathSegment() : "", docPaths.size() > 0 ? readBytesFromFile(docPaths.get(0)) : "", new Callback<Response>() {
                            @Override
                            public void success(Response response, Response response2) {
                                // The screen may have been left before the answer came.
                                if (!isAdded()) {
                                    return;
                                }
                                BufferedReader reader = null;
                                TypedInput body = response.getBody();
                                String outResponse = "";

                                try {
                                    reader = new BufferedReader(new InputStreamReader(body.in()));

                                    StringBuilder out = new StringBuilder();
                                    String newLine = System.getProperty("line.separator");
                                    String line;
                                    while ((line = reader.readLine()) != null) {
                                        out.append(line);
                                        out.append(newLine);
                                    }
                                    outResponse = out.toString();
                                    Log.d("outResponse", "" + outResponse);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (outResponse != null) {
                                    outResponse = outResponse.replace("\"", "").replace("\n", "");
                                    Log.e("outResponse not null ", outResponse);
                                    // Only a body of digits counts as success. The known negative
                                    // codes fail this test and fall to the branches below. Any
                                    // other body shows nothing, and the spinner is still hidden.
                                    if (outResponse.matches("\\d+")) {
                                        Log.e("outResponse not null ", outResponse.toString());

                                        new AlertDialog.Builder(getActivity())
                                                .setTitle(getString(R.string.Confirm))
                                                .setMessage(getString(R.string.request_success))
                                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // OK closes the hosting activity, which leaves the
                                                        // form.
                                                        getActivity().finish();
                                                    }
                                                })

                                                .setIcon(R.drawable.logo_big)
                                                .show();

                                    } else if (outResponse.equals("-1")) {
                                        // Each of "-1", "-62" and "-10" maps to its own message,
                                        // and the form stays filled so it can be sent again.
                                        Snackbar.make(replacement, getString(R.string.OperationFailed), Snackbar.LENGTH_LONG).show();
                                    } else if (outResponse.equals("-62")) {
                                        Snackbar.make(replacement, getString(R.string.request_failed), Snackbar.LENGTH_LONG).show();
                                    } else if (outResponse.equals("-10")) {
                                        Snackbar.make(replacement, getString(R.string.request_failed1), Snackbar.LENGTH_LONG).show();
                                    }
                                }
                                // The spinner is hidden after the reply is handled. On failure it
                                // is hidden without any message to the user.
                                mloading.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                mloading.setVisibility(View.INVISIBLE);

                            }
                        });
            }else {
                // Its reply is handled exactly like the attachment call's reply above.
                MASICAPICall.getCallingAPIInterface().SaveLeaveRequest(mSessionManager.getUserCode(), type_id, start_date.getText().toString(), end_date.getText().toString(),
                        num_day.getText().toString(), work_return.getText().toString(), remarks.getText().toString(), replacement.getText().toString(), empid, pay_id, new Callback<Response>() {
                            @Override
                            public void success(Response response, Response response2) {
                                // The screen may have been left before the answer came.
                                if (!isAdded()) {
                                    return;
                                }
                                BufferedReader reader = null;
                                TypedInput body = response.getBody();
                                String outResponse = "";

                                try {
                                    reader = new BufferedReader(new InputStreamReader(body.in()));

                                    StringBuilder out = new StringBuilder();
                                    String newLine = System.getProperty("line.separator");
                                    String line;
                                    while ((line = reader.readLine()) != null) {
                                        out.append(line);
                                        out.append(newLine);
                                    }
                                    outResponse = out.toString();
                                    Log.d("outResponse", "" + outResponse);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (outResponse != null) {
                                    outResponse = outResponse.replace("\"", "").replace("\n", "");
                                    Log.e("outResponse not null ", outResponse);
                                    if (outResponse.matches("\\d+")) {
                                        Log.e("outResponse not null ", outResponse.toString());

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

                                    } else if (outResponse.equals("-1")) {
                                        Snackbar.make(replacement, getString(R.string.OperationFailed), Snackbar.LENGTH_LONG).show();
                                    } else if (outResponse.equals("-62")) {
                                        Snackbar.make(replacement, getString(R.string.request_failed), Snackbar.LENGTH_LONG).show();
                                    } else if (outResponse.equals("-10")) {
                                        Snackbar.make(replacement, getString(R.string.request_failed1), Snackbar.LENGTH_LONG).show();
                                    }
                                }
                                mloading.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                mloading.setVisibility(View.INVISIBLE);

                            }
                        });
            }
        } else {
            // Any missing field gives this one message, without saying which field is missing.
            Snackbar.make(replacement, getString(R.string.DataMissing), Snackbar.LENGTH_LONG).show();
        }

    }

}
