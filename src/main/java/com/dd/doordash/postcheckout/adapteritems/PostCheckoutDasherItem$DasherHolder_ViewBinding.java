/*
 * Finds the text button, the call button and the name view of a dasher row holder, and nulls those
 * fields on unbind. Each lookup throws if the id is absent or the view has another type, so the
 * layout must contain all three.
 */
package com.dd.doordash.postcheckout.adapteritems;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class PostCheckoutDasherItem$DasherHolder_ViewBinding implements Unbinder {
  private PostCheckoutDasherItem.DasherHolder target;

  public PostCheckoutDasherItem$DasherHolder_ViewBinding(PostCheckoutDasherItem.DasherHolder target,
      View source) {
    this.target = target;

    target.textDasherButton = Utils.findRequiredViewAsType(source, R.id.text_dasher_button, "field 'textDasherButton'", ImageButton.class);
    target.callDasherButton = Utils.findRequiredViewAsType(source, R.id.call_dasher_button, "field 'callDasherButton'", ImageButton.class);
    target.dasherName = Utils.findRequiredViewAsType(source, R.id.dasher_name, "field 'dasherName'", TextView.class);
  }

  @Override
  public void unbind() {
    PostCheckoutDasherItem.DasherHolder target = this.target;
    // Unbind works only once: the target is cleared on the first call, so any repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDasherButton = null;
    target.callDasherButton = null;
    target.dasherName = null;
  }
}
