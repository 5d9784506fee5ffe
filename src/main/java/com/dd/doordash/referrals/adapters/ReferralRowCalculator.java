/*
 * Builds the ordered row list for ReferralInviteAdapter. A header row always comes first. With no
 * referrals, one placeholder row follows it. Otherwise an optional stats row follows, then one
 * invite row per referral in input order.
 */
package com.dd.doordash.referrals.adapters;

import com.dd.doordash.base.models.Referral;
import com.dd.doordash.base.models.ReferralDetails;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReferralRowCalculator {

    @Inject
    public ReferralRowCalculator() {
    }

    public List<ReferralRow> calculateReferralRows(ReferralDetails referralDetails, List<Referral> referrals) {
        List<ReferralRow> rows = new ArrayList<>();

        //Add Header Row
        ReferralHeaderRow headerRow = new ReferralHeaderRow(referralDetails);
        rows.add(headerRow);

        // An empty list gives exactly two rows, the header and the placeholder, and no stats row.
        if (referrals.isEmpty()) {
            rows.add(new EmptyInvitesRow());
        } else {
            ReferralRow statsRow = getStatsRow(referrals);
            if (statsRow != null) {
                rows.add(statsRow);
            }
            for (Referral referral : referrals) {
                rows.add(new ReferralInviteRow(referral));
            }
        }

        return rows;
    }

    /**
     * Totals only referrals that have ordered, and returns null when none have, so no stats row is
     * added. For example, two ordered referrals with amounts 500 and 1000 give stats of 1500 and
     * 2.
     */
    private ReferralRow getStatsRow(List<Referral> referrals) {
        int num = 0, amount = 0;
        for (Referral referral : referrals) {
            if (referral.hasOrdered) {
                num++;
                amount += referral.amount;
            }
        }
        if (amount != 0 || num != 0) {
            return new ReferralInviteStats(amount, num);
        } else {
            return null;
        }
    }
}
