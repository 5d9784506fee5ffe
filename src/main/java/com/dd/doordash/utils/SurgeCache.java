package com.dd.doordash.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The surge fees the consumer was last told about: per store, and whether the explore page was
 * surging. Cleared with the rest of the session data.
 */
public class SurgeCache {

    private final Map<Integer, Integer> storeSurgeFees = new HashMap<>();
    private boolean exploreSurging;

    /**
     * 0 for a store not seen yet.
     */
    int getStoreSurgeFee(int storeId) {
        Integer fee = storeSurgeFees.get(storeId);
        return fee != null ? fee : 0;
    }

    void setStoreSurgeFee(int storeId, int surgeFee) {
        storeSurgeFees.put(storeId, surgeFee);
    }

    boolean isExploreSurging() {
        return exploreSurging;
    }

    void setExploreSurging(boolean exploreSurging) {
        this.exploreSurging = exploreSurging;
    }

    public void clearCache() {
        storeSurgeFees.clear();
        exploreSurging = false;
    }
}
