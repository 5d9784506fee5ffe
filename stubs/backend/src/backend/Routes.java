/*
 * Stand-in for the app's REST backend, which can't be had here: the endpoints the app calls
 * (ConsumerApi, SupportApi, DrsClient, ReferralClient, ExperimentClient, PushNotificationClient,
 * and the Stripe client's card tokens), with their paths and parameters as the app sends them.
 */
package backend;

import static backend.Backend.Json.a;
import static backend.Backend.Json.b;
import static backend.Backend.Json.d;
import static backend.Backend.Json.i;
import static backend.Backend.Json.j;
import static backend.Backend.Json.o;
import static backend.Backend.Json.objs;
import static backend.Backend.Json.s;
import static backend.Backend.error;

import backend.Backend.Req;
import backend.Backend.Res;
import backend.Carts.Cart;
import backend.Carts.Order;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Routes {
    private static final String EXPERIMENTS_UPDATED_AT = "2024-01-01T00:00:00Z";

    private final Backend server;
    private final State st;
    private final Carts carts;

    private Routes(Backend server, State st) {
        this.server = server;
        this.st = st;
        this.carts = st.carts;
    }

    static void register(Backend server, State st) {
        new Routes(server, st).all();
    }

    private void get(String path, Backend.Handler h) {
        server.route("GET", path, true, h);
    }

    private void post(String path, Backend.Handler h) {
        server.route("POST", path, true, h);
    }

    private void patch(String path, Backend.Handler h) {
        server.route("PATCH", path, true, h);
    }

    private void delete(String path, Backend.Handler h) {
        server.route("DELETE", path, true, h);
    }

    private static JsonArray list(List<? extends JsonElement> items) {
        JsonArray out = new JsonArray();
        for (JsonElement x : items) {
            out.add(x);
        }
        return out;
    }

    private static final JsonObject OK = new JsonObject();

    private void all() {
        accounts();
        catalogue();
        orderCarts();
        afterCheckout();
        payments();
        promotions();
        support();
    }

    // ---------------------------------------------------------------- sign-in, users, addresses

    private void accounts() {
        server.route("POST", "/v2/auth/partner_login/", false, r -> {
            String token = r.bs("partner_token");
            JsonObject account = token != null && token.startsWith("partner:") ? st.partners.get(token.substring(8)) : null;
            if (account == null || !s(account, "partner").equals(r.bs("partner"))) {
                throw error(401, "detail", "The partner token could not be verified.");
            }
            JsonObject user = st.users.get(i(account, "user"));
            if (user == null) {
                user = st.createUser(s(account, "email"), null, s(account, "first_name"), s(account, "last_name"), s(account, "phone_number"));
                account.addProperty("user", i(user, "id"));
            }
            return o("token", server.issueToken(user));
        });
        server.route("POST", "/v2/auth/token/", false, r -> {
            JsonObject user = r.bs("email") == null ? null : st.userByEmail(r.bs("email"));
            if (user == null || s(user, "password") == null || !s(user, "password").equals(r.bs("password"))) {
                throw error(400, "non_field_errors", "Unable to sign in with the provided credentials.");
            }
            return o("token", server.issueToken(user));
        });
        server.route("POST", "/v2/auth/social_login/", false, r -> {
            throw error(400, "non_field_errors", "Social sign-in is not available here.");
        });
        server.route("POST", "/v2/consumers/", false, r -> {
            throw error(400, "non_field_errors", "Social sign-up is not available here.");
        });
        server.route("POST", "/v2/consumer/", false, r -> {
            String email = r.bs("email");
            String password = r.bs("password");
            if (email == null || !email.contains("@")) {
                throw error(400, "email", "Enter a valid email address.");
            }
            if (password == null || password.length() < 6) {
                throw error(400, "password", "The password must have at least 6 characters.");
            }
            JsonObject user = st.createUser(email.toLowerCase(Locale.ROOT), password, r.bs("first_name"), r.bs("last_name"), r.bs("phone_number"));
            return new Res(201, st.userJson(user));
        });
        get("/v2/consumers/me/", r -> st.userJson(r.user));
        patch("/v2/consumers/me/", r -> {
            JsonObject u = r.user;
            for (String key : new String[] {"first_name", "last_name", "phone_number"}) {
                if (r.obj().has(key)) {
                    u.addProperty(key, r.bs(key));
                }
            }
            for (String key : new String[] {"receive_push_notifications", "receive_text_notifications"}) {
                if (r.bb(key) != null) {
                    u.addProperty(key, r.bb(key));
                }
            }
            for (String key : new String[] {"gcm_id", "fcm_id", "android_version"}) {
                if (r.obj().has(key)) {
                    u.addProperty(key, r.bs(key));
                }
            }
            if (r.bs("email") != null) {
                JsonObject other = st.userByEmail(r.bs("email"));
                if (other != null && other != u) {
                    throw error(400, "email", "A user with this email already exists.");
                }
                u.addProperty("email", r.bs("email"));
            }
            if (r.bs("password") != null) {
                if (r.bs("password").length() < 6) {
                    throw error(400, "password", "The password must have at least 6 characters.");
                }
                u.addProperty("password", r.bs("password"));
            }
            if (r.bs("default_address") != null) {
                JsonObject address = st.addresses.get(r.bi("default_address"));
                if (address == null || i(address, "user") != i(u, "id")) {
                    throw error(400, "default_address", "Unknown address.");
                }
                u.addProperty("default_address", i(address, "id"));
            }
            if (r.bs("default_payment_card") != null) {
                JsonObject card = st.cards.get(r.bi("default_payment_card"));
                if (card == null || i(card, "user") != i(u, "id")) {
                    throw error(400, "default_payment_card", "Unknown payment card.");
                }
                u.addProperty("default_card", i(card, "id"));
                u.addProperty("default_payment_method", "credit_card");
            }
            if (r.bs("default_payment_method") != null) {
                String method = r.bs("default_payment_method");
                if (method.equals("grab_pay") && !"succeeded".equals(st.walletBindings.get(i(u, "id")))) {
                    throw error(400, "default_payment_method", "Link your partner wallet first.");
                }
                u.addProperty("default_payment_method", method);
            }
            return st.userJson(u);
        });
        post("/v2/consumers/me/terms_of_service/{version}/accept/", r -> {
            if (!r.p[0].equals("latest") && !r.p[0].equals(s(st.seed, "terms_version"))) {
                throw error(400, "version", "Unknown terms of service version.");
            }
            r.user.addProperty("has_accepted_latest_terms_of_service", true);
            return OK;
        });
        post("/v1/users/{alias}/signed_user_id/", r -> {
            if (!r.p[0].equals("me") && !r.p[0].equals(String.valueOf(i(r.user, "id")))) {
                throw Backend.notFound("User");
            }
            return o("state", server.sign("user:" + i(r.user, "id")), "user_id", i(r.user, "id"));
        });
        post("/v1/users/me/social_accounts/", r -> socialLink(r, r.bs("provider"), true));
        post("/v1/users/me/social_accounts/{provider}/", r -> socialLink(r, r.p[0], false));

        get("/v2/consumers/me/addresses/", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : st.ownedBy(st.addresses, r.user)) {
                out.add(st.addressJson(a));
            }
            return list(out);
        });
        post("/v2/consumers/me/addresses/", r -> {
            JsonObject place = r.bs("uuid") == null ? null : st.places.get(r.bs("uuid"));
            if (r.bs("uuid") != null && place == null) {
                throw error(400, "uuid", "Unknown place.");
            }
            String lat = r.bs("manual_lat");
            String lng = r.bs("manual_lng");
            if (place == null && (lat == null || lng == null)) {
                throw error(400, "uuid", "Choose a place or a location on the map.");
            }
            double la = lat != null ? Double.parseDouble(lat) : d(place, "lat");
            double ln = lng != null ? Double.parseDouble(lng) : d(place, "lng");
            JsonObject address = st.newAddress(st.newId(), i(r.user, "id"), place, la, ln, r.bs("subpremise"), r.bs("dasher_instructions"));
            st.addresses.put(i(address, "id"), address);
            r.user.addProperty("default_address", i(address, "id"));
            return new Res(201, st.addressJson(address));
        });
        delete("/v2/consumers/me/addresses/{id}/", r -> {
            JsonObject address = st.addresses.get(r.pi(0));
            if (address == null || i(address, "user") != i(r.user, "id")) {
                throw Backend.notFound("Address");
            }
            st.addresses.remove(r.pi(0));
            if (i(r.user, "default_address") == r.pi(0)) {
                List<JsonObject> rest = st.ownedBy(st.addresses, r.user);
                r.user.addProperty("default_address", rest.isEmpty() ? 0 : i(rest.get(0), "id"));
            }
            return null;
        });
        get("/v1/location/search", r -> {
            String keyword = r.q("keyword") == null ? "" : r.q("keyword").toLowerCase(Locale.ROOT).trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject place : st.places.values()) {
                String text = (s(place, "name") + " " + s(place, "street") + " " + s(place, "zip_code")).toLowerCase(Locale.ROOT);
                if (!keyword.isEmpty() && text.contains(keyword)) {
                    found.add(place);
                }
            }
            double lat = r.qd("lat", 0);
            double lng = r.qd("lng", 0);
            if (r.q("lat") != null) {
                found.sort(Comparator.comparingDouble(p -> State.distanceKm(lat, lng, d(p, "lat"), d(p, "lng"))));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject place : found) {
                out.add(o("uuid", s(place, "uuid"), "name", s(place, "name"), "lat", d(place, "lat"), "lng", d(place, "lng"),
                        "formatted_address", s(place, "street") + ", Singapore " + s(place, "zip_code")));
            }
            return list(out);
        });
    }

    private Object socialLink(Req r, String provider, boolean link) {
        if (!server.sign("user:" + i(r.user, "id")).equals(r.bs("state"))) {
            throw error(400, "state", "The signed state does not match this user.");
        }
        if (provider == null || r.bs("access_token") == null || r.bs("access_token").isEmpty()) {
            throw error(400, "access_token", "This field is required.");
        }
        JsonArray social = a(r.user, "social_account_providers");
        JsonArray updated = new JsonArray();
        for (JsonElement x : social) {
            if (!x.getAsString().equals(provider)) {
                updated.add(x);
            }
        }
        if (link) {
            updated.add(provider);
        }
        r.user.add("social_account_providers", updated);
        return OK;
    }

    // ---------------------------------------------------------------- stores and menus

    private void catalogue() {
        server.route("GET", "/v1/version/", false, r -> {
            JsonObject version = st.seed.getAsJsonObject("versions").getAsJsonObject(r.q("name") == null ? "" : r.q("name"));
            if (version == null) {
                throw Backend.notFound("Application");
            }
            return version;
        });
        server.route("GET", "/v2/experiments/", false, r -> {
            long since = r.q("updated_at") == null ? -1 : Backend.Json.parseTime(r.q("updated_at"));
            List<JsonObject> out = new ArrayList<>();
            if (since < Backend.Json.parseTime(EXPERIMENTS_UPDATED_AT)) {
                for (JsonObject e : objs(st.seed, "experiments")) {
                    out.add(experimentJson(e));
                }
            }
            return list(out);
        });
        server.route("GET", "/v2/experiments/{name}/", false, r -> {
            for (JsonObject e : objs(st.seed, "experiments")) {
                if (s(e, "name").equals(r.p[0])) {
                    return experimentJson(e);
                }
            }
            throw Backend.notFound("Experiment");
        });
        get("/v2/store_search/", r -> {
            double lat = r.qd("lat", 0);
            double lng = r.qd("lng", 0);
            String query = r.q("query") == null ? "" : r.q("query").toLowerCase(Locale.ROOT).trim();
            String category = r.q("curated_category");
            boolean browse = r.q("is_browse") == null || r.qb("is_browse");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject store : st.stores.values()) {
                if (!st.delivers(store, lat, lng) || (!browse && !b(store, "open"))) {
                    continue;
                }
                if (!query.isEmpty() && !storeText(store).contains(query)) {
                    continue;
                }
                if (category != null && (category.equals("fastest") ? !b(store, "open") : !hasTag(store, category))) {
                    continue;
                }
                found.add(store);
            }
            if ("fastest".equals(category)) {
                found.sort(Comparator.comparingInt(x -> a(x, "asap").get(0).getAsInt()));
            } else {
                found.sort(Comparator.comparingDouble(x -> State.distanceKm(lat, lng, d(x, "lat"), d(x, "lng"))));
            }
            int offset = Math.max(0, r.qi("offset", 0));
            int limit = Math.max(1, r.qi("limit", 50));
            List<JsonObject> page = new ArrayList<>();
            for (int k = offset; k < Math.min(found.size(), offset + limit); k++) {
                page.add(st.searchStoreJson(found.get(k)));
            }
            List<JsonObject> matchedItems = new ArrayList<>();
            for (JsonObject item : st.items.values()) {
                if (!query.isEmpty() && found.contains(st.stores.get(i(item, "store"))) && s(item, "name").toLowerCase(Locale.ROOT).contains(query)) {
                    matchedItems.add(st.itemJson(item));
                }
            }
            return o("stores", list(page), "items", list(matchedItems), "sort_order", "fastest".equals(category) ? "fastest" : "distance",
                    "next_offset", offset + limit < found.size() ? Integer.valueOf(offset + limit) : null);
        });
        get("/v1/consumer_autocomplete/", r -> {
            String query = r.q("query") == null ? "" : r.q("query").toLowerCase(Locale.ROOT).trim();
            List<JsonObject> out = new ArrayList<>();
            if (query.isEmpty()) {
                return list(out);
            }
            for (JsonObject store : st.stores.values()) {
                boolean shown = b(store, "open") || r.qb("include_closed_stores");
                if (shown && st.delivers(store, r.qd("lat", 0), r.qd("lng", 0)) && s(store, "name").toLowerCase(Locale.ROOT).contains(query)) {
                    out.add(o("type", "store", "id", i(store, "id"), "text", s(store, "name"), "highlight", highlight(s(store, "name"), query),
                            "cover_img_url", st.image("stores", i(store, "id")), "tags", store.get("tags"),
                            "store_status", o("asap_available", b(store, "open"))));
                }
            }
            for (JsonObject cuisine : objs(st.seed, "cuisines")) {
                if (s(cuisine, "friendly_name").toLowerCase(Locale.ROOT).contains(query)) {
                    out.add(o("type", "category", "id", i(cuisine, "id"), "text", s(cuisine, "friendly_name"),
                            "highlight", highlight(s(cuisine, "friendly_name"), query), "cover_img_url", st.image("cuisines", i(cuisine, "id")),
                            "tags", new JsonArray()));
                }
            }
            return list(out);
        });
        get("/v1/consumer_external_stores/", r -> {
            String query = r.q("query") == null ? "" : r.q("query").toLowerCase(Locale.ROOT).trim();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject store : objs(st.seed, "external_stores")) {
                if (!query.isEmpty() && s(store, "name").toLowerCase(Locale.ROOT).contains(query)) {
                    out.add(o("id", i(store, "id"), "name", s(store, "name"), "address", s(store, "address"),
                            "has_requested", requested(r.user, i(store, "id"))));
                }
            }
            return o("stores", list(out));
        });
        post("/v2/consumers/me/store_requests/", r -> {
            Integer id = r.bi("requested_store");
            boolean known = false;
            for (JsonObject store : objs(st.seed, "external_stores")) {
                known |= id != null && i(store, "id") == id;
            }
            if (!known) {
                throw error(400, "requested_store", "Unknown store.");
            }
            if (!requested(r.user, id)) {
                st.storeRequests.add(o("user", i(r.user, "id"), "store", id, "type", r.bs("requested_store_type")));
            }
            return new Res(201, OK);
        });
        get("/v1/frontend_layouts/consumer_homepage/", r -> templates(r));
        get("/v1/stores/{store}/", r -> st.menuStoreJson(st.store(r.pi(0))));
        get("/v2/restaurant/{store}", r -> st.restaurantJson(st.store(r.pi(0)), r.qd("lat", 0), r.qd("lng", 0)));
        get("/v1/stores/{store}/menus/", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject menu : objs(st.store(r.pi(0)), "menus")) {
                out.add(st.menuJson(menu));
            }
            return list(out);
        });
        get("/v1/stores/{store}/menus/{menu}/", r -> st.menuJson(st.menu(r.pi(0), r.pi(1))));
        get("/v1/stores/{store}/menus/{menu}/categories/{category}/items/", r -> {
            JsonObject menu = st.menu(r.pi(0), r.pi(1));
            JsonObject category = st.categories.get(r.pi(2));
            if (category == null || i(category, "menu") != i(menu, "id")) {
                throw Backend.notFound("Category");
            }
            List<String> tagFilter = r.qs("tags");
            int min = r.qi("min_price", 0);
            int max = r.qi("max_price", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject item : objs(category, "items")) {
                boolean tagged = true;
                for (String t : tagFilter) {
                    boolean has = false;
                    for (JsonElement x : a(item, "tags")) {
                        has |= x.getAsString().equals(t);
                    }
                    tagged &= has;
                }
                if (tagged && i(item, "price") >= min && (max <= 0 || i(item, "price") <= max) && out.size() < r.qi("limit", 100)) {
                    out.add(st.itemJson(item));
                }
            }
            return list(out);
        });
        get("/v1/stores/{store}/menus/{menu}/featured_items/", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject item : st.menuItems(st.menu(r.pi(0), r.pi(1)))) {
                if (b(item, "featured")) {
                    out.add(st.itemJson(item));
                }
            }
            return list(out);
        });
        get("/v1/stores/{store}/menus/{menu}/popular_items/", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject item : st.popularItems(st.menu(r.pi(0), r.pi(1)))) {
                out.add(st.itemJson(item));
            }
            return list(out);
        });
        get("/v1/menus/{menu}/tags/", r -> {
            JsonObject menu = st.menus.get(r.pi(0));
            if (menu == null) {
                throw Backend.notFound("Menu");
            }
            return st.tagsOf(st.menuItems(menu), null);
        });
        get("/v1/menus/{menu}/categories/{category}/tags/", r -> {
            JsonObject category = st.categories.get(r.pi(1));
            if (category == null || i(category, "menu") != r.pi(0)) {
                throw Backend.notFound("Category");
            }
            return st.tagsOf(objs(category, "items"), null);
        });
        get("/v1/business_verticals/{vertical}/tags/", r -> {
            List<JsonObject> itemList = new ArrayList<>();
            for (JsonObject item : st.items.values()) {
                JsonObject store = st.stores.get(i(item, "store"));
                if (i(store, "vertical") == r.pi(0) && (r.q("menu") == null || String.valueOf(i(item, "menu")).equals(r.q("menu")))) {
                    itemList.add(item);
                }
            }
            return st.tagsOf(itemList, r.q("parent_tag") == null ? 0 : r.qi("parent_tag", 0));
        });
        get("/v2/restaurant/{store}/item/{item}/", r -> st.itemJson(st.item(r.pi(0), r.pi(1))));
        get("/v1/stores/{store}/items/{item}/", r -> st.nestedItemJson(st.item(r.pi(0), r.pi(1))));
        get("/v1/stores/{store}/item_extra_options/{option}/", r -> {
            JsonObject option = st.options.get(r.pi(1));
            if (option == null || i(option, "store") != r.pi(0)) {
                throw Backend.notFound("Item option");
            }
            return st.nestedOptionJson(option);
        });
        get("/v1/stores/{store}/items/{item}/suggested_items/", r -> {
            JsonObject item = st.item(r.pi(0), r.pi(1));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject other : st.menuItems(st.menus.get(i(item, "menu")))) {
                boolean required = false;
                for (JsonObject extra : objs(other, "extras")) {
                    required |= i(extra, "min") > 0;
                }
                if (i(other, "category") != i(item, "category") && !required && out.size() < 3) {
                    out.add(st.itemJson(other));
                }
            }
            return list(out);
        });
        get("/v1/consumer_announcements/", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : objs(st.seed, "announcements")) {
                boolean platform = r.q("platform") == null;
                for (JsonElement p : a(a, "platforms")) {
                    platform |= p.getAsString().equals(r.q("platform"));
                }
                if (platform) {
                    out.add(o("id", i(a, "id"), "title", s(a, "title"), "body", s(a, "body"), "image_url", st.image("announcements", i(a, "id")),
                            "show_once", b(a, "show_once")));
                }
            }
            return list(out);
        });
        get("/v2/consumers/me/onboarding_steps/", r -> {
            List<JsonObject> choices = new ArrayList<>();
            for (JsonObject c : objs(st.seed, "cuisines")) {
                choices.add(cuisineJson(c));
            }
            JsonObject quiz = st.seed.getAsJsonObject("onboarding_quiz").deepCopy();
            quiz.add("choices", list(choices));
            return quiz;
        });
        post("/v2/consumers/me/recommendation_preferences/", r -> {
            String type = s(st.seed.getAsJsonObject("onboarding_quiz"), "response_type");
            List<Integer> ids = r.bl(type);
            if (ids == null || ids.size() < i(st.seed.getAsJsonObject("onboarding_quiz"), "num_choices_required")) {
                throw error(400, type, "Choose at least " + i(st.seed.getAsJsonObject("onboarding_quiz"), "num_choices_required") + ".");
            }
            r.user.add("cuisine_preferences", j(ids));
            return new Res(201, OK);
        });
        get("/v1/consumer_subscription_plans/", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject plan : objs(st.seed, "subscription_plans")) {
                out.add(o("id", i(plan, "id"), "callout_info", j(java.util.Collections.singletonList(calloutJson(plan)))));
            }
            return list(out);
        });
        get("/v1/consumer_subscription_plans/{id}/", r -> {
            for (JsonObject plan : objs(st.seed, "subscription_plans")) {
                if (i(plan, "id") == r.pi(0)) {
                    List<JsonObject> details = new ArrayList<>();
                    for (JsonObject x : objs(plan, "details")) {
                        details.add(o("title", s(x, "title"), "subtitle", s(x, "subtitle"), "image_url", st.image("plans", i(plan, "id"))));
                    }
                    return o("id", String.valueOf(i(plan, "id")), "callout_info", calloutJson(plan), "incentive", plan.get("incentive"),
                            "conditions", o("callout_text", s(plan, "callout_text"), "policy_text", s(plan, "policy_text"), "details", list(details)));
                }
            }
            throw Backend.notFound("Subscription plan");
        });
    }

    private JsonObject experimentJson(JsonObject e) {
        return o("name", s(e, "name"), "app_name", "android-consumer", "is_whitelisted", true,
                "raw_value", System.getProperty("backend.experiment." + s(e, "name"), s(e, "value")),
                "updated_at", EXPERIMENTS_UPDATED_AT);
    }

    private JsonObject cuisineJson(JsonObject c) {
        return o("id", i(c, "id"), "name", s(c, "name"), "friendly_name", s(c, "friendly_name"), "cover_image_url", st.image("cuisines", i(c, "id")));
    }

    private JsonObject calloutJson(JsonObject plan) {
        return o("title", s(plan, "title"), "description", s(plan, "description"), "image_url", st.image("plans", i(plan, "id")),
                "location_on_app", s(plan, "location_on_app"));
    }

    private String storeText(JsonObject store) {
        StringBuilder text = new StringBuilder(s(store, "name") + " " + s(store, "description"));
        for (JsonElement t : a(store, "tags")) {
            text.append(' ').append(t.getAsString());
        }
        for (JsonObject menu : objs(store, "menus")) {
            for (JsonObject item : st.menuItems(menu)) {
                text.append(' ').append(s(item, "name"));
            }
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }

    private static boolean hasTag(JsonObject store, String tag) {
        for (JsonElement t : a(store, "tags")) {
            if (t.getAsString().equalsIgnoreCase(tag)) {
                return true;
            }
        }
        return false;
    }

    private static String highlight(String text, String query) {
        int at = text.toLowerCase(Locale.ROOT).indexOf(query);
        return at < 0 ? text : text.substring(0, at) + "<strong>" + text.substring(at, at + query.length()) + "</strong>" + text.substring(at + query.length());
    }

    private boolean requested(JsonObject user, int storeId) {
        for (JsonObject x : st.storeRequests) {
            if (i(x, "user") == i(user, "id") && i(x, "store") == storeId) {
                return true;
            }
        }
        return false;
    }

    /** The home page: cuisines, popular dishes and the fastest stores near the location. */
    private JsonArray templates(Req r) {
        double lat = r.qd("lat", 0);
        double lng = r.qd("lng", 0);
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject store : st.stores.values()) {
            if (st.delivers(store, lat, lng)) {
                near.add(store);
            }
        }
        JsonArray out = new JsonArray();
        if (near.isEmpty()) {
            return out;
        }
        List<JsonObject> cuisines = new ArrayList<>();
        for (JsonObject c : objs(st.seed, "cuisines")) {
            for (JsonObject store : near) {
                if (hasTag(store, s(c, "friendly_name")) && !cuisines.contains(c)) {
                    cuisines.add(c);
                }
            }
        }
        JsonArray preferred = a(r.user, "cuisine_preferences");
        cuisines.sort(Comparator.comparingInt(c -> preferred.contains(j(i(c, "id"))) ? 0 : 1));
        List<JsonObject> cuisineList = new ArrayList<>();
        for (JsonObject c : cuisines) {
            cuisineList.add(cuisineJson(c));
        }
        out.add(o("template", "cuisine_category_carousel", "data", o("title", "Cuisines", "categories", list(cuisineList))));
        List<JsonObject> dishes = new ArrayList<>();
        List<JsonObject> fastest = new ArrayList<>();
        for (JsonObject store : near) {
            if (b(store, "open")) {
                fastest.add(store);
                JsonObject item = st.popularItems(objs(store, "menus").get(0)).get(0);
                dishes.add(o("id", i(item, "id"), "menu_id", i(item, "menu"), "store_id", i(store, "id"), "store_name", s(store, "name"),
                        "business_name", s(store.getAsJsonObject("business"), "name"), "name", s(item, "name"), "price", i(item, "price"),
                        "price_monetary_fields", st.money(i(item, "price")), "img_url", st.image("items", i(item, "id"))));
            }
        }
        out.add(o("template", "item_carousel", "data", o("title", "Popular dishes near you", "items", list(dishes))));
        fastest.sort(Comparator.comparingInt(x -> a(x, "asap").get(0).getAsInt()));
        List<JsonObject> storeList = new ArrayList<>();
        for (JsonObject store : fastest) {
            storeList.add(st.searchStoreJson(store));
        }
        out.add(o("template", "store_carousel", "data", o("id", "fastest", "title", "Fastest near you",
                "description", "Stores that deliver soonest", "count", storeList.size(), "stores", list(storeList))));
        return out;
    }

    // ---------------------------------------------------------------- order carts

    private void orderCarts() {
        get("/v2/consumers/me/current_order_cart/", r -> carts.skinnyJson(carts.currentCart(r.user)));
        post("/v2/order_carts/", r -> {
            Cart c = carts.create(r.user, Boolean.TRUE.equals(r.bb("is_group")), r.bi("store") == null ? 0 : r.bi("store"),
                    r.bi("menu") == null ? 0 : r.bi("menu"), r.bi("max_individual_cost") == null ? 0 : r.bi("max_individual_cost"));
            return new Res(201, carts.skinnyJson(c));
        });
        get("/v2/order_carts/{cart}/", r -> carts.cartJson(carts.find(r.p[0], r.user), r));
        patch("/v2/order_carts/{cart}/", r -> {
            Cart c = creatorsCart(r);
            carts.makeGroup(c, Boolean.TRUE.equals(r.bb("is_group")), r.bi("max_individual_cost") == null ? 0 : r.bi("max_individual_cost"));
            return carts.skinnyJson(c);
        });
        delete("/v2/order_carts/{cart}/", r -> {
            Cart c = creatorsCart(r);
            c.deleted = true;
            if (Integer.valueOf(c.id).equals(carts.current.get(c.creator))) {
                carts.current.remove(c.creator);
            }
            return null;
        });
        post("/v2/order_carts/{cart}/order_items/", r -> new Res(201, carts.lineJson(carts.addItem(carts.editable(r.p[0], r.user), r.user, r))));
        patch("/v2/order_items/{item}/", r -> carts.lineJson(carts.patchLine(r.pi(0), r.user, r)));
        delete("/v2/order_items/{item}/", r -> {
            Object[] found = carts.lineOf(r.pi(0), r.user);
            ((Order) found[1]).lines.remove(found[2]);
            return null;
        });
        get("/v2/orders/{order}/order_options/", r -> carts.orderOptionsJson((Order) carts.orderById(r.pi(0), r.user)[1]));
        patch("/v2/orders/{order}/order_options/", r -> {
            Object[] found = carts.orderById(r.pi(0), r.user);
            if (((Cart) found[0]).submittedAt > 0) {
                throw error(400, "non_field_errors", "This order has already been submitted.");
            }
            carts.patchOrderOptions((Order) found[1], r.body);
            return null;
        });
        delete("/v2/orders/{order}/", r -> {
            Object[] found = carts.orderById(r.pi(0), r.user);
            Cart c = (Cart) found[0];
            if (c.submittedAt > 0) {
                throw error(400, "non_field_errors", "This order has already been submitted.");
            }
            c.orders.remove(found[1]);
            return null;
        });
        get("/v2/order_carts/{cart}/delivery_times/", r -> carts.deliveryTimes(carts.find(r.p[0], r.user), r.q("end_time")));
        get("/v2/order_carts/{cart}/delivery_availability/", r -> carts.availability(carts.find(r.p[0], r.user), r.user));
        post("/v2/order_carts/{cart}/submit/", r -> carts.submit(carts.editable(r.p[0], r.user), r.user, r));
        get("/v2/order_carts/{cart}/payment_status/", r -> carts.paymentStatus(carts.find(r.p[0], r.user)));
        get("/v2/consumers/me/group_order_carts/", r -> {
            List<JsonObject> out = new ArrayList<>();
            int me = i(r.user, "id");
            for (Cart c : carts.carts.values()) {
                boolean mine = c.creator == me || (r.qb("include_participating") && carts.orderOf(c, me) != null);
                if (c.group && !c.deleted && mine && !(r.qb("outstanding") && c.submittedAt > 0) && out.size() < r.qi("limit", 100)) {
                    out.add(carts.groupJson(c));
                }
            }
            return list(out);
        });
        get("/v2/consumers/me/order_carts/", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Cart c : submittedCarts(r.user)) {
                out.add(carts.historyJson(c));
            }
            int offset = Math.min(out.size(), r.qi("offset", 0));
            return list(out.subList(offset, Math.min(out.size(), offset + r.qi("limit", 100))));
        });
        get("/v2/consumers/me/reorderable_store_order_carts/", r -> {
            List<JsonObject> out = new ArrayList<>();
            List<Integer> seenStores = new ArrayList<>();
            for (Cart c : submittedCarts(r.user)) {
                boolean open = b(st.stores.get(c.storeId), "open");
                if (c.creator == i(r.user, "id") && carts.reached(c, 6) && c.cancelledAt == 0 && !seenStores.contains(c.storeId)
                        && (open || r.q("can_preorder") == null || r.qb("can_preorder"))) {
                    seenStores.add(c.storeId);
                    out.add(carts.reorderableJson(c));
                }
            }
            return list(out);
        });
        post("/v2/store_order_carts/{cart}/reorder/", r -> {
            Cart source = carts.find(r.p[0], r.user);
            if (source.submittedAt == 0) {
                throw error(400, "non_field_errors", "Only submitted orders can be ordered again.");
            }
            return carts.reorder(source, r.user);
        });
    }

    private Cart creatorsCart(Req r) {
        Cart c = carts.find(r.p[0], r.user);
        if (c.creator != i(r.user, "id")) {
            throw error(403, "detail", "Only the creator of the order cart can change it.");
        }
        if (c.submittedAt > 0) {
            throw error(400, "non_field_errors", "This order cart has already been submitted.");
        }
        return c;
    }

    /** Submitted carts the user created or ordered in, newest first. */
    private List<Cart> submittedCarts(JsonObject user) {
        List<Cart> out = new ArrayList<>();
        for (Cart c : carts.carts.values()) {
            if (c.submittedAt > 0 && (c.creator == i(user, "id") || carts.orderOf(c, i(user, "id")) != null)) {
                out.add(0, c);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- after checkout

    private void afterCheckout() {
        post("/v2/consumer/me/delivery/{delivery}/cancel/", r -> {
            Cart c = carts.byDelivery(r.pi(0), r.user);
            if (c.creator != i(r.user, "id")) {
                throw error(403, "detail", "Only the creator of the order can cancel it.");
            }
            carts.cancel(c);
            return OK;
        });
        get("/v2/order_carts/{cart}/available_delivery_addresses/", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : carts.movableAddresses(carts.find(r.p[0], r.user), r.user)) {
                out.add(st.addressJson(a));
            }
            return list(out);
        });
        post("/v2/consumer/me/delivery/{delivery}/change_address/", r -> {
            carts.changeAddress(carts.byDelivery(r.pi(0), r.user), r.user, r.bi("address_id"));
            return OK;
        });
        patch("/v2/consumer/me/address/{address}/", r -> {
            JsonObject address = st.addresses.get(r.pi(0));
            if (address == null || i(address, "user") != i(r.user, "id")) {
                throw Backend.notFound("Address");
            }
            if (r.bs("dasher_instructions") == null) {
                throw error(400, "dasher_instructions", "This field is required.");
            }
            address.addProperty("dasher_instructions", r.bs("dasher_instructions"));
            carts.instructionsChanged(address);
            return st.addressJson(address);
        });
        post("/v2/consumer/me/delivery/{delivery}/compensation_request/", r -> new Res(201,
                carts.supportRequest(carts.byDelivery(r.pi(0), r.user), "compensation_request", r, "problem_type", "voucher_type")));
        post("/v2/consumer/me/delivery/{delivery}/issues/", r -> new Res(201,
                carts.supportRequest(carts.byDelivery(r.pi(0), r.user), "issue", r, "issue_type")));
        get("/v2/deliveries/{delivery}/dasher_location/", r -> carts.dasherLocation(carts.byDelivery(r.pi(0), r.user)));
        get("/v2/deliveries/{delivery}/dasher_route/", r -> carts.route(carts.byDelivery(r.pi(0), r.user)));
        get("/v2/deliveries/{delivery}/dynamic_eta/", r -> carts.dynamicEta(carts.byDelivery(r.pi(0), r.user)));
        get("/v1/deliveries/{delivery}/dasher_number_masked/", r -> {
            Cart c = carts.byDelivery(r.pi(0), r.user);
            if (!carts.active(c)) {
                throw error(404, "detail", "No dasher is on this delivery now.");
            }
            return o("phone_number", s(carts.dasher(c), "phone_number"));
        });
        get("/v2/deliveries/{delivery}/consumer_rating/", r -> {
            JsonObject rating = carts.ratings.get(carts.byDelivery(r.pi(0), r.user).deliveryId);
            if (rating == null) {
                throw Backend.notFound("Rating");
            }
            return rating;
        });
        post("/v2/deliveries/{delivery}/consumer_rating/", r -> new Res(201, carts.rate(carts.byDelivery(r.pi(0), r.user), r, false)));
        patch("/v2/deliveries/{delivery}/consumer_rating/", r -> carts.rate(carts.byDelivery(r.pi(0), r.user), r, true));
        post("/v2/consumer/me/delivery/{delivery}/rating/", r -> oldRating(r, false));
        patch("/v2/consumer/me/delivery/{delivery}/rating/", r -> oldRating(r, true));
        get("/v2/consumer/rating_category/", r -> st.seed.get("rating_categories"));
    }

    private Object oldRating(Req r, boolean update) {
        Cart c = carts.byDelivery(r.pi(0), r.user);
        if (update != carts.oldRatings.containsKey(c.deliveryId)) {
            throw update ? Backend.notFound("Rating") : error(400, "non_field_errors", "This delivery has already been rated.");
        }
        Integer stars = r.bi("stars");
        if (stars == null || stars < 1 || stars > 5) {
            throw error(400, "stars", "Ensure this value is between 1 and 5.");
        }
        JsonObject rating = o("stars", stars, "categories", j(r.bl("categories") == null ? new ArrayList<Integer>() : r.bl("categories")));
        carts.oldRatings.put(c.deliveryId, rating);
        return update ? rating : new Res(201, rating);
    }

    // ---------------------------------------------------------------- payments

    /** The card brand a number's first digits name, as Stripe gives it. */
    private static String cardBrand(String number) {
        // Only four brands are recognised, so cards that Stripe reports as JCB, Diners Club or
        // UnionPay get "Unknown" in this stub.
        if (number.startsWith("4")) {
            return "Visa";
        } else if (number.matches("5[1-5].*|2[2-7].*")) {
            return "MasterCard";
        } else if (number.matches("3[47].*")) {
            return "American Express";
        } else if (number.matches("6011.*|65.*")) {
            return "Discover";
        }
        return "Unknown";
    }

    private void payments() {
        get("/v2/consumers/me/stripe_credentials/", r -> o("public_key", "pk_test_backend_stand_in", "publishable_key", "pk_test_backend_stand_in"));
        // Stand-in for Stripe's token endpoint, whose servers can't be had here (the test host
        // points the Stripe client at it): a card becomes a token for one payment_cards call.
        server.route("POST", "/v1/tokens", false, r -> {
            // The stub checks only that a number is present; Stripe refuses to create a token for
            // a number that fails the Luhn check or for an expiry date in the past.
            String number = r.bs("card[number]");
            if (number == null) {
                throw error(400, "error", "Missing required param: card[number].");
            }
            String token = "tok_" + st.newId();
            // "funding" is fixed at "credit" here, while Stripe reports the card's real funding
            // type (credit, debit, prepaid or unknown).
            JsonObject card = o("id", "card_" + token.substring(4), "object", "card", "brand", cardBrand(number),
                    "last4", number.substring(number.length() - 4), "exp_month", r.bi("card[exp_month]"),
                    "exp_year", r.bi("card[exp_year]"), "address_zip", r.bs("card[address_zip]"), "funding", "credit");
            st.stripeTokens.put(token, o("number", number, "card", card));
            return o("id", token, "object", "token", "type", "card", "created", System.currentTimeMillis() / 1000,
                    "livemode", false, "used", false, "card", card);
        });
        post("/v2/consumers/me/payment_cards/", r -> {
            JsonObject token = st.stripeTokens.remove(r.bs("stripe_token"));
            if (token == null) {
                throw error(400, "stripe_token", "A card token is required.");
            }
            // Stripe's test card that its servers decline when the card is attached.
            if (s(token, "number").equals("4000000000000002")) {
                throw error(402, "stripe_token", "Your card was declined.");
            }
            JsonObject stripeCard = token.getAsJsonObject("card");
            int id = st.newId();
            JsonObject card = o("id", id, "user", i(r.user, "id"), "type", s(stripeCard, "brand"), "last4", s(stripeCard, "last4"),
                    "exp_month", s(stripeCard, "exp_month"), "exp_year", s(stripeCard, "exp_year"),
                    "stripe_id", s(stripeCard, "id"), "fingerprint", "fp_" + Integer.toHexString(s(token, "number").hashCode()));
            st.cards.put(id, card);
            if (!st.cards.containsKey(i(r.user, "default_card"))) {
                r.user.addProperty("default_card", id);
                if (s(r.user, "default_payment_method") == null) {
                    r.user.addProperty("default_payment_method", "credit_card");
                }
            }
            return new Res(201, st.cardJson(card));
        });
        delete("/v2/consumers/me/payment_cards/{card}/", r -> {
            JsonObject card = st.cards.get(r.pi(0));
            if (card == null || i(card, "user") != i(r.user, "id")) {
                throw Backend.notFound("Payment card");
            }
            st.cards.remove(r.pi(0));
            if (i(r.user, "default_card") == r.pi(0)) {
                List<JsonObject> rest = st.ownedBy(st.cards, r.user);
                r.user.addProperty("default_card", rest.isEmpty() ? 0 : i(rest.get(0), "id"));
            }
            return null;
        });
        get("/v2/consumers/me/payment_methods/", r -> {
            List<JsonObject> out = new ArrayList<>();
            String method = s(r.user, "default_payment_method");
            for (JsonObject card : st.ownedBy(st.cards, r.user)) {
                out.add(o("type", "credit_card", "object", st.cardJson(card),
                        "is_default", !"grab_pay".equals(method) && i(r.user, "default_card") == i(card, "id")));
            }
            if ("succeeded".equals(st.walletBindings.get(i(r.user, "id")))) {
                out.add(o("type", "grab_pay", "object", o("id", "wallet-" + i(r.user, "id"), "phone_number", s(r.user, "phone_number")),
                        "is_default", "grab_pay".equals(method)));
            }
            return list(out);
        });
        post("/v2/consumers/me/bind_grab_pay/", r -> {
            // Binding completes in the partner app; accounts that signed in through the partner succeed.
            boolean partnerUser = false;
            for (JsonObject account : st.partners.values()) {
                partnerUser |= i(account, "user") == i(r.user, "id");
            }
            st.walletBindings.put(i(r.user, "id"), partnerUser ? "succeeded" : "pending");
            return o("redirect_url", "partnerpay://bind?consumer=" + i(r.user, "id") + "&platform=" + r.bs("platform"));
        });
        get("/v2/consumers/me/bind_grab_pay_status/", r -> {
            String status = st.walletBindings.get(i(r.user, "id"));
            return o("status", status == null ? "not_started" : status);
        });
    }

    // ---------------------------------------------------------------- promotions, referrals

    private void promotions() {
        get("/v1/featured_promotions/", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject promo : st.promos.values()) {
                boolean here = false;
                for (JsonElement x : a(promo, "featured_locations")) {
                    here |= r.q("featured_location_on_app") == null || x.getAsString().equals(r.q("featured_location_on_app"));
                }
                JsonObject entry = st.wallet(r.user).get(s(promo, "code"));
                boolean usedUp = entry != null && i(entry, "remaining") == 0;
                if (here && !st.expired(promo) && !(r.qb("eligible_only") && usedUp)) {
                    out.add(st.promoJson(promo, r.user));
                }
            }
            return list(out);
        });
        post("/v2/consumers/me/consumer_promotions/", r -> {
            JsonObject promo = st.promo(r.bs("promotion_code"));
            Map<String, JsonObject> wallet = st.wallet(r.user);
            if (wallet.containsKey(s(promo, "code"))) {
                throw error(400, "promotion_code", "You have already added this promotion.");
            }
            wallet.put(s(promo, "code"), o("code", s(promo, "code"), "remaining", i(promo, "max_applicable_delivery_count")));
            return new Res(201, st.promoJson(promo, r.user));
        });
        get("/v2/consumers/me/consumer_promotions/", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject entry : st.wallet(r.user).values()) {
                JsonObject promo = st.promos.get(s(entry, "code"));
                boolean active = i(entry, "remaining") > 0 && !st.expired(promo);
                if (active || !"active".equals(r.q("status"))) {
                    out.add(st.promoJson(promo, r.user));
                }
            }
            return list(out);
        });
        post("/v1/order_carts/{cart}/consumer_promotions/", r -> {
            Cart c = carts.editable(r.p[0], r.user);
            JsonObject promo = st.promo(r.bs("promotion_code"));
            Map<String, JsonObject> wallet = st.wallet(r.user);
            JsonObject entry = wallet.get(s(promo, "code"));
            if (entry != null && i(entry, "remaining") == 0) {
                throw error(400, "promotion_code", "You have already used this promotion.");
            }
            if (entry == null) {
                wallet.put(s(promo, "code"), o("code", s(promo, "code"), "remaining", i(promo, "max_applicable_delivery_count")));
            }
            c.promo = s(promo, "code");
            return new Res(201, OK);
        });
        delete("/v1/order_carts/{cart}/consumer_promotions/", r -> {
            Cart c = carts.editable(r.p[0], r.user);
            String code = r.q("promotion_code");
            if (c.promo == null || (code != null && !code.equalsIgnoreCase(c.promo))) {
                throw error(400, "promotion_code", "This promotion is not applied to the cart.");
            }
            c.promo = null;
            return null;
        });
        post("/v1/delivery_gift_raffle/", r -> {
            int number = r.bi("delivery_number") == null ? 0 : r.bi("delivery_number");
            if (number < 1 || number > st.ordersSubmitted(r.user) + 1) {
                throw error(400, "delivery_number", "Unknown delivery number.");
            }
            // Every third delivery wins a gift of S$5, credited once.
            int cents = number % 3 == 0 ? 500 : 0;
            if (cents > 0 && carts.giftsAwarded.add(i(r.user, "id") + ":" + number)) {
                r.user.addProperty("account_credits", i(r.user, "account_credits") + cents);
            }
            return o("delivery_gift_cents", cents);
        });

        server.route("GET", "/v2/consumer/me/referral/", true, r -> list(referrals(r.user)));
        server.route("POST", "/v2/consumer/me/referral/", true, r -> {
            JsonArray given = r.arr("referrals");
            if (given == null) {
                throw error(400, "referrals", "This field is required.");
            }
            List<JsonObject> created = new ArrayList<>();
            List<JsonObject> sent = st.referrals.get(i(r.user, "id"));
            if (sent == null) {
                st.referrals.put(i(r.user, "id"), sent = new ArrayList<>());
            }
            for (JsonElement x : given) {
                JsonObject referral = x.getAsJsonObject();
                String email = s(referral, "email");
                if (email == null || !email.contains("@")) {
                    throw error(400, "email", "Enter a valid email address.");
                }
                boolean known = false;
                for (JsonObject earlier : sent) {
                    known |= email.equalsIgnoreCase(s(earlier, "email"));
                }
                if (!known) {
                    JsonObject record = o("email", email, "first_name", s(referral, "first_name"), "last_name", s(referral, "last_name"));
                    sent.add(record);
                    created.add(record);
                }
            }
            return new Res(201, o("referrals", list(created), "num_created", created.size()));
        });
        server.route("GET", "/v2/consumer/me/referral_detail/", true, r -> {
            List<JsonObject> list = referrals(r.user);
            int joined = 0;
            int earned = 0;
            for (JsonObject x : list) {
                joined += b(x, "has_joined") ? 1 : 0;
                earned += b(x, "has_ordered") ? i(x, "amount") : 0;
            }
            String code = (s(r.user, "first_name") == null ? "FRIEND" : s(r.user, "first_name").toUpperCase(Locale.ROOT)) + i(r.user, "id");
            String url = st.baseUrl() + "r/" + code;
            return o("can_refer", true, "referral_code", code, "referral_url", url, "referral_url_facebook", url + "?s=facebook",
                    "referral_url_sms", url + "?s=sms", "referral_url_twitter", url + "?s=twitter", "num_invited", list.size(),
                    "num_joined", joined, "total_referral_bonus_earned", earned, "total_referral_bonus_earned_monetary_fields", st.money(earned),
                    "minimum_gpv_for_referral", i(st.seed, "min_order_subtotal"));
        });
    }

    private List<JsonObject> referrals(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> sent = st.referrals.get(i(user, "id"));
        for (JsonObject x : sent == null ? new ArrayList<JsonObject>() : sent) {
            JsonObject friend = st.userByEmail(s(x, "email"));
            out.add(o("email", s(x, "email"), "first_name", s(x, "first_name"), "last_name", s(x, "last_name"),
                    "amount", i(st.seed, "referrer_amount"), "has_joined", friend != null,
                    "has_ordered", friend != null && st.ordersSubmitted(friend) > 0));
        }
        return out;
    }

    // ---------------------------------------------------------------- order resolutions, push

    private void support() {
        get("/v1/order_resolutions/", r -> carts.resolutionStatus(r.user, r));
        post("/v1/order_resolutions/", r -> new Res(201, carts.resolutionPreview(r.user, r)));
        post("/v1/order_resolutions/{id}/accept/", r -> {
            carts.commitResolution(r.p[0], r.user, r, false);
            return OK;
        });
        post("/v1/order_resolutions/{id}/escalate/", r -> {
            carts.commitResolution(r.p[0], r.user, r, true);
            return OK;
        });
        post("/v1/order_escalate/", r -> {
            Cart c = carts.byDelivery(r.bi("delivery") == null ? -1 : r.bi("delivery"), r.user);
            carts.feedback.add(o("kind", "escalation", "delivery", c.deliveryId, "details", r.bs("details")));
            return new Res(201, OK);
        });
        post("/v1/order_feedback/", r -> {
            Cart c = carts.byDelivery(r.bi("delivery") == null ? -1 : r.bi("delivery"), r.user);
            carts.feedback.add(o("kind", "feedback", "delivery", c.deliveryId, "feedback", r.bs("feedback")));
            return new Res(201, OK);
        });
        post("/v2/push_notifications/{id}/received/", r -> {
            st.pushNotifications.put(r.p[0], "received");
            return OK;
        });
        post("/v2/push_notifications/{id}/cancelled/", r -> {
            st.pushNotifications.put(r.p[0], "cancelled");
            return OK;
        });
    }
}
