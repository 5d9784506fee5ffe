package com.dd.doordash.menu2;

/**
 * Identifies an option that opens its own page: the option item's id and name.
 */
public class ItemDetail {
    public final int id;
    public final String name;

    public ItemDetail(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
