/*
 * Copies the six views of the delivery status row out of the inflated row into the holder's
 * fields, and clears them on unbind. These include the custom DeliveryProgressBar and the
 * container of the ETA message. The constructor runs when ButterKnife.bind is called from the
 * holder's constructor; a second unbind throws.
 */
package com.dd.doordash.postcheckout.adapteritems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.postcheckout.DeliveryProgressBar;
import com.pridatro.food.pax.R;

public class PostCheckoutStatusItem$StatusHolder_ViewBinding implements Unbinder {
  private PostCheckoutStatusItem.StatusHolder target;

  public PostCheckoutStatusItem$StatusHolder_ViewBinding(
      PostCheckoutStatusItem.StatusHolder target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.subStatusText = Utils.findRequiredViewAsType(source, R.id.sub_status, "field 'subStatusText'", TextView.class);
    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // naming the field in the message. The ETA message container is typed only as ViewGroup.
    target.deliveryProgressBar = Utils.findRequiredViewAsType(source, R.id.delivery_progress_bar, "field 'deliveryProgressBar'", DeliveryProgressBar.class);
    target.statusMessageContainer = Utils.findRequiredViewAsType(source, R.id.status_message_container, "field 'statusMessageContainer'", ViewGroup.class);
    target.statusMessageIcon = Utils.findRequiredViewAsType(source, R.id.status_message_icon, "field 'statusMessageIcon'", ImageView.class);
    target.statusMessageText = Utils.findRequiredViewAsType(source, R.id.status_message_text, "field 'statusMessageText'", TextView.class);
  }

  @Override
  public void unbind() {
    PostCheckoutStatusItem.StatusHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.subStatusText = null;
    target.deliveryProgressBar = null;
    target.statusMessageContainer = null;
    target.statusMessageIcon = null;
    target.statusMessageText = null;
  }
}
