/*
 * Builds the query parameters for order-cart requests. They come from two lists of dotted
 * attribute paths, the fields and the expands, chosen by one of four request-type codes. Each
 * later stage starts from a fresh copy of the default lists and appends its own paths: checkout
 * adds delivery availability, post-checkout adds delivery, dasher and address details, and
 * post-delivery adds credited and refunded amounts on top of post-checkout. createOrderCartParams
 * is the entry point; it passes the chosen pair to ApiUtils.createFieldParams.
 */
package com.dd.doordash.network.utils;

import com.dd.doordash.network.MultiMap;
import com.dd.doordash.network.clients.ApiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static members; no instance state is kept.
 */
public class OrderCartApiUtils {
    /**
     * Matches the HTTP 404 Not Found status code, for comparing against response codes.
     */
    public static final int ORDER_CART_NOT_FOUND_ERROR = 404;
    /**
     * Request-type codes 0 to 3, each selecting one branch in createOrderCartParams. Any other int
     * falls through to an empty parameter map.
     */
    public static final int REQUEST_TYPE_DEFAULT = 0;
    public static final int REQUEST_TYPE_CHECKOUT = 1;
    public static final int REQUEST_TYPE_POST_CHECKOUT = 2;
    public static final int REQUEST_TYPE_POST_DELIVERY = 3;
    /**
     * Dotted paths reach into nested objects; for example, "store_order_carts.orders.order_items"
     * goes from carts to their orders to each order's items. Split literals joined with + form one
     * path, such as "store_order_carts.orders.order_items.options.item_extra_option.price".
     * Arrays.asList gives a fixed-size list, so add or addAll on it throws; the builders below
     * copy it first.
     */
    public static final List<String> defaultExpands = Arrays.asList("creator", "promotions",
            "store_order_carts", "store_order_carts.store", "store_order_carts.store.business",
            "store_order_carts.store.business.business_vertical",
            "store_order_carts.store.special_instructions_max_length",
            "store_order_carts.all_fees_message", "store_order_carts.orders",
            "store_order_carts.orders.consumer", "store_order_carts.orders.order_items",
            "store_order_carts.orders.order_items.item",
            "store_order_carts.orders.order_items.item.category",
            "store_order_carts.orders.order_items.options",
            "store_order_carts.orders.order_items.options.item_extra_option" +
                    ".price",
            "store_order_carts.orders.order_items.options.item_extra_option" +
                    ".item_extra");
    /**
     * Also a fixed-size Arrays.asList list shared by all request types. Parent paths such as
     * "store_order_carts.store" are listed next to their children, such as
     * "store_order_carts.store.name", so both levels are named. Every builder copies this list
     * before appending, so it stays the same across calls.
     */
    public static final List<String> defaultFields = Arrays.asList(
            "shortened_url",
            "max_individual_cost",
            "is_group",
            "creator",
            "id",
            "subtotal",
            "tax_amount",
            "discount_amount",
            "service_fee",
            "delivery_fee",
            "extra_sos_delivery_fee",
            "min_order_fee",
            "min_order_subtotal",
            "min_age_requirement",
            "promotions",
            "store_order_carts",
            "tip_suggestions",
            "submitted_at",
            "promotions.featured_on_app",
            "promotions.title",
            "promotions.code",
            "promotions.description",
            "subtotal_monetary_fields",
            "tax_amount_monetary_fields",
            "discount_amount_monetary_fields",
            "service_fee_monetary_fields",
            "delivery_fee_monetary_fields",
            "extra_sos_delivery_fee_monetary_fields",
            "min_order_fee_monetary_fields",
            "min_order_subtotal_monetary_fields",
            "max_individual_cost_monetary_fields",
            "subtotal_monetary_fields.display_string",
            "subtotal_monetary_fields.currency",
            "subtotal_monetary_fields.unit_amount",
            "tax_amount_monetary_fields.display_string",
            "tax_amount_monetary_fields.currency",
            "tax_amount_monetary_fields.unit_amount",
            "delivery_fee_monetary_fields.display_string",
            "delivery_fee_monetary_fields.currency",
            "delivery_fee_monetary_fields.unit_amount",
            "max_individual_cost_monetary_fields.display_string",
            "max_individual_cost_monetary_fields.currency",
            "max_individual_cost_monetary_fields.unit_amount",
            "creator.id",
            "creator.first_name",
            "creator.last_name",
            "store_order_carts.menu",
            "store_order_carts.orders",
            "store_order_carts.tip_amount_monetary_fields",
            "store_order_carts.service_rate_message",
            "store_order_carts.all_fees_message",
            "store_order_carts.store",
            "store_order_carts.store.id",
            "store_order_carts.store.name",
            "store_order_carts.store.service_rate",
            "store_order_carts.store.merchant_promotions",
            "store_order_carts.store.cover_img_url",
            "store_order_carts.store.business",
            "store_order_carts.store.business.name",
            "store_order_carts.store.business.business_vertical",
            "store_order_carts.store.business.business_vertical.name",
            "store_order_carts.store.merchant_promotions" +
                    ".minimum_order_cart_subtotal_monetary_fields",
            "store_order_carts.store.merchant_promotions" +
                    ".minimum_order_cart_subtotal_monetary_fields" +
                    ".display_string",
            "store_order_carts.store.merchant_promotions" +
                    ".minimum_order_cart_subtotal_monetary_fields" +
                    ".unit_amount",
            "store_order_carts.store.merchant_promotions" +
                    ".minimum_order_cart_subtotal_monetary_fields" +
                    ".currency",
            "store_order_carts.orders.id",
            "store_order_carts.orders.order_items",
            "store_order_carts.orders.consumer",
            "store_order_carts.orders.consumer.id",
            "store_order_carts.orders.consumer.first_name",
            "store_order_carts.orders.consumer.last_name",
            "store_order_carts.orders.order_items.unit_price_monetary_fields",
            "store_order_carts.orders.order_items.unit_price_monetary_fields" +
                    ".display_string",
            "store_order_carts.orders.order_items.unit_price_monetary_fields" +
                    ".unit_amount",
            "store_order_carts.orders.order_items.unit_price_monetary_fields" +
                    ".currency",
            "store_order_carts.orders.order_items.item",
            "store_order_carts.orders.order_items.quantity",
            "store_order_carts.orders.order_items.id",
            "store_order_carts.orders.order_items.unit_price",
            "store_order_carts.orders.order_items.substitution_preference",
            "store_order_carts.orders.order_items.special_instructions",
            "store_order_carts.orders.order_items.options",
            "store_order_carts.orders.order_items.item.category",
            "store_order_carts.orders.order_items.item.name",
            "store_order_carts.orders.order_items.item.id",
            "store_order_carts.orders.order_items.item.price",
            "store_order_carts.orders.order_items.options.item_extra_option.name",
            "store_order_carts.orders.order_items.options.item_extra_option.description",
            "store_order_carts.orders.order_items.options.item_extra_option.id",
            "store_order_carts.orders.order_items.options.item_extra_option.item_extra",
            "store_order_carts.orders.order_items.options.item_extra_option.item_extra" +
                    ".name",
            "store_order_carts.orders.order_items.options.item_extra_option.item_extra" +
                    ".price_monetary_fields"
    );

    /**
     * Returns a new mutable list each call, so callers may change it without touching
     * defaultExpands.
     */
    public static List<String> getCheckoutExpands() {
        List<String> checkoutExpands = new ArrayList<>();
        checkoutExpands.addAll(defaultExpands);
        // Appends one path, giving the default expands plus "delivery_availability" as the last
        // entry.
        checkoutExpands.addAll(Collections.singletonList("delivery_availability"));
        return checkoutExpands;
    }

    /**
     * Result is defaultFields followed by the availability object and four of its attributes, in a
     * new ArrayList.
     */
    public static List<String> getCheckoutFields() {
        List<String> checkoutFields = new ArrayList<>();
        checkoutFields.addAll(defaultFields);
        checkoutFields.addAll(Arrays
                .asList("delivery_availability", "delivery_availability.asap_available",
                        "delivery_availability.is_killed",
                        "delivery_availability.is_outside_delivery_region",
                        "delivery_availability.asap_minutes_range"));
        return checkoutFields;
    }

    /**
     * Returns a fresh ArrayList on every call. getPostDeliveryFields depends on this, because it
     * appends to the returned list. It adds charged, refunded and credited money fields, plus
     * delivery status, timestamps, addresses with coordinates, and dasher name fields, to the
     * defaults. It does not include the delivery_availability paths from the checkout list.
     */
    public static List<String> getPostCheckoutFields() {
        List<String> checkoutFields = new ArrayList<>();
        checkoutFields.addAll(defaultFields);
        checkoutFields.addAll(Arrays
                .asList("refunded_amount_monetary_fields", "credited_amount_monetary_fields",
                        "total_charged_monetary_fields", "store_order_carts.delivery",
                        "store_order_carts.tip_amount", "store_order_carts.id",
                        "store_order_carts.delivery.id",
                        "store_order_carts.delivery.status",
                        "store_order_carts.delivery.dasher_assigned_time",
                        "store_order_carts.delivery.dasher_confirmed_time",
                        "store_order_carts.delivery.estimated_pickup_time",
                        "store_order_carts.delivery.actual_pickup_time",
                        "store_order_carts.delivery.quoted_delivery_time",
                        "store_order_carts.delivery.actual_delivery_time",
                        "store_order_carts.delivery.dasher_approaching_customer_time",
                        "store_order_carts.delivery.dasher_at_store_time",
                        "store_order_carts.delivery.store_confirmed_time",
                        "store_order_carts.delivery.is_dasher_place",
                        "store_order_carts.delivery.delivery_address",
                        "store_order_carts.delivery.dasher_location_available",
                        "store_order_carts.delivery.dasher_route_available",
                        "store_order_carts.delivery.show_dynamic_eta",
                        "store_order_carts.delivery.is_asap",
                        "store_order_carts.delivery.pickup_address",
                        "store_order_carts.delivery.pickup_address.address",
                        "store_order_carts.delivery.pickup_address.dasher_instructions",
                        "store_order_carts.delivery.pickup_address.parking_tips",
                        "store_order_carts.delivery.pickup_address.address.lat",
                        "store_order_carts.delivery.pickup_address.address.lng",
                        "store_order_carts.delivery.dasher",
                        "store_order_carts.delivery.dasher.first_name",
                        "store_order_carts.delivery.dasher.last_name",
                        "store_order_carts.delivery.dasher.is_hearing_impaired",
                        "store_order_carts.delivery.delivery_address.dasher_instructions",
                        "store_order_carts.delivery.delivery_address.id",
                        "store_order_carts.delivery.delivery_address.address",
                        "store_order_carts.delivery.delivery_address.address.lng",
                        "store_order_carts.delivery.delivery_address.address.lat",
                        "store_order_carts.delivery.delivery_address.address" +
                                ".printable_address",
                        "store_order_carts.delivery.delivery_address.address.id"));
        return checkoutFields;
    }

    /**
     * Adds the delivery object, its delivery and pickup addresses with their nested address, and
     * the dasher. Together these let the matching post-checkout field paths be filled.
     */
    public static List<String> getPostCheckoutExpands() {
        List<String> checkoutExpands = new ArrayList<>();
        checkoutExpands.addAll(defaultExpands);
        checkoutExpands.addAll(Arrays.asList("store_order_carts.delivery",
                "store_order_carts.delivery.delivery_address",
                "store_order_carts.delivery.delivery_address.address", "store_order_carts" +
                        ".delivery.dasher", "store_order_carts.delivery.pickup_address",
                "store_order_carts" + ".delivery.pickup_address.address"));
        return checkoutExpands;
    }

    /**
     * Builds on the post-checkout list instead of the defaults. The result is every post-checkout
     * field plus "credited_amount" and "refunded_amount" as plain values next to their
     * monetary-field forms.
     */
    private static List<String> getPostDeliveryFields() {
        List<String> postDeliveryFields = getPostCheckoutFields();
        postDeliveryFields.addAll(Arrays.asList("credited_amount", "refunded_amount"));
        return postDeliveryFields;
    }

    /**
     * Example: requestType 3 gives getPostDeliveryFields() with getPostCheckoutExpands();
     * requestType 1 gives the checkout pair. The default case returns an empty MultiMap, not null,
     * so callers always get a map to send.
     */
    public static MultiMap<String, Object> createOrderCartParams(int requestType) {
        switch (requestType) {
            case REQUEST_TYPE_DEFAULT:
                // Passes the shared lists themselves, not copies. This works because no
                // request-type branch changes them.
                return ApiUtils.createFieldParams(defaultFields, defaultExpands);
            case REQUEST_TYPE_CHECKOUT:
                return ApiUtils.createFieldParams(getCheckoutFields(), getCheckoutExpands());
            case REQUEST_TYPE_POST_CHECKOUT:
                return ApiUtils
                        .createFieldParams(getPostCheckoutFields(), getPostCheckoutExpands());
            // Post-delivery needs no expands of its own, so it reuses the post-checkout expands.
            case REQUEST_TYPE_POST_DELIVERY:
                return ApiUtils
                        .createFieldParams(getPostDeliveryFields(), getPostCheckoutExpands());
            default:
                return new MultiMap<>();
        }
    }
}
