/*
 * Renders maintenance types as checkable rows and ticks the box for each type whose ID also
 * appears in a second, selected list. Both lists come from the caller and are held by reference.
 * This adapter only reads them, so the caller must change the selected list and notify the adapter
 * before the ticks change. Matching compares IDs with equals, not object identity, so a selected
 * entry only needs an equal ID to match.
 */
package com.app.masicess.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.masicess.R;
import com.app.masicess.model.model.MaintenanceTypeResponse;

import java.util.ArrayList;

public class MultiSelectAdapter extends RecyclerView.Adapter<MultiSelectAdapter.MyViewHolder> {
    Context mContext;
    public ArrayList<MaintenanceTypeResponse> usersList= new ArrayList<>();
    public ArrayList<MaintenanceTypeResponse> selected_usersList= new ArrayList<>();
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public CheckBox checkBox;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.title);
            checkBox=view.findViewById(R.id.check_select);
        }
    }
    /**
     * The lists given here replace the empty defaults above, and later bindings use them as they
     * are.
     */
    public MultiSelectAdapter(Context mContext, ArrayList<MaintenanceTypeResponse> usersList,ArrayList<MaintenanceTypeResponse>selected_usersList) {
        this.mContext = mContext;
        this.usersList = usersList;
        this.selected_usersList=selected_usersList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_select_type, parent, false);

        return new MyViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final MaintenanceTypeResponse type = usersList.get(position);
        holder.name.setText(type.getMaintenanceTypeNameEn());
        Log.e("ssss", "" + selected_usersList.size());
        boolean isFind=false;
        // Scans the whole selected list for every bound row. For example, with selected IDs "1"
        // and "3", the row with ID "3" is ticked and the row with ID "2" is cleared. Calling
        // equals on each selected ID requires it to be non-null.
        for (MaintenanceTypeResponse response: selected_usersList) {
            if (response.getMaintenanceTypeID().equals(usersList.get(position).getMaintenanceTypeID())) {
                isFind = true;
            }
        }
        // The box is set in both branches so a holder never keeps a checked state from an earlier
        // binding.
        if (isFind) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return usersList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only for the same position.
        return position;
    }
}
