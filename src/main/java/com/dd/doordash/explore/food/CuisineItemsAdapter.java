package com.dd.doordash.explore.food;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

/**
 * Adds nothing to FlexibleAdapter; it only gives the cuisine carousel its own adapter type.
 */
public class CuisineItemsAdapter extends FlexibleAdapter<AbstractFlexibleItem> {
    public CuisineItemsAdapter(List<AbstractFlexibleItem> items) {
        super(items);
    }
}
