/*
 * Result of fetching menus: storeId identifies the store, and menuList holds the fetched menus.
 */
package com.dd.doordash.network.events;

import com.dd.doordash.base.models.Menu;

import java.util.List;

public class FetchedMenuListEvent extends ApiEvent {

    public int storeId;
    List<Menu> menuList;

    public List<Menu> getMenuList() {
        return menuList;
    }
}
