/*
 * Stand-in for the app's REST backend, which can't be had here: order carts, their orders and
 * items, totals, checkout, and the simulated deliveries whose timestamps advance with time
 * (store confirmed, dasher confirmed, at store, picked up, approaching, delivered: one step of
 * State.stepMillis each).
 */
package backend;

import static backend.Backend.Json.a;
import static backend.Backend.Json.b;
import static backend.Backend.Json.d;
import static backend.Backend.Json.i;
import static backend.Backend.Json.o;
import static backend.Backend.Json.objs;
import static backend.Backend.Json.s;
import static backend.Backend.Json.time;
import static backend.Backend.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Carts {
    static final String[] STAGES = {"store_confirmed_time", "dasher_confirmed_time", "dasher_at_store_time",
            "actual_pickup_time", "dasher_approaching_customer_time", "actual_delivery_time"};

    static final class Line {
        int id;
        int itemId;
        int quantity;
        List<Integer> options = new ArrayList<>();
        String specialInstructions;
        String substitution;
    }

    static final class Order {
        int id;
        int consumer;
        final List<Line> lines = new ArrayList<>();
        /** store order option id to the consumer's answer (null: not answered) */
        final Map<Integer, Boolean> selections = new LinkedHashMap<>();
    }

    static final class Cart {
        int id;
        String hash;
        int creator;
        int storeId;
        int menuId;
        boolean group;
        int maxIndividualCost;
        final List<Order> orders = new ArrayList<>();
        String promo;
        long createdAt;
        long submittedAt;
        boolean deleted;
        int tip;
        boolean asap = true;
        String paymentMethod;
        int paymentChecks;
        int deliveryId;
        long start;
        long quoted;
        long cancelledAt;
        JsonObject address;
        String dasherInstructions;
        int refunded;
        int credited;
    }

    static final class Totals {
        int subtotal, originalFee, fee, sos, service, minOrderFee, tax, discount, needed, total;
    }

    final State st;
    final Map<Integer, Cart> carts = new LinkedHashMap<>();
    final Map<Integer, Integer> current = new LinkedHashMap<>();
    final Map<Integer, JsonObject> ratings = new LinkedHashMap<>();
    final Map<Integer, JsonObject> oldRatings = new LinkedHashMap<>();
    final Map<String, JsonObject> resolutions = new LinkedHashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Set<String> giftsAwarded = new HashSet<>();

    Carts(State st) {
        this.st = st;
    }

    // ---------------------------------------------------------------- lookups

    Cart find(String idOrHash, JsonObject user) {
        Cart c = null;
        // A hash first: a random hash may be all digits.
        for (Cart x : carts.values()) {
            if (idOrHash.equals(x.hash)) {
                c = x;
            }
        }
        if (c == null && idOrHash.matches("\\d{1,9}")) {
            c = carts.get(Integer.parseInt(idOrHash));
        }
        if (c == null || c.deleted || !(c.group || c.creator == i(user, "id") || orderOf(c, i(user, "id")) != null)) {
            throw Backend.notFound("Order cart");
        }
        return c;
    }

    Cart editable(String idOrHash, JsonObject user) {
        Cart c = find(idOrHash, user);
        if (c.submittedAt > 0) {
            throw error(400, "non_field_errors", "This order cart has already been submitted.");
        }
        return c;
    }

    Cart currentCart(JsonObject user) {
        Integer id = current.get(i(user, "id"));
        Cart c = id == null ? null : carts.get(id);
        if (c == null || c.deleted || c.submittedAt > 0) {
            throw Backend.notFound("Current order cart");
        }
        return c;
    }

    Cart byDelivery(int deliveryId, JsonObject user) {
        for (Cart c : carts.values()) {
            if (c.deliveryId == deliveryId && (c.creator == i(user, "id") || orderOf(c, i(user, "id")) != null)) {
                return c;
            }
        }
        throw Backend.notFound("Delivery");
    }

    Order orderOf(Cart c, int userId) {
        for (Order order : c.orders) {
            if (order.consumer == userId) {
                return order;
            }
        }
        return null;
    }

    Cart create(JsonObject user, boolean group, int storeId, int menuId, int maxIndividualCost) {
        Cart c = new Cart();
        c.id = st.newId();
        c.creator = i(user, "id");
        c.createdAt = System.currentTimeMillis();
        if (storeId > 0) {
            c.storeId = i(st.store(storeId), "id");
            c.menuId = menuId > 0 ? i(st.menu(storeId, menuId), "id") : i(objs(st.store(storeId), "menus").get(0), "id");
        }
        carts.put(c.id, c);
        current.put(c.creator, c.id);
        makeGroup(c, group, maxIndividualCost);
        return c;
    }

    void makeGroup(Cart c, boolean group, int maxIndividualCost) {
        if (group && c.hash == null) {
            c.group = true;
            c.hash = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        }
        if (maxIndividualCost > 0) {
            c.maxIndividualCost = maxIndividualCost;
        }
    }

    int orderedQuantity(int itemId) {
        int n = 0;
        for (Cart c : carts.values()) {
            if (c.submittedAt > 0) {
                for (Order order : c.orders) {
                    for (Line line : order.lines) {
                        n += line.itemId == itemId ? line.quantity : 0;
                    }
                }
            }
        }
        return n;
    }

    boolean hasOrderedFrom(int userId, int storeId, Cart except) {
        for (Cart c : carts.values()) {
            if (c != except && c.submittedAt > 0 && c.cancelledAt == 0 && c.creator == userId && c.storeId == storeId) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- items

    int unitPrice(Line line) {
        int price = i(st.items.get(line.itemId), "price");
        for (int option : line.options) {
            price += i(st.options.get(option), "price");
        }
        return price;
    }

    int numItems(Cart c) {
        int n = 0;
        for (Order order : c.orders) {
            for (Line line : order.lines) {
                n += line.quantity;
            }
        }
        return n;
    }

    /** Checks the chosen options against each extra's minimum and maximum, nested extras included. */
    void validateOptions(JsonObject item, List<Integer> chosen) {
        Set<Integer> allowed = new HashSet<>();
        validateExtras(item, chosen, allowed);
        for (int option : chosen) {
            if (!allowed.contains(option)) {
                throw error(400, "options", "Option " + option + " does not belong to " + s(item, "name") + ".");
            }
        }
    }

    private void validateExtras(JsonObject owner, List<Integer> chosen, Set<Integer> allowed) {
        for (JsonObject extra : objs(owner, "extras")) {
            int count = 0;
            for (JsonObject option : objs(extra, "options")) {
                allowed.add(i(option, "id"));
                if (chosen.contains(i(option, "id"))) {
                    count++;
                    validateExtras(option, chosen, allowed);
                }
            }
            if (count < i(extra, "min")) {
                throw error(400, "options", "Choose at least " + i(extra, "min") + " for " + s(extra, "name") + ".");
            }
            if (count > i(extra, "max")) {
                throw error(400, "options", "Choose at most " + i(extra, "max") + " for " + s(extra, "name") + ".");
            }
        }
    }

    void checkLimit(Cart c, Order order, Line changed, int newTotal) {
        if (!c.group || c.maxIndividualCost <= 0) {
            return;
        }
        int sum = newTotal;
        for (Line line : order == null ? new ArrayList<Line>() : order.lines) {
            sum += line == changed ? 0 : unitPrice(line) * line.quantity;
        }
        if (sum > c.maxIndividualCost) {
            throw error(400, "non_field_errors", "This would take your order over the group limit of "
                    + s(st.money(c.maxIndividualCost), "display_string") + ".");
        }
    }

    Line addItem(Cart c, JsonObject user, Backend.Req r) {
        Integer storeId = r.bi("store");
        Integer itemId = r.bi("item");
        if (storeId == null || itemId == null) {
            throw error(400, itemId == null ? "item" : "store", "This field is required.");
        }
        JsonObject item = st.items.get(itemId);
        if (item == null || i(item, "store") != storeId) {
            throw error(400, "item", "This item is not on the store's menu.");
        }
        JsonObject store = st.store(storeId);
        if (!b(store, "open")) {
            throw error(400, "store", s(store, "name") + " is not taking orders right now.");
        }
        int quantity = r.bi("quantity") == null ? 1 : r.bi("quantity");
        if (quantity < 1) {
            throw error(400, "quantity", "Ensure this value is greater than or equal to 1.");
        }
        List<Integer> chosen = r.bl("options") == null ? new ArrayList<Integer>() : r.bl("options");
        validateOptions(item, chosen);
        int userId = i(user, "id");
        Order order = orderOf(c, userId);
        boolean switching = c.storeId != storeId || c.menuId != i(item, "menu");
        if (switching && c.storeId != 0) {
            // An item from another menu replaces what the cart held; in a group order only its
            // creator may do that, and only while no one else has items in it.
            boolean othersHaveItems = false;
            for (Order other : c.orders) {
                othersHaveItems |= other.consumer != userId && !other.lines.isEmpty();
            }
            if (c.group && (userId != c.creator || othersHaveItems)) {
                throw error(400, "store", "This group order is from " + s(st.store(c.storeId), "name") + ".");
            }
        }
        Line line = new Line();
        line.itemId = itemId;
        line.quantity = quantity;
        line.options = chosen;
        line.specialInstructions = r.bs("special_instructions");
        line.substitution = r.bs("substitution_preference");
        checkLimit(c, switching ? null : order, null, unitPrice(line) * quantity);
        if (switching) {
            c.orders.clear();
            c.storeId = storeId;
            c.menuId = i(item, "menu");
            order = null;
        }
        if (order == null) {
            order = new Order();
            order.id = st.newId();
            order.consumer = userId;
            for (JsonObject option : objs(store, "order_options")) {
                order.selections.put(i(option, "id"), null);
            }
            c.orders.add(order);
        }
        line.id = st.newId();
        order.lines.add(line);
        return line;
    }

    /** The unsubmitted cart, order and line of an order item the user may change. */
    Object[] lineOf(int lineId, JsonObject user) {
        for (Cart c : carts.values()) {
            for (Order order : c.orders) {
                for (Line line : order.lines) {
                    if (line.id == lineId && !c.deleted && (order.consumer == i(user, "id") || c.creator == i(user, "id"))) {
                        if (c.submittedAt > 0) {
                            throw error(400, "non_field_errors", "This order cart has already been submitted.");
                        }
                        return new Object[] {c, order, line};
                    }
                }
            }
        }
        throw Backend.notFound("Order item");
    }

    Line patchLine(int lineId, JsonObject user, Backend.Req r) {
        Object[] found = lineOf(lineId, user);
        Cart c = (Cart) found[0];
        Order order = (Order) found[1];
        Line line = (Line) found[2];
        Line updated = new Line();
        updated.itemId = line.itemId;
        updated.quantity = r.bi("quantity") == null ? line.quantity : r.bi("quantity");
        updated.options = r.bl("options") == null ? line.options : r.bl("options");
        if (updated.quantity < 1) {
            throw error(400, "quantity", "Ensure this value is greater than or equal to 1.");
        }
        validateOptions(st.items.get(line.itemId), updated.options);
        checkLimit(c, order, line, unitPrice(updated) * updated.quantity);
        line.quantity = updated.quantity;
        line.options = updated.options;
        if (r.obj().has("special_instructions")) {
            line.specialInstructions = r.bs("special_instructions");
        }
        if (r.obj().has("substitution_preference")) {
            line.substitution = r.bs("substitution_preference");
        }
        return line;
    }

    Object[] orderById(int orderId, JsonObject user) {
        for (Cart c : carts.values()) {
            for (Order order : c.orders) {
                if (order.id == orderId && !c.deleted && (order.consumer == i(user, "id") || c.creator == i(user, "id"))) {
                    return new Object[] {c, order};
                }
            }
        }
        throw Backend.notFound("Order");
    }

    // ---------------------------------------------------------------- totals

    Totals totals(Cart c) {
        Totals t = new Totals();
        for (Order order : c.orders) {
            for (Line line : order.lines) {
                t.subtotal += unitPrice(line) * line.quantity;
            }
        }
        JsonObject store = st.stores.get(c.storeId);
        if (t.subtotal > 0 && store != null) {
            t.originalFee = i(store, "delivery_fee");
            t.fee = t.originalFee;
            for (JsonObject p : objs(store, "merchant_promotions")) {
                if (t.subtotal >= i(p, "minimum_order_cart_subtotal")
                        && !(b(p, "new_store_customers_only") && hasOrderedFrom(c.creator, c.storeId, c))) {
                    t.fee = Math.min(t.fee, i(p, "delivery_fee"));
                }
            }
            t.sos = i(store, "sos_fee");
            t.service = (int) Math.round(t.subtotal * d(store, "service_rate"));
            t.minOrderFee = t.subtotal < i(st.seed, "min_order_subtotal") ? i(st.seed, "small_order_fee") : 0;
            t.tax = (int) Math.round(t.subtotal * d(st.seed, "tax_rate"));
        }
        int before = t.subtotal + t.fee + t.sos + t.service + t.minOrderFee + t.tax;
        JsonObject promo = c.promo == null ? null : st.promos.get(c.promo);
        if (promo != null && t.subtotal > 0) {
            if (t.subtotal < i(promo, "min_subtotal")) {
                t.needed = i(promo, "min_subtotal") - t.subtotal;
            } else if ("percentage".equals(s(promo, "kind"))) {
                t.discount = Math.min(t.subtotal * i(promo, "percent") / 100, i(promo, "max_discount"));
            } else {
                t.discount = i(promo, "amount");
            }
        }
        t.discount = Math.min(t.discount, before);
        t.total = before - t.discount;
        return t;
    }

    JsonObject tipSuggestions(Totals t) {
        List<Integer> values = new ArrayList<>();
        int[] percents = {10, 15, 20};
        int[] minimums = {100, 150, 200};
        for (int k = 0; k < 3; k++) {
            values.add(Math.max(minimums[k], (int) Math.round(t.subtotal * percents[k] / 1000.0) * 10));
        }
        return o("type", "amount", "values", values, "default_index", 1);
    }

    // ---------------------------------------------------------------- cart JSON

    JsonObject cartJson(Cart c, Backend.Req r) {
        Totals t = totals(c);
        JsonObject store = st.stores.get(c.storeId);
        boolean open = store != null && b(store, "open");
        JsonObject address = c.address != null ? c.address : st.addresses.get(i(st.users.get(c.creator), "default_address"));
        boolean within = store != null && address != null && st.delivers(store, d(address, "lat"), d(address, "lng"));
        JsonObject promo = c.promo == null ? null : st.promos.get(c.promo);
        JsonObject json = o("id", c.id, "creator", st.publicUser(c.creator), "is_group", c.group,
                "max_individual_cost", c.maxIndividualCost, "max_individual_cost_monetary_fields", st.money(c.maxIndividualCost),
                "shortened_url", c.hash == null ? null : st.baseUrl() + "g/" + c.hash,
                "created_at", time(c.createdAt), "submitted_at", time(c.submittedAt),
                "min_age_requirement", store == null ? 0 : i(store, "min_age"), "pricing_strategy", "standard",
                "min_order_subtotal", i(st.seed, "min_order_subtotal"),
                "promotions", promo == null ? new JsonArray() : Backend.Json.j(java.util.Collections.singletonList(st.promoJson(promo, st.users.get(c.creator)))),
                "tip_suggestions", tipSuggestions(t),
                "delivery_availability", o("asap_available", open && within, "asap_minutes_range", open ? store.get("asap") : new JsonArray(),
                        "is_killed", !open, "is_outside_delivery_region", !within),
                "service_rate_details", o("original_fee", st.money(t.service), "final_fee", st.money(t.service),
                        "original_rate", store == null ? 0 : d(store, "service_rate") * 100, "final_rate", store == null ? 0 : d(store, "service_rate") * 100,
                        "message", "Service fee", "discount", o("amount", st.money(0))),
                "delivery_fee_details", o("original_fee", st.money(t.originalFee), "surge_fee", st.money(t.sos), "total_fee", st.money(t.fee + t.sos),
                        "discount", t.fee < t.originalFee ? o("type", "merchant_promotion", "description", "Free delivery above the minimum order",
                                "amount", st.money(t.originalFee - t.fee), "text", "Delivery fee discount") : null),
                "discount_details", promo == null ? null : o("applied_discount", st.money(t.discount), "additional_subtotal", st.money(t.needed),
                        "message", t.needed > 0 ? "Add " + s(st.money(t.needed), "display_string") + " more to use " + s(promo, "code") + "."
                                : s(promo, "code") + " applied.",
                        "required_action", t.needed > 0 ? "add_items" : null));
        money(json, "subtotal", t.subtotal);
        money(json, "tax_amount", t.tax);
        money(json, "discount_amount", t.discount);
        money(json, "service_fee", t.service);
        money(json, "delivery_fee", t.fee);
        money(json, "extra_sos_delivery_fee", t.sos);
        money(json, "min_order_fee", t.minOrderFee);
        money(json, "min_order_subtotal", i(st.seed, "min_order_subtotal"));
        money(json, "total_before_tip", t.total);
        if (c.submittedAt > 0) {
            json.add("total_charged_monetary_fields", st.money(t.total + c.tip));
            money(json, "refunded_amount", c.refunded);
            money(json, "credited_amount", c.credited);
        }
        JsonArray storeCarts = new JsonArray();
        if (store != null) {
            JsonObject storeJson = o("id", c.storeId, "name", s(store, "name"), "service_rate", d(store, "service_rate"),
                    "cover_img_url", st.image("stores", c.storeId), "business", st.businessJson(store),
                    "merchant_promotions", st.merchantPromotionsJson(store), "special_instructions_max_length", 200);
            if (r != null && r.wants("store_order_carts.store.status")) {
                // Only on request: the cart models read "status" as an object in one model and a string in another.
                storeJson.add("status", st.statusJson(store));
            }
            JsonArray orderList = new JsonArray();
            for (Order order : c.orders) {
                orderList.add(orderJson(order));
            }
            storeCarts.add(o("id", c.id, "store", storeJson, "is_group", c.group, "menu", c.menuId, "orders", orderList,
                    "all_fees_message", "Delivery fee, service fee and tax are included in the total.",
                    "service_rate_message", "The service fee is " + Math.round(d(store, "service_rate") * 100) + "% of the subtotal.",
                    "max_individual_cost", c.maxIndividualCost, "num_items", numItems(c),
                    "tip_amount", c.tip, "tip_amount_monetary_fields", st.money(c.tip), "payment_method", c.paymentMethod,
                    "delivery", c.deliveryId == 0 ? null : deliveryJson(c)));
        }
        json.add("store_order_carts", storeCarts);
        return json;
    }

    private void money(JsonObject json, String key, int cents) {
        json.addProperty(key, cents);
        json.add(key + "_monetary_fields", st.money(cents));
    }

    /** The cart without its store carts and creator (the skinny cart). */
    JsonObject skinnyJson(Cart c) {
        JsonObject json = cartJson(c, null);
        json.remove("store_order_carts");
        json.remove("creator");
        return json;
    }

    JsonObject orderJson(Order order) {
        JsonArray lines = new JsonArray();
        for (Line line : order.lines) {
            lines.add(lineJson(line));
        }
        return o("id", order.id, "consumer", st.publicUser(order.consumer), "order_items", lines);
    }

    JsonObject lineJson(Line line) {
        JsonObject item = st.items.get(line.itemId);
        JsonObject store = st.stores.get(i(item, "store"));
        JsonObject category = st.categories.get(i(item, "category"));
        JsonArray opts = new JsonArray();
        for (int id : line.options) {
            JsonObject option = st.options.get(id);
            JsonObject extra = st.extras.get(i(option, "extra"));
            JsonObject price = st.money(i(option, "price"));
            opts.add(o("id", id, "name", s(option, "name"), "description", s(option, "name"), "price", i(option, "price"),
                    "price_monetary_fields", price, "extra_title", s(extra, "name"),
                    "item_extra_option", o("id", id, "name", s(option, "name"), "description", s(option, "name"),
                            "price", i(option, "price"), "price_monetary_fields", price,
                            "item_extra", o("id", i(extra, "id"), "name", s(extra, "name"), "price_monetary_fields", price))));
        }
        int unit = unitPrice(line);
        return o("id", line.id, "item", o("id", line.itemId, "name", s(item, "name"), "description", s(item, "description"),
                        "price", i(item, "price"), "price_monetary_fields", st.money(i(item, "price")), "image_url", st.image("items", line.itemId),
                        "is_alcohol", i(store, "min_age") > 0, "min_age_requirement", i(store, "min_age"),
                        "category", o("name", s(category, "name"), "title", s(category, "name"))),
                "options", opts, "substitution_preference", line.substitution, "quantity", line.quantity,
                "special_instructions", line.specialInstructions, "unit_price", unit, "unit_price_monetary_fields", st.money(unit));
    }

    JsonArray orderOptionsJson(Order order) {
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Boolean> e : order.selections.entrySet()) {
            String name = null;
            for (Cart c : carts.values()) {
                if (c.orders.contains(order)) {
                    for (JsonObject option : objs(st.stores.get(c.storeId), "order_options")) {
                        name = i(option, "id") == e.getKey() ? s(option, "name") : name;
                    }
                }
            }
            out.add(o("id", e.getKey(), "name", name, "option", o("id", e.getKey(), "name", name), "selection", e.getValue()));
        }
        return out;
    }

    void patchOrderOptions(Order order, JsonElement body) {
        if (body == null || !body.isJsonArray()) {
            throw error(400, "non_field_errors", "Expected a list of order options.");
        }
        for (JsonElement x : body.getAsJsonArray()) {
            JsonObject given = x.getAsJsonObject();
            Integer id = given.has("id") ? Integer.valueOf(i(given, "id"))
                    : given.has("option") && given.get("option").isJsonObject() ? Integer.valueOf(i(given.getAsJsonObject("option"), "id")) : null;
            for (JsonObject option : asObjects(orderOptionsJson(order))) {
                if ((id != null && id == i(option, "id")) || (id == null && s(option, "name") != null && s(option, "name").equals(s(given, "name")))) {
                    JsonElement sel = given.get("selection");
                    order.selections.put(i(option, "id"), sel == null || sel.isJsonNull() ? null : sel.getAsBoolean());
                }
            }
        }
    }

    private static List<JsonObject> asObjects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement x : array) {
            out.add(x.getAsJsonObject());
        }
        return out;
    }

    // ---------------------------------------------------------------- checkout

    JsonObject deliveryTimes(Cart c, String endTime) {
        JsonObject store = st.stores.get(c.storeId);
        JsonArray intervals = new JsonArray();
        boolean open = store != null && b(store, "open");
        if (open) {
            long now = System.currentTimeMillis();
            long end = endTime == null || Backend.Json.parseTime(endTime) < 0 ? now + 5 * 86400000L : Backend.Json.parseTime(endTime);
            JsonArray hours = a(st.menus.get(c.menuId), "hours");
            ZoneId zone = ZoneId.of(s(st.seed, "time_zone"));
            long earliest = now + 60000L * a(store, "asap").get(1).getAsInt();
            for (LocalDate day = LocalDate.now(zone); day.atStartOfDay(zone).toInstant().toEpochMilli() < end; day = day.plusDays(1)) {
                long from = Math.max(earliest, day.atTime(LocalTime.parse(hours.get(0).getAsString())).atZone(zone).toInstant().toEpochMilli());
                long to = Math.min(end, day.atTime(LocalTime.parse(hours.get(1).getAsString())).atZone(zone).toInstant().toEpochMilli());
                if (from < to) {
                    intervals.add(o("start_time", time(from), "end_time", time(to)));
                }
            }
        }
        return o("asap_available", open, "scheduled_delivery_intervals", intervals);
    }

    JsonObject availability(Cart c, JsonObject user) {
        JsonObject store = st.stores.get(c.storeId);
        JsonObject address = st.addresses.get(i(user, "default_address"));
        boolean open = store != null && b(store, "open");
        boolean within = store != null && address != null && st.delivers(store, d(address, "lat"), d(address, "lng"));
        return o("asap_available", open && within, "asap_minutes_range", open ? store.get("asap") : new JsonArray(),
                "is_killed", !open, "is_within_delivery_region", within);
    }

    JsonObject submit(Cart c, JsonObject user, Backend.Req r) {
        if (c.creator != i(user, "id")) {
            throw error(403, "detail", "Only the creator of the order cart can submit it.");
        }
        Totals t = totals(c);
        JsonObject store = st.stores.get(c.storeId);
        if (t.subtotal == 0 || store == null) {
            throw error(400, "non_field_errors", "Your cart is empty.");
        }
        if (!b(store, "open")) {
            throw error(400, "non_field_errors", s(store, "name") + " is not taking orders right now.");
        }
        JsonObject address = st.deliveryAddress(user);
        if (!st.delivers(store, d(address, "lat"), d(address, "lng"))) {
            throw error(400, "delivery_address", "Your address is outside " + s(store, "name") + "'s delivery area.");
        }
        if (i(store, "min_age") > 0 && !Boolean.TRUE.equals(r.bb("verified_age_requirement"))) {
            throw error(400, "verified_age_requirement", "Please confirm that you are at least " + i(store, "min_age") + ".");
        }
        String method = s(user, "default_payment_method");
        if ("grab_pay".equals(method)) {
            if (!"succeeded".equals(st.walletBindings.get(i(user, "id")))) {
                throw error(400, "payment_method", "Link your partner wallet before paying with it.");
            }
        } else if (r.bs("stripe_token") != null || st.cards.containsKey(i(user, "default_card"))) {
            method = "credit_card";
        } else {
            method = "cash";
        }
        long now = System.currentTimeMillis();
        String scheduled = r.bs("scheduled_delivery_time");
        c.asap = scheduled == null || Boolean.TRUE.equals(r.bb("is_asap"));
        long asapMax = 60000L * a(store, "asap").get(1).getAsInt();
        if (c.asap) {
            c.start = now;
            c.quoted = now + asapMax;
        } else {
            long at = Backend.Json.parseTime(scheduled);
            if (at < now) {
                throw error(400, "scheduled_delivery_time", "Choose a delivery time in the future.");
            }
            c.quoted = at;
            c.start = Math.max(now, at - 6 * st.stepMillis);
        }
        c.tip = r.bi("tip_amount") == null ? 0 : Math.max(0, r.bi("tip_amount"));
        c.paymentMethod = method;
        c.address = address.deepCopy();
        c.dasherInstructions = r.bs("dasher_instructions") != null ? r.bs("dasher_instructions") : s(address, "dasher_instructions");
        c.submittedAt = now;
        c.deliveryId = st.newId();
        current.remove(c.creator);
        if (c.promo != null && t.discount > 0) {
            JsonObject entry = st.wallet(user).get(c.promo);
            if (entry != null) {
                entry.addProperty("remaining", Math.max(0, i(entry, "remaining") - 1));
            }
        }
        JsonObject orderCart = o("id", c.id, "store_id", c.storeId, "store_name", s(store, "name"),
                "subtotal", t.subtotal, "subtotal_monetary_fields", st.money(t.subtotal), "delivery_fee", t.fee,
                "extra_sos_delivery_fee", t.sos, "service_fee", t.service, "tax_amount", t.tax, "discount_amount", t.discount,
                "tip_amount", c.tip, "total", t.total + c.tip, "tip_suggestions", tipSuggestions(t));
        return o("order_cart_id", c.id, "delivery_id", c.deliveryId, "order_cart", orderCart);
    }

    JsonObject paymentStatus(Cart c) {
        if (c.submittedAt == 0) {
            throw error(400, "non_field_errors", "This order cart has not been submitted.");
        }
        boolean pending = c.paymentChecks++ == 0;
        return o("payment_pending", pending, "payment_processed", !pending, "error_message", null);
    }

    // ---------------------------------------------------------------- deliveries

    long stage(Cart c, int k) {
        return c.start + k * st.stepMillis;
    }

    /** Whether the k-th step (1: store confirmed ... 6: delivered) has happened. */
    boolean reached(Cart c, int k) {
        long at = stage(c, k);
        return c.deliveryId != 0 && System.currentTimeMillis() >= at && (c.cancelledAt == 0 || at <= c.cancelledAt);
    }

    String deliveryStatus(Cart c) {
        if (c.cancelledAt > 0) {
            return "cancelled";
        }
        return reached(c, 6) ? "delivered" : reached(c, 5) ? "approaching" : reached(c, 4) ? "picked_up" : "new";
    }

    boolean active(Cart c) {
        return reached(c, 2) && !reached(c, 6) && c.cancelledAt == 0;
    }

    JsonObject dasher(Cart c) {
        List<JsonObject> dashers = objs(st.seed, "dashers");
        return dashers.get(c.deliveryId % dashers.size());
    }

    JsonObject deliveryJson(Cart c) {
        JsonObject store = st.stores.get(c.storeId);
        JsonObject dasher = dasher(c);
        boolean cancelled = c.cancelledAt > 0;
        JsonObject json = o("id", c.deliveryId, "is_asap", c.asap, "is_dasher_place", false, "status", deliveryStatus(c),
                "pickup_address", o("address", o("lat", d(store, "lat"), "lng", d(store, "lng"), "printable_address", s(store, "name")),
                        "dasher_instructions", "Pick up at the counter.", "parking_tips", "Short-term parking at the loading bay."),
                "delivery_address", o("id", i(c.address, "id"), "dasher_instructions", c.dasherInstructions,
                        "address", st.addressJson(c.address).get("address")),
                "dasher_location_available", active(c), "dasher_route_available", active(c), "show_dynamic_eta", active(c),
                "dasher", reached(c, 2) ? o("first_name", s(dasher, "first_name"), "last_name", s(dasher, "last_name"),
                        "is_hearing_impaired", b(dasher, "is_hearing_impaired")) : null,
                "estimated_pickup_time", cancelled ? null : time(stage(c, 4)),
                "quoted_delivery_time", cancelled ? null : time(c.quoted),
                "dasher_assigned_time", reached(c, 2) ? time(stage(c, 2)) : null);
        for (int k = 1; k <= 6; k++) {
            json.add(STAGES[k - 1], reached(c, k) ? time(stage(c, k)) : null);
        }
        return json;
    }

    /** The dasher's position: driving to the store, waiting there, then driving to the customer. */
    JsonObject dasherLocation(Cart c) {
        if (!active(c)) {
            throw Backend.notFound("Dasher location");
        }
        JsonObject store = st.stores.get(c.storeId);
        double[] from = {d(store, "lat") - 0.01, d(store, "lng") - 0.01};
        double[] shop = {d(store, "lat"), d(store, "lng")};
        double[] to = {d(c.address, "lat"), d(c.address, "lng")};
        long now = System.currentTimeMillis();
        double[] a = reached(c, 4) ? shop : from;
        double[] b = reached(c, 3) && !reached(c, 4) ? shop : reached(c, 4) ? to : shop;
        long t0 = reached(c, 4) ? stage(c, 4) : stage(c, 2);
        long t1 = reached(c, 4) ? stage(c, 6) : stage(c, 3);
        double f = Math.max(0, Math.min(1, (now - t0) / (double) (t1 - t0)));
        return o("lat", a[0] + (b[0] - a[0]) * f, "lng", a[1] + (b[1] - a[1]) * f);
    }

    JsonObject route(Cart c) {
        JsonArray checkpoints = new JsonArray();
        JsonObject store = st.stores.get(c.storeId);
        if (c.cancelledAt == 0 && !reached(c, 4)) {
            checkpoints.add(o("delivery", c.deliveryId, "lat", d(store, "lat"), "lng", d(store, "lng"), "type", "pickup"));
        }
        if (c.cancelledAt == 0 && !reached(c, 6)) {
            checkpoints.add(o("delivery", c.deliveryId, "lat", d(c.address, "lat"), "lng", d(c.address, "lng"), "type", "dropoff"));
        }
        return o("current_location", active(c) ? dasherLocation(c) : null, "current_route", checkpoints);
    }

    JsonObject dynamicEta(Cart c) {
        if (c.cancelledAt > 0 || reached(c, 6)) {
            throw Backend.notFound("Estimate");
        }
        long estimate = stage(c, 6);
        long diff = estimate - c.quoted;
        String status = Math.abs(diff) <= 5 * 60000L ? "on_time" : diff > 0 ? "late" : "early";
        String message = status.equals("late") ? "Your order is running a little late." : "Your order is on its way.";
        return o("current_time", time(System.currentTimeMillis()), "status", status, "status_message", message,
                "estimated_delivery_time", o("estimate", time(estimate), "min", time(estimate - 120000L), "max", time(estimate + 180000L),
                        "type", "delivery"));
    }

    void cancel(Cart c) {
        if (c.cancelledAt > 0) {
            throw error(400, "non_field_errors", "This order has already been cancelled.");
        }
        if (reached(c, 4)) {
            throw error(400, "non_field_errors", "The order has been picked up and can no longer be cancelled.");
        }
        c.cancelledAt = System.currentTimeMillis();
        c.refunded = totals(c).total + c.tip;
    }

    // ---------------------------------------------------------------- history and reorder

    JsonObject historyJson(Cart c) {
        JsonObject store = st.stores.get(c.storeId);
        return o("id", c.id, "creator", c.creator, "created_at", time(c.createdAt), "submitted_at", time(c.submittedAt),
                "store_order_carts", Backend.Json.j(java.util.Collections.singletonList(o("num_items", numItems(c),
                        "delivery", o("status", deliveryStatus(c), "quoted_delivery_time", c.cancelledAt > 0 ? null : time(c.quoted)),
                        "store", o("id", c.storeId, "name", s(store, "name"), "cover_img_url", st.image("stores", c.storeId))))));
    }

    JsonObject groupJson(Cart c) {
        JsonObject store = st.stores.get(c.storeId);
        JsonArray storeCarts = new JsonArray();
        if (store != null) {
            JsonArray orderList = new JsonArray();
            for (Order order : c.orders) {
                orderList.add(orderJson(order));
            }
            storeCarts.add(o("orders", orderList, "num_items", numItems(c),
                    "delivery", c.deliveryId == 0 ? null : o("status", deliveryStatus(c), "quoted_delivery_time", c.cancelledAt > 0 ? null : time(c.quoted)),
                    "store", o("id", c.storeId, "name", s(store, "name"), "cover_img_url", st.image("stores", c.storeId),
                            "business", o("name", s(store.getAsJsonObject("business"), "name")))));
        }
        return o("id", c.id, "creator", st.publicUser(c.creator), "created_at", time(c.createdAt), "submitted_at", time(c.submittedAt),
                "shortened_url", st.baseUrl() + "g/" + c.hash, "store_order_carts", storeCarts);
    }

    JsonObject reorderableJson(Cart c) {
        JsonObject store = st.stores.get(c.storeId);
        JsonObject business = store.getAsJsonObject("business");
        Totals t = totals(c);
        JsonArray selected = new JsonArray();
        Order order = orderOf(c, c.creator);
        for (Line line : order == null ? new ArrayList<Line>() : order.lines) {
            selected.add(o("quantity", line.quantity, "item", o("name", s(st.items.get(line.itemId), "name"), "image_url", st.image("items", line.itemId))));
        }
        return o("id", String.valueOf(c.id), "fulfilled_at", time(stage(c, 6)), "subtotal", t.subtotal, "subtotal_monetary_fields", st.money(t.subtotal),
                "store", o("id", c.storeId, "business", o("id", String.valueOf(i(business, "id")), "name", s(business, "name"),
                                "description", s(store, "description")),
                        "delivery_fee", i(store, "delivery_fee"), "delivery_fee_monetary_fields", st.money(i(store, "delivery_fee")),
                        "cover_img_url", st.image("stores", c.storeId), "status", st.statusJson(store)),
                "selected_items", selected, "is_asap_available", b(store, "open"),
                "preorder_time_message", b(store, "open") ? null : s(store, "name") + " is closed right now.");
    }

    JsonObject reorder(Cart source, JsonObject user) {
        JsonObject store = st.stores.get(source.storeId);
        Order old = orderOf(source, i(user, "id"));
        if (!b(store, "open")) {
            return o("order_cart_id", null, "error_type", "ALL", "error_message", s(store, "name") + " is not taking orders right now.");
        }
        Cart c = create(user, false, source.storeId, source.menuId, 0);
        Order order = new Order();
        order.id = st.newId();
        order.consumer = i(user, "id");
        for (JsonObject option : objs(store, "order_options")) {
            order.selections.put(i(option, "id"), null);
        }
        int dropped = 0;
        for (Line line : old == null ? new ArrayList<Line>() : old.lines) {
            if (!st.items.containsKey(line.itemId)) {
                dropped++;
                continue;
            }
            Line copy = new Line();
            copy.id = st.newId();
            copy.itemId = line.itemId;
            copy.quantity = line.quantity;
            copy.options = new ArrayList<>(line.options);
            copy.specialInstructions = line.specialInstructions;
            copy.substitution = line.substitution;
            order.lines.add(copy);
        }
        c.orders.add(order);
        return o("order_cart_id", c.id, "error_type", dropped > 0 ? "PARTIAL" : null,
                "error_message", dropped > 0 ? dropped + " item(s) are no longer available." : null);
    }

    // ---------------------------------------------------------------- order help

    /** The user's saved addresses in the store's area that the order can still go to: none once picked up. */
    List<JsonObject> movableAddresses(Cart c, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        if (c.submittedAt == 0 || c.cancelledAt > 0 || reached(c, 4)) {
            return out;
        }
        JsonObject store = st.stores.get(c.storeId);
        for (JsonObject a : st.ownedBy(st.addresses, user)) {
            if (i(a, "id") != i(c.address, "id") && st.delivers(store, d(a, "lat"), d(a, "lng"))) {
                out.add(a);
            }
        }
        return out;
    }

    void changeAddress(Cart c, JsonObject user, Integer addressId) {
        JsonObject address = addressId == null ? null : st.addresses.get(addressId);
        if (address == null || !movableAddresses(c, user).contains(address)) {
            throw error(400, "address_id", "The order can no longer be sent to this address.");
        }
        c.address = address.deepCopy();
        c.dasherInstructions = s(address, "dasher_instructions");
    }

    /** New instructions on a saved address also reach the orders on their way to it. */
    void instructionsChanged(JsonObject address) {
        for (Cart c : carts.values()) {
            if (c.address != null && i(c.address, "id") == i(address, "id") && c.cancelledAt == 0 && !reached(c, 6)) {
                c.dasherInstructions = s(address, "dasher_instructions");
            }
        }
    }

    /** A compensation request or an issue report on a delivered order, kept with the other feedback. */
    JsonObject supportRequest(Cart c, String kind, Backend.Req r, String... required) {
        if (!reached(c, 6) || c.cancelledAt > 0) {
            throw error(400, "non_field_errors", "Help with an order is available once it has been delivered.");
        }
        for (String key : required) {
            if (r.bs(key) == null || r.bs(key).isEmpty()) {
                throw error(400, key, "This field is required.");
            }
        }
        JsonObject record = r.obj().deepCopy();
        for (JsonElement x : r.arr("items") != null ? r.arr("items") : new JsonArray()) {
            JsonElement id = x.getAsJsonObject().get("order_item");
            boolean known = false;
            for (Order order : c.orders) {
                for (Line line : order.lines) {
                    known |= id != null && !id.isJsonNull() && line.id == id.getAsInt();
                }
            }
            if (!known) {
                throw error(400, "items", "Unknown order item.");
            }
        }
        record.addProperty("id", st.newId());
        record.addProperty("kind", kind);
        record.addProperty("delivery", c.deliveryId);
        feedback.add(record);
        return record;
    }

    // ---------------------------------------------------------------- ratings and order resolutions

    JsonObject rate(Cart c, Backend.Req r, boolean update) {
        JsonObject existing = ratings.get(c.deliveryId);
        if (update && existing == null) {
            throw Backend.notFound("Rating");
        }
        if (!update && existing != null) {
            throw error(400, "non_field_errors", "This delivery has already been rated.");
        }
        if (!reached(c, 6) || c.cancelledAt > 0) {
            throw error(400, "non_field_errors", "A delivery can be rated once it has been delivered.");
        }
        JsonObject rating = existing != null ? existing : o("id", st.newId(), "categories", new JsonArray());
        for (String key : new String[] {"dasher_rating", "merchant_rating"}) {
            if (r.bi(key) != null) {
                if (r.bi(key) < 1 || r.bi(key) > 5) {
                    throw error(400, key, "Ensure this value is between 1 and 5.");
                }
                rating.addProperty(key, r.bi(key));
            }
        }
        for (String key : new String[] {"dasher_comments", "merchant_comments"}) {
            if (r.obj().has(key)) {
                rating.addProperty(key, r.bs(key));
            }
        }
        if (r.bl("categories") != null) {
            rating.add("categories", Backend.Json.j(r.bl("categories")));
        }
        ratings.put(c.deliveryId, rating);
        return rating;
    }

    JsonObject resolutionPreview(JsonObject user, Backend.Req r) {
        Cart c = byDelivery(r.bi("delivery") == null ? -1 : r.bi("delivery"), user);
        String type = r.bs("request_type");
        Totals t = totals(c);
        int total = 0;
        JsonArray problems = r.arr("delivery_problems");
        for (JsonElement x : problems != null ? problems : new JsonArray()) {
            JsonObject problem = x.getAsJsonObject();
            if (String.valueOf(problem.get("category")).contains("dasher")) {
                total = Math.max(total, t.fee + t.sos);
            }
            if (problem.has("order_item")) {
                for (Order order : c.orders) {
                    for (Line line : order.lines) {
                        JsonElement id = problem.get("order_item");
                        if (line.id == (id.isJsonArray() ? id.getAsJsonArray().get(0) : id).getAsInt()) {
                            JsonElement q = problem.get("quantity");
                            int quantity = q == null ? line.quantity : (q.isJsonArray() ? q.getAsJsonArray().get(0) : q).getAsInt();
                            total += unitPrice(line) * Math.min(quantity, line.quantity);
                        }
                    }
                }
            }
        }
        String action = total > 0 ? "auto_approve" : "auto_approved_zero_credit";
        for (JsonObject earlier : resolutions.values()) {
            if (i(earlier, "delivery") == c.deliveryId && java.util.Objects.equals(type, s(earlier, "request_type")) && earlier.has("resolution_method")) {
                action = "reached_max_limit";
                total = 0;
            }
        }
        JsonObject preview = o("id", UUID.randomUUID().toString(), "action_type", action, "order_cart", c.id, "delivery", c.deliveryId,
                "recommended_total", total, "recommended_total_monetary_fields", st.money(total),
                "delivery_monetary_fields", st.money(t.fee), "is_allowed_redelivery", total > 0);
        JsonObject record = preview.deepCopy();
        record.addProperty("request_type", type);
        record.addProperty("created_at", System.currentTimeMillis());
        resolutions.put(s(preview, "id"), record);
        return preview;
    }

    JsonObject resolutionStatus(JsonObject user, Backend.Req r) {
        Cart c = byDelivery(r.qi("delivery", -1), user);
        JsonObject found = null;
        for (JsonObject x : resolutions.values()) {
            if (i(x, "delivery") == c.deliveryId && x.has("resolution_method") && java.util.Objects.equals(s(x, "request_type"), r.q("request_type"))) {
                found = x;
            }
        }
        return o("handled_request_exists", found != null, "status", found == null ? null : s(found, "resolution_method"),
                "compensation", found == null ? 0 : i(found, "recommended_total"),
                "created_at", found == null ? null : time(found.get("created_at").getAsLong()));
    }

    void commitResolution(String id, JsonObject user, Backend.Req r, boolean escalate) {
        JsonObject resolution = resolutions.get(id);
        if (resolution == null) {
            throw Backend.notFound("Resolution");
        }
        Cart c = byDelivery(i(resolution, "delivery"), user);
        if (resolution.has("resolution_method")) {
            throw error(400, "non_field_errors", "This resolution has already been handled.");
        }
        String method = escalate ? "escalated" : r.bs("resolution_method");
        if (method == null || !(escalate || method.equals("credits") || method.equals("refund") || method.equals("redelivery"))) {
            throw error(400, "resolution_method", "Choose credits, refund or redelivery.");
        }
        resolution.addProperty("resolution_method", method);
        if (escalate) {
            resolution.addProperty("details", r.bs("details"));
        }
        int amount = i(resolution, "recommended_total");
        if (method.equals("credits")) {
            c.credited += amount;
            user.addProperty("account_credits", i(user, "account_credits") + amount);
        } else if (method.equals("refund")) {
            c.refunded += amount;
        }
    }
}
