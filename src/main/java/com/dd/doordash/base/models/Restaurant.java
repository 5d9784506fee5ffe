/*
 * A store record that Gson fills from JSON keys named by the annotations, and that Android can
 * flatten into a Parcel and rebuild through CREATOR and the Parcel constructor. The constructor
 * must read fields in the exact order writeToParcel writes them. Equality and hashing use only the
 * id, so the record can be matched against any BaseStore with the same id. The display and
 * business getters use the nested business when present and fall back to the store's own name or
 * an empty string.
 */
package com.dd.doordash.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class Restaurant extends DDBaseModel implements Parcelable, BaseStore {
    /**
     * Android rebuilds parcelled instances through this static CREATOR, which hands each Parcel to
     * the protected constructor.
     */
    public static final Creator<Restaurant> CREATOR = new Creator<Restaurant>() {
        @Override
        public Restaurant createFromParcel(Parcel in) {
            return new Restaurant(in);
        }

        @Override
        public Restaurant[] newArray(int size) {
            return new Restaurant[size];
        }
    };

    public String object_type;
    public String description;
    public int asap_time;
    @SerializedName("cover_img_url")
    public String logoImageUrl;
    public boolean kill_switch;
    public int id;
    public String name;

    @SerializedName("distance_to_consumer")
    public double distanceFromCustomer;

    @SerializedName("pricing_tier")
    public int pricingTier;

    @SerializedName("delivery_fee")
    public int deliveryFee;

    @SerializedName("header_img_url")
    public String headerImageUrl;

    @SerializedName("price_range")
    public int priceRange;

    @SerializedName("service_rate")
    public double serviceRate;

    @SerializedName("featured_category_description")
    public String featuredCategoryDescription;
    public LocationAddress address;

    @SerializedName("special_instructions_max_length")
    public Integer specialInstructionMaxLength;

    @SerializedName("status")
    public String status;

    @SerializedName("merchant_promotions")
    public List<MerchantPromotion> merchantPromotions;

    @SerializedName("extra_sos_delivery_fee")
    public int extraSosDeliveryFee;

    public List<Menu> menus;

    public String promotion;

    public Business business;

    /**
     * When business is set its name is returned even if that name is null; the store's own name is
     * used only when business is absent.
     */
    public String getDisplayName() {
        if (business != null) {
            return business.name;
        }

        return name;
    }

    /**
     * Any BaseStore with the same id counts as equal, whatever its class.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BaseStore && this.id == ((BaseStore) o).getId();
    }

    /**
     * Returning id keeps equal objects in the same hash bucket, as equals compares ids only.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Unboxes the optional limit, returning -1 when the value is null, for example when the JSON
     * omitted it.
     */
    public int getSpecialInstructionMaxLength() {
        return specialInstructionMaxLength != null ? specialInstructionMaxLength : -1;
    }

    @Override
    public String getBusinessVerticalName() {
        // Each link of the chain is checked, so a missing business, vertical or name all yield an
        // empty string.
        if (business == null || business.businessVertical == null || business.businessVertical.name == null) {
            return "";
        }

        return business.businessVertical.name;
    }

    public Restaurant() {
    }

    /**
     * Must mirror writeToParcel field for field; adding, removing or reordering a read without the
     * matching write makes every later field read the wrong bytes.
     */
    protected Restaurant(Parcel in) {
        object_type = in.readString();
        description = in.readString();
        asap_time = in.readInt();
        logoImageUrl = in.readString();
        kill_switch = in.readByte() != 0;
        id = in.readInt();
        name = in.readString();
        distanceFromCustomer = in.readDouble();
        pricingTier = in.readInt();
        deliveryFee = in.readInt();
        headerImageUrl = in.readString();
        priceRange = in.readInt();
        serviceRate = in.readDouble();
        featuredCategoryDescription = in.readString();
        extraSosDeliveryFee = in.readInt();
        // A marker byte comes before the list: 1 means a list follows and 0 means null, so a null
        // list stays null rather than becoming empty.
        if (in.readByte() == 1) {
            merchantPromotions = new ArrayList<>();
            in.readTypedList(merchantPromotions, MerchantPromotion.CREATOR);
        } else {
            merchantPromotions = null;
        }

        promotion = in.readString();
        business = in.readParcelable(Business.class.getClassLoader());
        // The address travels as its JSON text; null text gives a null address.
        address = fromJsonString(in.readString(), LocationAddress.class);
        // writeValue records the value's type along with it, so a null limit comes back as null
        // and not 0.
        specialInstructionMaxLength = (Integer) in.readValue(Integer.class.getClassLoader());
        status = in.readString();
        menus = in.createTypedArrayList(Menu.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(object_type);
        dest.writeString(description);
        dest.writeInt(asap_time);
        dest.writeString(logoImageUrl);
        // The boolean travels as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte((byte) (kill_switch ? 1 : 0));
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeDouble(distanceFromCustomer);
        dest.writeInt(pricingTier);
        dest.writeInt(deliveryFee);
        dest.writeString(headerImageUrl);
        dest.writeInt(priceRange);
        dest.writeDouble(serviceRate);
        dest.writeString(featuredCategoryDescription);
        dest.writeInt(extraSosDeliveryFee);
        if (merchantPromotions == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeTypedList(merchantPromotions);
        }

        dest.writeString(promotion);
        // The class name is written with the business data, which is why the constructor passes
        // Business's class loader.
        dest.writeParcelable(business, flags);
        // The address is written as its toString text, or as a null string when absent.
        dest.writeString(address == null ? null : address.toString());
        dest.writeValue(specialInstructionMaxLength);
        dest.writeString(status);
        dest.writeTypedList(menus);
    }

    /**
     * No file descriptors are carried, so the flag mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Unlike the other business getters, this reads business.id with no null check, so business
     * must be set before calling it.
     */
    @Override
    public int getBusinessId() {
        return business.id;
    }

    @Override
    public String getBusinessName() {
        if (business == null || business.name == null) {
            return "";
        }

        return business.name;
    }

    @Override
    public LocationAddress getLocationAddress() {
        return address;
    }

    @Override
    public int getPriceRange() {
        return priceRange;
    }

    @Override
    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    @Override
    public int getAsapTime() {
        return asap_time;
    }

    @Override
    public double getServiceRate() {
        return serviceRate;
    }

    /**
     * Joins the tags' friendly names with ", " and no trailing separator: tags A, B, C give "A, B,
     * C", a single tag gives "A", and an empty list gives "". A null friendlyName is appended as
     * the text "null".
     */
    @Override
    public String getTagStrings() {
        if (business == null || business.tags == null) {
            return "";
        }

        StringBuilder tagString = new StringBuilder();

        for (int i = 0; i < business.tags.size(); i++) {
            tagString.append(business.tags.get(i).friendlyName);
            if (i < business.tags.size() - 1) {
                tagString.append(", ");
            }
        }

        return tagString.toString();
    }
}
