/*
 * Immutable event carrying an address and its list position; note the constructor takes the
 * position first.
 */
package com.dd.doordash.addressbook.events;

import com.dd.doordash.base.models.LocationAddress;

public class AddressBookDeleteAddressEvent {

    public final LocationAddress address;

    public final int position;

    public AddressBookDeleteAddressEvent(
            int position,
            LocationAddress address
    ) {
        this.address = address;
        this.position = position;
    }
}
