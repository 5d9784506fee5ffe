package com.dd.doordash.base.models;

/**
 * Answer to sending referrals. Callers only wait for it; no part of it is read.
 */
public class ReferralResponse {
}
