/*
 * Posted event naming one CreditCard; the reference is final and fixed when the event is built.
 */
package com.dd.doordash.payment.events;

import com.dd.doordash.base.models.CreditCard;

/**
 * Carries the card to delete.
 */
public class PaymentDeleteCardEvent {

    public final CreditCard card;

    public PaymentDeleteCardEvent(CreditCard card) {
        this.card = card;
    }
}
