/*
 * Butter Knife binding for DebugInfoDialog. The constructor finds each of the nine views in the
 * inflated dialog layout by id and casts it to the field's type, and unbind clears them again.
 * ButterKnife.bind in the dialog creates this object, and each instance may unbind only once.
 */
package com.dd.doordash.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class DebugInfoDialog_ViewBinding implements Unbinder {
    private DebugInfoDialog target;

    public DebugInfoDialog_ViewBinding(DebugInfoDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and puts the
        // quoted text in the message.
        target.versionNumber = Utils.findRequiredViewAsType(source, R.id.versionNumber, "field 'versionNumber'",
            TextView.class);
        target.consumerId = Utils.findRequiredViewAsType(source, R.id.consumer_id, "field 'consumerId'", TextView.class);
        target.orderCartId = Utils.findRequiredViewAsType(source, R.id.order_cart_id, "field 'orderCartId'",
            TextView.class);
        target.androidVersionText = Utils.findRequiredViewAsType(source, R.id.android, "field 'android'",
            TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.carrier = Utils.findRequiredViewAsType(source, R.id.carrier, "field 'carrier'", TextView.class);
        target.apiEndPoint = Utils.findRequiredViewAsType(source, R.id.api_end_point, "field 'apiEndPoint'", TextView.class);
        // The edit field and the container are cast to EditText and LinearLayout, the types the
        // dialog's click handlers work with.
        target.apiEndPointEdit = Utils.findRequiredViewAsType(source, R.id.api_end_point_edit, "field 'apiEndPointEdit'",
                EditText.class);
        target.debugInfoContainer = Utils.findRequiredViewAsType(source, R.id.debug_info_container, "field 'debugInfoContainer'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        DebugInfoDialog target = this.target;
        // A second call finds the target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing all nine fields drops the dialog's references to the inflated views.
        target.versionNumber = null;
        target.consumerId = null;
        target.orderCartId = null;
        target.androidVersionText = null;
        target.phone = null;
        target.carrier = null;
        target.apiEndPoint = null;
        target.apiEndPointEdit = null;
        target.debugInfoContainer = null;
    }
}
