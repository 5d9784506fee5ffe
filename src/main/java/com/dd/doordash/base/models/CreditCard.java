/*
 * Stores a saved card's descriptive fields and treats two cards as equal when their ids match.
 */
package com.dd.doordash.base.models;

public class CreditCard extends DDBaseModel {
    public int id;
    public String last4;
    public String stripe_id;
    public String type;
    public String exp_month;
    public String exp_year;
    public String fingerprint;
    public String dynamic_last4;

    @Override
    public boolean equals(Object obj) {
        // A non-CreditCard argument fails the cast, and null fails on the field access. Both
        // exceptions are caught, so either case returns false.
        try {
            return this.id == ((CreditCard) obj).id;
        } catch (Exception ex) {
            return false;
        }
    }
}
