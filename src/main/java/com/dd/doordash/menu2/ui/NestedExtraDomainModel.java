/*
 * Read-only view of an option group: its sort position, bounds on how many options and quantities
 * may be chosen, selection mode, and option items.
 */
package com.dd.doordash.menu2.ui;

import java.util.List;

public interface NestedExtraDomainModel {
    int getSortId();

    int getMinNumOptions();

    int getMaxNumOptions();

    String getName();

    Integer getMaxAggregateOptionsQuantity();

    Integer getMaxOptionChoiceQuantity();

    Integer getMinAggregateOptionsQuantity();

    Integer getMinOptionChoiceQuantity();

    String getSelectionMode();

    List<NestedItemDomainModel> getOptions();
}
