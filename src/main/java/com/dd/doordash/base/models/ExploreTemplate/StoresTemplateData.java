/*
 * Gson-mapped model for a stores section of an explore response: a titled, described list of Store
 * entries. Each Store implements ExploreStoreListItem directly and also owns two inner data-source
 * objects, one per store card layout, which read the same Store fields to supply a title, an image
 * and a combined delivery-fee and status line. Status text comes from the nested StoreStatus and
 * prefers the first ASAP minute value. Delivery text comes from the delivery fee fields and from a
 * free-delivery promotion for new customers found in merchant_promotions.
 */
package com.dd.doordash.base.models.ExploreTemplate;

import android.content.Context;

import com.dd.doordash.base.models.ExploreStoreListItem;
import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.base.models.MonetaryFields;
import com.dd.doordash.utils.CurrencyUtils;
import com.dd.doordash.views.listitem.ExploreT1StoreWithItemImgCardView;
import com.dd.doordash.views.listitem.ExploreT1StoreWithLogoCardView;
import com.google.gson.annotations.SerializedName;
import com.pridatro.food.pax.R;

import java.util.List;

public class StoresTemplateData {
    @SerializedName("title")
    String title;
    @SerializedName("stores")
    List<Store> stores;
    @SerializedName("id")
    String id;
    @SerializedName("description")
    String description;
    @SerializedName("count")
    int totalItems;

    public List<Store> getStores() {
        return stores;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public static class Store implements ExploreStoreListItem{
        /**
         * Each data source is created once per Store during construction. As non-static inner
         * classes they keep a reference to this Store and read its fields each time a getter is
         * called, so they reflect the current field values rather than those present at creation.
         */
        private ExploreT1StoreWithItemImgCardView.DataSource exploreT1StoreWithItemImgCardViewDataSourceImp = new ExploreT1StoreWithItemImgCardViewDataSourceImp();
        private ExploreT1StoreWithLogoCardView.DataSource exploreT1StoreWithLogoCardViewDataSourceImp = new ExploreT1StoreWithLogoCardViewDataSourceImp();

        public MonetaryFields getDeliveryFeeMonetaryFields() {
            return deliveryFeeMonetaryFields;
        }

        public ExploreT1StoreWithItemImgCardView.DataSource getExploreT1StoreWithItemImgCardViewDataSourceImp() {
            return exploreT1StoreWithItemImgCardViewDataSourceImp;
        }

        public ExploreT1StoreWithLogoCardView.DataSource getExploreT1StoreWithLogoCardViewDataSourceImp() {
            return exploreT1StoreWithLogoCardViewDataSourceImp;
        }

        private class ExploreT1StoreWithItemImgCardViewDataSourceImp implements ExploreT1StoreWithItemImgCardView.DataSource{

            @Override
            public String getTitle() {
                return name;
            }

            @Override
            public String getImageUrl() {
                return headerImageUrl;
            }

            /**
             * Builds the card line as the delivery text, a space-padded separator and a status.
             * The delivery fee goes through CurrencyUtils with the localized free string passed as
             * the zero replacement. Status starts as closed and changes only when a status object
             * exists. A non-empty ASAP range gives the minutes string for its first value, and
             * scheduled-only availability stays closed. Otherwise a non-null unavailable_reason
             * shows the closed string when it equals "closed" and is shown verbatim when it is
             * anything else. For example, a range of [30, 40] gives the minutes string built from
             * 30.
             */
            @Override
            public String getStatusText(Context context) {
                String deliveryString = CurrencyUtils.getDisplayStringWithCustomZeroString(getDeliveryFeeMonetaryFields(), context.getString(R.string.free));
                String status = context.getString(R.string.closed);

                if (getStatus() != null) {
                    if (!(getStatus().getAsapMinutesRange() == null || getStatus().getAsapMinutesRange().isEmpty())) {
                        status = context.getString(R.string.num_mins, getStatus().getAsapMinutesRange().get(0));
                    } else if (getStatus().isScheduledAvailable()) {
                        status = context.getString(R.string.closed);
                    } else if (getStatus().getUnavailableReason() != null) {
                        status = getStatus().getUnavailableReason().equals("closed") ? context.getString(R.string.closed) : getStatus().getUnavailableReason();
                    }
                }
                return context.getString(R.string.x_delivery, deliveryString) + " \u00b7 " + status;
            }
        }

        private class ExploreT1StoreWithLogoCardViewDataSourceImp implements ExploreT1StoreWithLogoCardView.DataSource{

            @Override
            public String getTitle() {
                return name;
            }

            @Override
            public String getLogoImageUrl() {
                return logoImageUrl;
            }

            /**
             * Applies the same status and delivery rules as the item-image card, but for the logo
             * card. The two are separate copies, so a change to one does not reach the other.
             */
            @Override
            public String getStatusText(Context context) {
                String deliveryString = CurrencyUtils.getDisplayStringWithCustomZeroString(getDeliveryFeeMonetaryFields(), context.getString(R.string.free));
                String status = context.getString(R.string.closed);

                if (getStatus() != null) {
                    if (!(getStatus().getAsapMinutesRange() == null || getStatus().getAsapMinutesRange().isEmpty())) {
                        status = context.getString(R.string.num_mins, getStatus().getAsapMinutesRange().get(0));
                    } else if (getStatus().isScheduledAvailable()) {
                        status = context.getString(R.string.closed);
                    } else if (getStatus().getUnavailableReason() != null) {
                        status = getStatus().getUnavailableReason().equals("closed") ? context.getString(R.string.closed) : getStatus().getUnavailableReason();
                    }
                }
                return context.getString(R.string.x_delivery, deliveryString) + " \u00b7 " + status;
            }
        }

        @SerializedName("id")
        int id;
        @SerializedName("name")
        String name;
        @SerializedName("average_rating")
        double averageRating;
        @SerializedName("description")
        String description;
        @SerializedName("featured_category_description")
        String featuredCategoryDescription;
        @SerializedName("header_img_url")
        String headerImageUrl;
        /**
         * cover_img_url is read into the field used as the logo image, returned both by
         * getLogoImageUrl and by the logo card.
         */
        @SerializedName("cover_img_url")
        String logoImageUrl;
        @SerializedName("service_rate")
        double serviceRate;
        /**
         * Integer fee used only to choose between free and paid text in getDeliveryString. The
         * formatted amount comes from delivery_fee_monetary_fields.
         */
        @SerializedName("delivery_fee")
        int deliveryFee;
        @SerializedName("status")
        StoreStatus status;
        @SerializedName("extra_sos_delivery_fee")
        int extraSosDeliveryFee;
        /**
         * Scanned by getTryMeFreePromotion, which treats a missing list the same as a list with no
         * matching promotion.
         */
        @SerializedName("merchant_promotions")
        List<MerchantPromotion> merchantPromotions;
        @SerializedName("delivery_fee_monetary_fields")
        MonetaryFields deliveryFeeMonetaryFields;
        @SerializedName("extra_sos_delivery_fee_monetary_fields")
        MonetaryFields extraSosDeliveryFeeMonetaryFields;

        public StoreStatus getStatus() {
            return status;
        }

        @Override
        public String getDescription() {
            // A missing description becomes an empty string, as do name and featured category
            // description below.
            return description != null ? description : "";
        }

        @Override
        public int getDeliveryFee() {
            return deliveryFee;
        }

        /**
         * Returns a fixed value rather than parsed data. Price range, business name, tags,
         * location, business id and vertical name have no serialized field in this model.
         */
        @Override
        public int getPriceRange() {
            return 0;
        }

        @Override
        public double getStarRating() {
            return averageRating;
        }

        @Override
        public int getExtraSosDeliveryFee() {
            return extraSosDeliveryFee;
        }

        @Override
        public String getBusinessName() {
            return "";
        }

        @Override
        public String getTagStrings() {
            return "";
        }

        @Override
        public LocationAddress getLocationAddress() {
            return null;
        }

        @Override
        public int getBusinessId() {
            return 0;
        }

        /**
         * Returns 0 when no free-delivery promotion for new customers is found.
         */
        @Override
        public int getTryMeFreePromotionId() {
            if (getTryMeFreePromotion() != null) {
                return getTryMeFreePromotion().getId();
            }
            return 0;
        }

        @Override
        public String getBusinessVerticalName() {
            return "";
        }

        @Override
        public String getLogoImageUrl() {
            return logoImageUrl;
        }

        /**
         * A free-delivery promotion for new customers takes precedence over the fee: when one is
         * present, the try-free text is returned even if delivery_fee is positive. Otherwise a fee
         * above 0, for example 299, uses the display string of delivery_fee_monetary_fields, while
         * 0 or less gives the free string.
         */
        @Override
        public String getDeliveryString(Context context) {
            String deliveryString;
            if (getTryMeFreePromotion() != null) {
                deliveryString = context.getString(R.string.try_free);
            } else {
                if (getDeliveryFee() > 0) {
                    deliveryString = getDeliveryFeeMonetaryFields().getDisplayString();
                } else {
                    deliveryString = context.getString(R.string.free);
                }
            }
            return deliveryString;
        }

        @Override
        public String getHeaderImageUrl() {
            return headerImageUrl;
        }

        /**
         * Returns the first element of the ASAP range, so [25, 35] gives 25. It returns 0 when the
         * status or the range is missing or the range is empty, so 0 stands for no ASAP estimate.
         */
        @Override
        public int getAsapTime() {
            if (getStatus() != null && getStatus().asapMinutesRange != null && !getStatus().asapMinutesRange.isEmpty()) {
                return getStatus().getAsapMinutesRange().get(0);
            }
            return 0;
        }

        @Override
        public double getServiceRate() {
            return serviceRate;
        }

        @Override
        public String getFeaturedCategoryDescription() {
            return featuredCategoryDescription != null ? featuredCategoryDescription : "";
        }

        /**
         * Unlike the card data sources, this never shows the unavailable reason text. Only a
         * non-empty ASAP range changes the result from the closed string to the minutes string for
         * its first value. Every other case yields closed, including scheduled availability and
         * any unavailable reason.
         */
        @Override
        public String getStatusString(Context context) {
            String status = context.getString(R.string.closed);
            if (getStatus() != null) {
                if (!(getStatus().getAsapMinutesRange() == null || getStatus().getAsapMinutesRange().isEmpty())) {
                    status = context.getString(R.string.num_mins, getStatus().getAsapMinutesRange().get(0));
                } else if (getStatus().isScheduledAvailable()) {
                    status = context.getString(R.string.closed);
                } else if (getStatus().getUnavailableReason() != null) {
                    status = context.getString(R.string.closed);
                }
            }
            return status;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getName() {
            return name != null ? name : "";
        }

        /**
         * Availability block of the store payload. The status texts in this file branch on the
         * ASAP range, the scheduled flag and the unavailable reason, not on asap_available.
         */
        public static class StoreStatus {
            @SerializedName("asap_available")
            boolean asapAvailable;
            @SerializedName("asap_minutes_range")
            List<Integer> asapMinutesRange;
            @SerializedName("unavailable_reason")
            String unavailableReason;
            @SerializedName("scheduled_available")
            boolean scheduledAvailable;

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
        }

        /**
         * Promotion terms from merchant_promotions. Fee and minimum subtotal are boxed Integers,
         * so a missing key stays null instead of becoming 0, which lets getTryMeFreePromotion tell
         * an absent fee from a zero fee.
         */
        public static class MerchantPromotion {
            @SerializedName("id")
            public int id;
            @SerializedName("minimum_order_cart_subtotal")
            public Integer minSubtotal;
            @SerializedName("delivery_fee")
            public Integer deliveryFee;
            @SerializedName("new_store_customers_only")
            public boolean newCustomerOnly;

            public int getId() {
                return id;
            }

            public Integer getDeliveryFee() {
                return deliveryFee;
            }

            public boolean isNewCustomerOnly() {
                return newCustomerOnly;
            }
        }

        // First promotion offering free delivery to new customers of the store, or null.
        public MerchantPromotion getTryMeFreePromotion() {
            if (merchantPromotions != null) {
                for (MerchantPromotion promo : merchantPromotions) {
                    // The null check must come first, because comparing the Integer with 0 unboxes
                    // it and unboxing null throws. Promotions are checked in list order. Given
                    // [fee 0 for all customers, fee 0 for new customers only with id 7], the
                    // second is returned and its id 7 is reported.
                    if (promo.getDeliveryFee() != null && promo.getDeliveryFee() == 0 && promo.isNewCustomerOnly()) {
                        return promo;
                    }
                }
            }
            return null;
        }


    }
}
