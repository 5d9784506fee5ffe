/*
 * A menu item model that Gson builds from JSON, either through the static parser or as part of a
 * larger response, and that Android can pass through a Parcel. The write method and the Parcel
 * constructor share a fixed field order, and the substitution map is written as a count followed
 * by key and value pairs. The category title getter prefers the flat title and falls back to the
 * nested Category's name.
 */
package com.dd.doordash.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

@Deprecated
public class RestaurantItem extends DDBaseModel implements Parcelable {

    public static final int NESTED_MENU_VERSION = 2;

    @SerializedName("price_monetary_fields")
    MonetaryFields priceMonetaryFields;

    public int id;
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("price")
    public int price;

    @SerializedName("min_age_requirement")
    public int minAgeRequirement;

    @SerializedName("category_title")
    public String categoryTitle;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("substitution_options")
    public Map<String, String> substitutionOptions;

    @SerializedName("default_substitution_option")
    public String defaultSubstitutionOption;

    @SerializedName("extras")
    public List<Extra> extras;

    @SerializedName("is_alcohol")
    public boolean isAlcohol;

    @SerializedName("tags")
    public List<ItemTag> tags;

    /**
     * Without an annotation, Gson maps this field by its own name; it is still carried through the
     * Parcel.
     */
    public int suggestedForItem;

    @SerializedName("menu_version")
    public int menuVersion;

    /**
     * A nested object used only as the fallback source for the category title.
     */
    Category category;

    public MonetaryFields getPriceMonetaryFields() {
        return priceMonetaryFields;
    }

    /**
     * Builds a fresh Gson on each call; a malformed string makes Gson throw instead of returning
     * an item.
     */
    public static RestaurantItem convertJSONStringToItem(String itemJSON) {
        Gson gson = new Gson();
        return gson.fromJson(itemJSON, RestaurantItem.class);
    }

    /**
     * StringUtils.isNotEmpty treats null and "" as missing but whitespace as present; for example,
     * title "" with category name "Drinks" gives "Drinks", and if both are missing the result is
     * "".
     */
    public String getCategoryTitle() {
        if (StringUtils.isNotEmpty(categoryTitle))
            return categoryTitle;
        else if (category != null && StringUtils.isNotEmpty(category.name))
            return category.name;
        else
            return "";
    }

    /**
     * Derived from minAgeRequirement, not from the parsed isAlcohol field: 21 gives true and 0
     * gives false.
     */
    public boolean isAlcohol() {
        return minAgeRequirement > 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeInt(this.price);
        parcel.writeInt(this.minAgeRequirement);
        parcel.writeString(this.categoryTitle);
        parcel.writeString(this.imageUrl);
        // The count is written even for a null map, so the reader always finds it; a null map goes
        // out as 0 and comes back as an empty map.
        parcel.writeInt(this.substitutionOptions == null ? 0 : this.substitutionOptions.size());
        if (this.substitutionOptions != null) {
            for (Map.Entry<String, String> entry : this.substitutionOptions.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }
        }
        parcel.writeString(this.defaultSubstitutionOption);

        // writeList stores each element with its type, so the reader must supply the element class
        // loader.
        parcel.writeList(this.extras);

        parcel.writeByte((byte) (this.isAlcohol ? 1 : 0));

        parcel.writeList(this.tags);

        parcel.writeInt(this.menuVersion);

        parcel.writeInt(suggestedForItem);

        parcel.writeParcelable(category, flag);
    }

    public RestaurantItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a mismatch shifts every later field.
     */
    protected RestaurantItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.description = in.readString();
        this.price = in.readInt();
        this.minAgeRequirement = in.readInt();
        this.categoryTitle = in.readString();
        this.imageUrl = in.readString();
        int substitutionOptionsSize = in.readInt();
        // The count read first sizes the map, and the loop then reads that many key and value
        // pairs.
        this.substitutionOptions = new HashMap<>(substitutionOptionsSize);
        for (int i = 0; i < substitutionOptionsSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.substitutionOptions.put(key, value);
        }
        this.defaultSubstitutionOption = in.readString();
        // The lists are created before reading, so a list written as null comes back empty rather
        // than null.
        this.extras = new ArrayList<>();
        in.readList(this.extras, Extra.class.getClassLoader());
        this.isAlcohol = in.readByte() != 0;
        this.tags = new ArrayList<>();
        in.readList(this.tags, ItemTag.class.getClassLoader());

        this.menuVersion = in.readInt();

        this.suggestedForItem = in.readInt();

        this.category = in.readParcelable(Category.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RestaurantItem> CREATOR = new Creator<RestaurantItem>() {
        @Override
        public RestaurantItem createFromParcel(Parcel source) {
            return new RestaurantItem(source);
        }

        @Override
        public RestaurantItem[] newArray(int size) {
            return new RestaurantItem[size];
        }
    };

    /**
     * Holds only a name, parcelled as a single string.
     */
    @SuppressWarnings("unused")
    public static class Category implements Parcelable {
        String name;

        @Override
        public void writeToParcel(Parcel parcel, int flag) {
            parcel.writeString(this.name);
        }

        public Category() {
        }

        protected Category(Parcel in) {
            this.name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Category> CREATOR = new Creator<Category>() {
            @Override
            public Category createFromParcel(Parcel source) {
                return new Category(source);
            }

            @Override
            public Category[] newArray(int size) {
                return new Category[size];
            }
        };
    }
}
