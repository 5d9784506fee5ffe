package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * A yes/no option of an order. The selection is null until the consumer answers; the list is sent
 * back as it is when the answers are saved.
 */
public class OrderOption {

    @SerializedName("id")
    int id;

    @SerializedName("name")
    String name;

    @SerializedName("selection")
    Boolean selection;

    public String getName() {
        return name;
    }

    public Boolean getSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }
}
