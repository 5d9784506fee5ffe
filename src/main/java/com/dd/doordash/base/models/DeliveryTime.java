/*
 * Describes a delivery time that is either a fixed date or ASAP, with a display string.
 * getDateString puts the ASAP label in place of that string. equals and hashCode cover all three
 * fields.
 */
package com.dd.doordash.base.models;

import java.util.Date;

public class DeliveryTime extends DDBaseModel {
    private static final String ASAP_DESCRIPTOR = "ASAP";

    public Date date;
    public boolean isAsap;
    public String dateString;

    public DeliveryTime(Date date, String dateString) {
        this.date = date;
        this.isAsap = false;
        this.dateString = dateString;
    }

    /**
     * This constructor leaves date null.
     */
    public DeliveryTime(boolean isAsap, String dateString) {
        this.isAsap = isAsap;
        this.dateString = dateString;
    }

    public String getDateString(){
        // Once isAsap is set, any stored dateString is hidden from display and "ASAP" is returned.
        if (isAsap) {
            return ASAP_DESCRIPTOR;
        }
        return dateString;
    }

    @Override
    public boolean equals(Object o){
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance is never equal to a plain
        // DeliveryTime.
        if (o == null || getClass() != o.getClass()) return false;

        DeliveryTime that = (DeliveryTime) o;

        if (isAsap != that.isAsap) return false;
        if (date != null ? !date.equals(that.date) : that.date != null) return false;
        return dateString != null ? dateString.equals(that.dateString) : that.dateString == null;
    }

    @Override
    public int hashCode(){
        int result;

        result = date != null ? date.hashCode() : 0;
        // isAsap adds 1 or 0, so an ASAP and a non-ASAP time with the same other fields hash
        // differently.
        result = 31 * result + (isAsap ? 1 : 0);
        result = 31 * result + (dateString != null ? dateString.hashCode(): 0);
        return result;
    }
}
