package com.app.masicess.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.masicess.R;
import com.app.masicess.classes.GlobalFunctions;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.model.model.EmployerResponse;
import com.app.masicess.model.model.TripMethodResponse;
import com.app.masicess.model.model.TripTypesResponse;
import com.app.masicess.model.model.UserResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;
import com.mindorks.butterknifelite.annotations.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Business trip request form. Trip types and travel methods are fetched on the first tap and
 * kept; the replacement is suggested from the employee's department as in the leave form.
 */
public class BusinessRequestFragment extends Fragment {
    protected static final String TAG = BusinessRequestFragment.class.getSimpleName();
    static FragmentActivity act;
    static BusinessRequestFragment fragment;
    @BindView(R.id.trip_type)
    TextView trip_type;
    @BindView(R.id.travelling_method)
    TextView travelling_method;
    @BindView(R.id.start_date)
    EditText start_date;
    @BindView(R.id.end_date)
    EditText end_date;
    @BindView(R.id.num_days)
    EditText num_days;
    @BindView(R.id.destination)
    EditText destination;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.details)
    EditText details;
    @BindView(R.id.replacement)
    AutoCompleteTextView replacement;
    @BindView(R.id.accommodation_provided)
    CheckBox accommodation_provided;
    @BindView(R.id.exit_visa)
    CheckBox exit_visa;
    @BindView(R.id.entry_visa)
    CheckBox entry_visa;
    @BindView(R.id.suggest_exit)
    EditText suggest_exit;
    @BindView(R.id.suggest_enter)
    EditText suggest_enter;
    @BindView(R.id.loading)
    ProgressBar mloading;
    int[] XY;
    View mainLayout;
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;
    String type_id = "0";
    String method_id = "0";
    List<TripTypesResponse> typesResponseList = new ArrayList<>();
    List<TripMethodResponse> methodsResponseList = new ArrayList<>();
    List<EmployerResponse> employerList = new ArrayList<>();
    List<String> employerNames = new ArrayList<>();
    SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));

    public static BusinessRequestFragment newInstance(FragmentActivity act) {
        fragment = new BusinessRequestFragment();
        BusinessRequestFragment.act = act;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            mainLayout = inflater.inflate(R.layout.fragment_business_trip, null);
            ButterKnifeLite.bind(this, mainLayout);
            // Same two-step lookup as the leave form: the worker's department, then its employees.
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
        } catch (Exception e) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }
        return mainLayout;
    }

    /**
     * Opens a date picker on today's date that writes yyyy-MM-dd into field, refusing days before
     * minField's date when minField is given and filled.
     */
    private void pickDate(final EditText field, EditText minField) {
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                field.setText(inputFormatter.format(calendar.getTime()));
                if (field == start_date)
                    end_date.setText("");
                countDays();
            }
        };
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), dateListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        try {
            if (minField != null && minField.getText().toString().length() > 0)
                dialog.getDatePicker().setMinDate(inputFormatter.parse(minField.getText().toString()).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dialog.show();
    }

    /**
     * Inclusive day count between the two dates (same day gives 1), or empty while one is missing.
     */
    private void countDays() {
        try {
            long different = inputFormatter.parse(end_date.getText().toString()).getTime()
                    - inputFormatter.parse(start_date.getText().toString()).getTime();
            num_days.setText("" + (Math.round(different / 86400000.0) + 1));
        } catch (ParseException e) {
            num_days.setText("");
        }
    }

    @OnClick(R.id.start_date)
    public void start_date() {
        pickDate(start_date, null);
    }

    @OnClick(R.id.end_date)
    public void end_date() {
        if (start_date.getText().toString().length() > 0)
            pickDate(end_date, start_date);
    }

    @OnClick(R.id.suggest_exit)
    public void suggest_exit() {
        pickDate(suggest_exit, null);
    }

    @OnClick(R.id.suggest_enter)
    public void suggest_enter() {
        pickDate(suggest_enter, suggest_exit);
    }

    @OnClick(R.id.trip_type)
    public void trip_type() {
        if (typesResponseList.size() > 0) {
            showTypes();
        } else {
            mloading.setVisibility(View.VISIBLE);
            MASICAPICall.getCallingAPIInterface().GetBusinessTripTypes(new Callback<List<TripTypesResponse>>() {
                @Override
                public void success(List<TripTypesResponse> tripTypesResponses, Response response) {
                    mloading.setVisibility(View.GONE);
                    if (tripTypesResponses != null && tripTypesResponses.size() > 0) {
                        typesResponseList.clear();
                        typesResponseList.addAll(tripTypesResponses);
                        showTypes();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    mloading.setVisibility(View.GONE);
                }
            });
        }
    }

    @OnClick(R.id.travelling_method)
    public void travelling_method() {
        if (methodsResponseList.size() > 0) {
            showMethods();
        } else {
            mloading.setVisibility(View.VISIBLE);
            MASICAPICall.getCallingAPIInterface().GetBusinessTripTravelMethods(new Callback<List<TripMethodResponse>>() {
                @Override
                public void success(List<TripMethodResponse> tripMethodResponses, Response response) {
                    mloading.setVisibility(View.GONE);
                    if (tripMethodResponses != null && tripMethodResponses.size() > 0) {
                        methodsResponseList.clear();
                        methodsResponseList.addAll(tripMethodResponses);
                        showMethods();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    mloading.setVisibility(View.GONE);
                }
            });
        }
    }

    private void showTypes() {
        ArrayList<String> items = new ArrayList<>();
        for (TripTypesResponse tripTypesResponse : typesResponseList) {
            items.add(tripTypesResponse.getTripTypeNameEN());
        }
        showList(items, trip_type);
    }

    private void showMethods() {
        ArrayList<String> items = new ArrayList<>();
        for (TripMethodResponse tripMethodResponse : methodsResponseList) {
            items.add(tripMethodResponse.getTravelMethodNameEn());
        }
        showList(items, travelling_method);
    }

    /**
     * List dialog whose rows follow the cached list order; the picked row sets the label and the
     * matching id.
     */
    private void showList(final ArrayList<String> items, final TextView target) {
        ListDialog.show(act, items, target, new ListDialog.OnPick() {
            @Override
            public void onPick(int position) {
                if (target == trip_type)
                    type_id = typesResponseList.get(position).getTripTypeID();
                else
                    method_id = methodsResponseList.get(position).getTravelMethodID();
            }
        });
    }

    @OnClick(R.id.submit)
    public void submit() {
        countDays();
        if (!type_id.equals("0") && !method_id.equals("0")
                && start_date.getText().toString().length() > 0
                && end_date.getText().toString().length() > 0
                && destination.getText().toString().length() > 0
                && city.getText().toString().length() > 0
                && replacement.getText().toString().length() > 0) {
            mloading.setVisibility(View.VISIBLE);
            String empid = "";
            for (EmployerResponse employerResponse : employerList) {
                if (employerResponse.getEmpEnNameEn().equals(replacement.getText().toString())) {
                    empid = employerResponse.getEmpID();
                }
            }
            MASICAPICall.getCallingAPIInterface().SaveBusinessTrip(type_id, mSessionManager.getUserCode(),
                    start_date.getText().toString(), end_date.getText().toString(), num_days.getText().toString(),
                    destination.getText().toString(), city.getText().toString(),
                    replacement.getText().toString(), empid, details.getText().toString(), method_id,
                    accommodation_provided.isChecked() ? "1" : "0",
                    exit_visa.isChecked() ? "1" : "0",
                    entry_visa.isChecked() ? "1" : "0",
                    suggest_exit.getText().toString(), suggest_enter.getText().toString(), new SaveRequestCallback(this, replacement, mloading));
        } else {
            Snackbar.make(replacement, getString(R.string.DataMissing), Snackbar.LENGTH_LONG).show();
        }
    }
}
