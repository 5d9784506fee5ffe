/*
 * Connects each view field of GroupOrderInfoBottomSheetFragment to its view in the inflated layout
 * and clears those fields again. The constructor looks up all six ids under the given source view,
 * and unbind nulls the same six fields so the fragment no longer holds the views.
 */
package com.dd.doordash.menu.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class GroupOrderInfoBottomSheetFragment_ViewBinding implements Unbinder {
    private GroupOrderInfoBottomSheetFragment target;

    public GroupOrderInfoBottomSheetFragment_ViewBinding(GroupOrderInfoBottomSheetFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into that message.
        target.storeLogo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", SimpleDraweeView.class);
        target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
        target.groupOrderByTextView = Utils.findRequiredViewAsType(source, R.id.group_order_by_text_view, "field 'groupOrderByTextView'", TextView.class);
        target.dollarLimitTextView = Utils.findRequiredViewAsType(source, R.id.dollar_limit_text_view, "field 'dollarLimitTextView'", TextView.class);
        target.inviteFriendsLayout = Utils.findRequiredViewAsType(source, R.id.invite_friends_layout, "field 'inviteFriendsLayout'", RelativeLayout.class);
        target.deleteGroupOrderLayout = Utils.findRequiredViewAsType(source, R.id.delete_group_order_layout, "field 'deleteGroupOrderLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GroupOrderInfoBottomSheetFragment target = this.target;
        // Unbinding works once: a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes that check fail on any later call.
        this.target = null;

        target.storeLogo = null;
        target.storeName = null;
        target.groupOrderByTextView = null;
        target.dollarLimitTextView = null;
        target.inviteFriendsLayout = null;
        target.deleteGroupOrderLayout = null;
    }
}
