package com.app.masicess.fragment;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.masicess.R;
import com.app.masicess.adapter.AlertAdapterFA;
import com.app.masicess.classes.FixControl;

import java.util.ArrayList;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * The pick-one list of the trip, arrival and payslip forms, built on filter_cat as the other forms
 * build theirs. A picked row closes the dialog, shows its text on target and, when onPick is
 * given, hands it the row's position.
 */
class ListDialog {
    interface OnPick {
        void onPick(int position);
    }

    static void show(FragmentActivity act, final ArrayList<String> items, final TextView target, final OnPick onPick) {
        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.filter_cat, null);
        ListView lv = dialogView.findViewById(R.id.lv);
        AlertAdapterFA mAdapter = new AlertAdapterFA(act, items);
        lv.setAdapter(mAdapter);
        FixControl.setListViewHeightBasedOnChildren(lv);
        final MaterialDialog alert = new MaterialDialog(act).setContentView(dialogView);
        alert.show();
        alert.setCanceledOnTouchOutside(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                alert.dismiss();
                target.setText(items.get(position));
                if (onPick != null) {
                    onPick.onPick(position);
                }
            }
        });
    }
}
