/*
 * Holds a store's menu-level data as Gson parses it from server JSON, with nested types for the
 * store's status, merchant promotions and owning business. The BaseStore getters return an empty
 * string, zero or -1 in place of missing values, so callers need no null checks. Tags, promotions
 * and ASAP times are formatted or searched from the stored lists on each call. Instances also move
 * between Android components as Parcelables: writeToParcel and the Parcel constructor must cover
 * the same fields in the same order, and each nested type has its own CREATOR for that.
 */
package com.dd.doordash.base.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dd.doordash.network.clients.ApiUtils;
import com.google.gson.annotations.SerializedName;
import com.pridatro.food.pax.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ResourceModel public class MenuStore implements Parcelable, BaseStore {
  public static final Creator<MenuStore> CREATOR = new Creator<MenuStore>() {
    @Override public MenuStore createFromParcel(Parcel in) {
      return new MenuStore(in);
    }

    @Override public MenuStore[] newArray(int size) {
      return new MenuStore[size];
    }
  };

  /**
   * Built once from this class's fields when the class loads, and shared by every caller.
   */
  public static Map<String, Object> PARAMS = ApiUtils.createFieldParams(MenuStore.class);
  /**
   * Kept boxed so that an absent JSON value stays null; getSpecialInstructionMaxLength turns that
   * null into -1.
   */
  @SerializedName("special_instructions_max_length") Integer specialInstructionMaxLength;
  @SerializedName("business") Business business;
  @SerializedName("cover_img_url") String logoImageUrl;
  @SerializedName("id") int id;
  @SerializedName("name") String name;
  /**
   * Exposed through getSurgeFee.
   */
  @SerializedName("sos_delivery_fee") int extraSosDeliveryFee;
  @SerializedName("status") StoreStatus status;
  @SerializedName("merchant_promotions") List<MerchantPromotion> merchantPromotions;
  @SerializedName("delivery_fee") int deliveryFee;
  @SerializedName("delivery_fee_monetary_fields") MonetaryFields deliveryFeeMonetaryFields;
  @SerializedName("sos_delivery_fee_monetary_fields") MonetaryFields sosDeliveryFeeMonetaryFields;
  @SerializedName("service_rate") String serviceRate;

  public MonetaryFields getDeliveryFeeMonetaryFields() {
    return deliveryFeeMonetaryFields;
  }

  public MenuStore() {

  }

  /**
   * Reads name, id, surge fee, status, promotions, delivery fee and max length in the same order
   * that writeToParcel writes them. Any other field, such as business or the logo URL, keeps its
   * default after unparceling.
   */
  protected MenuStore(Parcel in) {
    name = in.readString();
    id = in.readInt();
    extraSosDeliveryFee = in.readInt();
    status = in.readParcelable(StoreStatus.class.getClassLoader());
    merchantPromotions = in.createTypedArrayList(MerchantPromotion.CREATOR);
    deliveryFee = in.readInt();
    // readValue pairs with writeValue, so a null max length comes back as null instead of a
    // number.
    specialInstructionMaxLength = (Integer) in.readValue(Integer.class.getClassLoader());
  }

  @Override public int getId() {
    return id;
  }

  @Override public String getName() {
    if (name != null) {
      return name;
    }

    return "";
  }

  /**
   * Returns 0 when no business was parsed.
   */
  @Override public int getBusinessId() {
    if (business != null) {
      return getBusiness().getId();
    }

    return 0;
  }

  /**
   * Falls back from the business name to the store's own name, then to an empty string. For
   * example, a business with a null name on a store named "Cafe" returns "Cafe".
   */
  @Override public String getBusinessName() {
    if (business != null && business.name != null) {
      return business.name;
    } else if (name != null) {
      return name;
    }

    return "";
  }

  /**
   * Each link of the chain is checked for null, so a missing business, vertical or name returns an
   * empty string.
   */
  @Override public String getBusinessVerticalName() {
    if (business != null
        && business.businessVertical != null
        && business.businessVertical.name != null) {
      return business.businessVertical.name;
    }

    return "";
  }

  /**
   * Parses the server's string. For example, "12.5" gives 12.5, while null or an unparsable value
   * such as "abc" gives 0.
   */
  @Override public double getServiceRate() {
    try {
      return serviceRate == null ? 0 : Double.parseDouble(serviceRate);
    } catch (NumberFormatException e) {
      // unparsable rate falls back to zero
    }

    return 0;
  }

  /**
   * Joins each tag's friendlyName with ", " and adds no separator after the last one. For example,
   * tags A, B and C give "A, B, C", and an empty tag list gives "".
   */
  @Override public String getTagStrings() {
    if (business != null && business.getTags() != null) {
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < business.getTags().size(); i++) {
        builder.append(business.getTags().get(i).friendlyName);
        if (i < business.getTags().size() - 1) {
          builder.append(", ");
        }
      }
      return builder.toString();
    }
    return "";
  }

  /**
   * Uses the first element of the ASAP range. For example, [25, 40] gives 25, and a missing status
   * or a null or empty range gives 0.
   */
  @Override public int getAsapTime() {
    if (getStatus() == null
        || getStatus().asapMinutesRange == null
        || getStatus().asapMinutesRange.isEmpty()) {
      return 0;
    }

    return getStatus().getAsapMinutesRange().get(0);
  }

  /**
   * These three getters return fixed values because this store type supplies no header image,
   * address or price range.
   */
  @Override public String getHeaderImageUrl() {
    return null;
  }

  @Override public LocationAddress getLocationAddress() {
    return null;
  }

  @Override public int getPriceRange() {
    return 0;
  }

  public String getLogoImageUrl() {
    return logoImageUrl;
  }

  public int getSurgeFee() {
    return extraSosDeliveryFee;
  }

  public StoreStatus getStatus() {
    return status;
  }

  public int getDeliveryFee() {
    return deliveryFee;
  }

  public List<MerchantPromotion> getMerchantPromotions() {
    return merchantPromotions;
  }

  public Business getBusiness() {
    return business;
  }

  /**
   * Returns the first promotion that has a delivery fee of exactly 0 and is limited to new
   * customers, or null if none matches or the list is absent.
   */
  public MerchantPromotion getTryMeFreePromotion() {
    if (merchantPromotions != null) {
      for (MerchantPromotion promotion : merchantPromotions) {
        // The null check must come first, because comparing a null Integer with 0 unboxes it and
        // throws.
        if (promotion.getDeliveryFee() != null
            && promotion.getDeliveryFee() == 0
            && promotion.isNewCustomerOnly()) {
          return promotion;
        }
      }
    }

    return null;
  }

  /**
   * Returns -1 when the server sent no limit.
   */
  public int getSpecialInstructionMaxLength() {
    return specialInstructionMaxLength != null ? specialInstructionMaxLength : -1;
  }

  /**
   * The only branch that yields a minutes string is ASAP available with a non-empty range. It
   * formats the first element of that range, so [20, 30] shows 20. Every other path returns the
   * closed string.
   */
  public String getStatusString(Context context) {
    if (status != null) {
      if (status.isAsapAvailable()) {
        if (status.getAsapMinutesRange() != null && !status.getAsapMinutesRange().isEmpty()) {
          return context.getString(R.string.num_mins, status.getAsapMinutesRange().get(0));
        } else {
          return context.getString(R.string.closed);
        }
      } else if (status.isScheduledAvailable()) {
        return context.getString(R.string.closed);
      } else if (status.getUnavailableReason() != null) {
        return context.getString(R.string.closed);
      }
    }

    return context.getString(R.string.closed);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The field order here must stay in step with the Parcel constructor above.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeInt(id);
    dest.writeInt(extraSosDeliveryFee);
    dest.writeParcelable(status, flags);
    dest.writeTypedList(merchantPromotions);
    dest.writeInt(deliveryFee);
    dest.writeValue(specialInstructionMaxLength);
  }

  /**
   * The store's availability as sent by the server. The ASAP minutes range supplies the times used
   * by getAsapTime and getStatusString.
   */
  @ResourceModel public static class StoreStatus extends DDBaseModel implements Parcelable {

    public static final Creator<StoreStatus> CREATOR = new Creator<StoreStatus>() {
      @Override public StoreStatus createFromParcel(Parcel in) {
        return new StoreStatus(in);
      }

      @Override public StoreStatus[] newArray(int size) {
        return new StoreStatus[size];
      }
    };

    @SerializedName("unavailable_reason") String unavailableReason;
    @SerializedName("asap_available") boolean asapAvailable;
    @SerializedName("scheduled_available") boolean scheduledAvailable;
    @SerializedName("asap_minutes_range") List<Integer> asapMinutesRange;

    protected StoreStatus(Parcel in) {
      unavailableReason = in.readString();
      asapAvailable = in.readByte() != 0;
      scheduledAvailable = in.readByte() != 0;
      // readList appends into an existing list, so an empty list is created first.
      asapMinutesRange = new ArrayList<>();
      in.readList(asapMinutesRange, Integer.class.getClassLoader());
    }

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

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(unavailableReason);
      dest.writeByte((byte) (asapAvailable ? 1 : 0));
      dest.writeByte((byte) (scheduledAvailable ? 1 : 0));
      dest.writeList(asapMinutesRange);
    }
  }

  /**
   * A store promotion. Its fee and subtotal are nullable Integers, so "not set" stays separate
   * from 0.
   */
  @ResourceModel public static class MerchantPromotion implements Parcelable {

    public static final Creator<MerchantPromotion> CREATOR = new Creator<MerchantPromotion>() {
      @Override public MerchantPromotion createFromParcel(Parcel in) {
        return new MerchantPromotion(in);
      }

      @Override public MerchantPromotion[] newArray(int size) {
        return new MerchantPromotion[size];
      }
    };

    @SerializedName("id") public int id;
    @SerializedName("delivery_fee") public Integer deliveryFee;
    @SerializedName("delivery_fee_monetary_fields") MonetaryFields deliveryFeeMonetaryFields;
    @SerializedName("minimum_order_cart_subtotal") public Integer minSubtotal;
    @SerializedName("minimum_order_cart_subtotal_monetary_fields") MonetaryFields
        minSubtotalMonetaryFields;
    @SerializedName("new_store_customers_only") public boolean newCustomerOnly;

    public MonetaryFields getMinSubtotalMonetaryFields() {
      return minSubtotalMonetaryFields;
    }

    public MerchantPromotion() {
    }

    /**
     * The reads mirror writeToParcel. readValue and writeValue keep the nullable Integers null
     * across the round trip.
     */
    protected MerchantPromotion(Parcel in) {
      id = in.readInt();
      deliveryFee = (Integer) in.readValue(Integer.class.getClassLoader());
      minSubtotal = (Integer) in.readValue(Integer.class.getClassLoader());
      newCustomerOnly = in.readByte() != 0;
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

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(id);
      dest.writeValue(deliveryFee);
      dest.writeValue(minSubtotal);
      dest.writeByte((byte) (newCustomerOnly ? 1 : 0));
    }
  }

  /**
   * The business that owns the store. It supplies the id, name, vertical name and tags that the
   * outer getters fall back through.
   */
  @ResourceModel public static class Business implements Parcelable {
    @SerializedName("id") public int id;
    @SerializedName("name") public String name;
    @SerializedName("business_vertical") BusinessVertical businessVertical;
    @SerializedName("tags") List<PopularBusinessTag> tags;

    public static final Creator<Business> CREATOR = new Creator<Business>() {
      @Override public Business createFromParcel(Parcel in) {
        return new Business(in);
      }

      @Override public Business[] newArray(int size) {
        return new Business[size];
      }
    };

    public Business() {
    }

    /**
     * Reads id, name, vertical and tags in that order.
     */
    protected Business(Parcel in) {
      id = in.readInt();
      name = in.readString();
      businessVertical = in.readParcelable(BusinessVertical.class.getClassLoader());
      tags = in.createTypedArrayList(PopularBusinessTag.CREATOR);
    }

    public int getId() {
      return id;
    }

    public List<PopularBusinessTag> getTags() {
      return tags;
    }

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {

    }

    @ResourceModel public static class BusinessVertical implements Parcelable {

      public static final Creator<BusinessVertical> CREATOR = new Creator<BusinessVertical>() {
        @Override public BusinessVertical createFromParcel(Parcel in) {
          return new BusinessVertical(in);
        }

        @Override public BusinessVertical[] newArray(int size) {
          return new BusinessVertical[size];
        }
      };
      @SerializedName("name") public String name;

      public BusinessVertical() {
      }

      protected BusinessVertical(Parcel in) {
        name = in.readString();
      }

      @Override public int describeContents() {
        return 0;
      }

      @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
      }
    }

    /**
     * A tag on the business. Its friendlyName is the text that getTagStrings joins.
     */
    @ResourceModel public static class PopularBusinessTag extends DDBaseModel implements Parcelable {
      public static final Creator<PopularBusinessTag> CREATOR = new Creator<PopularBusinessTag>() {
        @Override public PopularBusinessTag createFromParcel(Parcel in) {
          return new PopularBusinessTag(in);
        }

        @Override public PopularBusinessTag[] newArray(int size) {
          return new PopularBusinessTag[size];
        }
      };
      @SerializedName("friendly_name") public String friendlyName;
      @SerializedName("id") public int id;
      @SerializedName("cover_image_url") public String coverImageUrl;

      public PopularBusinessTag() {
      }

      protected PopularBusinessTag(Parcel in) {
        friendlyName = in.readString();
        id = in.readInt();
        coverImageUrl = in.readString();
      }

      @Override public int describeContents() {
        return 0;
      }

      @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(friendlyName);
        dest.writeInt(id);
        dest.writeString(coverImageUrl);
      }
    }
  }
}
