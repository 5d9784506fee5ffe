/*
 * Drives the post-checkout order screen: it polls order data for the cart id, turns each update
 * into bottom-sheet items and map data, and sends user actions from those items to the manager's
 * network calls. setView and setCartId must be called before subscribe, because subscribe uses
 * both without checks. The latest poll result is kept in the data field, which the click handlers
 * read, so actions act on the most recent update. Each Rx call subscribes on the provider's io
 * scheduler, delivers on its ui scheduler, and brackets the work with loading indicator calls.
 */
package com.dd.doordash.postcheckout;

import android.content.Context;

import com.dd.doordash.base.models.Address;
import com.dd.doordash.base.models.DDLocation;
import com.dd.doordash.base.models.Delivery;
import com.dd.doordash.base.models.DeliveryCheckpoint;
import com.dd.doordash.base.models.DeliveryRoute;
import com.dd.doordash.base.models.DynamicEta;
import com.dd.doordash.base.models.PostCheckoutOrderCart;
import com.dd.doordash.base.models.PostCheckoutStoreOrderCart;
import com.dd.doordash.base.models.Promo;
import com.dd.doordash.base.models.ReorderStoreOrderCartResponse;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.managers.AppRatingEligibilityManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.postcheckout.adapteritems.PostCheckoutAddressItem;
import com.dd.doordash.postcheckout.adapteritems.PostCheckoutDasherItem;
import com.dd.doordash.postcheckout.adapteritems.PostCheckoutPromoItem;
import com.dd.doordash.postcheckout.adapteritems.PostCheckoutRateOrderItem;
import com.dd.doordash.postcheckout.adapteritems.PostCheckoutReceiptItem;
import com.dd.doordash.postcheckout.adapteritems.PostCheckoutReferItem;
import com.dd.doordash.presenters.BaseRxPresenter;
import com.dd.doordash.ratings.RatingsManager;
import com.pridatro.food.pax.R;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.mapbox.mapboxsdk.geometry.LatLng;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.tuple.MutablePair;

/**
 * Implements the screen contract plus the listener interface of each bottom-sheet item it builds,
 * and passes itself as the listener so item clicks come back here.
 */
public class PostCheckoutPresenterV2 extends BaseRxPresenter
        implements PostCheckoutContract.Presenter,
        PostCheckoutDasherItem.ItemListener,
        PostCheckoutPromoItem.ItemListener,
        PostCheckoutRateOrderItem.ItemListener,
        PostCheckoutReceiptItem.ItemListener,
        PostCheckoutReferItem.ItemListener {
    private PostCheckoutContract.View view;
    private PostCheckoutManager postCheckoutManager;
    private String cartId;
    /**
     * Package-private and replaced wholesale on each poll; it starts as an empty Data, so
     * orderCart is null until the first update arrives, which is what onSubscribe checks before
     * showing the loading indicator.
     */
    PostCheckoutContract.Data data;
    private RatingsManager ratingsManager;
    private Context context;
    private AppRatingEligibilityManager appRatingEligibilityManager;
    private ExperimentManager experimentManager;
    private UserManager userManager;

    /**
     * Only stores collaborators and creates the empty Data; the view and cart id arrive later
     * through their setters.
     */
    public PostCheckoutPresenterV2(
            BaseProvider baseProvider,
            PostCheckoutManager postCheckoutManager,
            RatingsManager ratingsManager,
            AppRatingEligibilityManager appRatingEligibilityManager,
            ExperimentManager experimentManager,
            UserManager userManager,
            Context context) {
        super(baseProvider);
        this.postCheckoutManager = postCheckoutManager;
        this.ratingsManager = ratingsManager;
        this.appRatingEligibilityManager = appRatingEligibilityManager;
        this.experimentManager = experimentManager;
        this.userManager = userManager;
        this.context = context;
        data = new PostCheckoutContract.Data();
    }

    @Override
    public void subscribe() {
        // The rating prompt check runs once per subscribe, before polling starts, and does not
        // depend on any order data.
        if (appRatingEligibilityManager.isUserEligibleForPrompting()) {
            view.showRatingPrompt();
        }

        // Reports the bucket for dynamic_eta_exp_v1 to BILog each time the screen subscribes.
        BILog.encounterExperiment(
                "dynamic_eta_exp_v1",
                experimentManager.getExperimentBucketForName("dynamic_eta_exp_v1"));

        // The polling observable can emit many times; each emission replaces data and rebuilds
        // both the bottom sheet and the map, while an error ends the stream and shows the failure
        // view.
        postCheckoutManager.getPollingObservable(cartId, baseProvider)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new Observer<PostCheckoutContract.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is added to the inherited disposables collection, as
                        // in every other call in this class.
                        disposables.add(d);
                        // only show loading indicator if we don't have data
                        if (data.orderCart == null) {
                            view.showLoadingIndicator();
                        }
                    }

                    @Override
                    public void onNext(PostCheckoutContract.Data data) {
                        view.hideLoadingIndicator();

                        // The qualified assignment is needed because the parameter shadows the
                        // field; without it the click handlers would keep reading stale data.
                        PostCheckoutPresenterV2.this.data = data;
                        parseDataForBottomSheet(data);

                        // The map is updated only when a store order cart with a delivery exists,
                        // since parseMapDataAndShowMap dereferences both.
                        if (data.orderCart.getStoreOrderCart() != null && data.orderCart.getStoreOrderCart().getDelivery() != null) {
                            parseMapDataAndShowMap(data.orderCart.getStoreOrderCart(), data.orderCart.getStoreOrderCart().getDelivery(),
                                    data.getDeliveryRoute(), data.getOrderCart().getDeliveryStatus());
                        }

                        // Help is offered only to the user who created the cart.
                        if (data.orderCart.isOrderCartCreator(userManager.getCurrentUser())) {
                            view.showHelpButton();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoadingIndicator();
                        view.failedToLoadCart();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Rebuilds the whole item list from scratch on each call, in fixed order: status, first promo,
     * rate order, dasher, receipt, address. Items whose factory returns null are left out, while
     * the status, receipt and rate order items are added without a null check. Also called after a
     * promo claim to refresh without waiting for a poll.
     */
    void parseDataForBottomSheet(PostCheckoutContract.Data data) {
        List<AbstractFlexibleItem> items = new ArrayList<>();

        PostCheckoutOrderCart orderCart = data.orderCart;

        List<MutablePair<Promo, Boolean>> promosToHasBeenClaimed = data.getPromosToHasBeenClaimed();

        items.add(postCheckoutManager.createPostCheckoutStatusItem(orderCart, data.dynamicEta));

        if (promosToHasBeenClaimed != null && !promosToHasBeenClaimed.isEmpty()) {
            // only use first promo
            PostCheckoutPromoItem postCheckoutPromoItem = postCheckoutManager.createPostCheckoutPromoItem(orderCart,
                    promosToHasBeenClaimed.get(0).getLeft(), promosToHasBeenClaimed.get(0).getRight(), this);

            if (postCheckoutPromoItem != null) {
                items.add(postCheckoutPromoItem);
            }
        }

        // Statuses of 11 and above switch to the post-delivery layout; for example status 10 still
        // gets the pre-delivery layout and never a rate item.
        if (data.orderCart.getDeliveryStatus() >= 11) {
            view.showPostDeliveryLayout();

            // show rate order if user hasn't rated and hasn't been asked for it yet
            if (!(data.consumerRating != null && data.consumerRating.hasRatings()) && data.orderCart.getDelivery() != null
                    && data.orderCart.getStoreOrderCart() != null
                    && !ratingsManager.hasAskedForRatingBefore(data.orderCart.getDelivery().getId())) {
                // Because onRateOrderButtonClick records the ask for this delivery id, this item
                // drops out on the next rebuild after the user taps it.
                PostCheckoutRateOrderItem postCheckoutRateOrderItem = postCheckoutManager.createPostCheckoutRateOrderItem(this);
                items.add(postCheckoutRateOrderItem);
            }
        } else {
            view.showPreDeliveryLayout();
        }

        PostCheckoutDasherItem postCheckoutDasherItem = postCheckoutManager.createPostCheckoutDasherItem(orderCart, this);
        if (postCheckoutDasherItem != null) {
            items.add(postCheckoutDasherItem);
        }

        PostCheckoutReceiptItem postCheckoutReceiptItem = postCheckoutManager.createPostCheckoutReceiptItem(orderCart, this);
        items.add(postCheckoutReceiptItem);

        PostCheckoutAddressItem postCheckoutAddressItem = postCheckoutManager.createPostCheckoutAddressItem(orderCart);
        if (postCheckoutAddressItem != null) {
            items.add(postCheckoutAddressItem);
        }

        // The view receives a complete replacement list each time rather than incremental changes.
        view.updateBottomSheet(items);
    }

    /**
     * Collects positions and labels for the map and pushes them in one updateMap call. The
     * consumer address is read without null checks, so the delivery must carry a delivery address
     * with an address; the store position and the dasher data stay null when absent.
     */
    void parseMapDataAndShowMap(PostCheckoutStoreOrderCart storeOrderCart, Delivery delivery, DeliveryRoute deliveryRoute, int deliveryStatus) {
        double consumerLat;
        double consumerLng;
        String consumerPrintableAddress;
        String storeName;
        LatLng dasherLatLng = null;
        List<LatLng> dasherToConsumerPolyline = null;
        List<DeliveryCheckpoint> deliveryCheckpoints;

        Address consumerAddress = delivery.getDeliveryAddress().getAddress();

        consumerLat = consumerAddress.getLat();
        consumerLng = consumerAddress.getLng();
        LatLng consumerLatLng = new LatLng(consumerLat, consumerLng);

        LatLng storeLatLng = null;
        if (delivery.getPickupAddress() != null && delivery.getPickupAddress().getDdLocation() != null) {
            storeLatLng = delivery.getPickupAddress().getDdLocation().createLatLng();
        }
        consumerPrintableAddress = consumerAddress.getPrintableAddress();
        storeName = storeOrderCart.getStoreName();

        List<DeliveryCheckpoint> deliveryCheckpointList = new ArrayList<>();
        List<DeliveryCheckpoint> otherDeliveryCheckpoints = new ArrayList<>(); //So we remove this order's checkpoint from map
        if (deliveryRoute != null) {
            deliveryCheckpointList.addAll(deliveryRoute.getDeliveryCheckpoints());
            // Keeps only checkpoints that belong to other deliveries on the same route; for
            // example checkpoints for deliveries 5, 7 and 7 with this delivery id 7 leave just the
            // one for 5.
            for (DeliveryCheckpoint deliveryCheckpoint : deliveryCheckpointList) {
                if (deliveryCheckpoint.getDeliveryId() != delivery.getId()) {
                    otherDeliveryCheckpoints.add(deliveryCheckpoint);
                }
            }
            DDLocation dasherDdLocation = deliveryRoute.getDasherLocation();
            if (dasherDdLocation != null) {
                dasherLatLng = new LatLng(dasherDdLocation.getLat(), dasherDdLocation.getLng());
            }
            // Without a route, the dasher position and polyline stay null and the checkpoint list
            // passed on is empty.
            dasherToConsumerPolyline = deliveryRoute.getRoutePolyline();
        }
        deliveryCheckpoints = otherDeliveryCheckpoints;

        // The ETA is shown only while the delivery status is below 10
        DynamicEta dynamicEta = null;
        boolean isDasherHeadingToStore = deliveryStatus >= 10;
        if (!isDasherHeadingToStore) {
            dynamicEta = data.dynamicEta;
        }
        // Traced: status 9 passes the ETA with isAtStore true; status 10 drops the ETA but
        // isAtStore stays true; status 11 drops the ETA and passes isAtStore false.
        boolean isAtStore = deliveryStatus < 11;
        view.updateMap(storeLatLng, consumerLatLng, deliveryCheckpoints, storeName, consumerPrintableAddress, dasherLatLng,
                dasherToConsumerPolyline, dynamicEta, isAtStore);
    }

    @Override
    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    @Override
    public void setView(PostCheckoutContract.View view) {
        this.view = view;
    }

    @Override
    public void onHelpButtonClick() {
        view.goToHelpActivity(data.getOrderCart(), isOrderDelivered());
    }

    @Override
    public void onXButtonClick() {
        view.closeActivity();
    }

    @Override
    public void onCancelOrderConfirm() {
        // Without a loaded delivery there is no id to cancel, so the failure message is shown at
        // once.
        if (data.orderCart != null && data.orderCart.getDelivery() != null) {
            // On completion success is shown before the indicator is hidden; the local data is not
            // changed here.
            postCheckoutManager.getCancelOrderSingle(data.orderCart.getDelivery().getId()).subscribeOn(baseProvider.io()).observeOn(baseProvider.ui()).subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    view.showLoadingIndicator();
                }

                @Override
                public void onComplete() {
                    view.showCancelOrderSuccess();
                    view.hideLoadingIndicator();
                }

                @Override
                public void onError(Throwable e) {
                    view.hideLoadingIndicator();
                    view.showCancelOrderFailed();
                }
            });
        } else {
            view.showCancelOrderFailed();
        }
    }

    @Override
    public void onReceiptButtonClick() {
        view.goToReceiptActivity(cartId, isOrderDelivered());
    }

    @Override
    public void onCancelButtonClick() {
        view.promptCancelOrder();
    }

    @Override
    public void onReorderButtonClick() {
        // Does nothing when there is no store order cart; the store order cart id is sent as a
        // string.
        if (data.getOrderCart().getStoreOrderCart() != null) {
            int storeOrderCartId = data.getOrderCart().getStoreOrderCart().getId();
            postCheckoutManager.reorderOrderCart(String.valueOf(storeOrderCartId))
                    .subscribeOn(baseProvider.io())
                    .observeOn(baseProvider.ui())
                    .subscribe(new SingleObserver<ReorderStoreOrderCartResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            view.showLoadingIndicator();
                        }

                        @Override
                        public void onSuccess(ReorderStoreOrderCartResponse response) {
                            // Both the error type and the message must be set for the response to
                            // count as an error; if either is null the reorder is treated as a
                            // success and the cart opens. PARTIAL shows the message and still
                            // opens the cart, ALL shows the message only, and any other type shows
                            // nothing, with the indicator hidden in every case.
                            if (response.getErrorType() != null && response.getErrorMessage() != null) {
                                String errorType = response.getErrorType();
                                switch (errorType) {
                                    case "PARTIAL":
                                        view.showPartialFailureToReorderMessage(response.getErrorMessage());
                                        view.goToCart();
                                        break;
                                    case "ALL":
                                        view.showFailedToReorderMessage(response.getErrorMessage());
                                        break;
                                    default:
                                        //default scenario is unhandled errors, which shouldn't happen.
                                        break;
                                }
                            } else {
                                view.goToCart();
                            }
                            view.hideLoadingIndicator();
                        }

                        @Override
                        public void onError(Throwable t) {
                            // HttpException messages come from the response body, with the reorder
                            // error string as fallback; IOException maps to the timeout string and
                            // anything else to the generic reorder error.
                            if (t instanceof HttpException) {
                                String errorMessage = RetrofitUtils.getResponseError(((HttpException) t).response(), context.getString(R.string.reorder_error_message));
                                view.showFailedToReorderMessage(errorMessage);
                            } else if (t instanceof IOException) {
                                view.showFailedToReorderMessage(context.getString(R.string.generic_timeout_message));
                            } else {
                                view.showFailedToReorderMessage(context.getString(R.string.reorder_error_message));
                            }

                            view.hideLoadingIndicator();
                        }
                    });
        }
    }

    @Override
    public void onCallDasher() {
        // The masked number is fetched on every tap rather than cached, and the view gets it only
        // on success.
        if (data.orderCart != null && data.orderCart.getDelivery() != null) {
            postCheckoutManager.getMaskedDasherNumber(data.orderCart.getDelivery().getId()).subscribeOn(baseProvider.io()).observeOn(baseProvider.ui()).subscribe(new SingleObserver<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    view.showLoadingIndicator();
                }

                @Override
                public void onSuccess(String maskedPhoneNumber) {
                    view.hideLoadingIndicator();
                    view.callDasher(maskedPhoneNumber);
                }

                @Override
                public void onError(Throwable e) {
                    view.hideLoadingIndicator();
                    view.showCallDasherFailed();
                }
            });
        } else {
            view.showCallDasherFailed();
        }
    }

    @Override
    public void onTextDasher() {
        // Same flow as onCallDasher, ending in a text action instead of a call.
        if (data.orderCart != null && data.orderCart.getDelivery() != null) {
            postCheckoutManager.getMaskedDasherNumber(data.orderCart.getDelivery().getId()).subscribeOn(baseProvider.io()).observeOn(baseProvider.ui()).subscribe(new SingleObserver<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    view.showLoadingIndicator();
                }

                @Override
                public void onSuccess(String maskedPhoneNumber) {
                    view.hideLoadingIndicator();
                    view.textDasher(maskedPhoneNumber);
                }

                @Override
                public void onError(Throwable e) {
                    view.hideLoadingIndicator();
                    view.showTextDasherFailed();
                }
            });
        } else {
            view.showTextDasherFailed();
        }
    }

    @Override
    public void onReferButtonClick() {
        view.goToReferActivity();
    }

    private boolean isOrderDelivered() {
        // Only status exactly 11 counts as delivered here, unlike the 11-and-above test used for
        // the bottom-sheet layout; the result is passed to the help and receipt screens.
        return data.orderCart.getDeliveryStatus() == 11;
    }

    @Override
    public void onRateOrderButtonClick() {
        // The ask is recorded before navigating, so the rate item is left out on the next rebuild
        // even if the user leaves the ratings view without rating.
        ratingsManager.setHasAskedForRatingBefore(data.orderCart.getDelivery().getId());
        view.goToRatingsView(data.consumerRating, data.orderCart.getStoreOrderCart().getStoreName(), data.orderCart.getActualDeliveryTime(),
                data.orderCart.getDelivery().getId());
    }

    @Override
    public void onPromoClaimButtonClicked() {
        // Does nothing at all when there is no delivery or no promo; only the first promo pair is
        // ever claimed.
        if (data.orderCart != null && data.orderCart.getDelivery() != null && data.getPromosToHasBeenClaimed() != null && !data.getPromosToHasBeenClaimed().isEmpty()) {
            // doOnSuccess flips the first pair's claimed flag before the result is handed to the
            // ui scheduler, so the rebuild in onSuccess already sees the promo as claimed.
            postCheckoutManager.applyPromoToWallet(data.getPromosToHasBeenClaimed().get(0).getLeft())
                    .doOnSuccess(promo -> data.getPromosToHasBeenClaimed().get(0).setRight(true))
                    .subscribeOn(baseProvider.io())
                    .observeOn(baseProvider.ui())
                    .subscribe(new SingleObserver<Promo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            view.showLoadingIndicator();
                        }

                        @Override
                        public void onSuccess(Promo applyPromoResponse) {
                            view.hideLoadingIndicator();
                            view.showFeaturedPromotionClaimedMessage();

                            // Rebuilds from the current data instead of waiting for the next poll,
                            // so the promo item updates immediately.
                            parseDataForBottomSheet(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.hideLoadingIndicator();
                            view.showFailedToClaimPromoMessage();
                        }
                    });
        }
    }
}
