package com.dd.doordash.payment.events;

import com.dd.doordash.base.models.CreditCard;

/**
 * Carries the card chosen to become the new default.
 */
public class PaymentUpdateDefaultCardEvent {

    public final CreditCard card;

    public PaymentUpdateDefaultCardEvent(CreditCard card) {
        this.card = card;
    }
}
