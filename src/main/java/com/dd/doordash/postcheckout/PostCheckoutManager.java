/*
 * Polls a placed order cart every 15 seconds and builds the view models for its post-checkout
 * screen. getPollingObservable drives getSingleForEachInterval, which refreshes the cart and the
 * dasher route and then attaches the rating, dynamic ETA and featured promos. All of these are
 * written onto one shared PostCheckoutContract.Data object that every tick mutates and re-emits.
 * The route polyline is reused or trimmed from the previous route when possible, and otherwise
 * requested from Mapbox Directions. The create methods turn a cart into adapter items, and the
 * remaining public methods wrap single API calls.
 */
package com.dd.doordash.postcheckout;

import android.support.v4.util.Pair;

import com.dd.doordash.base.models.DDLocation;
import com.dd.doordash.base.models.Dasher;
import com.dd.doordash.base.models.Delivery;
import com.dd.doordash.base.models.DeliveryCheckpoint;
import com.dd.doordash.base.models.DeliveryRoute;
import com.dd.doordash.base.models.DynamicEta;
import com.dd.doordash.base.models.PostCheckoutOrderCart;
import com.dd.doordash.base.models.Promo;
import com.dd.doordash.base.models.ReorderStoreOrderCartResponse;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.clients.SupportApi;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.utils.OrderCartApiUtils;
import com.dd.doordash.postcheckout.adapteritems.PostCheckoutAddressItem;
import com.dd.doordash.postcheckout.adapteritems.PostCheckoutDasherItem;
import com.dd.doordash.postcheckout.adapteritems.PostCheckoutPromoItem;
import com.dd.doordash.postcheckout.adapteritems.PostCheckoutRateOrderItem;
import com.dd.doordash.postcheckout.adapteritems.PostCheckoutReceiptItem;
import com.dd.doordash.postcheckout.adapteritems.PostCheckoutStatusItem;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.services.api.directions.v5.models.DirectionsResponse;
import com.mapbox.services.api.directions.v5.models.DirectionsRoute;
import com.mapbox.services.api.rx.directions.v5.MapboxDirectionsRx;
import com.mapbox.services.commons.geojson.LineString;
import com.mapbox.services.commons.models.Position;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.lang3.tuple.MutablePair;

public class PostCheckoutManager {

  /**
   * Cart refetch period in ticks: with the 15-second tick, ticks 0, 4, 8 and so on fetch the full
   * cart, which is once a minute; the ticks in between only refresh the route.
   */
  static final int INTERVALS_PER_ORDER_CART_FETCH = 4;
  /**
   * Number of resubscriptions after a failed cart request, so up to three attempts are made in
   * total.
   */
  static final int MAX_ORDER_CART_RETRY = 2;
  /**
   * Distance in meters within which a point of the previous polyline counts as reached by the
   * dasher in getSubPolyline.
   */
  static final int DISTANCE_THRESHOLD = 20;
  /**
   * Polling period in seconds for Observable.interval.
   */
  static final long INTERVAL_TIME = 15;

  /**
   * Injected collaborators; they are held for the manager's lifetime and used by the fetch and
   * action methods below.
   */
  private ConsumerApi.OrderCartApi orderCartApi;
  private SupportApi.Api supportApi;
  private ConsumerApi.PromoApi promoApi;
  private UserManager userManager;

  @Inject
  public PostCheckoutManager(
      ConsumerApi.OrderCartApi orderCartApi,
      SupportApi.Api supportApi,
      ConsumerApi.PromoApi promoApi,
      UserManager userManager) {
    this.orderCartApi = orderCartApi;
    this.supportApi = supportApi;
    this.promoApi = promoApi;
    this.userManager = userManager;
  }

  public Observable<PostCheckoutContract.Data> getPollingObservable(
      String orderCartId, BaseProvider baseProvider) {
    // This single Data instance is captured by every tick, so later ticks see the cart, route,
    // rating and promos stored by earlier ones.
    PostCheckoutContract.Data data = new PostCheckoutContract.Data();
    // The first tick fires immediately. concatMap runs one tick's request chain at a time in tick
    // order, so two ticks never mutate data at once. takeUntil emits the final Data and then
    // completes.
    return Observable.interval(0, INTERVAL_TIME, TimeUnit.SECONDS, baseProvider.computation())
        .concatMap(interval -> getSingleForEachInterval(orderCartId, interval, data).toObservable())
        // stop polling when there is no delivery or the delivery status has reached 11
        .takeUntil(data1 -> data1.orderCart.getDelivery() == null || data1.orderCart.getDeliveryStatus() >= 11);
  }

  /**
   * Chooses between a full cart refresh, a route-only refresh or no network call, and then always
   * runs the attach chain on the result.
   */
  Single<PostCheckoutContract.Data> getSingleForEachInterval(String orderCartId, Long interval, PostCheckoutContract.Data data) {
    Single<PostCheckoutContract.Data> single;
    PostCheckoutOrderCart orderCart = data.orderCart;
    // The null check forces a full fetch whenever no cart has been stored yet, whatever the tick
    // number.
    if (interval % INTERVALS_PER_ORDER_CART_FETCH == 0 || orderCart == null) {
      single = getOrderCartAndDeliveryRoute(orderCartId, data);
    } else if (shouldFetchRoute(orderCart) && orderCart.getDelivery() != null) {
      // Route-only refresh: if it fails, onErrorReturnItem emits data unchanged, which keeps the
      // previous route and its polyline for this tick.
      single = getDeliveryRouteSingle(orderCart.getDeliveryStatus(), orderCart.getDelivery().getId(),
          data.deliveryRoute)
              .flatMap(deliveryRoute -> {
                data.deliveryRoute = deliveryRoute;
                return Single.just(data);
              })
              .onErrorReturnItem(data);
    } else {
      // No route should be drawn now, so the stored polyline is cleared while the rest of the
      // route object is kept.
      if (data.deliveryRoute != null) {
        data.deliveryRoute.setRoutePolyline(null);
      }
      single = Single.just(data);
    }

    // The order is ratings, then dynamic ETA, then promos; each step receives and returns the same
    // Data object.
    return single
            .flatMap(this::attachRatings)
            .flatMap(this::attachDynamicEta)
            .flatMap(this::attachPromo);
  }

  /**
   * Fetches the consumer rating at most once: after one succeeds, shouldFetchRating is false on
   * every later tick. A failed request leaves consumerRating null, so it is retried on the next
   * tick.
   */
  Single<PostCheckoutContract.Data> attachRatings(PostCheckoutContract.Data data) {
    Single<PostCheckoutContract.Data> single = Single.just(data);
    if (data.getOrderCart().getDelivery() != null && shouldFetchRating(data)) {
      int deliveryId = data.getOrderCart().getDelivery().getId();
      // zipWith pairs the already-available data with the rating response and stores the rating on
      // it.
      single = single.zipWith(supportApi.getConsumerRatingV2(deliveryId), (currData, consumerRating) -> {
        currData.consumerRating = consumerRating;
        return currData;
      }).onErrorResumeNext(Single.just(data));
    }

    return single;
  }

  /**
   * Fetches featured promos for the current user once per polling session. It is skipped while no
   * user is signed in, and errors are swallowed so that polling continues.
   */
  Single<PostCheckoutContract.Data> attachPromo(PostCheckoutContract.Data data) {
    Single<PostCheckoutContract.Data> dataSingle = Single.just(data);
    if (data.getOrderCart().getDelivery() != null && shouldFetchPromo(data) && userManager.getCurrentUser() != null) {
      Map<String, Object> featuredPromosOptions = createParamsForGetFeaturedPromotions(userManager.getCurrentUser().id);
      dataSingle = dataSingle.zipWith(promoApi.getFeaturedPromotions(featuredPromosOptions),
              (currData, promos) -> {
                // Each promo starts paired with false as its claimed flag. If the response is null
                // the field stays null, so shouldFetchPromo retries on the next tick.
                if (promos != null) {
                  List<MutablePair<Promo, Boolean>> promoToClaimedList = new ArrayList<>();
                  for (Promo promo : promos) {
                    promoToClaimedList.add(new MutablePair<>(promo, false));
                  }
                  currData.promosToHasBeenClaimed = promoToClaimedList;
                }
                return currData;
              })
              .onErrorResumeNext(err -> Single.just(data));
    }

    return dataSingle;
  }

  /**
   * Unlike ratings and promos, the ETA is refetched on every tick while the store order cart's
   * delivery enables it. If there is no delivery, the previous dynamicEta is left as it was.
   */
  Single<PostCheckoutContract.Data> attachDynamicEta(PostCheckoutContract.Data data) {
    Single<PostCheckoutContract.Data> dataSingle = Single.just(data);
    if (data.getOrderCart().getDelivery() != null) {
      int deliveryId = data.getOrderCart().getDelivery().getId();

      if (shouldFetchDynamicEta(data)) {
        dataSingle = dataSingle.zipWith(supportApi.getDynamicEta(deliveryId),
                (currData, dynamicEta) -> {
                  currData.dynamicEta = dynamicEta;
                  return currData;
                })
                .onErrorResumeNext(err -> {
                  data.dynamicEta = null;
                  return Single.just(data);
                });
      } else {
        // The ETA is turned off for this cart, so any ETA from an earlier tick is dropped.
        dataSingle = dataSingle.flatMap(newData -> {
          newData.dynamicEta = null;
          return Single.just(newData);
        });
      }
    }

    return dataSingle;
  }

  /**
   * Query parameters for the featured promotions request, keyed to the given consumer id and
   * limited to eligible promos.
   */
  private static Map<String, Object> createParamsForGetFeaturedPromotions(int userId) {
    Map<String, Object> params = new HashMap<>();
    params.put("consumer", userId);
    params.put("featured_location_on_app", "post_checkout");
    params.put("platform", "android");
    params.put("eligible_only", true);
    return params;
  }

  private static Map<String, Object> createParamsForApplyPromoToConsumer(String promoCode) {
    Map<String, Object> params = new HashMap<>();
    params.put("promotion_code", promoCode);
    return params;
  }

  /**
   * Requires a delivery, a store order cart and its delivery's show-dynamic-ETA flag.
   */
  private boolean shouldFetchDynamicEta(PostCheckoutContract.Data data) {
    return data.getOrderCart().getDelivery() != null &&
            data.getOrderCart().getStoreOrderCart() != null &&
            data.getOrderCart().getStoreOrderCart().getDelivery().isShowDynamicEta();
  }

  boolean shouldFetchRating(PostCheckoutContract.Data data) {
    // True only while a delivery exists and no rating has been stored yet.
    return data.orderCart != null && data.orderCart.getDelivery() != null && data.consumerRating == null;
  }

  boolean shouldFetchPromo(PostCheckoutContract.Data data) {
    // True only while a delivery exists and the promo list is still null; an empty list also stops
    // further fetches.
    return data.orderCart != null && data.orderCart.getDelivery() != null && data.getPromosToHasBeenClaimed() == null;
  }

  /**
   * A route is fetched only while a delivery exists, its status is below 11 and it reports that a
   * dasher route is available.
   */
  boolean shouldFetchRoute(PostCheckoutOrderCart orderCart) {
    Delivery delivery = orderCart.getDelivery();
    int deliveryStatus = orderCart.getDeliveryStatus();

    return delivery != null &&
        deliveryStatus < 11 &&
        delivery.isDasherRouteAvailable();
  }

  Single<PostCheckoutOrderCart> getPostCheckoutOrderCart(String orderCartId) {
    // createOrderCartParams(2) supplies the request options. retry resubscribes to the API call on
    // any error, and the last error is passed downstream after the third failed attempt.
    return orderCartApi.getPostCheckoutOrderCartV2(orderCartId,
            OrderCartApiUtils.createOrderCartParams(2))
            // If error occurs then retry 2 times before giving up.
            .retry(MAX_ORDER_CART_RETRY);
  }

  /**
   * Fetches the raw route for the delivery and then fills in its polyline, using the cached route
   * to avoid a Directions call when possible.
   */
  Single<DeliveryRoute> getDeliveryRouteSingle(int deliveryStatus, int deliveryId, DeliveryRoute cachedDeliveryRoute) {
    return supportApi.getDeliveryRoute(deliveryId)
            .flatMap(deliveryRoute ->
                    parseDeliveryRouteAndGetPolyline(deliveryStatus, deliveryRoute, cachedDeliveryRoute));
  }

  Single<DeliveryRoute> parseDeliveryRouteAndGetPolyline(int deliveryStatus, DeliveryRoute deliveryRoute, DeliveryRoute cachedDeliveryRoute) {
    // With no dasher location, no checkpoints or a status of 10 or more, the route is returned
    // with its polyline left untouched and no Directions call is made.
    if (deliveryRoute.getDasherLocation() == null
        || deliveryRoute.getDeliveryCheckpoints().isEmpty()
        || deliveryStatus >= 10) {
      return Single.just(deliveryRoute);
    }

    // A reused or trimmed polyline from the previous route takes priority over a new Directions
    // request.
    List<LatLng> locallyCalculatedPolyLine = getLocallyCalculatedPolyLine(cachedDeliveryRoute, deliveryRoute);
    if (locallyCalculatedPolyLine != null) {
      deliveryRoute.setRoutePolyline(locallyCalculatedPolyLine);
      return Single.just(deliveryRoute);
    }

    // For statuses 5 to 8 the route is built from the checkpoints only, without the dasher location
    boolean isDasherOnTheWayToStore = deliveryStatus <= 8 && deliveryStatus >= 5;

    // Example: at status 6 with checkpoints A and B, directions go from A to B. At status 9 they
    // go from the dasher location to A and then to B.
    List<LatLng> overallRoute = isDasherOnTheWayToStore ? getOverallRoute(null, deliveryRoute.getDeliveryCheckpoints())
        : getOverallRoute(deliveryRoute.getDasherLocation(), deliveryRoute.getDeliveryCheckpoints());

    return Single.just(deliveryRoute)
            .zipWith(getDirections(overallRoute),
                    (deliveryRouteWithPolyline, responseToGetPolyline) -> {
                      // Only the first route in the response is used; its geometry is decoded into
                      // the points to draw.
                      List<LatLng> routeSection =
                              getPointsForRoute(responseToGetPolyline.getRoutes().get(0));
                      deliveryRouteWithPolyline.setRoutePolyline(routeSection);
                      return deliveryRouteWithPolyline;
                    });
  }

  /**
   * Returns the tail of the previous polyline, starting from a point near the dasher. Example:
   * with points p0 to p4 where only p2 is within 20 m, the walk adds p4 and p3, stops at p2 and
   * returns p2, p3, p4. If no point is close enough, or the old polyline is missing or empty, it
   * returns null.
   */
  List<LatLng> getSubPolyline(
      DeliveryRoute lastFetchedDeliveryRoute, DDLocation dasherLocation, int thresholdInMeters) {
    List<LatLng> subPolyline = new ArrayList<>();
    LatLng lastRouteLatLng = dasherLocation.createLatLng();
    boolean validSubPolyline = false;

    if (lastFetchedDeliveryRoute != null
        && lastFetchedDeliveryRoute.getRoutePolyline() != null) {
      List<LatLng> lastRoutePolyline = lastFetchedDeliveryRoute.getRoutePolyline();
      // walk back from the end until a point lies within the threshold of the dasher
      for (int i = lastRoutePolyline.size() - 1; i >= 0 ; i--) {
        LatLng point = lastRoutePolyline.get(i);
        // Inserting at index 0 keeps the collected points in their original route order while
        // walking backwards.
        subPolyline.add(0, point);

        if (lastRouteLatLng.distanceTo(point) <= thresholdInMeters) {
          validSubPolyline = true;
          break;
        }
      }
    }

    // A partial list is discarded when the walk ends without finding a point close to the dasher,
    // so the caller falls back to the Directions request.
    return validSubPolyline ? subPolyline : null;
  }

  /**
   * Requests driving directions through the points in the given order. The full overview makes the
   * route geometry cover the whole path, and firstOrError turns the single response into a Single.
   */
  Single<DirectionsResponse> getDirections(List<LatLng> locations) {
    return Single.just(locations)
        // Convert to Mapbox Position
        .flatMap(locationData -> {
          List<Position> locationPoints = new ArrayList<>();
          for (LatLng location : locationData) {
            // Mapbox Position takes longitude first, the reverse of LatLng.
            Position position = Position.fromCoordinates(location.getLongitude(),
                    location.getLatitude());
            locationPoints.add(position);
          }
          return Single.just(locationPoints);
        })
        // Convert to get Directions Observable
        .flatMap(locations1 -> new MapboxDirectionsRx.Builder()
                .setAccessToken("YOUR_MAPBOX_ACCESS_TOKEN")
                .setCoordinates(locations1)
                .setProfile("driving")
                .setOverview("full")
                .setSteps(true)
                .build()
                .getObservable().firstOrError());
  }

  /**
   * Full refresh: stores the new cart on data before any route work. A route failure then still
   * emits data with the new cart and the previous route, while a cart failure that survives the
   * retries propagates as an error.
   */
  Single<PostCheckoutContract.Data> getOrderCartAndDeliveryRoute(String orderCartId, PostCheckoutContract.Data data) {
    return getPostCheckoutOrderCart(orderCartId)
        .flatMap(orderCart -> {
          data.orderCart = orderCart;
          if (orderCart.getDelivery() != null && shouldFetchRoute(orderCart)) {
            return getDeliveryRouteSingle(orderCart.getDeliveryStatus(), orderCart.getDelivery().getId(), data.deliveryRoute)
                    .flatMap(deliveryRoute -> {
                      data.deliveryRoute = deliveryRoute;
                      return Single.just(data);
                    }).onErrorReturn(throwable -> data);
          } else {
            // When a route should not be fetched, the stored polyline is cleared so that a stale
            // path is not drawn.
            if (data.deliveryRoute != null) {
              data.deliveryRoute.setRoutePolyline(null);
            }
            return Single.just(data);
          }
        });
  }

  /**
   * Decodes the route's encoded geometry with precision 6 and converts each Position into a
   * LatLng, swapping it back to latitude-first order.
   */
  List<LatLng> getPointsForRoute(DirectionsRoute route) {
    String polyline = route.getGeometry();

    LineString geometryLineString = LineString.fromPolyline(polyline, 6);
    List<Position> positions = geometryLineString.getCoordinates();

    List<LatLng> latLngPoints = new ArrayList<>();
    for (Position position : positions) {
      LatLng location = new LatLng(position.getLatitude(), position.getLongitude());
      latLngPoints.add(location);
    }
    return latLngPoints;
  }

  /**
   * Returns null when there is no cached route, which tells the caller to request directions. If
   * the cached route equals the new one, as decided by DeliveryRoute.equals, and has a polyline,
   * that polyline is reused whole; otherwise it is trimmed around the new dasher location.
   */
  List<LatLng> getLocallyCalculatedPolyLine(DeliveryRoute cachedDeliveryRoute, DeliveryRoute newDeliveryRoute) {
    List<LatLng> calculatedPolyLine = null;
    if (cachedDeliveryRoute != null) {
      if (cachedDeliveryRoute.equals(newDeliveryRoute) && cachedDeliveryRoute.getRoutePolyline() != null) {
        calculatedPolyLine = cachedDeliveryRoute.getRoutePolyline();
      } else {
        calculatedPolyLine = getSubPolyline(cachedDeliveryRoute, newDeliveryRoute.getDasherLocation(), DISTANCE_THRESHOLD);
      }
    }

    return calculatedPolyLine;
  }

  /**
   * Builds the waypoint list: the dasher location first when it is given, then every checkpoint in
   * its list order.
   */
  private List<LatLng> getOverallRoute(
      DDLocation dasherLocation, List<DeliveryCheckpoint> deliveryCheckpoints) {
    List<LatLng> overallRoute = new ArrayList<>();
    if (dasherLocation != null) {
      overallRoute.add(new LatLng(dasherLocation.getLat(), dasherLocation.getLng()));
    }

    for (DeliveryCheckpoint deliveryCheckpoint : deliveryCheckpoints) {
      overallRoute.add(new LatLng(deliveryCheckpoint.getLat(), deliveryCheckpoint.getLng()));
    }
    return overallRoute;
  }

  /**
   * Creates a view model for the status section.
   **/
  public PostCheckoutStatusItem createPostCheckoutStatusItem(PostCheckoutOrderCart orderCart, DynamicEta dynamicEta) {
    // The shown time is the actual delivery time when it is known, and the quoted time otherwise.
    int deliveryStatus = orderCart.getDeliveryStatus();
    Date quotedDeliveryTime = orderCart.getQuotedDeliveryTime();
    Date actualDeliveryTime = orderCart.getActualDeliveryTime();
    Date storeConfirmedTime = orderCart.getStoreConfirmedTime();
    String storeName = orderCart.getStoreName();
    return new PostCheckoutStatusItem(
        deliveryStatus,
        storeConfirmedTime,
        actualDeliveryTime != null ? actualDeliveryTime : quotedDeliveryTime,
        storeName,
        dynamicEta);
  }

  /**
   * Creates a view model for the dasher info items section in post checkout.
   *
   * @param orderCart   the post checkout order cart
   * @return the view model
   */
  public PostCheckoutDasherItem createPostCheckoutDasherItem(
          PostCheckoutOrderCart orderCart,
          PostCheckoutDasherItem.ItemListener listener) {
    int deliveryStatus = orderCart.getDeliveryStatus();
    // From status 11 on, the second and third flags of the dasher item are false.
    boolean isDeliveryEnded = deliveryStatus >= 11;
    Dasher dasher = orderCart.getDasher();
    // A cart without an assigned dasher produces no dasher item, so callers must handle null.
    if (dasher == null) {
      return null;
    }

    // Joins first and last name with one space.
    String dasherName = dasher.getFirstName() + " " + dasher.getLastName();

    PostCheckoutDasherItem dasherItem = new PostCheckoutDasherItem(
            dasherName,
            !isDeliveryEnded && !dasher.isHearingImpaired(),
            !isDeliveryEnded);
    dasherItem.setListener(listener);
    return dasherItem;
  }

  /**
   * Creates a view model for the Rate Order section in post checkout.
   *
   * @return the view model
   */
  public PostCheckoutRateOrderItem createPostCheckoutRateOrderItem(PostCheckoutRateOrderItem.ItemListener listener) {
    return new PostCheckoutRateOrderItem(listener);
  }

  /**
   * Creates a view model for the receipt section in post checkout.
   *
   * @param orderCart the order cart
   * @return the view model
   */
  public PostCheckoutReceiptItem createPostCheckoutReceiptItem(PostCheckoutOrderCart orderCart, PostCheckoutReceiptItem.ItemListener listener) {
    // Flattens every order's items into (quantity, name) pairs in order; a null order list yields
    // an empty receipt.
    List<Pair<Integer, String>> items = new ArrayList<>();
    List<com.dd.doordash.base.models.Order> orders = orderCart.getOrders();
    if (orders != null) {
      for (com.dd.doordash.base.models.Order order : orders) {
        com.dd.doordash.base.models.OrderItem[] orderItems = order.getOrderItems();
        for (com.dd.doordash.base.models.OrderItem orderItem : orderItems) {
          int quantity = orderItem.getQuantity();
          // An order item without an item record is shown with an empty name.
          String name = orderItem.item != null ? orderItem.item.name : "";
          Pair<Integer, String> item = new Pair<>(quantity, name);
          items.add(item);
        }
      }
    }

    int deliveryStatus = orderCart.getDeliveryStatus();
    // The edit hint needs a status below 2 and the current user to be the cart's creator.
    boolean canEditOrderHint = deliveryStatus < 2 && orderCart.isOrderCartCreator(userManager.getCurrentUser());
    // Set only once the status reaches 11 and the cart is not a group cart.
    boolean isGroupCompleted = deliveryStatus >= 11 && !orderCart.isGroup();

    PostCheckoutReceiptItem receiptItem = new PostCheckoutReceiptItem(items, canEditOrderHint, isGroupCompleted);
    receiptItem.setListener(listener);
    return receiptItem;
  }

  /**
   * Creates a view model for the delivery address section in post checkout.
   *
   * @param orderCart the order cart
   * @return the view model
   */
  public PostCheckoutAddressItem createPostCheckoutAddressItem(PostCheckoutOrderCart orderCart) {
    Delivery delivery = orderCart.getDelivery();
    // No delivery means there is no address section, so null is returned.
    if (delivery == null) {
      return null;
    }
    Delivery.DeliveryAddress deliveryAddress = delivery.getDeliveryAddress();
    String address = deliveryAddress.getAddress().getPrintableAddress();
    String instruction = deliveryAddress.getDasherInstruction();
    PostCheckoutAddressItem addressItem = new PostCheckoutAddressItem(address, instruction);

    return addressItem;
  }

  /**
   * Creates a view model for the promo section in post checkout.
   *
   * @param orderCart the order cart
   * @return the view model
   */
  public PostCheckoutPromoItem createPostCheckoutPromoItem(PostCheckoutOrderCart orderCart, Promo promo, Boolean hasPromoBeenClaimed, PostCheckoutPromoItem.ItemListener listener) {
    // Returns null without a delivery. promo must be non-null, because its title and description
    // are read immediately.
    if (orderCart.getDelivery() == null) {
      return null;
    }

    PostCheckoutPromoItem promoItem = new PostCheckoutPromoItem(promo.getTitle(), promo.getDescription(), hasPromoBeenClaimed);
    promoItem.setListener(listener);
    // Both trackers are lambdas, so the BI events are logged only when the item invokes them, not
    // when the item is built.
    promoItem.setViewTracker(() -> BILog.logOrderStatusCardViewWithTitleAndDescription("promo", promo.getTitle(), promo.getDescription()));
    promoItem.setClickTracker(() -> BILog.logOrderStatusPromoClaimButtonClick(promo.getCode(), promo.getTitle(), promo.getDescription()));
    return promoItem;
  }

  /**
   * Unwraps the masked phone response to just its number string.
   */
  public Single<String> getMaskedDasherNumber(int deliveryId) {
    return supportApi.getDasherMaskedNumberRxV2(deliveryId)
        .flatMap(phoneNumber -> {
          return Single.just(phoneNumber.getPhoneNumber());
        });
  }

  /**
   * Passes the cancel request through; completion or error comes from the API call.
   */
  public Completable getCancelOrderSingle(int deliveryId) {
    return supportApi.cancelOrderRxV2(deliveryId);
  }

  public Single<ReorderStoreOrderCartResponse> reorderOrderCart(
      String orderCartId) {
    // Sends an empty option map with the reorder request.
    return orderCartApi.reorderCart(orderCartId, new HashMap<>());
  }

  public Single<Promo> applyPromoToWallet(Promo promo) {
      // A response with no body is turned into an IllegalStateException, so subscribers see a
      // failed claim rather than a null promo.
      return promoApi.applyPromoToConsumerRx(createParamsForApplyPromoToConsumer(promo.getCode()))
              .flatMap(response -> response.body() != null
                      ? Single.just(response.body())
                      : Single.<Promo>error(new IllegalStateException("Promo claim was not accepted")));
  }
}
