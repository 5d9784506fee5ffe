/*
 * Sets out the contract between the post-checkout presenter and the screen that shows it, plus a
 * plain holder for the data behind that screen. The view hands the presenter itself and a cart id,
 * then passes on button taps and the cancel confirmation. In the other direction, the presenter
 * drives the View with map updates, bottom-sheet items, messages, layout switches and navigation.
 * PostCheckoutFragment implements View.
 */
package com.dd.doordash.postcheckout;

import com.dd.doordash.base.models.ConsumerRating;
import com.dd.doordash.base.models.DeliveryCheckpoint;
import com.dd.doordash.base.models.DeliveryRoute;
import com.dd.doordash.base.models.DynamicEta;
import com.dd.doordash.base.models.PostCheckoutOrderCart;
import com.dd.doordash.base.models.Promo;
import com.mapbox.mapboxsdk.geometry.LatLng;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.tuple.MutablePair;

public class PostCheckoutContract {

    /**
     * Public fields, three of which also have getters; dynamicEta and consumerRating are reached
     * only through their fields.
     */
    public static class Data {

        public PostCheckoutOrderCart orderCart;
        public DynamicEta dynamicEta;
        public ConsumerRating consumerRating;
        public DeliveryRoute deliveryRoute;
        /**
         * Each pair holds a promo and whether it has been claimed; MutablePair lets that flag be
         * changed in place.
         */
        public List<MutablePair<Promo, Boolean>> promosToHasBeenClaimed;

        public PostCheckoutOrderCart getOrderCart() {
            return orderCart;
        }

        public DeliveryRoute getDeliveryRoute() {
            return deliveryRoute;
        }

        public List<MutablePair<Promo, Boolean>> getPromosToHasBeenClaimed() {
            return promosToHasBeenClaimed;
        }
    }

    /**
     * The fragment calls setView and setCartId while building its view, and calls subscribe and
     * unsubscribe, from the base interface, on resume and pause.
     */
    public interface Presenter extends com.dd.doordash.presenters.Presenter {
        void setView(View view);

        void setCartId(String cartId);

        void onHelpButtonClick();

        void onXButtonClick();

        void onCancelOrderConfirm();
    }

    public interface View {
        /**
         * isDelivered marks the order as done. The fragment hands these values to its map view in
         * a different order, so keep both signatures in step.
         */
        void updateMap(LatLng originCoordinates,
                       LatLng destinationCoordinates,
                       List<DeliveryCheckpoint> routePoints,
                       String originAddressLine1,
                       String destinationAddressLine1,
                       LatLng dasherMapCoordinates,
                       List<LatLng> dasherRoutePoints,
                       DynamicEta dynamicEta,
                       boolean isDelivered);

        /**
         * Replaces the whole bottom-sheet list with the given items.
         */
        void updateBottomSheet(List<AbstractFlexibleItem> itemList);

        void callDasher(String number);

        void textDasher(String number);

        void showCallDasherFailed();

        void showTextDasherFailed();

        void showLoadingIndicator();

        void hideLoadingIndicator();

        void failedToLoadCart();

        void promptCancelOrder();

        void showCancelOrderSuccess();

        void showFeaturedPromotionClaimedMessage();

        void showFailedToClaimPromoMessage();

        void showCancelOrderFailed();

        /**
         * useV2 picks which receipt screen opens; both receive the cart id.
         */
        void goToReceiptActivity(String orderCartId, boolean useV2);

        void goToReferActivity();

        void goToHelpActivity(PostCheckoutOrderCart orderCart, boolean allowCancelButton);

        void showPostDeliveryLayout();

        void showPreDeliveryLayout();

        void closeActivity();

        void showRatingPrompt();

        /**
         * These values pass unchanged into the ratings screen's launch intent.
         */
        void goToRatingsView(ConsumerRating rating, String firstDeliveryEta, Date submittedAt, int currentRatingV2ItemIndex);

        void showHelpButton();

        void showFailedToReorderMessage(String errorMsg);

        void showPartialFailureToReorderMessage(String successMessage);

        void goToCart();

    }
}
