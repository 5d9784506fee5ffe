package com.dd.doordash.referrals.adapters;

/**
 * Row shown in place of the invitations when none has been sent.
 */
public class EmptyInvitesRow implements ReferralRow {
}
