/*
 * Lightweight subscription plan carrying callout entries, each tagged with a location in the app.
 * Two inner data sources adapt the plan to a home ad card and a marketing banner. The card prefers
 * the "home_page" entry and the banner prefers the "checkout" entry, and each falls back to the
 * first entry. Both are created once per plan and read calloutInfo at call time, so they see the
 * list set after construction.
 */
package com.dd.doordash.base.models;

import android.content.Context;

import com.dd.doordash.views.listitem.ExploreAvailableSubscriptionAdCardView;
import com.dd.doordash.views.listitem.SmallMarketingBanner;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@ResourceModel
public class LiteSubscriptionPlan {

    @SerializedName("callout_info")
    List<CalloutInfo> calloutInfo;

    @SerializedName("id")
    int id;

    /**
     * An inner class instance bound to this plan, so it always reads this plan's callout list.
     */
    private ExploreAvailableSubscriptionAdCardView.DataSource exploreAvailableSubscriptionAdCardContainerImp = new ExploreAvailableSubscriptionCardContainerDataSourceImp();
    private SmallMarketingBanner.DataSource smallMarketingBannerDataSourceImp = new SmallMarketingBannerDataSourceImp();

    public ExploreAvailableSubscriptionAdCardView.DataSource getExploreAvailableSubscriptionCardViewDataSourceImp() {
        return exploreAvailableSubscriptionAdCardContainerImp;
    }

    public SmallMarketingBanner.DataSource getSmallMarketingBannerDataSourceImp() {
        return smallMarketingBannerDataSourceImp;
    }

    public int getId() {
        return id;
    }

    public List<CalloutInfo> getCalloutInfo() {
        return calloutInfo;
    }

    private class SmallMarketingBannerDataSourceImp implements SmallMarketingBanner.DataSource {

        @Override
        public String getTitle(Context context) {
            return getCurrentCalloutInfo().getTitle();
        }

        @Override
        public String getSubtitle(Context context) {
            return getCurrentCalloutInfo().getDescription();
        }

        @Override
        public String getBackgroundImageUrl() {
            return getCurrentCalloutInfo().getImageUrl();
        }

        @Override
        public int backgroundImageRes(Context context) {
            // Returns 0 in every case; no local image resource is given.
            return 0;
        }

        private CalloutInfo getCurrentCalloutInfo() {
            // Needs calloutInfo to be non-null and non-empty. A null list throws
            // NullPointerException and an empty list throws IndexOutOfBoundsException at the
            // fallback.
            for (CalloutInfo singleCallOutInfo : getCalloutInfo()) {
                if (CalloutInfo.LOCATION_ON_APP_CHECKOUT.equals(singleCallOutInfo.getLocationOnApp())) {
                    return singleCallOutInfo;
                }
            }

            // For example, with [home_page, post_checkout] there is no checkout entry, so the
            // banner shows the home_page entry.
            return getCalloutInfo().get(0);
        }
    }

    private class ExploreAvailableSubscriptionCardContainerDataSourceImp implements ExploreAvailableSubscriptionAdCardView.DataSource {

        @Override
        public String getTitle() {
            return getCurrentCalloutInfo().getTitle();
        }

        @Override
        public String getBackgroundImageUrl() {
            return getCurrentCalloutInfo().getImageUrl();
        }

        @Override
        public String getDescription() {
            return getCurrentCalloutInfo().getDescription();
        }

        private CalloutInfo getCurrentCalloutInfo() {
            // When several entries say "home_page", the first one wins.
            for (CalloutInfo singleCallOutInfo : getCalloutInfo()) {
                if (CalloutInfo.LOCATION_ON_APP_HOME.equals(singleCallOutInfo.getLocationOnApp())) {
                    return singleCallOutInfo;
                }
            }

            return getCalloutInfo().get(0);
        }
    }

    @ResourceModel
    public static class CalloutInfo {

        /**
         * Of these values, only home_page and checkout are searched for here. The others appear
         * only through the first-entry fallback.
         */
        public static final String LOCATION_ON_APP_HOME = "home_page";
        public static final String LOCATION_ON_APP_POST_CHECKOUT = "post_checkout";
        public static final String LOCATION_ON_APP_CHECKOUT = "checkout";
        public static final String LOCATION_ON_APP_STORE_MENU = "store_menu_page";

        @SerializedName("description")
        String description;

        @SerializedName("image_url")
        String imageUrl;

        @SerializedName("title")
        String title;

        @SerializedName("location_on_app")
        String locationOnApp;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLocationOnApp() {
            return locationOnApp;
        }
    }
}
