/*
 * Mutable holder for what a deep link resolved to: a store id, an optional group order cart and
 * its hash, an error message, and a flag for whether the store has been fetched. It does no
 * parsing or checking. Each value stays at its default (0, null or false) until the matching
 * setter runs, so readers must handle unset values.
 */
package com.dd.doordash.base.models;

public class DeepLinkingData {
    private int storeId;
    private String errorMessage;

    private OrderCartV2 groupOrderCart;

    private boolean isDeepLinkStoreFetched;
    private String groupOrderCartHash;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public OrderCartV2 getGroupOrderCart() {
        return groupOrderCart;
    }

    public void setGroupOrderCart(OrderCartV2 groupOrderCart) {
        this.groupOrderCart = groupOrderCart;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getGroupOrderCartHash() {
        return groupOrderCartHash;
    }

    public void setGroupOrderCartHash(String groupOrderCartHash) {
        this.groupOrderCartHash = groupOrderCartHash;
    }

    public boolean isDeepLinkStoreFetched() {
        return isDeepLinkStoreFetched;
    }

    public void setIsDeepLinkStoreFetched(boolean deepLinkStoreFetched) {
        isDeepLinkStoreFetched = deepLinkStoreFetched;
    }
}
