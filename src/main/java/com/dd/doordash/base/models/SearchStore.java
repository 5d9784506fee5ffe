/*
 * Holds one store from a search result: Gson fills the fields by their JSON keys, and Android's
 * Parcel passes the store between components. Nested types carry the store's menus and popular
 * items, its availability status and its merchant promotions, and each has its own parcel format.
 * The store's getters turn these values into display text, such as the delivery label, a
 * minutes-or-closed status and a promotion callout. The inner data source gives the same data to
 * an explore list view, including a carousel of popular item images. For every type here,
 * writeToParcel and the Parcel constructor must handle fields in the same order.
 */
package com.dd.doordash.base.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.dd.doordash.utils.CurrencyUtils;
import com.dd.doordash.views.listitem.ExploreListType2View;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.pridatro.food.pax.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchStore extends DDBaseModel implements Parcelable, BaseStore, ExploreStoreListItem {

    @SerializedName("id")
    int id;

    @SerializedName("name")
    String name;

    @SerializedName("business_id")
    int businessId;

    @SerializedName("status")
    StoreStatus status;

    @SerializedName("description")
    String description;

    /**
     * Plain amount used only in comparisons: above 0 means paid delivery, and together with a
     * positive surge fee it marks surge pricing.
     */
    @SerializedName("delivery_fee")
    int deliveryFee;

    /**
     * Supplies the display string shown for paid delivery, so it is needed whenever deliveryFee is
     * above 0.
     */
    @SerializedName("delivery_fee_monetary_fields")
    MonetaryFields deliveryFeeMonetaryFields;

    /**
     * Any positive value suppresses both promotion callouts and, with a positive deliveryFee,
     * makes isSurge true.
     */
    @SerializedName("extra_sos_delivery_fee")
    int extraSosDeliveryFee;

    @SerializedName("extra_sos_delivery_fee_monetary_fields")
    MonetaryFields extraSosDeliveryFeeMonetaryFields;

    /**
     * Filled from the JSON key cover_img_url, yet served as the logo URL by both getLogoImageUrl
     * and the data source.
     */
    @SerializedName("cover_img_url")
    String logoImageUrl;

    @SerializedName("header_img_url")
    String headerImageUrl;

    /**
     * getCarouselItems scans this list for the menu with the most popular items.
     */
    @SerializedName("menus")
    List<Menu> menus;

    @SerializedName("tags")
    List<String> tags;

    /**
     * Values below 0.1 produce no star rating text in the data source.
     */
    @SerializedName("average_rating")
    double averageRating;

    @SerializedName("price_range")
    public int priceRange;

    @SerializedName("service_rate")
    double serviceRate;

    /**
     * Scanned in list order by both promotion finders, so the first matching entry wins.
     */
    @SerializedName("merchant_promotions")
    List<MerchantPromotion> merchantPromotions;

    @SerializedName("featured_category_description")
    String featuredCategoryDescription;

    public MonetaryFields getDeliveryFeeMonetaryFields() {
        return deliveryFeeMonetaryFields;
    }

    public SearchStore() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value. The tags list is created before readStringList because that call fills an
     * existing list.
     */
    protected SearchStore(Parcel in) {
        status = in.readParcelable(StoreStatus.class.getClassLoader());
        description = in.readString();
        deliveryFee = in.readInt();
        extraSosDeliveryFee = in.readInt();
        averageRating = in.readDouble();
        logoImageUrl = in.readString();
        headerImageUrl = in.readString();
        priceRange = in.readInt();
        serviceRate = in.readDouble();
        merchantPromotions = in.createTypedArrayList(MerchantPromotion.CREATOR);
        featuredCategoryDescription = in.readString();
        id = in.readInt();
        name = in.readString();
        businessId = in.readInt();
        menus = in.createTypedArrayList(Menu.CREATOR);
        tags = new ArrayList<>();
        in.readStringList(tags);
        // The fee's money fields travel as their JSON text.
        deliveryFeeMonetaryFields = fromJsonString(in.readString(), MonetaryFields.class);
    }

    /**
     * A single data source is created with each store, and as an inner class it reads this store's
     * fields directly.
     */
    private final ExploreListType2ViewDataSourceImpl exploreListType2ViewDataSource
      = new ExploreListType2ViewDataSourceImpl();

    public ExploreListType2ViewDataSourceImpl getExploreListType2ViewDataSource() {
        return exploreListType2ViewDataSource;
    }

    public StoreStatus getStatus() {
        return status;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getDeliveryFee() {
        return deliveryFee;
    }

    @Override
    public double getStarRating() {
        return averageRating;
    }

    /**
     * Gives null when a surge fee is present, when no free-delivery-with-minimum promotion exists,
     * or when that promotion is limited to new customers. Otherwise it fills
     * promo_free_delivery_min_subtotal with the minimum's display string. For example, a promotion
     * with fee null, minimum 1500 and newCustomerOnly false produces the callout.
     */
    public String getCalloutDisplay(Context context) {
        if (getExtraSosDeliveryFee() > 0) {
            return null;
        }

        MerchantPromotion freeDeliveryPromotion = getFreeDeliveryWithMinSubtotalPromo();
        if (freeDeliveryPromotion == null || freeDeliveryPromotion.newCustomerOnly) {
            return null;
        }

        return context.getString(
          R.string.promo_free_delivery_min_subtotal,
          freeDeliveryPromotion.getMinSubtotalMonetaryFields().getDisplayString());
    }

    /**
     * Returns the first promotion whose fee is null or 0 and whose minimum subtotal is above 0.
     * From [fee 0 with minimum 0, fee null with minimum 1000] it picks the second. It returns null
     * when the list is null or nothing matches.
     */
    private MerchantPromotion getFreeDeliveryWithMinSubtotalPromo() {
        if (merchantPromotions != null) {
            for (MerchantPromotion promotion : merchantPromotions) {
                if (
                  (promotion.getDeliveryFee() == null || promotion.getDeliveryFee() == 0)
                    && promotion.getMinSubtotal() != null
                    && promotion.getMinSubtotal() > 0) {
                    return promotion;
                }
            }
        }
        return null;
    }

    @Override
    public int getExtraSosDeliveryFee() {
        return extraSosDeliveryFee;
    }

    @Override
    public int getTryMeFreePromotionId() {
        // getTryMeFreePromotion is run twice, and each run rescans the promotion list; 0 stands
        // for no try-free promotion.
        return getTryMeFreePromotion() != null ? getTryMeFreePromotion().getId() : 0;
    }

    @Override
    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    @Override
    public String getDeliveryString(Context context) {
        if (getTryMeFreePromotion() != null) {
            return context.getString(R.string.try_free);
        }

        if (getDeliveryFee() > 0) { // Paid delivery
            return getDeliveryFeeMonetaryFields().getDisplayString();
        }

        return context.getString(R.string.free); // The only case left is free delivery
    }

    @Override
    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    @Override
    public int getAsapTime() {
        // Uses the first entry of the minutes range, so [25, 35] gives 25. A missing status or a
        // null or empty range gives 0.
        if (getStatus() == null || getStatus().getAsapMinutesRange() == null
                || getStatus().getAsapMinutesRange().isEmpty()) {
            return 0;
        }
        return getStatus().getAsapMinutesRange().get(0);
    }

    public boolean isAsapAvailable() {
        return getStatus() != null && getStatus().isAsapAvailable();
    }

    @Override
    public double getServiceRate() {
        return serviceRate;
    }

    public List<MerchantPromotion> getMerchantPromotions() {
        return merchantPromotions;
    }

    @Override
    public String getFeaturedCategoryDescription() {
        return featuredCategoryDescription;
    }

    @Override
    public String getStatusString(Context context) {
        if (status != null) {
            if (status.getAsapMinutesRange() != null && !status.getAsapMinutesRange().isEmpty()) {
                return context.getString(R.string.num_mins, status.getAsapMinutesRange().get(0));
            } else if (status.isScheduledAvailable()) {
                return context.getString(R.string.closed);
            } else if (status.getUnavailableReason() != null) {
                return context.getString(R.string.closed);
            }
        }

        return context.getString(R.string.closed);
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        // Never null, so callers and the data source's getStoreName can use the result directly.
        return name != null ? name : "";
    }

    @Override public int getBusinessId() {
        return businessId;
    }

    @Override
    public int getPriceRange() {
        return priceRange;
    }

    /**
     * Needs a fee that is exactly 0, not null, and a new-customers-only flag. This differs from
     * the free-delivery finder, which accepts a null fee and requires a minimum subtotal above 0.
     */
    public MerchantPromotion getTryMeFreePromotion() {
        if (merchantPromotions != null) {
            for (MerchantPromotion promotion : merchantPromotions) {
                if (promotion.getDeliveryFee() != null && promotion.getDeliveryFee() == 0 && promotion.isNewCustomerOnly()) {
                    return promotion;
                }
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.status, flags);
        dest.writeString(this.description);
        dest.writeInt(this.deliveryFee);
        dest.writeInt(this.extraSosDeliveryFee);
        dest.writeDouble(this.averageRating);
        dest.writeString(this.logoImageUrl);
        dest.writeString(this.headerImageUrl);
        dest.writeInt(this.priceRange);
        dest.writeDouble(this.serviceRate);
        dest.writeTypedList(this.merchantPromotions);
        dest.writeString(this.featuredCategoryDescription);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.businessId);
        dest.writeTypedList(this.menus);
        dest.writeStringList(tags);
        dest.writeString(new Gson().toJson(this.deliveryFeeMonetaryFields));
    }

    @Override
    public String getBusinessName() {
        // Always empty for this model, as are getBusinessVerticalName and getLocationAddress
        // below.
        return "";
    }

    @Override
    public String getBusinessVerticalName() {
        return "";
    }

    @Override
    public LocationAddress getLocationAddress() {
        return null;
    }

    @Override
    public String getTagStrings() {
        // Joins all tags with ", ", so ["Pizza", "Italian"] gives "Pizza, Italian"; null tags give
        // an empty string.
        return tags != null ? TextUtils.join(", ", tags) : "";
    }

    public static final Creator<SearchStore> CREATOR = new Creator<SearchStore>() {
        @Override
        public SearchStore createFromParcel(Parcel source) {
            return new SearchStore(source);
        }

        @Override
        public SearchStore[] newArray(int size) {
            return new SearchStore[size];
        }
    };

    public class ExploreListType2ViewDataSourceImpl implements ExploreListType2View.DataSource {
        /**
         * The carousel is filled only when the chosen menu has at least this many popular items.
         */
        public static final int MIN_POPULAR_ITEMS = 2;

        private ExploreListType2ViewDataSourceImpl() {
        }

        @Override
        public String getLogoUrl() {
            return logoImageUrl;
        }

        @Override
        public String getStoreName() {
            return getName();
        }

        @Override
        public String getDeliveryFeeText(Context context) {
            // Formats the fee's monetary fields through CurrencyUtils, passing the free_delivery
            // string as its custom text.
            return CurrencyUtils.getDisplayStringWithCustomZeroString(
              getDeliveryFeeMonetaryFields(),
              context.getString(R.string.free_delivery)
            );
        }

        @Override
        public boolean isSurge() {
            // Both fees must be positive: an extra fee of 100 with a base fee of 0 is not surge.
            return extraSosDeliveryFee > 0 && SearchStore.this.deliveryFee > 0;
        }

        @Override
        public String getStatusText(Context context) {
            // Follows the same rules as getStatusString: minutes only from a non-empty ASAP range,
            // closed otherwise.
            if (status != null) {
                if (status.getAsapMinutesRange() != null && !status.getAsapMinutesRange().isEmpty()) {
                    return context.getString(R.string.num_mins, status.getAsapMinutesRange().get(0));
                } else if (status.isScheduledAvailable()) {
                    return context.getString(R.string.closed);
                } else if (status.getUnavailableReason() != null) {
                    return context.getString(R.string.closed);
                }
            }

            return context.getString(R.string.closed);
        }

        @Override
        public String getTagsText(Context context) {
            // Shows only the first tag and falls back to the description, which may itself be
            // null.
            if (tags == null || tags.isEmpty()) {
                return SearchStore.this.description;
            } else {
                return tags.get(0);
            }
        }

        @Override
        public String getStarRatingsText(Context context) {
            // A rating of 0.0 falls under the threshold and gives an empty string. Otherwise a
            // star character is followed by one decimal in the default locale, so 4.25 becomes
            // 4.3, or 4,3 where the comma is the decimal separator.
            if (averageRating < 0.1) {
                return "";
            } else {
                return "\u2729" + String.format(Locale.getDefault(), "%.01f", averageRating);
            }
        }

        @Override
        public Pair<String, Integer> getCalloutTextToDrawableRes(Context context) {
            // Priority is surge (no callout), then try-free text, then the
            // free-delivery-with-minimum text for promotions open to all customers. The drawable
            // half of every returned pair is null.
            if (getExtraSosDeliveryFee() > 0) {
                return null;
            }

            MerchantPromotion tryMeFreePromotion = getTryMeFreePromotion();
            if (tryMeFreePromotion != null) {
                return new Pair<>(context.getString(R.string.try_free), null);
            }

            MerchantPromotion freeDeliveryPromotion = getFreeDeliveryWithMinSubtotalPromo();
            if (freeDeliveryPromotion == null || freeDeliveryPromotion.newCustomerOnly) {
                return null;
            }

            String calloutText = context.getString(
                R.string.promo_free_delivery_min_subtotal,
                freeDeliveryPromotion.getMinSubtotalMonetaryFields().getDisplayString()
            );
            return new Pair<>(calloutText, null);
        }

        @Override
        public List<CarouselItemDataSource> getCarouselItems(Context context) {
            // Picks the menu with the most popular items; menus with a null list are skipped, and
            // the strict comparison keeps the first of equals. For sizes 3, 5, 5 the second menu
            // wins. That menu yields one image entry per item if it has at least
            // MIN_POPULAR_ITEMS, and the result is empty otherwise. menus must be non-null for the
            // loop.
            List<CarouselItemDataSource> result = new ArrayList<>();
            Menu menu = null;
            for (Menu currentMenu : menus) {
                if (currentMenu.getPopularItems() != null
                    && (menu == null
                      || currentMenu.getPopularItems().size() > menu.getPopularItems().size()
                )) {
                    menu = currentMenu;
                }
            }

            if (
                menu != null
                  && menu.getPopularItems().size() >= MIN_POPULAR_ITEMS
                ) {
                for (final Menu.Item popularItem : menu.getPopularItems()) {
                    result.add(
                        new CarouselItemDataSource() {
                            @Override
                            public String imageUrl() {
                                return popularItem.getImageUrl();
                            }
                        }
                    );
                }
            }
            return result;
        }

        @Override
        public boolean shouldShowLogo(Context context) {
            // A boolean resource decides this, so it can vary by resource configuration.
            return context.getResources().getBoolean(R.bool.explore_type_2_should_show_logo);
        }

        @Override
        public boolean shouldShowClosedOverlay() {
            // Shows the overlay whenever ASAP ordering is unavailable, even if scheduled ordering
            // is open.
            return status == null || !status.isAsapAvailable();
        }
    }

    //****************************************************************************************************
    // Menu
    //****************************************************************************************************
    public static class Menu implements Parcelable {

        @SerializedName("id")
        String id;

        @SerializedName("name")
        String name;

        @SerializedName("subtitle")
        String subtitle;

        @SerializedName("is_catering")
        boolean isCatering;

        /**
         * Only the image URL of each item is used, by the carousel.
         */
        @SerializedName("popular_items")
        List<Item> popularItems;

        public List<Item> getPopularItems() {
            return popularItems;
        }

        public Menu() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(this.popularItems);
            dest.writeByte(this.isCatering ? (byte)1 : (byte)0);
            dest.writeString(this.subtitle);
            dest.writeString(this.id);
            dest.writeString(this.name);
        }

        protected Menu(Parcel in) {
            // readList appends into an existing list, so an empty one is created first.
            this.popularItems = new ArrayList<>();
            in.readList(this.popularItems, Item.class.getClassLoader());
            this.isCatering = in.readByte() != 0;
            this.subtitle = in.readString();
            this.id = in.readString();
            this.name = in.readString();
        }

        public static final Parcelable.Creator<Menu> CREATOR = new Parcelable.Creator<Menu>() {
            @Override
            public Menu createFromParcel(Parcel source) {
                return new Menu(source);
            }

            @Override
            public Menu[] newArray(int size) {
                return new Menu[size];
            }
        };

        //****************************************************************************************************
        // Popular Item
        //****************************************************************************************************
        static class Item implements Parcelable {
            @SerializedName("price")
            int price;

            @SerializedName("price_monetary_fields")
            MonetaryFields priceMonetaryFields;

            @SerializedName("description")
            String description;

            @SerializedName("img_url")
            String imageUrl;

            @SerializedName("name")
            String name;

            @SerializedName("id")
            int id;

            public String getImageUrl() {
                return imageUrl;
            }

            public Item() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int mode) {
                dest.writeInt(this.price);
                dest.writeString(this.description);
                dest.writeString(this.imageUrl);
                dest.writeString(this.name);
                dest.writeInt(this.id);
            }

            protected Item(Parcel in) {
                this.price = in.readInt();
                this.description = in.readString();
                this.imageUrl = in.readString();
                this.name = in.readString();
                this.id = in.readInt();
            }

            public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
                @Override
                public Item createFromParcel(Parcel source) {
                    return new Item(source);
                }

                @Override
                public Item[] newArray(int size) {
                    return new Item[size];
                }
            };
        }
    }

    //****************************************************************************************************
    // Store Status
    //****************************************************************************************************
    public static class StoreStatus extends DDBaseModel implements Parcelable {

        @SerializedName("unavailable_reason")
        String unavailableReason;

        @SerializedName("asap_available")
        boolean asapAvailable;

        @SerializedName("scheduled_available")
        boolean scheduledAvailable;

        /**
         * Only the first entry is shown, as the minutes figure in status text and in getAsapTime.
         */
        @SerializedName("asap_minutes_range")
        List<Integer> asapMinutesRange;

        public String getUnavailableReason() {
            return unavailableReason;
        }

        public boolean isAsapAvailable() {
            return asapAvailable;
        }

        public boolean isScheduledAvailable() {
            return scheduledAvailable;
        }

        public List<Integer> getAsapMinutesRange() {
            return asapMinutesRange;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.unavailableReason);
            dest.writeByte(this.asapAvailable ? (byte) 1 : (byte) 0);
            dest.writeByte(this.scheduledAvailable ? (byte) 1 : (byte) 0);
            dest.writeList(this.asapMinutesRange);
        }

        protected StoreStatus(Parcel in) {
            this.unavailableReason = in.readString();
            this.asapAvailable = in.readByte() != 0;
            this.scheduledAvailable = in.readByte() != 0;
            this.asapMinutesRange = new ArrayList<>();
            in.readList(this.asapMinutesRange, Integer.class.getClassLoader());
        }

        public static final Parcelable.Creator<StoreStatus> CREATOR = new Parcelable.Creator<StoreStatus>() {
            @Override
            public StoreStatus createFromParcel(Parcel source) {
                return new StoreStatus(source);
            }

            @Override
            public StoreStatus[] newArray(int size) {
                return new StoreStatus[size];
            }
        };
    }

    public static class MerchantPromotion implements Parcelable {
        @SerializedName("id")
        public int id;
        /**
         * Nullable so that an absent fee stays distinct from 0. The try-free finder needs exactly
         * 0, while the free-delivery finder accepts null or 0.
         */
        @SerializedName("delivery_fee")
        public Integer deliveryFee;
        /**
         * Nullable; the free-delivery finder needs it non-null and above 0.
         */
        @SerializedName("minimum_order_cart_subtotal")
        public Integer minSubtotal;
        @SerializedName("delivery_fee_monetary_fields")
        public MonetaryFields deliveryFeeMonetaryFields;
        @SerializedName("minimum_order_cart_subtotal_monetary_fields")
        public MonetaryFields minSubtotalMonetaryFields;
        @SerializedName("new_store_customers_only")
        public boolean newCustomerOnly;

        public MonetaryFields getMinSubtotalMonetaryFields() {
            return minSubtotalMonetaryFields;
        }

        public MerchantPromotion() {
        }

        public int getId() {
            return id;
        }

        public Integer getDeliveryFee() {
            return deliveryFee;
        }

        public Integer getMinSubtotal() {
            return minSubtotal;
        }

        public boolean isNewCustomerOnly() {
            return newCustomerOnly;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            // writeValue and readValue keep null distinct from 0 for both nullable amounts.
            dest.writeValue(this.deliveryFee);
            dest.writeValue(this.minSubtotal);
            dest.writeByte(this.newCustomerOnly ? (byte) 1 : (byte) 0);
            // Travels as Gson JSON text and is parsed back by the Parcel constructor, which reads
            // in this same order.
            dest.writeString(new Gson().toJson(this.minSubtotalMonetaryFields));
        }

        protected MerchantPromotion(Parcel in) {
            this.id = in.readInt();
            this.deliveryFee = (Integer) in.readValue(Integer.class.getClassLoader());
            this.minSubtotal = (Integer) in.readValue(Integer.class.getClassLoader());
            this.newCustomerOnly = in.readByte() != 0;
            this.minSubtotalMonetaryFields = fromJsonString(in.readString(), MonetaryFields.class);
        }

        public static final Creator<MerchantPromotion> CREATOR = new Creator<MerchantPromotion>() {
            @Override
            public MerchantPromotion createFromParcel(Parcel source) {
                return new MerchantPromotion(source);
            }

            @Override
            public MerchantPromotion[] newArray(int size) {
                return new MerchantPromotion[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            MerchantPromotion promotion = (MerchantPromotion) o;

            return id == promotion.id;
        }

        @Override
        public int hashCode() {
            return id;
        }
    }
}
