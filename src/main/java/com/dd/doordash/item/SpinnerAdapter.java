/*
 * Feeds a spinner from a map of keys to display labels plus an ordered key list: the list fixes
 * which key sits at each position, the map supplies its label, and getSelectedKey maps a selected
 * position back to its key.
 */
package com.dd.doordash.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dd.doordash.utils.DimensionManager;
import com.pridatro.food.pax.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpinnerAdapter extends ArrayAdapter {
    private int viewResource;
    /**
     * Adapter-owned copies; the ArrayAdapter's own item list stays empty, so getCount and both
     * view methods read these instead.
     */
    private Map<String, String> options = new HashMap<>();
    private List<Object> keyList = new ArrayList<>();

    public SpinnerAdapter(Context context, int viewResource) {
        super(context, viewResource);
        this.viewResource = viewResource;
    }

    /**
     * Casts to String, so a non-String key throws ClassCastException here.
     */
    public String getSelectedKey(int position) {
        return (String) keyList.get(position);
    }

    /**
     * Positions index keyList while getCount uses the map size, so both must hold the same keys.
     * With 3 map entries and 2 keys, position 2 throws; a key missing from the map shows a null
     * label.
     */
    public void setData(Map<String, String> options, List<Object> keyList) {
        this.options.clear();
        this.options.putAll(options);

        this.keyList.clear();
        this.keyList.addAll(keyList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @android.support.annotation.NonNull
    @SuppressLint("InflateParams")
    @Override
    public View getDropDownView(int position, View convertView, @android.support.annotation.NonNull ViewGroup parent) {
        // The row is inflated with no parent, so its XML layout params are dropped and a 48dp
        // full-width height is set in code.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_dropdown_item, null);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DimensionManager.dpToPixel(48));
            convertView.setLayoutParams(lp);
        }
        TextView view = (TextView) convertView;
        view.setText(options.get(keyList.get(position)));

        // Sides always get 16dp; only the first row gets 8dp on top and only the last 8dp below.
        // With one option, just the first-row case applies.
        if (position == 0) {
            view.setPadding(DimensionManager.dpToPixel(16), DimensionManager.dpToPixel(8),
                    DimensionManager.dpToPixel(16), 0);
        } else if (position == options.size() - 1) {
            view.setPadding(DimensionManager.dpToPixel(16), 0,
                    DimensionManager.dpToPixel(16), DimensionManager.dpToPixel(8));
        } else {
            view.setPadding(DimensionManager.dpToPixel(16), 0,
                    DimensionManager.dpToPixel(16), 0);
        }

        return convertView;
    }

    @SuppressLint("InflateParams")
    @android.support.annotation.NonNull
    @Override
    public View getView(int position, View convertView, @android.support.annotation.NonNull ViewGroup parent) {
        // Uses the constructor's layout, which, like the drop-down layout, must be a TextView at
        // its root.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(viewResource, null);
        }
        TextView view = (TextView) convertView;

        view.setText(options.get(keyList.get(position)));
        return convertView;
    }
}
