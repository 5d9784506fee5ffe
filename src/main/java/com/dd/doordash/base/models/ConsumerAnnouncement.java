package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * An announcement for the explore page. A show-once announcement is shown a single time.
 */
public class ConsumerAnnouncement {

    @SerializedName("id")
    int id;

    @SerializedName("title")
    String title;

    @SerializedName("body")
    String body;

    @SerializedName("image_url")
    String imageUrl;

    @SerializedName("show_once")
    boolean showOnce;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isShowOnce() {
        return showOnce;
    }
}
