/*
 * Shows a bottom sheet with a group order's store name and logo, the group-order-by and
 * dollar-limit texts, an invite-friends row and, for the cart creator only, a delete row.
 * newInstance packs the store, both texts and the creator flag into the arguments bundle.
 * setupDialog inflates the layout, binds the views and hooks the hide callback, then reads the
 * arguments back and hands them to initUI. Row taps are forwarded to the listener set through
 * setListener, so setListener has to be called before the user can tap either row.
 */
package com.dd.doordash.menu.ui;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.dd.doordash.base.models.Restaurant;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class GroupOrderInfoBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and setupDialog, which reads
     * them back.
     */
    private static final String STORE_KEY = "store_key";
    private static final String GROUP_ORDER_BY_STRING_KEY = "group_order_by_string";
    private static final String DOLLAR_LIMIT_STRING_KEY = "dollar_limit_string";
    private static final String IS_USER_ORDER_CART_CREATOR_KEY = "is_user_order_cart_creator_key";

    @BindView(R.id.store_logo) SimpleDraweeView storeLogo;
    @BindView(R.id.store_name) TextView storeName;
    @BindView(R.id.group_order_by_text_view) TextView groupOrderByTextView;
    @BindView(R.id.dollar_limit_text_view) TextView dollarLimitTextView;
    @BindView(R.id.invite_friends_layout) RelativeLayout inviteFriendsLayout;
    @BindView(R.id.delete_group_order_layout) RelativeLayout deleteGroupOrderLayout;

    /**
     * Lets a drag of the sheet all the way down close the dialog.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetBehaviorCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                @Override public void onStateChanged(View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // A sheet dragged into the hidden state is dismissed as a dialog too,
                        // instead of staying open with nothing visible.
                        dismiss();
                    }
                }

                @Override public void onSlide(View bottomSheet, float slideOffset) {

                }
            };

    private GroupOrderInfoBottomSheetListener listener;

    /**
     * Arguments survive fragment recreation, so values passed here are read back in setupDialog
     * rather than held in fields.
     */
    public static GroupOrderInfoBottomSheetFragment newInstance(Restaurant r, String groupOrderBy,
            String dollarLimit, boolean isUserOrderCartCreator) {
        Bundle args = new Bundle();
        args.putParcelable(STORE_KEY, r);
        args.putString(GROUP_ORDER_BY_STRING_KEY, groupOrderBy);
        args.putString(DOLLAR_LIMIT_STRING_KEY, dollarLimit);
        args.putBoolean(IS_USER_ORDER_CART_CREATOR_KEY, isUserOrderCartCreator);
        GroupOrderInfoBottomSheetFragment fragment = new GroupOrderInfoBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(GroupOrderInfoBottomSheetListener listener) {
        this.listener = listener;
    }

    @Override public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated without a parent because setContentView attaches it to the dialog next.
        View contentView = View.inflate(getContext(), R.layout.dialog_group_order_cart_info_bottom_sheet, null);
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);

        // The content view's parent is the bottom sheet container inside the dialog's
        // CoordinatorLayout, and its layout params carry the behavior that drives dragging. This
        // lookup must follow setContentView, because before that the content view has no parent.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent())
                .getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        // Only a BottomSheetBehavior receives the callback; any other behavior leaves the sheet
        // without hide handling.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetBehaviorCallback);
        }

        // Assumes the fragment was built through newInstance, because otherwise there are no
        // arguments to read.
        Bundle extras = getArguments();
        Restaurant storeIdentifier = extras.getParcelable(STORE_KEY);
        String groupOrderByString = extras.getString(GROUP_ORDER_BY_STRING_KEY);
        String dollarLimitString = extras.getString(DOLLAR_LIMIT_STRING_KEY);
        boolean isUserOrderCartCreator = extras.getBoolean(IS_USER_ORDER_CART_CREATOR_KEY);
        initUI(storeIdentifier, groupOrderByString, dollarLimitString, isUserOrderCartCreator);
    }

    private void initUI(Restaurant r, String groupOrderByString, String dollarLimitString, boolean isUserOrderCartCreator) {
        groupOrderByTextView.setText(groupOrderByString);
        dollarLimitTextView.setText(dollarLimitString);

        // Invite taps go to the listener without closing the sheet.
        inviteFriendsLayout.setOnClickListener(view -> {
            listener.onGroupOrderBottomSheetInviteFriendsClick();
        });

        // The delete row is shown and wired only for the cart creator; for anyone else its
        // visibility stays as the layout sets it.
        if (isUserOrderCartCreator) {
            deleteGroupOrderLayout.setVisibility(View.VISIBLE);
            deleteGroupOrderLayout.setOnClickListener(view -> {
                listener.onGroupOrderBottomSheetDeleteGroupOrderClick();
                // Unlike the invite row, the delete row closes the sheet after the listener runs.
                dismiss();
            });
        }

        // A missing store leaves the name and logo as laid out and only reports a non-fatal
        // NullPointerException to Crashlytics instead of throwing.
        if (r != null) {
            storeName.setText(r.getDisplayName());
            storeLogo.setImageURI(Uri.parse(r.logoImageUrl));
        } else {
            Crashlytics.logException(new NullPointerException("store info fragment null stores"));
        }
    }

    /**
     * Implemented by the host to act on the two row taps; the fragment only forwards them.
     */
    public interface GroupOrderInfoBottomSheetListener {
        void onGroupOrderBottomSheetInviteFriendsClick();

        void onGroupOrderBottomSheetDeleteGroupOrderClick();
    }
}
