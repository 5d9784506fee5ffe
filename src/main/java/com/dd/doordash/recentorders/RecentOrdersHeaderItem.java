/*
 * Provides a titled section header row for the same FlexibleAdapter list that shows recent-order
 * rows. The title is the header's identity, and binding writes that title into the row's one text
 * view.
 */
package com.dd.doordash.recentorders;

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

public class RecentOrdersHeaderItem extends AbstractFlexibleItem<RecentOrdersHeaderItem.HeaderViewHolder> {

    private final String title;

    public RecentOrdersHeaderItem(String title) {
        this.title = title;
    }

    /**
     * Equality and hash use only the title, so two headers with the same text count as one item
     * when the adapter compares data sets. instanceof also accepts subclasses. A null title throws
     * here, because title.equals is called directly.
     */
    @Override
    public boolean equals(Object o) {
        return o != null &&
                o instanceof RecentOrdersHeaderItem &&
                title.equals(((RecentOrdersHeaderItem) o).title);
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }

    @Override
    public HeaderViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {

        View view = inflater.inflate(getLayoutRes(), parent, false);
        return new HeaderViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter,
                               HeaderViewHolder holder,
                               int position,
                               List payloads) {
        // Payloads are ignored; each bind just rewrites the title.
        holder.primaryText.setText(title);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_recent_orders_header;
    }

    public static class HeaderViewHolder extends FlexibleViewHolder {
        @BindView(R.id.primaryText) TextView primaryText;

        public HeaderViewHolder(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
        }
    }
}
