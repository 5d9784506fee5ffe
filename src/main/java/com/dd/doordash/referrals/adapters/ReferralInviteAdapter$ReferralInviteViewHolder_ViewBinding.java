/*
 * Wires the initials icon, the invite title and the status text of one referral row into a
 * ReferralInviteAdapter.ReferralInviteViewHolder. unbind nulls all three fields, and a second
 * unbind throws.
 */
package com.dd.doordash.referrals.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class ReferralInviteAdapter$ReferralInviteViewHolder_ViewBinding implements Unbinder {
  private ReferralInviteAdapter.ReferralInviteViewHolder target;

  public ReferralInviteAdapter$ReferralInviteViewHolder_ViewBinding(
      ReferralInviteAdapter.ReferralInviteViewHolder target, View source) {
    this.target = target;

    // The initials are shown in a TextView, so the lookup requires that exact type and fails at
    // construction otherwise.
    target.icon = Utils.findRequiredViewAsType(source, R.id.name_icon, "field 'icon'", TextView.class);
    target.inviteTitle = Utils.findRequiredViewAsType(source, R.id.invite_title, "field 'inviteTitle'", TextView.class);
    target.inviteStatus = Utils.findRequiredViewAsType(source, R.id.invite_status, "field 'inviteStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ReferralInviteAdapter.ReferralInviteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.inviteTitle = null;
    target.inviteStatus = null;
  }
}
