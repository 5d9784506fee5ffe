/*
 * Wraps one Referral as a ReferralRow so a sent invitation sits in the mixed referral list.
 */
package com.dd.doordash.referrals.adapters;

import com.dd.doordash.base.models.Referral;

/**
 * Row for one sent invitation.
 */
public class ReferralInviteRow implements ReferralRow {

    public Referral referral;

    public ReferralInviteRow(Referral referral) {
        this.referral = referral;
    }
}
