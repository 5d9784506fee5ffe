/*
 * Empty marker event; receiving it makes PaymentFragment set grab_pay as default.
 */
package com.dd.doordash.payment.events;

public class PaymentSelectGrabPayEvent {}
