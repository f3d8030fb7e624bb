/*
 * Shows pending requests in a list and lets the user approve, reject or open each one. Each row
 * shows the request name and the requesting employee's name on a striped background. Approve and
 * Reject send the request's identifiers and the current user's code to the server; a reply made
 * only of digits removes the row. Details opens the fragment that matches the request type ID. The
 * adapter changes the list it was given in place, and it shows and hides the loading view held
 * statically by NotificationFragment around each server call.
 */
package com.app.masicess.adapter;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.app.masicess.fragment.NotificationFragment;
import com.app.masicess.fragment.ShipmentDetailsRequest;
import com.app.masicess.fragment.TripDetailsFragment;
import com.app.masicess.fragment.VacationDetialsFragment;
import com.app.masicess.fragment.WorkSiteDetailsFragment;
import com.app.masicess.model.model.NotificationResponse;
import com.app.masicess.model.networking.MASICAPICall;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {


    /**
     * This is the list passed to the constructor, stored as the same object, so removing rows here
     * also changes the caller's list.
     */
    private ArrayList<NotificationResponse> itemsData;
    FragmentActivity act;
    String categoryId = "";
    LanguageSeassionManager languageSeassionManager;
    int imgW;
    int imgH;
    /**
     * Gives the current user's code, which is sent with every approve or reject call.
     */
    SessionManager mSessionManager;


    // Provide a suitable constructor (depends on the kind of dataset)
    public NotificationAdapter(FragmentActivity act, ArrayList<NotificationResponse> myDataset) {
        // The activity is kept to build the details fragments and to read strings for the failure
        // snackbar.
        this.act = act;
        this.itemsData = myDataset;
        languageSeassionManager = new LanguageSeassionManager(act);
        mSessionManager = new SessionManager(act);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
        // create a new view

        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_notification, parent, false);

        // Every row uses the same row_notification layout whatever the view type.
        return new ViewHolder(itemLayoutView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final NotificationAdapter.ViewHolder viewHolder, final int position) {
        // A null entry gets no text and no click listeners.
        if (itemsData.get(position) != null) {
            viewHolder.type.setText(itemsData.get(position).getRequestName());
            viewHolder.name.setText(itemsData.get(position).getRequestOwnerEmpName());
            // Rows alternate by position: positions 0, 2, 4 get the light grey and positions 1, 3,
            // 5 get white.
            if (position % 2 == 0) {
                viewHolder.relative_parent.setBackgroundColor(Color.parseColor("#f7f7f7"));
            } else {
                viewHolder.relative_parent.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            viewHolder.approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared loading view is shown before the call, and each path through both
                    // callbacks hides it again.
                    NotificationFragment.mloading.setVisibility(View.VISIBLE);
                    // The row's object is captured here so the reply can find it again with
                    // indexOf, which compares using equals.
                    final NotificationResponse item = itemsData.get(position);
                    // Sends request ID, status, type ID, owner employee ID and user code, and asks
                    // for a raw Response so the plain body can be read.
                    MASICAPICall.getCallingAPIInterface().AcceptRequest(itemsData.get(position).getRequestID(), itemsData.get(position).getRequestStatus(), itemsData.get(position).getRequestTypeID(), itemsData.get(position).getRequestOwnerEmpID(), mSessionManager.getUserCode(), new Callback<Response>() {
                        @Override
                        public void success(Response result, Response response) {
                            TypedInput in = result.getBody();
                            String outResponse = "";
                            try {
                                // Reads the body line by line and adds the line separator after
                                // each one, so a body of "7" on one line becomes "7" with a
                                // newline after it.
                                BufferedReader reader = new BufferedReader(new InputStreamReader(in.in()));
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
                                // If reading fails, outResponse stays empty; that matches neither
                                // check below, so only the loading view is hidden and the row
                                // stays.
                                e.printStackTrace();
                            }

                            if (outResponse != null) {
                                // Drops the quotes and newlines, so a raw body of "7" followed by
                                // a newline becomes 7.
                                outResponse = outResponse.replace("\"", "").replace("\n", "");
                                Log.e("outResponse not null ", outResponse);

                                // Any run of digits counts as success. "-1" fails this check
                                // because of the minus sign and reaches the next branch.
                                if (outResponse.matches("\\d+")) {
                                    Log.e("outResponse not null ",outResponse.toString());

                                    // The row is looked up again, since an earlier answer may
                                    // have removed a row above it.
                                    int index = itemsData.indexOf(item);
                                    if (index > -1) {
                                        // The row is removed before the notify calls so the
                                        // adapter's count already matches when RecyclerView asks
                                        // for it.
                                        itemsData.remove(index);
                                        notifyItemRemoved(index);
                                        // Rebinds every row from the removed index on, so rows
                                        // that moved up get the stripe colour for their new
                                        // position.
                                        notifyItemRangeChanged(index, itemsData.size());
                                    }

                                } else if (outResponse.equals("-1")) {
                                    // Only the exact reply -1 shows the failure message; any other
                                    // reply that is not all digits changes nothing on screen.
                                    Snackbar.make(viewHolder.itemView, act.getString(R.string.OperationFailed), Snackbar.LENGTH_LONG).show();
                                }
                            }
                            // Hidden after either branch, including an empty or unrecognised
                            // reply.
                            NotificationFragment.mloading.setVisibility(View.INVISIBLE);

                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // A network or HTTP failure only hides the loading view; the row stays
                            // so the user can try again.
                            NotificationFragment.mloading.setVisibility(View.INVISIBLE);
                        }
                    });


                }
            });

            // Works the same way as Approve but calls RejectRequest; a reply of digits removes the
            // row here too.
            viewHolder.reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationFragment.mloading.setVisibility(View.VISIBLE);
                    final NotificationResponse item = itemsData.get(position);
                    MASICAPICall.getCallingAPIInterface().RejectRequest(itemsData.get(position).getRequestID(), itemsData.get(position).getRequestStatus(), itemsData.get(position).getRequestTypeID(), itemsData.get(position).getRequestOwnerEmpID(), mSessionManager.getUserCode(), new Callback<Response>() {
                        @Override
                        public void failure(RetrofitError error) {
                            // Handles a failure the same way as approve: the loading view is
                            // hidden and the list is left as it is.
                            NotificationFragment.mloading.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void success(Response result, Response response) {
                            TypedInput in = result.getBody();
                            String outResponse = "";
                            try {
                                BufferedReader reader = new BufferedReader(new InputStreamReader(in.in()));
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
                                // The same clean-up as approve: a quoted number with a newline
                                // after it becomes bare digits.
                                outResponse = outResponse.replace("\"", "").replace("\n", "");
                                Log.e("outResponse not null ", outResponse);

                                if (outResponse.matches("\\d+")) {
                                    Log.e("outResponse not null ",outResponse.toString());

                                    // The row is looked up again, since an earlier answer may
                                    // have removed a row above it.
                                    int index = itemsData.indexOf(item);
                                    if (index > -1) {
                                        // The row is removed first and the adapter notified after,
                                        // as on approve, so the count and the animation agree.
                                        itemsData.remove(index);
                                        notifyItemRemoved(index);
                                        notifyItemRangeChanged(index, itemsData.size());
                                    }

                                } else if (outResponse.equals("-1")) {
                                    // Shows the same failure message as approve when the reply is
                                    // exactly -1.
                                    Snackbar.make(viewHolder.itemView, act.getString(R.string.OperationFailed), Snackbar.LENGTH_LONG).show();
                                }
                            }
                            NotificationFragment.mloading.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            });
            // Chooses the details screen by comparing the type ID as a string. Each match loads a
            // new fragment for the request ID into content_home.
            viewHolder.details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The type IDs handled are 35, 15, 62, 83, 2044, 67, 65, 80, 81 and 82. A type
                    // ID outside this set does nothing when tapped.
                    if(itemsData.get(position).getRequestTypeID().equals("35")){
                        Navigator.loadFragment(act, VacationDetialsFragment.newInstance(act,itemsData.get(position).getRequestID()), com.app.masicess.R.id.content_home, true,"");
                    }else if(itemsData.get(position).getRequestTypeID().equals("15")){
                        Navigator.loadFragment(act, HousingDetailsFragment.newInstance(act,itemsData.get(position).getRequestID()), com.app.masicess.R.id.content_home, true,"");
                    }else if(itemsData.get(position).getRequestTypeID().equals("62")){
                        Navigator.loadFragment(act, TripDetailsFragment.newInstance(act,itemsData.get(position).getRequestID()), com.app.masicess.R.id.content_home, true,"");
                    }else if(itemsData.get(position).getRequestTypeID().equals("83")){
                        Navigator.loadFragment(act, MaintainanceDetailsFragment.newInstance(act,itemsData.get(position).getRequestID()), com.app.masicess.R.id.content_home, true,"");
                    }else if(itemsData.get(position).getRequestTypeID().equals("2044")){
                        Navigator.loadFragment(act, LoanDetialsFragment.newInstance(act,itemsData.get(position).getRequestID()), com.app.masicess.R.id.content_home, true,"");
                    }else if(itemsData.get(position).getRequestTypeID().equals("67")){
                        Navigator.loadFragment(act, ShipmentDetailsRequest.newInstance(act,itemsData.get(position).getRequestID()), com.app.masicess.R.id.content_home, true,"");
                    }else if(itemsData.get(position).getRequestTypeID().equals("65")){
                        Navigator.loadFragment(act, AirportDetailsFragment.newInstance(act,itemsData.get(position).getRequestID()), com.app.masicess.R.id.content_home, true,"");
                    }else if(itemsData.get(position).getRequestTypeID().equals("80")){
                        Navigator.loadFragment(act, HotelDetailsFragment.newInstance(act,itemsData.get(position).getRequestID()), com.app.masicess.R.id.content_home, true,"");


                    }else if(itemsData.get(position).getRequestTypeID().equals("81")){
                        Navigator.loadFragment(act, MeetingDetailsFragment.newInstance(act,itemsData.get(position).getRequestID()), com.app.masicess.R.id.content_home, true,"");

                    }else if(itemsData.get(position).getRequestTypeID().equals("82")){
                        Navigator.loadFragment(act, WorkSiteDetailsFragment.newInstance(act,itemsData.get(position).getRequestID()), com.app.masicess.R.id.content_home, true,"");


                    }

                }

            });

        }

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Reads the current list size, so rows removed after approve or reject are no longer
        // counted.
        return itemsData.size();

    }

    /**
     * Looks up the row's views once so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView type, name;
        TextView approve,reject,details;
View relative_parent;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            type = itemLayoutView.findViewById(R.id.type);
            name = itemLayoutView.findViewById(R.id.name);

            approve = itemLayoutView.findViewById(R.id.approve);
            reject = itemLayoutView.findViewById(R.id.reject);
            details = itemLayoutView.findViewById(R.id.details);
            // The root of the inflated row, so the stripe colour covers the whole row.
            relative_parent = itemLayoutView;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position itself, so every row has its own view type and RecyclerView reuses
        // a holder only for a row with the same type number.
        return position;
    }
}
