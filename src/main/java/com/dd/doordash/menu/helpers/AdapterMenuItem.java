package com.dd.doordash.menu.helpers;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * A row of a menu list: it names its layout and creates the holder for it. Binding is left to
 * the row's own typed bindViewHolder.
 */
public interface AdapterMenuItem {
    RecyclerView.ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent);

    int getLayoutRes();
}
