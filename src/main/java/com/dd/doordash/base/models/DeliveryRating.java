/*
 * Marked deprecated; holds only a public star count.
 */
package com.dd.doordash.base.models;

@Deprecated
public class DeliveryRating {

    public DeliveryRating() {

    }
    public int stars;
}
