/*
 * Shows the details of one shipment whose id is passed through newInstance. onCreate prepares the
 * session helpers, and onCreateView binds the layout and calls getData. getData requests the
 * shipment in English or Arabic, depending on MainActivity.isEnglish, and copies the first record
 * into six TextViews. The id is read back from the arguments under ConstanstParameters.Id, so the
 * fragment has to be created through newInstance.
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
import com.app.masicess.model.model.ShipmentDetailsResponse;
import com.app.masicess.model.networking.MASICAPICall;
import com.mindorks.butterknifelite.ButterKnifeLite;
import com.mindorks.butterknifelite.annotations.BindView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShipmentDetailsRequest extends Fragment {

    /**
     * Static, so the activity is shared by every instance; onCreate overwrites it with the
     * attached activity.
     */
    static FragmentActivity act;
    static ShipmentDetailsRequest fragment;
    protected static final String TAG = ShipmentDetailsRequest.class.getSimpleName();
    int[] screenSize;
    boolean isFragmentLoaded = false;
    View mainLayout;
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;


    @BindView(R.id.loading)
    ProgressBar mloading;
    @BindView(R.id.shipment_for)
    TextView shipment_for;
    @BindView(R.id.sender_name)
    TextView sender_name;
    @BindView(R.id.shipment_type)
    TextView shipment_type;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.receiver_address)
    TextView receiver_address;
    @BindView(R.id.receiver_name)
    TextView receiver_name;


    /**
     * The id is kept as a string argument, which the framework restores when it recreates the
     * fragment, unlike the static act and fragment fields.
     */
    public static ShipmentDetailsRequest newInstance(FragmentActivity act, String id) {
        fragment = new ShipmentDetailsRequest();
        ShipmentDetailsRequest.act = act;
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
            mainLayout = inflater.inflate(R.layout.fragment_shipment_details, null);
            ButterKnifeLite.bind(this, mainLayout);
            // getData runs inside the try, so a missing id argument or an unbound view makes it
            // throw here; the error is logged and mainLayout is still returned.
            getData();
        } catch (Exception e) {
            Log.e(TAG + "  onCreate>>LineNumber: " + Thread.currentThread().getStackTrace()[2].getLineNumber(), e.getMessage());
        }

        return mainLayout;

    }

    private void getData() {
        mloading.setVisibility(View.VISIBLE);
        // The language code follows MainActivity.isEnglish, "en-US" when true and otherwise
        // "ar-Eg", and the id is the one stored by newInstance.
        MASICAPICall.getCallingAPIInterface().GetShipmentDetails(getArguments().getString(ConstanstParameters.Id), "67", MainActivity.isEnglish ? "en-US" : "ar-Eg", new Callback<List<ShipmentDetailsResponse>>() {
            @Override
            public void success(List<ShipmentDetailsResponse> result, Response response) {
                // Every view update is skipped when no loading view was bound.
                if (mloading != null) {
                    Log.e("SSSSSSS", response.getBody().toString());
                    if (result != null) {
                        // Only the first record is shown; an empty list leaves the TextViews
                        // unchanged but still hides the spinner, while a null result leaves the
                        // spinner visible.
                        if(result.size()>0)
                        {
                            sender_name.setText(result.get(0).getSenderName());
                            shipment_for.setText(result.get(0).getShipmentPurposeName());
                            shipment_type.setText(result.get(0).getShipmentTypeName());
                            receiver_name.setText(result.get(0).getReceiverName());
                            city.setText(result.get(0).getCity());
                            receiver_address.setText(result.get(0).getReceiverAddress());
                        }
                        mloading.setVisibility(View.GONE);

                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request leaves every field as laid out and only hides the spinner.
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
