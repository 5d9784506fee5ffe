/*
 * Row model that carries the ReferralDetails for the header at the top of the referral list.
 */
package com.dd.doordash.referrals.adapters;

import com.dd.doordash.base.models.ReferralDetails;

public class ReferralHeaderRow implements ReferralRow {

    public ReferralDetails referralDetails;

    public ReferralHeaderRow(ReferralDetails referralDetails) {
        this.referralDetails = referralDetails;
    }
}
