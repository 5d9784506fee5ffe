/*
 * Gson model of a payment outcome, with processed and pending flags and an error message.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

public class PaymentStatus {

    @SerializedName("payment_processed")
    public boolean paymentProcessed;

    @SerializedName("payment_pending")
    public boolean pendingPayment;

    @SerializedName("error_message")
    public String errorMessage;

}
