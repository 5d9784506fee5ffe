/*
 * Shared base for the autocomplete rows: each item holds one ExploreAutoCompleteResult and an
 * optional click listener. On every bind it wires a click on the whole row to the listener, then
 * calls the subclass holder's update to render the result. Equality and hash depend on the result
 * alone, so items of different subclasses with equal results count as equal.
 */
package com.dd.doordash.explore;

import android.view.View;

import com.dd.doordash.base.models.ExploreAutoCompleteResult;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public abstract class ExploreAutoCompleteItem  extends AbstractFlexibleItem<AutoCompleteViewHolder> {

    private ExploreAutoCompleteResult autoCompleteResult;
    private ExploreAutoCompleteClickListener listener;

    public ExploreAutoCompleteItem(ExploreAutoCompleteResult exploreAutoCompleteResult) {
        this.autoCompleteResult = exploreAutoCompleteResult;
    }

    public void setListener(ExploreAutoCompleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ExploreAutoCompleteItem) {
            ExploreAutoCompleteItem inItem = (ExploreAutoCompleteItem) o;
            return autoCompleteResult.equals(inItem.autoCompleteResult);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return autoCompleteResult.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, AutoCompleteViewHolder holder, int position, List payloads) {
        // The lambda reads listener when the click happens, so a listener set after binding still
        // gets clicks, and a null listener turns the click into a no-op.
        holder.itemView.setOnClickListener((v) -> {
            if (listener != null) listener.onAutoCompleteItemClick(autoCompleteResult);
        });
        holder.update(autoCompleteResult);
    }

    public interface ExploreAutoCompleteClickListener {
        void onAutoCompleteItemClick(ExploreAutoCompleteResult autoCompleteResult);
    }
}
