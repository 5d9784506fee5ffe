/*
 * Wires the stats text and the info icon of the stats row into a
 * ReferralInviteAdapter.ReferralStatsViewHolder. unbind nulls both fields, and a second unbind
 * throws.
 */
package com.dd.doordash.referrals.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class ReferralInviteAdapter$ReferralStatsViewHolder_ViewBinding implements Unbinder {
  private ReferralInviteAdapter.ReferralStatsViewHolder target;

  public ReferralInviteAdapter$ReferralStatsViewHolder_ViewBinding(
      ReferralInviteAdapter.ReferralStatsViewHolder target, View source) {
    this.target = target;

    target.statsView = Utils.findRequiredViewAsType(source, R.id.stats, "field 'statsView'", TextView.class);
    // Only clicks are attached to the info icon, so a plain View lookup is enough.
    target.infoIcon = Utils.findRequiredView(source, R.id.info_icon, "field 'infoIcon'");
  }

  @Override
  public void unbind() {
    ReferralInviteAdapter.ReferralStatsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statsView = null;
    target.infoIcon = null;
  }
}
