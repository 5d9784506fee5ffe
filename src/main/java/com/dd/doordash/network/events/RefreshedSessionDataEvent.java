/*
 * Reports the result of a session refresh. The constructor sets only success, error,
 * updateRequired and isDeepLinkStoreFetched. The group cart hash, store id and group cart are
 * filled in afterwards through setters.
 */
package com.dd.doordash.network.events;

import com.dd.doordash.base.models.OrderCartV2;

public class RefreshedSessionDataEvent extends ApiEvent {

    private String groupOrderCartHash;
    private int storeId;
    private OrderCartV2 groupOrderCart;
    private OrderCartV2 orderCartV2;
    private boolean isDeepLinkStoreFetched;
    private boolean updateRequired;

    public RefreshedSessionDataEvent(boolean success, boolean updateRequired, boolean isDeepLinkStoreFetched, String error) {
        this.success = success;
        this.error = error;
        this.isDeepLinkStoreFetched = isDeepLinkStoreFetched;
        this.updateRequired = updateRequired;
    }

    /**
     * Until their setters run, the hash and group cart are null and storeId is 0.
     */
    public String getGroupOrderCartHash() {
        return groupOrderCartHash;
    }

    public void setGroupOrderCartHash(String groupOrderCartHash) {
        this.groupOrderCartHash = groupOrderCartHash;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public OrderCartV2 getGroupOrderCart() {
        return groupOrderCart;
    }

    public void setGroupOrderCart(OrderCartV2 groupOrderCart) {
        this.groupOrderCart = groupOrderCart;
    }

    public boolean isDeepLinkStoreFetched() {
        return isDeepLinkStoreFetched;
    }

    public boolean isUpdateRequired() {
        return updateRequired;
    }

    /**
     * Replaces only the inherited error text; success keeps its constructor value.
     */
    public void setError(String error) {
        this.error = error;
    }
}
