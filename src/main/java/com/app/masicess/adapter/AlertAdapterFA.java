package com.app.masicess.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One text row per string, for the ListView of the list dialogs.
 */
public class AlertAdapterFA extends BaseAdapter {
    Context context;
    ArrayList<String> items;

    public AlertAdapterFA(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        TextView text = convertView.findViewById(android.R.id.text1);
        text.setTextColor(Color.BLACK);
        text.setText(items.get(position));
        return convertView;
    }
}
