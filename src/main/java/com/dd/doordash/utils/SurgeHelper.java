package com.dd.doordash.utils;

import com.dd.doordash.base.models.SearchStore;

import java.util.List;

import javax.inject.Inject;

/**
 * Decides when to tell the consumer about a change in surge (extra SOS delivery fee), compared
 * with what SurgeCache last recorded. The states: 1 a surge now applies, 2 it increased, -1 it
 * decreased, -2 it no longer applies, 0 nothing changed.
 */
public class SurgeHelper {

    public static final int SURGE_STATE_UNCHANGED = 0;
    public static final int SURGE_STATE_STARTED = 1;
    public static final int SURGE_STATE_INCREASED = 2;
    public static final int SURGE_STATE_DECREASED = -1;
    public static final int SURGE_STATE_ENDED = -2;

    private final SurgeCache surgeCache;

    @Inject
    public SurgeHelper(SurgeCache surgeCache) {
        this.surgeCache = surgeCache;
    }

    public boolean shouldShowStoreSurgeDialog(int storeId, int surgeFee) {
        return getSurgeState(surgeCache.getStoreSurgeFee(storeId), surgeFee) != SURGE_STATE_UNCHANGED;
    }

    /**
     * Returns the change and records surgeFee as the store's fee the consumer now knows.
     */
    public int getStoreSurgeStateChangeAndSetCache(int storeId, int surgeFee) {
        int state = getSurgeState(surgeCache.getStoreSurgeFee(storeId), surgeFee);
        surgeCache.setStoreSurgeFee(storeId, surgeFee);
        return state;
    }

    /**
     * The explore page surges when it lists stores and every one of them has a surge fee. A null
     * or empty list counts as no surge.
     */
    public boolean shouldShowExploreSurgeDialog(List<SearchStore> stores) {
        return surgeCache.isExploreSurging() != isExploreSurging(stores);
    }

    /**
     * Returns 1 when the explore surge started, -2 when it ended, 0 otherwise, and records the new
     * state.
     */
    public int getExploreSurgeStateChangeAndSetCache(List<SearchStore> stores) {
        boolean surging = isExploreSurging(stores);
        int state = surging == surgeCache.isExploreSurging() ? SURGE_STATE_UNCHANGED
                : surging ? SURGE_STATE_STARTED : SURGE_STATE_ENDED;
        surgeCache.setExploreSurging(surging);
        return state;
    }

    private static boolean isExploreSurging(List<SearchStore> stores) {
        if (stores == null || stores.isEmpty()) {
            return false;
        }
        for (SearchStore store : stores) {
            if (store.getExtraSosDeliveryFee() <= 0) {
                return false;
            }
        }
        return true;
    }

    private static int getSurgeState(int previousFee, int surgeFee) {
        if (previousFee == surgeFee) {
            return SURGE_STATE_UNCHANGED;
        }
        if (previousFee <= 0) {
            return SURGE_STATE_STARTED;
        }
        if (surgeFee <= 0) {
            return SURGE_STATE_ENDED;
        }
        return surgeFee > previousFee ? SURGE_STATE_INCREASED : SURGE_STATE_DECREASED;
    }
}
