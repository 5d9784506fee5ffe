/*
 * Reports an address deletion by id; the data argument is accepted but not stored, so only
 * success, error and id remain.
 */
package com.dd.doordash.network.events;

public class DeletedAddressEvent extends ApiEvent {

    private int addressId;

    public DeletedAddressEvent(boolean success, Object data, int addressId, String error) {
        this.success = success;
        this.error = error;
        this.addressId = addressId;
    }

    public int getAddressId() {
        return addressId;
    }
}
