/*
 * Gson-mapped model for a cuisines section of an explore response. It holds a title and a list of
 * Cuisine entries, and each entry exposes its id, friendly name and cover image to the cuisine
 * list item through the CuisineDataSource interface.
 */
package com.dd.doordash.base.models.ExploreTemplate;

import com.dd.doordash.merchant.helpers.ExploreCuisineItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CuisinesTemplateData {
    @SerializedName("title")
    String title;
    @SerializedName("categories")
    List<Cuisine> categories;

    public List<Cuisine> getCategories() {
        return categories;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The serialized name field has no getter. Only friendly_name is exposed as the display text,
     * and cover_image_url is returned as the image URL.
     */
    public static class Cuisine implements ExploreCuisineItem.CuisineDataSource {
        @SerializedName("id")
        int id;
        @SerializedName("name")
        String name;
        @SerializedName("cover_image_url")
        String coverImageUrl;
        @SerializedName("friendly_name")
        String friendlyName;

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getFriendlyName() {
            return friendlyName;
        }

        @Override
        public String getImageUrl() {
            return coverImageUrl;
        }
    }
}
