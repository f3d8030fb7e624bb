package com.app.masicess.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.masicess.R;
import com.app.masicess.classes.GlobalFunctions;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;
import com.mindorks.butterknifelite.annotations.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit.Callback;
import retrofit.client.Response;

/**
 * Arrival service request: airport, hotel, meeting or work site. Only the chosen service's fields
 * are shown. Ids of the fixed lists are the 1-based row positions, as in ShipmentFragment.
 */
public class ArrivalServiceFragment extends Fragment {
    protected static final String TAG = ArrivalServiceFragment.class.getSimpleName();
    static FragmentActivity act;
    static ArrivalServiceFragment fragment;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.arrival_type)
    TextView arrival_type;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.start_date)
    EditText start_date;
    @BindView(R.id.request_time)
    EditText request_time;
    @BindView(R.id.mobile_number)
    EditText mobile_number;
    @BindView(R.id.details)
    EditText details;
    @BindView(R.id.airport_group)
    View airport_group;
    @BindView(R.id.flight_type)
    TextView flight_type;
    @BindView(R.id.flight_details)
    EditText flight_details;
    @BindView(R.id.terminal)
    EditText terminal;
    @BindView(R.id.hotel_group)
    View hotel_group;
    @BindView(R.id.hotel_name)
    EditText hotel_name;
    @BindView(R.id.address_group)
    View address_group;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.google_url)
    EditText google_url;
    @BindView(R.id.loading)
    ProgressBar mloading;
    int[] XY;
    View mainLayout;
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;
    /**
     * "0" until chosen. service_id: 1 airport, 2 hotel, 3 meeting, 4 work site.
     */
    String service_id = "0";
    String type_id = "0";
    String flight_id = "0";

    public static ArrivalServiceFragment newInstance(FragmentActivity act) {
        fragment = new ArrivalServiceFragment();
        ArrivalServiceFragment.act = act;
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
            mainLayout = inflater.inflate(R.layout.fragment_arrival_service, null);
            ButterKnifeLite.bind(this, mainLayout);
        } catch (Exception e) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }
        return mainLayout;
    }

    @OnClick(R.id.service)
    public void service() {
        ArrayList<String> items = new ArrayList<>();
        items.add(act.getString(R.string.service_airport));
        items.add(act.getString(R.string.service_hotel));
        items.add(act.getString(R.string.service_meeting));
        items.add(act.getString(R.string.service_work_site));
        showList(items, service);
    }

    @OnClick(R.id.arrival_type)
    public void arrival_type() {
        ArrayList<String> items = new ArrayList<>();
        items.add(act.getString(R.string.arrival_reception));
        items.add(act.getString(R.string.arrival_farewell));
        showList(items, arrival_type);
    }

    @OnClick(R.id.flight_type)
    public void flight_type() {
        ArrayList<String> items = new ArrayList<>();
        items.add(act.getString(R.string.flight_domestic));
        items.add(act.getString(R.string.flight_international));
        showList(items, flight_type);
    }

    private void showList(final ArrayList<String> items, final TextView target) {
        ListDialog.show(act, items, target, new ListDialog.OnPick() {
            @Override
            public void onPick(int position) {
                if (target == service) {
                    service_id = "" + (position + 1);
                    airport_group.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    hotel_group.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                    address_group.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
                } else if (target == arrival_type) {
                    type_id = "" + (position + 1);
                } else {
                    flight_id = "" + (position + 1);
                }
            }
        });
    }

    @OnClick(R.id.start_date)
    public void start_date() {
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                start_date.setText(new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(calendar.getTime()));
            }
        };
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), dateListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @OnClick(R.id.request_time)
    public void request_time() {
        TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                request_time.setText(String.format(new Locale("en"), "%02d:%02d", hourOfDay, minute));
            }
        };
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog dialog = new TimePickerDialog(getActivity(), timeListener,
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        dialog.show();
    }

    @OnClick(R.id.submit)
    public void submit() {
        if (!service_id.equals("0") && !type_id.equals("0")
                && name.getText().toString().length() > 0
                && start_date.getText().toString().length() > 0
                && request_time.getText().toString().length() > 0
                && mobile_number.getText().toString().length() > 0
                && (!service_id.equals("1") || !flight_id.equals("0"))
                && (!service_id.equals("2") || hotel_name.getText().toString().length() > 0)
                && (service_id.equals("1") || address.getText().toString().length() > 0)) {
            mloading.setVisibility(View.VISIBLE);
            Callback<Response> callback = new SaveRequestCallback(this, name, mloading);
            String empId = mSessionManager.getUserCode();
            if (service_id.equals("1")) {
                MASICAPICall.getCallingAPIInterface().SaveAirportTransportationRequest(empId, type_id, name.getText().toString(),
                        start_date.getText().toString(), request_time.getText().toString(), flight_id,
                        flight_details.getText().toString(), terminal.getText().toString(),
                        mobile_number.getText().toString(), details.getText().toString(), callback);
            } else if (service_id.equals("2")) {
                MASICAPICall.getCallingAPIInterface().SaveHotelArrivalRequest(empId, type_id, name.getText().toString(),
                        start_date.getText().toString(), request_time.getText().toString(), hotel_name.getText().toString(),
                        address.getText().toString(), google_url.getText().toString(),
                        mobile_number.getText().toString(), details.getText().toString(), callback);
            } else if (service_id.equals("3")) {
                MASICAPICall.getCallingAPIInterface().SaveMeetingArrivalRequest(empId, type_id, name.getText().toString(),
                        start_date.getText().toString(), request_time.getText().toString(),
                        address.getText().toString(), google_url.getText().toString(),
                        mobile_number.getText().toString(), details.getText().toString(), callback);
            } else {
                MASICAPICall.getCallingAPIInterface().SaveWorkSiteArrivalRequest(empId, type_id, name.getText().toString(),
                        start_date.getText().toString(), request_time.getText().toString(),
                        address.getText().toString(), google_url.getText().toString(),
                        mobile_number.getText().toString(), details.getText().toString(), callback);
            }
        } else {
            Snackbar.make(name, getString(R.string.DataMissing), Snackbar.LENGTH_LONG).show();
        }
    }
}
