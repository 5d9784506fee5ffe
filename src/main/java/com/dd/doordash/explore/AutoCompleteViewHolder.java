/*
 * Base holder for autocomplete rows: ExploreAutoCompleteItem.bindViewHolder calls update with the
 * row's result, and each subclass chooses what to display.
 */
package com.dd.doordash.explore;

import android.view.View;

import com.dd.doordash.base.models.ExploreAutoCompleteResult;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

public abstract class AutoCompleteViewHolder extends FlexibleViewHolder {

    public AutoCompleteViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }

    protected abstract void update(ExploreAutoCompleteResult autoCompleteResult);

}
