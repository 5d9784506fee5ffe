/*
 * List row shown when a search finds nothing: it keeps the search term, inflates
 * search_result_empty_layout into its own ViewHolder, and on each bind formats the term into the
 * no_search_result_found string. Unlike the autocomplete rows, it sets no click handling.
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

public class ExploreSearchResultEmptyItem extends AbstractFlexibleItem<ExploreSearchResultEmptyItem.ViewHolder> {

    private String searchTerm;

    public ExploreSearchResultEmptyItem(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash follow the search term, so the adapter treats two empty rows for the
        // same term as the same item.
        if (o instanceof ExploreSearchResultEmptyItem) {
            ExploreSearchResultEmptyItem inItem = (ExploreSearchResultEmptyItem) o;
            return searchTerm.equals(inItem.searchTerm);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return searchTerm.hashCode();
    }

    @Override
    public ExploreSearchResultEmptyItem.ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutRes(), parent, false);
        return new ExploreSearchResultEmptyItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ExploreSearchResultEmptyItem.ViewHolder holder, int position, List payloads) {
        // The holder is refreshed on every bind, so a recycled holder always shows this item's
        // term.
        holder.update(searchTerm);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.search_result_empty_layout;
    }

    public static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.text) TextView textView;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        public void update(String searchTerm) {
            // The term fills the resource's format argument; the Context is taken from itemView
            // since the holder stores none.
            textView.setText(itemView.getContext().getString(R.string.no_search_result_found, searchTerm));
        }
    }
}
