package com.dd.doordash.referrals.adapters;

/**
 * Row summing the invitations that led to an order: earnings in cents and the number of orderers.
 */
public class ReferralInviteStats implements ReferralRow {

    public int earnings;

    public int deliveryCount;

    public ReferralInviteStats(int earnings, int deliveryCount) {
        this.earnings = earnings;
        this.deliveryCount = deliveryCount;
    }
}
