/*
 * Supplies a FlexibleAdapter row that shows a single message using the list_empty layout. The
 * adapter calls createViewHolder to inflate the layout and bind the holder's TextView, then
 * bindViewHolder to write the message into it.
 */
package com.dd.doordash.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class RecyclerViewEmptyItem extends AbstractFlexibleItem<RecyclerViewEmptyItem.EmptyViewHolder> {
    private String message;

    public RecyclerViewEmptyItem(String message) {
        this.message = message;
    }

    @Override
    public EmptyViewHolder createViewHolder(FlexibleAdapter adapter, final LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the adapter adds the view to the parent itself.
        return new EmptyViewHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, EmptyViewHolder holder, int position, List payloads) {
        holder.update(message);
    }

    @Override
    public boolean equals(Object o) {
        // Every RecyclerViewEmptyItem equals every other whatever its message, so the adapter sees
        // any two as the same item.
        return o != null && o instanceof RecyclerViewEmptyItem;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_empty;
    }

    static public class EmptyViewHolder extends FlexibleViewHolder {
        @BindView(R.id.message)
        TextView message;

        public EmptyViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        public void update(String m) {
            message.setText(m);
        }
    }
}
