/*
 * Lists the user's own requests with their name, status and alternating row shades. Each row can
 * open a detail screen for its request type or cancel the request on the server. The cancel icon
 * appears only when the item's in-progress flag is the string "true". Tapping it asks for
 * confirmation, then calls CancelRequest through MASICAPICall with the request ID, the type ID and
 * the session user code. The raw reply is stripped and compared with "-1" to choose between a
 * failure Snackbar and hiding the icon, while tapping details picks a fragment from the request
 * type ID.
 */
package com.app.masicess.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.masicess.Navigator;
import com.app.masicess.R;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.fragment.AirportDetailsFragment;
import com.app.masicess.fragment.HotelDetailsFragment;
import com.app.masicess.fragment.HousingDetailsFragment;
import com.app.masicess.fragment.LoanDetialsFragment;
import com.app.masicess.fragment.MaintainanceDetailsFragment;
import com.app.masicess.fragment.MeetingDetailsFragment;
import com.app.masicess.fragment.ShipmentDetailsRequest;
import com.app.masicess.fragment.TripDetailsFragment;
import com.app.masicess.fragment.VacationDetialsFragment;
import com.app.masicess.fragment.WorkSiteDetailsFragment;
import com.app.masicess.model.model.MyRequestsResponse;
import com.app.masicess.model.networking.MASICAPICall;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class MyRequestsAdapter  extends RecyclerView.Adapter<MyRequestsAdapter.ViewHolder> {
    String categoryId="";
    FragmentActivity act;
    int imgW,imgH;
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;
    private ArrayList<MyRequestsResponse> itemsData;
    /**
     * The SessionManager built here supplies the user code sent with every cancel call.
     */
    public MyRequestsAdapter(FragmentActivity act, ArrayList<MyRequestsResponse> itemsData) {
        this.act=act;
        this.itemsData =itemsData;
        languageSeassionManager=new LanguageSeassionManager(act);
        mSessionManager=new SessionManager(act);
    }

    @Override
    public MyRequestsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_myrequest, viewGroup, false);
        return new MyRequestsAdapter.ViewHolder(itemLayoutView);
    }



    @Override
    public void onBindViewHolder(final MyRequestsAdapter.ViewHolder viewHolder, final int position) {
        if(itemsData.get(position)!=null){
            viewHolder.name.setText(itemsData.get(position).getRequestName());
            // The status string is shown as the item holds it, with no mapping.
            viewHolder.status.setText(itemsData.get(position).getRequestStatus());
            if (position%2==0){
                viewHolder.relative_parent.setBackgroundColor(Color.parseColor("#f7f7f7"));
            }else {
                viewHolder.relative_parent.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // The flag is compared as a string, not a boolean, and must be non-null. Only the
            // exact lowercase "true" shows the icon, so "True" or "false" hide it.
            if (itemsData.get(position).getIsInProgress().equals("true")){
                viewHolder.cancel.setVisibility(View.VISIBLE);

            }
            else {
                viewHolder.cancel.setVisibility(View.GONE);
            }
        // The listener is attached on every bind, even when the icon is hidden. It reads the item
        // at the position captured when the row was bound.
        viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(act)
                        .setTitle(act.getString(R.string.Confirm))
                        .setMessage(act.getString(R.string.sure_cancel))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The cancel request is queued asynchronously through a Retrofit
                                // Callback. The dialog is dismissed right after the call is
                                // queued, before any reply arrives.
                                MASICAPICall.getCallingAPIInterface().CancelRequest(itemsData.get(position).getRequestID(),
                                        itemsData.get(position).getRequestTypeID(),mSessionManager.getUserCode(), new Callback<Response>() {
                                    @Override
                                    public void success(Response response, Response response2) {
                                        // Callback<Response> delivers the raw HTTP body rather
                                        // than a mapped object, so the body is read here into a
                                        // string.
                                        TypedInput  in = response.getBody();

                                        String outResponse = "";

                                        // Try-with-resources closes the reader. Each line is
                                        // appended with the platform line separator, so on Android
                                        // a one-line body "\"-1\"" becomes "\"-1\"\n".
                                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in.in()))) {
                                            StringBuilder out = new StringBuilder();
                                            String newLine = System.getProperty("line.separator");
                                            String line;
                                            while ((line = reader.readLine()) != null) {
                                                out.append(line);
                                                out.append(newLine);
                                            }
                                            outResponse = out.toString();
                                            Log.d("outResponse", ""+outResponse);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (outResponse!=null){
                                            // Removing quotes and "\n" turns a body like
                                            // "\"-1\"\n" into -1. Any other reply, such as
                                            // "\"1\"\n", becomes 1 and counts as success.
                                            outResponse=outResponse.replace("\"","").replace("\n", "");
                                            Log.e("outResponse not null ",outResponse);
                                            // Only the exact text -1 counts as failure. Success
                                            // hides the icon on this holder only and leaves the
                                            // item in itemsData unchanged.
                                            if (outResponse.equals("-1")){
                                                Snackbar.make(viewHolder.itemView, act.getString(R.string.OperationFailed), Snackbar.LENGTH_LONG).show();

                                            }
                                            else {
                                                viewHolder.cancel.setVisibility(View.GONE);
                                            }

                                        }

                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        // Errors that Retrofit reports, such as network or HTTP
                                        // failures, show the same failure message as a "-1" reply.
                                        Snackbar.make(viewHolder.itemView, act.getString(R.string.OperationFailed), Snackbar.LENGTH_LONG).show();
                                    }
                                });
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The negative button only closes the dialog, and no request is
                                // sent.
                                dialog.dismiss();
                            }
                        })
                        .setIcon(R.drawable.logo_big)
                        .show();
            }
        });
            viewHolder.detail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The type ID is matched as a string against a fixed set of values. Each match
                    // opens its own detail fragment built from the activity and the request ID,
                    // always loaded into content_home with true and an empty tag. An ID outside
                    // the set falls through every branch, so the tap does nothing. A null type ID
                    // would make this first equals call throw.
                    if (itemsData.get(position).getRequestTypeID().equals("35")){
                        Navigator.loadFragment(act,
                                VacationDetialsFragment.newInstance(act,itemsData.get(position).getRequestID()), R.id.content_home, true,"");

                    }
                   else if (itemsData.get(position).getRequestTypeID().equals("15")){
                        Navigator.loadFragment(act,
                                HousingDetailsFragment.newInstance(act,itemsData.get(position).getRequestID()), R.id.content_home, true,"");

                    }
                    else if (itemsData.get(position).getRequestTypeID().equals("62")){
                        Navigator.loadFragment(act,
                                TripDetailsFragment.newInstance(act,itemsData.get(position).getRequestID()), R.id.content_home, true,"");

                    }
                    else if (itemsData.get(position).getRequestTypeID().equals("83")){
                        Navigator.loadFragment(act,
                                MaintainanceDetailsFragment.newInstance(act,itemsData.get(position).getRequestID()), R.id.content_home, true,"");

                    }
                    else if (itemsData.get(position).getRequestTypeID().equals("2044")){
                        Navigator.loadFragment(act,
                                LoanDetialsFragment.newInstance(act,itemsData.get(position).getRequestID()), R.id.content_home, true,"");

                    }
                    else if (itemsData.get(position).getRequestTypeID().equals("67")){
                        // This branch follows the same pattern as the others: newInstance gets the
                        // activity and the request ID, not the whole item.
                        Navigator.loadFragment(act,
                                ShipmentDetailsRequest.newInstance(act,itemsData.get(position).getRequestID()), R.id.content_home, true,"");

                    }

                    else if (itemsData.get(position).getRequestTypeID().equals("65")){
                        Navigator.loadFragment(act,
                                AirportDetailsFragment.newInstance(act,itemsData.get(position).getRequestID()), R.id.content_home, true,"");

                    }
                    else if (itemsData.get(position).getRequestTypeID().equals("80")){
                        Navigator.loadFragment(act,
                                HotelDetailsFragment.newInstance(act,itemsData.get(position).getRequestID()), R.id.content_home, true,"");

                    }
                    else if (itemsData.get(position).getRequestTypeID().equals("81")){
                        Navigator.loadFragment(act,
                                MeetingDetailsFragment.newInstance(act,itemsData.get(position).getRequestID()), R.id.content_home, true,"");

                    }
                    else if (itemsData.get(position).getRequestTypeID().equals("82")){
                        Navigator.loadFragment(act,
                                WorkSiteDetailsFragment.newInstance(act,itemsData.get(position).getRequestID()), R.id.content_home, true,"");

                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }
    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only reused for the same position.
        return position;
    }
    /**
     * Holds the row's views, found once per holder. status and cancel are used here, unlike in the
     * approvals list.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder  {
        TextView name,status;
        TextView detail;
        ImageView cancel;
        View relative_parent;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            name = itemLayoutView.findViewById(R.id.name);
            status=itemLayoutView.findViewById(R.id.status);
            detail = itemLayoutView.findViewById(R.id.details);
            cancel=itemLayoutView.findViewById(R.id.cancel);
            // The whole row view is stored here, so the alternating background fills the entire
            // row.
            relative_parent =  itemLayoutView;
        }

    }
}
