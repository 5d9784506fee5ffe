/*
 * Builds display strings from a LocationAddress: the street line with an optional subpremise, the
 * text after the first comma of the printable address, and the text before it. The last two both
 * split getPrintableAddress on its first comma, so address and its printable address must be
 * non-null.
 */
package com.dd.doordash.base.helpers;

import com.dd.doordash.base.models.LocationAddress;

import javax.inject.Inject;

public class ModelHelper {

    @Inject
    public ModelHelper() {
    }

    public String getLocationAddressStreetAddressWithSubpremise(LocationAddress address) {

        String streetAddress = "";

        String streetString = address.getStreet() == null ? "" : address.getStreet();

        // A null or empty subpremise adds nothing, so "12 Oak St" with "Apt 4" gives "12 Oak St,
        // Apt 4" and with "" gives "12 Oak St".
        String subpremise = address.subpremise != null && !address.subpremise.isEmpty()
                ? String.format(", %s", address.subpremise) : "";

        streetAddress = String.format("%s%s",
                streetString,
                subpremise);

        return streetAddress;
    }

    public String getLocationAddressStringAddress(LocationAddress address) {
        return address.getStreet() == null ? "" : address.getStreet();
    }

    public String getLocationAddressCityStateZip(LocationAddress address) {

        String cityStateZip;

        int firstComma = address.getPrintableAddress().indexOf(',');

        // For "12 Oak St, Austin, TX 78701" the first comma is at 9, giving "Austin, TX 78701";
        // with no comma, or one at index 0, it falls back to "state, zip".
        cityStateZip = firstComma > 0 ? address.getPrintableAddress().substring(firstComma + 1).trim() :
                String.format("%s, %s",
                        address.getState() == null ? "" : address.getState(),
                        address.getZipCode() == null ? "" : address.getZipCode());

        return cityStateZip;
    }

    public String getLocationAddressShortnameDisplay(LocationAddress address) {

        String shortname;

        int firstComma = address.getPrintableAddress().indexOf(',');

        // A leading comma yields an empty shortname, while no comma at all falls back to
        // getShortname.
        shortname = firstComma < 0 ? address.getShortname()
                : address.getPrintableAddress().substring(0, firstComma);

        return shortname;
    }
}
