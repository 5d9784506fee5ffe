/*
 * Supplies a single FlexibleAdapter list row that tells the user a search found nothing. The
 * adapter calls createViewHolder to inflate the row layout, then bindViewHolder, which passes the
 * item to its holder. The holder's update formats the query into a string resource and puts it in
 * the description text.
 */
package com.dd.doordash.explore;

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

public class NoSearchResultsItem extends AbstractFlexibleItem<NoSearchResultsItem.NoSearchResultsItemHolder>  {

    private final String query;

    public NoSearchResultsItem(String query) {
        this.query = query;
    }

    /**
     * Equality is by identity, so two items with the same query are distinct entries to the
     * adapter.
     */
    @Override
    public boolean equals(Object o) {
        return o == this;
    }

    /**
     * Hashes the query text, so a null query throws here; equal items are the same object and so
     * always share this hash.
     */
    @Override
    public int hashCode() {
        return query.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.no_search_results_item;
    }

    @Override
    public NoSearchResultsItemHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return new NoSearchResultsItemHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, NoSearchResultsItemHolder holder, int position, List payloads) {
        holder.update(this);
    }

    public class NoSearchResultsItemHolder extends FlexibleViewHolder {

        @BindView(R.id.description) TextView description;

        public NoSearchResultsItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }

        public void update(NoSearchResultsItem item) {
            description.setText(itemView.getContext().getString(R.string.no_search_results_description, item.query));
        }
    }

}
