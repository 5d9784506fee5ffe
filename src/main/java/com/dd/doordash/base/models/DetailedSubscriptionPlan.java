/*
 * Gson-mapped description of a subscription plan. It holds callout text and an image for a banner,
 * conditions with a callout, a policy text and detail rows, and an id and an incentive. Nested
 * Details rows also give adapter-named getters that only forward to their plain getters. id and
 * incentive have no getters in this class.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@ResourceModel
public class DetailedSubscriptionPlan {
    @SerializedName("callout_info")
    CalloutInfo calloutInfo;

    @SerializedName("conditions")
    Conditions conditions;

    @SerializedName("id")
    String id;

    @SerializedName("incentive")
    Incentive incentive;

    public CalloutInfo getCalloutInfo() {
        return calloutInfo;
    }

    public Conditions getConditions() {
        return conditions;
    }

    /**
     * Groups the plan's callout and policy texts with the per-benefit detail rows.
     */
    @ResourceModel
    public static class Conditions {
        @SerializedName("callout_text")
        String calloutText;

        @SerializedName("details")
        List<Details> details;

        @SerializedName("policy_text")
        String policyText;

        public String getCalloutText() {
            return calloutText;
        }

        public String getPolicyText() {
            return policyText;
        }

        /**
         * Returns the parsed list as it is, which is null when the key is absent.
         */
        public List<Details> getDetails() {
            return details;
        }

        @ResourceModel
        public static class Details {

            /**
             * Filled from the "image_url" key even though the field is called iconUrl.
             */
            @SerializedName("image_url")
            String iconUrl;

            @SerializedName("subtitle")
            String subtitle;

            @SerializedName("title")
            String title;

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            /**
             * Forwards to getIconUrl, so the adapter getter and the plain getter always return the
             * same value. The two getters below do the same for the title and the subtitle.
             */
            public String getLogoForSubscriptionDetailedItemAdapter() {
                return getIconUrl();
            }

            public String getTitleForSubscriptionDetailedAdapter() {
                return getTitle();
            }

            public String getSubtitleForSubscriptionDetailedAdapter() {
                return getSubtitle();
            }
        }
    }

    @ResourceModel
    public static class CalloutInfo {
        @SerializedName("description")
        String description;

        @SerializedName("image_url")
        String imageUrl;

        @SerializedName("title")
        String title;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * Package-private and only holds three ints parsed from the incentive object.
     */
    @ResourceModel
    static class Incentive {
        @SerializedName("delivery_fee")
        int deliveryFee;

        @SerializedName("minimum_subtotal")
        int minimum_subtotal;

        @SerializedName("service_rate")
        int serviceRate;
    }

}
