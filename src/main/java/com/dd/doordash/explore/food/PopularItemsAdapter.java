/*
 * A FlexibleAdapter over AbstractFlexibleItem rows that passes its initial list to the superclass
 * and adds no behavior of its own.
 */
package com.dd.doordash.explore.food;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public class PopularItemsAdapter extends FlexibleAdapter<AbstractFlexibleItem> {
    public PopularItemsAdapter(List<AbstractFlexibleItem> items) {
        super(items);
    }
}
