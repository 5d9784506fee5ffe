/*
 * Wires the title text and the four share-button containers (email, Facebook, Twitter, Messenger)
 * into a ReferralInviteAdapter.ReferralHeaderViewHolder. unbind clears them, and calling it a
 * second time throws.
 */
package com.dd.doordash.referrals.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class ReferralInviteAdapter$ReferralHeaderViewHolder_ViewBinding implements Unbinder {
  private ReferralInviteAdapter.ReferralHeaderViewHolder target;

  public ReferralInviteAdapter$ReferralHeaderViewHolder_ViewBinding(
      ReferralInviteAdapter.ReferralHeaderViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The share containers are looked up as plain Views because they only need click listeners,
    // not a specific widget type.
    target.emailIcon = Utils.findRequiredView(source, R.id.email_container, "field 'emailIcon'");
    target.facebookIcon = Utils.findRequiredView(source, R.id.facebook_container, "field 'facebookIcon'");
    target.twitterIcon = Utils.findRequiredView(source, R.id.twitter_container, "field 'twitterIcon'");
    target.messengerIcon = Utils.findRequiredView(source, R.id.messenger_container, "field 'messengerIcon'");
  }

  @Override
  public void unbind() {
    ReferralInviteAdapter.ReferralHeaderViewHolder target = this.target;
    // Clearing the target first makes a repeated unbind fail fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.emailIcon = null;
    target.facebookIcon = null;
    target.twitterIcon = null;
    target.messengerIcon = null;
  }
}
