package com.dd.doordash.referrals.adapters;

/**
 * One row of the referral list. ReferralInviteAdapter picks the view type from the row's class.
 */
public interface ReferralRow {
}
