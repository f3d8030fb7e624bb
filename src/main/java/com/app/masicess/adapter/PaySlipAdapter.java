package com.app.masicess.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.masicess.R;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.classes.SessionManager;
import com.app.masicess.model.model.PaySlipResponse;

import java.util.ArrayList;

/**
 * Binds payslip income or deduction lines to row_payslip rows, showing name and amount.
 */
public class PaySlipAdapter extends RecyclerView.Adapter<PaySlipAdapter.ViewHolder> {
    String categoryId="";
    FragmentActivity act;
    int imgW,imgH;
    SessionManager mSessionManager;
    LanguageSeassionManager languageSeassionManager;
    private ArrayList<PaySlipResponse> itemsData;
    public PaySlipAdapter(FragmentActivity act, ArrayList<PaySlipResponse> itemsData) {
        this.act=act;
        this.itemsData =itemsData;
        languageSeassionManager=new LanguageSeassionManager(act);
        mSessionManager=new SessionManager(act);
    }

    @Override
    public PaySlipAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_payslip, viewGroup, false);
        return new PaySlipAdapter.ViewHolder(itemLayoutView);
    }



    @Override
    public void onBindViewHolder(PaySlipAdapter.ViewHolder viewHolder, final int position) {
        if(itemsData.get(position)!=null){
            viewHolder.name.setText(itemsData.get(position).getName());
            viewHolder.detail.setText(itemsData.get(position).getAmount());

        }

    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder  {
        TextView name;
        TextView detail;
        View relative_parent;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            name = itemLayoutView.findViewById(R.id.name);
            detail = itemLayoutView.findViewById(R.id.details);

            relative_parent = itemLayoutView;
        }

    }
}
