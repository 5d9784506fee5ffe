package com.dd.doordash.holders;

/**
 * One row of a list: its view type, the object it shows, and whether the current user placed the
 * row's order or created its cart.
 */
public class DataHolder {

    public final int dataType;
    public final Object data;
    public final boolean isOrderCreator;
    public final boolean isOrderCartCreator;

    public DataHolder(int dataType, Object data, boolean isOrderCreator, boolean isOrderCartCreator) {
        this.dataType = dataType;
        this.data = data;
        this.isOrderCreator = isOrderCreator;
        this.isOrderCartCreator = isOrderCartCreator;
    }
}
