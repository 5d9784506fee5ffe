/*
 * Connects an OpenGroupOrderCartItem.ViewHolder to its inflated row. The constructor looks up five
 * child views by resource id and stores them in the holder's fields, and unbind clears those
 * fields again.
 */
package com.dd.doordash.recentorders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class OpenGroupOrderCartItem$ViewHolder_ViewBinding implements Unbinder {

    private OpenGroupOrderCartItem.ViewHolder target;

    /**
     * Each required lookup fails if source lacks the id or, for the typed lookups, if the view is
     * of another class. The quoted text names the field in that failure.
     */
    public OpenGroupOrderCartItem$ViewHolder_ViewBinding(OpenGroupOrderCartItem.ViewHolder target, View source) {
        this.target = target;
        target.storeLogo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", SimpleDraweeView.class);
        target.openGroupOrderTopTextView = Utils
                .findRequiredViewAsType(source, R.id.open_group_order_top_text, "field 'openGroupOrderTopTextView'", TextView.class);
        target.storeNameTextView = Utils.findRequiredViewAsType(source, R.id.store_name_text_view, "field 'storeNameTextView'", TextView.class);
        target.numParticipantsTextView = Utils
                .findRequiredViewAsType(source, R.id.num_participants_text_view, "field 'numParticipantsTextView'", TextView.class);
        target.xButtonLayout = Utils.findRequiredView(source, R.id.x_button_layout, "field 'xButtonLayout'");
    }

    @Override
    public void unbind() {
        // The field is copied to a local and then nulled before the holder's fields are cleared,
        // so a second unbind throws instead of silently clearing again.
        OpenGroupOrderCartItem.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.storeLogo = null;
        target.openGroupOrderTopTextView = null;
        target.storeNameTextView = null;
        target.numParticipantsTextView = null;
        target.xButtonLayout = null;
    }
}
