/*
 * Read-only view of a menu item: display fields, id, and its option groups as nested extras.
 */
package com.dd.doordash.menu2.ui;

import java.util.List;

public interface NestedItemDomainModel {
    String getHumanReadablePrice();

    String getDescription();

    int getId();

    String getImageUrl();

    String getName();

    int getNumExtras();

    List<NestedExtraDomainModel> getExtras();
}
