/*
 * Copies each view the receipt holder needs out of its inflated row into the holder's fields, and
 * clears them again on unbind. The constructor runs when ButterKnife.bind is called from the
 * holder's constructor. unbind may be called once; a second call throws.
 */
package com.dd.doordash.postcheckout.adapteritems;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class PostCheckoutReceiptItem$ReceiptViewHolder_ViewBinding implements Unbinder {
  private PostCheckoutReceiptItem.ReceiptViewHolder target;

  public PostCheckoutReceiptItem$ReceiptViewHolder_ViewBinding(
      PostCheckoutReceiptItem.ReceiptViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.cancelOrderButton = Utils.findRequiredViewAsType(source, R.id.cancel_order_button, "field 'cancelOrderButton'", TextView.class);
    target.receiptButton = Utils.findRequiredViewAsType(source, R.id.receipt_button, "field 'receiptButton'", TextView.class);
    target.reorderButton = Utils.findRequiredViewAsType(source, R.id.reorder_button, "field 'reorderButton'", TextView.class);
    target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.items_container, "field 'itemsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PostCheckoutReceiptItem.ReceiptViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelOrderButton = null;
    target.receiptButton = null;
    target.reorderButton = null;
    target.itemsContainer = null;
  }
}
