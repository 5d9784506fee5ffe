/*
 * Immutable event holding a single address and no other state, for the address book's default
 * address.
 */
package com.dd.doordash.addressbook.events;

import com.dd.doordash.base.models.LocationAddress;

public class AddressBookUpdateDefaultAddressEvent {

    public final LocationAddress address;

    public AddressBookUpdateDefaultAddressEvent(LocationAddress address) {
        this.address = address;
    }
}
