/*
 * Keeps the latest menus and restaurant details for each store, each stamped with
 * System.nanoTime(), using job results that arrive on the event bus. fetchRestaurantDetail queues
 * a background job. When a result event reaches one of the @Subscribe handlers, a successful
 * payload is cached first. The event is then re-posted through eventHandler whether it succeeded
 * or not, so listeners also receive failures.
 */
package com.dd.doordash.network.managers;

import android.content.Context;
import android.util.Pair;

import com.dd.doordash.base.models.Menu;
import com.dd.doordash.base.models.Restaurant;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.events.FetchedMenuListEvent;
import com.dd.doordash.network.events.FetchedRestaurantDetailEvent;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.jobs.FetchRestaurantDetailJob;
import com.pridatro.food.pax.R;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MenuManager extends BaseManager {
    /**
     * Maps a store id to a pair of (nanoTime when cached, menu list). A newer result for the same
     * store replaces the older entry.
     */
    private Map<Integer, Pair<Long, List<Menu>>> recentMenus = new HashMap<>();
    private Map<Integer, Pair<Long, Restaurant>> recentStores = new HashMap<>();

    @Inject
    public MenuManager(Context context, CustomJobManager customJobManager, EventHandler eventHandler) {
        super(context, customJobManager, eventHandler);
    }

    private void setMenus(int storeId, List<Menu> storeMenuList) {
        // A null list is ignored, so any list already cached for this store stays in place.
        if (storeMenuList == null) {
            return;
        }

        recentMenus.put(storeId, new Pair<>(System.nanoTime(), storeMenuList));
    }

    private void setStore(Restaurant store) {
        if (store == null) {
            return;
        }

        // Keyed by the restaurant's own id field, since no store id is passed in here.
        recentStores.put(store.id, new Pair<>(System.nanoTime(), store));
    }

    public void fetchRestaurantDetail(int storeId) {
        // The job receives the store id and the fetch_store_error string, which is resolved from
        // the context at the moment of queueing.
        customJobManager.addJobInBackground(new FetchRestaurantDetailJob(context.getString(R.string.fetch_store_error), storeId));
    }

    @Subscribe
    public void fetchedMenuList(FetchedMenuListEvent event) {
        if (event.isSuccess()) {
            setMenus(event.storeId, event.getMenuList());
        }
        // The event is re-posted even on failure, and only after the cache update. A listener that
        // reads the cache while handling this event therefore sees the new menus.
        eventHandler.postApiEvent(event);
    }

    @Subscribe
    public void fetchedStoreDetails(FetchedRestaurantDetailEvent event) {
        if (event.isSuccess()) {
            setStore(event.getRestaurant());
        }
        // Same order as fetchedMenuList: cache on success, then re-post in every case.
        eventHandler.postApiEvent(event);
    }
}
