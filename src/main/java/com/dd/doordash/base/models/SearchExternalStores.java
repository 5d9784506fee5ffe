/*
 * Maps a store-search JSON response whose "stores" array becomes a list of ExternalStore entries,
 * each holding an address, a requested flag, an id and a name, all exposed through read-only
 * getters.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@ResourceModel
public class SearchExternalStores {

    @SerializedName("stores")
    List<ExternalStore> externalStores;

    public List<ExternalStore> getExternalStores() {
        return externalStores;
    }

    @ResourceModel
    public static class ExternalStore {

        @SerializedName("address")
        String address;

        @SerializedName("has_requested")
        boolean hasRequested;

        @SerializedName("id")
        int id;

        @SerializedName("name")
        String name;

        public String getAddress() {
            return address;
        }

        /**
         * Reports the has_requested value parsed from the JSON.
         */
        public boolean hasRequested() {
            return hasRequested;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
