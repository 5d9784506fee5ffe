/*
 * Wires the four views of a contact row (letter, picture, name, checkbox) into a
 * ReferralContactAdapter.ContactRowViewHolder, and clears them again on unbind. The constructor
 * must run before unbind, and unbind works only once.
 */
package com.dd.doordash.referrals.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class ReferralContactAdapter$ContactRowViewHolder_ViewBinding implements Unbinder {
  private ReferralContactAdapter.ContactRowViewHolder target;

  public ReferralContactAdapter$ContactRowViewHolder_ViewBinding(
      ReferralContactAdapter.ContactRowViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at construction if the row layout lacks the id or the view has another
    // type. The quoted field name is what the error message reports.
    target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", TextView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ReferralContactAdapter.ContactRowViewHolder target = this.target;
    // Nulling the target before clearing the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letter = null;
    target.picture = null;
    target.name = null;
    target.checkBox = null;
  }
}
