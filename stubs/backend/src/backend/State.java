/*
 * Stand-in for the app's REST backend, which can't be had here: the in-memory state (users,
 * addresses, cards, the store catalogue, promotions, wallets), seeded from /backend/seed.json,
 * and the JSON the app's models read for them.
 */
package backend;

import static backend.Backend.Json.a;
import static backend.Backend.Json.b;
import static backend.Backend.Json.d;
import static backend.Backend.Json.i;
import static backend.Backend.Json.o;
import static backend.Backend.Json.objs;
import static backend.Backend.Json.s;
import static backend.Backend.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the seed once in the constructor, deep-copying users, partner accounts and cards but
 * keeping the parsed catalogue objects, into which it writes the owning store, menu, category and
 * extra ids so that lookups such as item(storeId, itemId) can check that a child belongs to its
 * parent; the other methods build response JSON by joining these maps, and newId counts upward
 * from 10001.
 */
final class State {
    final Backend backend;
    final JsonObject seed;
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> partners = new LinkedHashMap<>();
    final Map<String, JsonObject> places = new LinkedHashMap<>();
    final Map<Integer, JsonObject> addresses = new LinkedHashMap<>();
    final Map<Integer, JsonObject> cards = new LinkedHashMap<>();
    /** Card tokens from the Stripe stand-in, not yet used: the card number and the card. */
    final Map<String, JsonObject> stripeTokens = new LinkedHashMap<>();
    final Map<Integer, JsonObject> stores = new LinkedHashMap<>();
    final Map<Integer, JsonObject> menus = new LinkedHashMap<>();
    final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    final Map<Integer, JsonObject> extras = new LinkedHashMap<>();
    final Map<Integer, JsonObject> options = new LinkedHashMap<>();
    final Map<Integer, JsonObject> tags = new LinkedHashMap<>();
    final Map<String, JsonObject> promos = new LinkedHashMap<>();
    /** user id to promotion code to wallet entry {code, remaining} */
    final Map<Integer, Map<String, JsonObject>> wallets = new LinkedHashMap<>();
    /** user id to the referrals they sent */
    final Map<Integer, List<JsonObject>> referrals = new LinkedHashMap<>();
    /** partner-wallet binding per user id: "pending" or "succeeded" */
    final Map<Integer, String> walletBindings = new LinkedHashMap<>();
    final Map<String, String> pushNotifications = new LinkedHashMap<>();
    final List<JsonObject> storeRequests = new ArrayList<>();
    final long stepMillis;
    final Carts carts;
    private int nextId = 10000;

    State(Backend backend) {
        this.backend = backend;
        try (InputStream in = State.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/backend/seed.json is not on the class path");
            }
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        stepMillis = 1000L * Long.getLong("backend.stepSeconds", (long) i(seed, "delivery_step_seconds"));
        for (JsonObject u : objs(seed, "users")) {
            users.put(i(u, "id"), u.deepCopy());
        }
        for (JsonObject p : objs(seed, "partner_accounts")) {
            partners.put(s(p, "id"), p.deepCopy());
        }
        for (JsonObject p : objs(seed, "places")) {
            places.put(s(p, "uuid"), p);
        }
        for (JsonObject a : objs(seed, "addresses")) {
            JsonObject place = places.get(s(a, "place"));
            addresses.put(i(a, "id"), newAddress(i(a, "id"), i(a, "user"), place, d(place, "lat"), d(place, "lng"),
                    s(a, "subpremise"), s(a, "dasher_instructions")));
        }
        for (JsonObject c : objs(seed, "cards")) {
            cards.put(i(c, "id"), c.deepCopy());
        }
        for (JsonObject t : objs(seed, "item_tags")) {
            tags.put(i(t, "id"), t);
        }
        for (JsonObject p : objs(seed, "promotions")) {
            promos.put(s(p, "code").toUpperCase(Locale.ROOT), p);
        }
        for (JsonObject store : objs(seed, "stores")) {
            stores.put(i(store, "id"), store);
            for (JsonObject menu : objs(store, "menus")) {
                menu.addProperty("store", i(store, "id"));
                menus.put(i(menu, "id"), menu);
                for (JsonObject cat : objs(menu, "categories")) {
                    cat.addProperty("menu", i(menu, "id"));
                    categories.put(i(cat, "id"), cat);
                    for (JsonObject item : objs(cat, "items")) {
                        item.addProperty("store", i(store, "id"));
                        item.addProperty("menu", i(menu, "id"));
                        item.addProperty("category", i(cat, "id"));
                        items.put(i(item, "id"), item);
                        indexExtras(item, i(store, "id"));
                    }
                }
            }
        }
        carts = new Carts(this);
    }

    private void indexExtras(JsonObject owner, int storeId) {
        for (JsonObject extra : objs(owner, "extras")) {
            extras.put(i(extra, "id"), extra);
            for (JsonObject option : objs(extra, "options")) {
                option.addProperty("extra", i(extra, "id"));
                option.addProperty("store", storeId);
                options.put(i(option, "id"), option);
                indexExtras(option, storeId);
            }
        }
    }

    int newId() {
        return ++nextId;
    }

    String baseUrl() {
        return backend.baseUrl();
    }

    String image(String kind, Object id) {
        return baseUrl() + "images/" + kind + "/" + id + ".png";
    }

    // ---------------------------------------------------------------- money, places

    JsonObject money(int cents) {
        String display = String.format(Locale.US, "%sS$%d.%02d", cents < 0 ? "-" : "", Math.abs(cents) / 100, Math.abs(cents) % 100);
        return o("unit_amount", cents, "decimal_places", 2, "currency", s(seed, "currency"), "display_string", display);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    boolean delivers(JsonObject store, double lat, double lng) {
        return distanceKm(d(store, "lat"), d(store, "lng"), lat, lng) <= d(store, "radius_km");
    }

    // ---------------------------------------------------------------- users

    JsonObject createUser(String email, String password, String first, String last, String phone) {
        if (email != null && userByEmail(email) != null) {
            throw error(400, "email", "A user with this email already exists.");
        }
        JsonObject u = o("id", newId(), "email", email, "password", password, "first_name", first, "last_name", last,
                "phone_number", phone, "has_accepted_latest_terms_of_service", false, "account_credits", 0,
                "receive_push_notifications", true, "receive_text_notifications", true);
        users.put(i(u, "id"), u);
        return u;
    }

    JsonObject userByEmail(String email) {
        for (JsonObject u : users.values()) {
            if (email.equalsIgnoreCase(s(u, "email"))) {
                return u;
            }
        }
        return null;
    }

    int ordersSubmitted(JsonObject user) {
        int n = 0;
        for (Carts.Cart c : carts.carts.values()) {
            if (c.submittedAt > 0 && c.creator == i(user, "id")) {
                n++;
            }
        }
        return n;
    }

    JsonObject userJson(JsonObject u) {
        int id = i(u, "id");
        JsonObject card = cards.get(i(u, "default_card"));
        JsonObject address = addresses.get(i(u, "default_address"));
        int referrer = i(seed, "referrer_amount");
        int referree = i(seed, "referree_amount");
        JsonArray social = a(u, "social_account_providers");
        return o("id", id, "email", s(u, "email"), "first_name", s(u, "first_name"), "last_name", s(u, "last_name"),
                "phone_number", s(u, "phone_number"),
                "receive_push_notifications", b(u, "receive_push_notifications"),
                "receive_text_notifications", b(u, "receive_text_notifications"),
                "account_credits", i(u, "account_credits"), "account_credits_monetary_fields", money(i(u, "account_credits")),
                "referrer_amount", referrer, "referrer_amount_monetary_fields", money(referrer),
                "referree_amount", referree, "referree_amount_monetary_fields", money(referree),
                "is_guest", false, "num_orders_submitted", ordersSubmitted(u),
                "default_payment_card", card == null ? null : cardJson(card),
                "default_payment_method", s(u, "default_payment_method"),
                "default_address", address == null ? null : addressJson(address),
                "district", seed.get("district"),
                "has_accepted_latest_terms_of_service", b(u, "has_accepted_latest_terms_of_service"),
                "social_account_providers", social,
                "default_country_shortname", "SG",
                "has_usable_password", s(u, "password") != null);
    }

    JsonObject publicUser(int userId) {
        JsonObject u = users.get(userId);
        return o("id", userId, "first_name", u == null ? null : s(u, "first_name"), "last_name", u == null ? null : s(u, "last_name"));
    }

    // ---------------------------------------------------------------- addresses, cards

    JsonObject newAddress(int id, int userId, JsonObject place, double lat, double lng, String subpremise, String instructions) {
        String street = place == null ? String.format(Locale.US, "Pinned location %.4f, %.4f", lat, lng) : s(place, "street");
        return o("id", id, "user", userId, "lat", lat, "lng", lng, "street", street,
                "zip_code", place == null ? "" : s(place, "zip_code"), "shortname", place == null ? street : s(place, "name"),
                "subpremise", subpremise == null ? "" : subpremise, "dasher_instructions", instructions == null ? "" : instructions);
    }

    String printable(JsonObject a) {
        String sub = s(a, "subpremise");
        return s(a, "street") + (sub == null || sub.isEmpty() ? "" : ", " + sub) + ", Singapore " + s(a, "zip_code");
    }

    JsonObject addressJson(JsonObject a) {
        JsonObject inner = o("id", i(a, "id"), "city", "Singapore", "state", "SG", "lat", d(a, "lat"), "lng", d(a, "lng"),
                "zip_code", s(a, "zip_code"), "street", s(a, "street"), "shortname", s(a, "shortname"),
                "printable_address", printable(a), "subpremise", s(a, "subpremise"));
        return o("id", i(a, "id"), "address", inner, "market", "Singapore", "submarket", s(seed.getAsJsonObject("district"), "name"),
                "submarket_id", i(seed.getAsJsonObject("district"), "id"), "subpremise", s(a, "subpremise"),
                "dasher_instructions", s(a, "dasher_instructions"));
    }

    JsonObject cardJson(JsonObject c) {
        return o("id", i(c, "id"), "last4", s(c, "last4"), "stripe_id", s(c, "stripe_id"), "type", s(c, "type"),
                "exp_month", s(c, "exp_month"), "exp_year", s(c, "exp_year"), "fingerprint", s(c, "fingerprint"),
                "dynamic_last4", s(c, "last4"));
    }

    List<JsonObject> ownedBy(Map<Integer, JsonObject> map, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : map.values()) {
            if (i(x, "user") == i(user, "id")) {
                out.add(x);
            }
        }
        return out;
    }

    JsonObject deliveryAddress(JsonObject user) {
        JsonObject address = addresses.get(i(user, "default_address"));
        if (address == null) {
            throw error(400, "delivery_address", "Add a delivery address first.");
        }
        return address;
    }

    // ---------------------------------------------------------------- catalogue

    JsonObject store(int id) {
        JsonObject store = stores.get(id);
        if (store == null) {
            throw Backend.notFound("Store");
        }
        return store;
    }

    JsonObject item(int storeId, int itemId) {
        JsonObject item = items.get(itemId);
        if (item == null || i(item, "store") != storeId) {
            throw Backend.notFound("Item");
        }
        return item;
    }

    JsonObject menu(int storeId, int menuId) {
        JsonObject menu = menus.get(menuId);
        if (menu == null || i(menu, "store") != storeId) {
            throw Backend.notFound("Menu");
        }
        return menu;
    }

    List<JsonObject> menuItems(JsonObject menu) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cat : objs(menu, "categories")) {
            out.addAll(objs(cat, "items"));
        }
        return out;
    }

    JsonObject statusJson(JsonObject store) {
        boolean open = b(store, "open");
        return o("asap_available", open, "scheduled_available", open,
                "asap_minutes_range", open ? store.get("asap") : new JsonArray(),
                "unavailable_reason", open ? null : s(store, "closed_reason"));
    }

    JsonObject businessJson(JsonObject store) {
        JsonObject business = store.getAsJsonObject("business");
        JsonObject vertical = null;
        for (JsonObject v : objs(seed, "business_verticals")) {
            if (i(v, "id") == i(store, "vertical")) {
                vertical = v;
            }
        }
        JsonArray tagList = new JsonArray();
        for (JsonObject c : storeCuisines(store)) {
            tagList.add(o("id", i(c, "id"), "friendly_name", s(c, "friendly_name"), "cover_image_url", image("cuisines", i(c, "id"))));
        }
        return o("id", i(business, "id"), "name", s(business, "name"), "description", s(store, "description"),
                "business_vertical", vertical, "tags", tagList);
    }

    List<JsonObject> storeCuisines(JsonObject store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : objs(seed, "cuisines")) {
            for (JsonElement t : a(store, "tags")) {
                if (t.getAsString().equalsIgnoreCase(s(c, "friendly_name"))) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    JsonArray merchantPromotionsJson(JsonObject store) {
        JsonArray out = new JsonArray();
        for (JsonObject p : objs(store, "merchant_promotions")) {
            out.add(o("id", i(p, "id"), "delivery_fee", i(p, "delivery_fee"), "delivery_fee_monetary_fields", money(i(p, "delivery_fee")),
                    "minimum_order_cart_subtotal", i(p, "minimum_order_cart_subtotal"),
                    "minimum_order_cart_subtotal_monetary_fields", money(i(p, "minimum_order_cart_subtotal")),
                    "new_store_customers_only", b(p, "new_store_customers_only")));
        }
        return out;
    }

    JsonObject searchStoreJson(JsonObject store) {
        JsonArray menuList = new JsonArray();
        for (JsonObject menu : objs(store, "menus")) {
            JsonArray popular = new JsonArray();
            for (JsonObject item : popularItems(menu)) {
                popular.add(o("id", i(item, "id"), "name", s(item, "name"), "description", s(item, "description"),
                        "price", i(item, "price"), "price_monetary_fields", money(i(item, "price")), "img_url", image("items", i(item, "id"))));
            }
            menuList.add(o("id", i(menu, "id"), "name", s(menu, "name"), "subtitle", s(menu, "subtitle"), "is_catering", false,
                    "popular_items", popular));
        }
        return o("id", i(store, "id"), "name", s(store, "name"), "business_id", i(store.getAsJsonObject("business"), "id"),
                "business", businessJson(store), "status", statusJson(store), "description", s(store, "description"),
                "delivery_fee", i(store, "delivery_fee"), "delivery_fee_monetary_fields", money(i(store, "delivery_fee")),
                "extra_sos_delivery_fee", i(store, "sos_fee"), "extra_sos_delivery_fee_monetary_fields", money(i(store, "sos_fee")),
                "cover_img_url", image("stores", i(store, "id")), "header_img_url", image("headers", i(store, "id")),
                "menus", menuList, "tags", store.get("tags"), "average_rating", d(store, "rating"),
                "price_range", i(store, "price_range"), "service_rate", d(store, "service_rate"),
                "merchant_promotions", merchantPromotionsJson(store),
                "featured_category_description", s(store, "featured_category_description"));
    }

    JsonObject menuStoreJson(JsonObject store) {
        return o("id", i(store, "id"), "name", s(store, "name"), "special_instructions_max_length", 200,
                "business", businessJson(store), "cover_img_url", image("stores", i(store, "id")),
                "sos_delivery_fee", i(store, "sos_fee"), "sos_delivery_fee_monetary_fields", money(i(store, "sos_fee")),
                "status", statusJson(store), "merchant_promotions", merchantPromotionsJson(store),
                "delivery_fee", i(store, "delivery_fee"), "delivery_fee_monetary_fields", money(i(store, "delivery_fee")),
                "service_rate", d(store, "service_rate"));
    }

    /** The store as the Restaurant model reads it (status is a plain string there). */
    JsonObject restaurantJson(JsonObject store, double lat, double lng) {
        JsonArray menuList = new JsonArray();
        for (JsonObject menu : objs(store, "menus")) {
            menuList.add(menuJson(menu));
        }
        JsonObject address = newAddress(i(store, "id"), 0, null, d(store, "lat"), d(store, "lng"), null, null);
        return o("id", i(store, "id"), "name", s(store, "name"), "object_type", "store", "description", s(store, "description"),
                "asap_time", a(store, "asap").size() > 0 ? a(store, "asap").get(0).getAsInt() : 0,
                "cover_img_url", image("stores", i(store, "id")), "header_img_url", image("headers", i(store, "id")),
                "kill_switch", !b(store, "open"), "distance_to_consumer", lat == 0 ? 0 : distanceKm(lat, lng, d(store, "lat"), d(store, "lng")),
                "pricing_tier", i(store, "price_range"), "price_range", i(store, "price_range"),
                "delivery_fee", i(store, "delivery_fee"), "extra_sos_delivery_fee", i(store, "sos_fee"),
                "service_rate", d(store, "service_rate"), "featured_category_description", s(store, "featured_category_description"),
                "address", addressJson(address), "special_instructions_max_length", 200,
                "status", b(store, "open") ? "open" : "closed", "merchant_promotions", merchantPromotionsJson(store),
                "menus", menuList, "business", businessJson(store));
    }

    JsonObject menuJson(JsonObject menu) {
        JsonObject store = stores.get(i(menu, "store"));
        JsonArray cats = new JsonArray();
        int sort = 0;
        for (JsonObject cat : objs(menu, "categories")) {
            JsonArray itemList = new JsonArray();
            for (JsonObject item : objs(cat, "items")) {
                itemList.add(itemJson(item));
            }
            cats.add(o("id", i(cat, "id"), "name", s(cat, "name"), "title", s(cat, "name"), "subtitle", null, "sort_id", sort++,
                    "is_active", true, "num_items", itemList.size(), "items", itemList));
        }
        JsonArray hours = new JsonArray();
        for (String day : Arrays.asList("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")) {
            JsonArray times = new JsonArray();
            times.add(o("start", a(menu, "hours").get(0), "end", a(menu, "hours").get(1)));
            hours.add(o("day", day, "times", times));
        }
        int count = menuItems(menu).size();
        return o("id", i(menu, "id"), "name", s(menu, "name"), "subtitle", s(menu, "subtitle"),
                "status_type", b(store, "open") ? "open" : "closed", "categories", cats,
                "sells_alcohol", i(store, "min_age") > 0, "is_active", true, "weekly_hours", hours,
                "num_items", count, "num_product_codes", count, "menu_version", 1);
    }

    JsonObject itemJson(JsonObject item) {
        JsonObject store = stores.get(i(item, "store"));
        JsonObject cat = categories.get(i(item, "category"));
        return o("id", i(item, "id"), "name", s(item, "name"), "description", s(item, "description"),
                "price", i(item, "price"), "price_monetary_fields", money(i(item, "price")),
                "min_age_requirement", i(store, "min_age"), "category_title", s(cat, "name"),
                "image_url", image("items", i(item, "id")), "substitution_options", store.has("substitution_options") ? store.get("substitution_options") : new JsonObject(),
                "default_substitution_option", store.get("default_substitution_option"),
                "extras", extrasJson(item), "is_alcohol", i(store, "min_age") > 0, "tags", tagsJson(item),
                "menu_version", 1, "category", o("name", s(cat, "name"), "title", s(cat, "name")));
    }

    /** The extras, in a form both the flat (Extra/ExtraOption) and nested (NestedExtra/NestedItem) models read. */
    JsonArray extrasJson(JsonObject owner) {
        JsonArray out = new JsonArray();
        int sort = 0;
        for (JsonObject extra : objs(owner, "extras")) {
            JsonArray opts = new JsonArray();
            for (JsonObject option : objs(extra, "options")) {
                opts.add(o("id", i(option, "id"), "name", s(option, "name"), "description", s(option, "name"),
                        "price", i(option, "price"), "price_monetary_fields", money(i(option, "price")),
                        "extra_title", s(extra, "name"), "extras", extrasJson(option), "num_extras", a(option, "extras").size()));
            }
            int max = i(extra, "max");
            out.add(o("id", i(extra, "id"), "name", s(extra, "name"), "title", s(extra, "name"), "description", s(extra, "name"),
                    "category_title", s(extra, "name"), "min_num_options", i(extra, "min"), "max_num_options", max,
                    "num_free_options", 0, "price", 0, "sort_id", sort++,
                    "selection_mode", max == 1 ? "single_select" : "multi_select", "options", opts));
        }
        return out;
    }

    JsonObject nestedItemJson(JsonObject item) {
        JsonObject json = itemJson(item);
        json.addProperty("num_extras", a(item, "extras").size());
        return json;
    }

    JsonObject nestedOptionJson(JsonObject option) {
        return o("id", i(option, "id"), "name", s(option, "name"), "description", s(option, "name"),
                "price", i(option, "price"), "price_monetary_fields", money(i(option, "price")),
                "image_url", null, "extras", extrasJson(option), "num_extras", a(option, "extras").size(), "tags", new JsonArray());
    }

    JsonArray tagsJson(JsonObject item) {
        JsonArray out = new JsonArray();
        for (JsonElement t : a(item, "tags")) {
            out.add(tagJson(tags.get(t.getAsInt()), -1));
        }
        return out;
    }

    JsonObject tagJson(JsonObject tag, int itemCount) {
        JsonObject group = null;
        for (JsonObject g : objs(seed, "tag_groups")) {
            if (i(g, "id") == i(tag, "group")) {
                group = o("name", s(g, "name"), "sort_order", i(g, "sort_order"));
            }
        }
        return o("id", i(tag, "id"), "friendly_name", s(tag, "name"), "group", group,
                "item_count", itemCount < 0 ? JsonNull.INSTANCE : itemCount, "image_url", image("tags", i(tag, "id")));
    }

    /** Tags of the given items with their counts; parentTag picks the children of a tag (0: top level). */
    JsonArray tagsOf(List<JsonObject> itemList, Integer parentTag) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (JsonObject item : itemList) {
            for (JsonElement t : a(item, "tags")) {
                counts.put(t.getAsInt(), counts.containsKey(t.getAsInt()) ? counts.get(t.getAsInt()) + 1 : 1);
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            JsonObject tag = tags.get(e.getKey());
            if (parentTag == null || (parentTag == 0 ? !tag.has("parent") : i(tag, "parent") == parentTag)) {
                out.add(tagJson(tag, e.getValue()));
            }
        }
        return out;
    }

    /** Items of a menu ranked by seed popularity plus the quantity ordered so far. */
    List<JsonObject> popularItems(JsonObject menu) {
        List<JsonObject> list = menuItems(menu);
        list.sort(Comparator.comparingInt((JsonObject x) -> -(i(x, "popularity") + carts.orderedQuantity(i(x, "id")))));
        return list.subList(0, Math.min(3, list.size()));
    }

    // ---------------------------------------------------------------- promotions

    boolean expired(JsonObject promo) {
        return Backend.Json.parseTime(s(promo, "expiration")) < System.currentTimeMillis();
    }

    JsonObject promo(String code) {
        JsonObject promo = code == null ? null : promos.get(code.trim().toUpperCase(Locale.ROOT));
        if (promo == null) {
            throw error(400, "promotion_code", "This promotion code is not valid.");
        }
        if (expired(promo)) {
            throw error(400, "promotion_code", "This promotion has expired.");
        }
        return promo;
    }

    Map<String, JsonObject> wallet(JsonObject user) {
        Map<String, JsonObject> w = wallets.get(i(user, "id"));
        if (w == null) {
            wallets.put(i(user, "id"), w = new LinkedHashMap<>());
        }
        return w;
    }

    JsonObject promoJson(JsonObject promo, JsonObject user) {
        JsonObject entry = user == null ? null : wallet(user).get(s(promo, "code"));
        int max = i(promo, "max_applicable_delivery_count");
        return o("code", s(promo, "code"), "title", s(promo, "title"), "description", s(promo, "description"),
                "type", s(promo, "kind"), "featured_on_app", a(promo, "featured_locations").size() > 0,
                "expiration", s(promo, "expiration"), "max_applicable_delivery_count", max,
                "num_deliveries_remaining", entry == null ? max : i(entry, "remaining"));
    }
}
