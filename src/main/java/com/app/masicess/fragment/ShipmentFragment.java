/*
 * Collects a shipment request from a form and sends it to the server. The user types the sender,
 * receiver, city and address, picks a "for" option from a fixed two-row dialog, and picks a type
 * from a list loaded from the server. The two picks are kept as for_id and type_id, which start at
 * "0" to mean nothing is chosen yet. Tapping the type field fetches the types once through
 * getTypes and caches them, so later taps open showDialog at once. submit sends everything with
 * the session's user code and reads the raw reply: a number shows a confirmation that closes the
 * activity, and "-1" shows a failure message.
 */
package com.app.masicess.fragment;

import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.masicess.R;
import com.app.masicess.adapter.AlertAdapterFA;
import com.app.masicess.classes.FixControl;
import com.app.masicess.classes.GlobalFunctions;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.model.model.ShipmentTypeResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;
import com.mindorks.butterknifelite.annotations.OnClick;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class ShipmentFragment extends Fragment {


    /**
     * fragment and act are static, so they hold the latest instance and host for the whole class;
     * newInstance sets both, and onCreate replaces act with the attached activity.
     */
    static ShipmentFragment fragment;
    static FragmentActivity act;
    protected static final String TAG = ShipmentFragment.class.getSimpleName();
    int[] XY;
    View mainLayout;
    @BindView(R.id.sender_name)
    EditText sender_name;
    @BindView(R.id.receiver_name)
    EditText receiver_name;
    @BindView(R.id.receiver_address)
    EditText receiver_address;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.shipment_for)
    TextView shipment_for;
    @BindView(R.id.shipment_type)
    TextView shipment_type;
    @BindView(R.id.loading)
    ProgressBar mloading;
    boolean isFragmentLoaded = false;
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;
    ArrayAdapter adapter;
    /**
     * Server ids of the chosen type and "for" option; "0" means not picked, and submit refuses to
     * send while either is still "0".
     */
    String type_id = "0";
    String for_id = "0";
    /**
     * Cache of server shipment types, filled by getTypes and read by list position in showDialog,
     * so its order must match the dialog rows.
     */
    List<ShipmentTypeResponse> typesResponseList = new ArrayList<ShipmentTypeResponse>();
    Calendar start;

    /**
     * Builds the fragment without arguments and keeps the given activity in the static act until
     * onCreate overwrites it.
     */
    public static ShipmentFragment newInstance(FragmentActivity act) {
        fragment = new ShipmentFragment();
        ShipmentFragment.act = act;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the activity this fragment is attached to, so act points at the live host even if
        // newInstance was given another one.
        act = getActivity();

        // An exception here is only logged, and the managers built after the failing step stay
        // null; submit later reads mSessionManager.
        try {
            XY = GlobalFunctions.getScreenWidthAndHeight(act);
            mSessionManager = new SessionManager(act);
            languageSeassionManager = new LanguageSeassionManager(act);
        } catch (Exception e) {
            // The log tag carries a line number read from a frame of the current thread's stack
            // trace, along with the exception message.
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        try {

            // Inflated with a null parent, so the container's layout params are not applied to the
            // root; binding right after fills the @BindView fields from this view.
            mainLayout = inflater.inflate(R.layout.fragment_shipment_request, null);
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

    /**
     * Shows the two fixed "for" choices in a dialog and records the one tapped.
     */
    @OnClick(R.id.shipment_for)
    public void destination() {
        LayoutInflater inflater = (LayoutInflater) act
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.filter_cat, null);
        ListView lv = dialogView.findViewById(R.id.lv);


        final ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add(act.getString(R.string.personal));
        arrayList.add(act.getString(R.string.related_company));
        AlertAdapterFA mAdapter = new AlertAdapterFA(act, arrayList);
        lv.setAdapter(mAdapter);
        FixControl.setListViewHeightBasedOnChildren(lv);

        final MaterialDialog alert = new MaterialDialog(act).setContentView(dialogView);
        alert.show();
        // Tapping outside closes the dialog and leaves for_id and the label unchanged.
        alert.setCanceledOnTouchOutside(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                alert.dismiss();

                // The id is the row position plus one, so the first row sends "1" and the second
                // sends "2".
                for_id = "" + (position + 1);
                shipment_for.setText(arrayList.get(position));

            }
        });
    }

    /**
     * Uses the cached types when there are any; otherwise getTypes loads them and opens the dialog
     * itself once they arrive.
     */
    @OnClick(R.id.shipment_type)
    public void shipment_type() {
        if (typesResponseList.size() > 0)

            showDialog();
        else
            getTypes();


    }

    /**
     * Lists the English type names in cache order, so a tapped row index reads the same entry back
     * for both the label and the id.
     */
    private void showDialog() {
        LayoutInflater inflater = (LayoutInflater) act
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.filter_cat, null);
        ListView lv = dialogView.findViewById(R.id.lv);


        final ArrayList<String> arrayList = new ArrayList<String>();
        for (ShipmentTypeResponse shipmentTypeResponse : typesResponseList) {
            arrayList.add(shipmentTypeResponse.getShipmentTypeNameEN());

        }
        AlertAdapterFA mAdapter = new AlertAdapterFA(act, arrayList);
        lv.setAdapter(mAdapter);
        FixControl.setListViewHeightBasedOnChildren(lv);

        final MaterialDialog alert = new MaterialDialog(act).setContentView(dialogView);
        alert.show();
        alert.setCanceledOnTouchOutside(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                alert.dismiss();

                shipment_type.setText(typesResponseList.get(position).getShipmentTypeNameEN());
                // The server's id string becomes type_id, which lets submit pass its "0" check.
                type_id = typesResponseList.get(position).getShipmentTypeID();

            }
        });
    }

    /**
     * Shows the spinner and requests the types. A non-empty reply replaces the cache and opens the
     * picker. A null or empty reply, or a failure, only hides the spinner and leaves the cache as
     * it was, so the next tap tries again.
     */
    public void getTypes() {
        mloading.setVisibility(View.VISIBLE);

        MASICAPICall.getCallingAPIInterface().GetShipmentTypes(new Callback<List<ShipmentTypeResponse>>() {
            @Override
            public void success(List<ShipmentTypeResponse> leaveTypeResponses, Response response) {
                mloading.setVisibility(View.INVISIBLE);
                if (leaveTypeResponses != null)
                    if (leaveTypeResponses.size() > 0) {
                        // Clearing before adding stops the cache from holding the same types twice
                        // if they are fetched again.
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

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onResume() {

        super.onResume();


    }

    /**
     * Sends only when all four text fields are non-empty and both pickers are set; otherwise it
     * shows the DataMissing message. Text is not trimmed, so a field holding only spaces counts as
     * filled.
     */
    @OnClick(R.id.submit)
    public void submit() {
        if (sender_name.getText().toString().length() > 0
                && receiver_name.getText().toString().length() > 0
                && city.getText().toString().length() > 0
                && receiver_address.getText().toString().length() > 0
                && !for_id.equals("0")
                && !type_id.equals("0")) {


            mloading.setVisibility(View.VISIBLE);

            // Arguments go in this order: sender name, type id, for id, receiver name, city,
            // address, then the session user code. The callback takes the raw Response so the body
            // can be read as text.
            MASICAPICall.getCallingAPIInterface().SaveShipmentRequest(sender_name.getText().toString(),
                    type_id,
                    for_id,
                    receiver_name.getText().toString(),
                    city.getText().toString(),
                    receiver_address.getText().toString(),
                    mSessionManager.getUserCode(),
                    new Callback<Response>() {
                        @Override
                        public void success(Response response, Response httpResponse) {
                            // The screen may have been left before the answer came.
                            if (!isAdded()) {
                                return;
                            }
                            // The body is read line by line and rejoined with the platform line
                            // separator, so a one-line reply such as 45 becomes 45 followed by a
                            // newline.
                            TypedInput body = response.getBody();
                            String outResponse = "";
                            try {
                                BufferedReader in = new BufferedReader(
                                        new InputStreamReader(body.in()));
                                StringBuilder out = new StringBuilder();
                                String newLine = System.getProperty("line.separator");

                                String line;

                                while ((line = in.readLine()) != null) {
                                    out.append(line);
                                    out.append(newLine);
                                }
                                outResponse = out.toString();
                                Log.d("outResponse", "" + outResponse);

                            } catch (Exception e) {
                                // A read error leaves outResponse empty, which matches neither
                                // check below, so only the spinner is hidden.
                                e.printStackTrace();
                            }
                            if (outResponse != null)
                            {
                                // Quotes and newlines are removed, so a quoted reply "45" with a
                                // trailing newline becomes 45 before the checks.
                                outResponse=outResponse.replace("\"","").replace("\n","");
                                Log.e("outResponse not null ", outResponse);

                                // Digits only means success, for example 45. "-1" contains a minus
                                // sign, so it fails this test and reaches the next branch. Any
                                // other text shows nothing.
                                if (outResponse.matches("\\d+")) {
                                    Log.e("outResponse not null ", outResponse.toString());
                                    new AlertDialog.Builder(getActivity())
                                            .setTitle(getString(R.string.Confirm))
                                            .setMessage(getString(R.string.request_success))
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // OK closes the whole host activity, not only this
                                                    // fragment.
                                                    getActivity().finish();
                                                }
                                            })
                                            .setIcon(R.drawable.logo_big)
                                            .show();

                                } else if (outResponse.equals("-1")) {
                                    Snackbar.make(sender_name, getString(R.string.OperationFailed), Snackbar.LENGTH_LONG).show();

                                }
                            }

                            // The spinner is hidden after the body checks, whichever branch ran.
                            mloading.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // A transport error only hides the spinner; the form keeps its values,
                            // so the user can submit again.
                            mloading.setVisibility(View.INVISIBLE);

                        }
                    });


        } else {
            // The message is anchored to the sender_name view.
            Snackbar.make(sender_name, getString(R.string.DataMissing), Snackbar.LENGTH_LONG).show();
        }
    }
}
