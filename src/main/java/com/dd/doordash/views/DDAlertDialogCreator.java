/*
 * Static factories that build platform AlertDialog instances from a Context, caller text and click
 * listeners, without showing them, so callers still call show() on the result. Most methods set a
 * message, usually a title, and one or two buttons whose labels come from string resources. The
 * min-order-fee and announcement builders instead inflate a custom layout and fill its views. The
 * announcement pair then hands that view to createSimpleDialogWithView, which adds a single
 * dismissing button.
 */
package com.dd.doordash.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dd.doordash.base.models.BaseOrderCart;
import com.dd.doordash.network.bi.BILog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class DDAlertDialogCreator {

    /**
     * The OK button gets an empty listener because AlertDialog already dismisses itself on any
     * button click, so tapping OK just closes the dialog.
     */
    public static AlertDialog createSimpleAlertDialog(final Context context, final String title, final String message) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.okay), (dialog, which) -> {
                })
                .create();
    }

    /**
     * Unlike the other builders, the caller chooses the single button's label. The dialog still
     * closes after the listener runs, or straight away if the listener is null.
     */
    public static AlertDialog createSimpleInformDialog(
            final Context context,
            final String title,
            final String message,
            final String okButton,
            DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okButton, listener)
                .create();
    }

    /**
     * Yes is the positive button and No the negative one, so each listener is bound to its
     * platform button slot and placement.
     */
    public static AlertDialog createSimpleYesNoDialog(
            final Context context,
            final String title,
            final String message,
            DialogInterface.OnClickListener yesListener,
            DialogInterface.OnClickListener noListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.yes), yesListener)
                .setNegativeButton(context.getString(R.string.no), noListener)
                .create();
    }

    /**
     * Retry takes the positive slot and Cancel the negative one. Retrying means calling
     * okListener, which then has to re-run the failed work itself.
     */
    public static AlertDialog getSimpleRetryDialog(
            final Context context,
            final String title,
            final String message,
            DialogInterface.OnClickListener okListener,
            DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.retry), okListener)
                .setNegativeButton(context.getString(R.string.cancel), cancelListener)
                .create();
    }

    public static AlertDialog createSimpleBackToMenuDialog(
            final Context context,
            final String title,
            final String message,
            DialogInterface.OnClickListener proceedListener,
            DialogInterface.OnClickListener backToMenuListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.proceed), proceedListener)
                .setNegativeButton(context.getString(R.string.back_to_menu), backToMenuListener)
                .create();
    }

    /**
     * The two BILog calls run each time the dialog is built, not when it is shown, so building it
     * twice without showing it logs twice. The description puts the cart's minimum-subtotal
     * display string into the small_order_fee_description format string. For example, a display
     * string of "$10.00" ends up in the sentence where the format string holds its placeholder.
     */
    public static AlertDialog createMinOrderFeeDialog(Context context, BaseOrderCart orderCart) {
        BILog.logEventWithName("m_small_order_fee_info_modal_click");
        BILog.showPriceTransparencyDialog(orderCart, "small_order_fee");
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_min_order_fee, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        TextView description = (TextView) dialogView.findViewById(R.id.small_order_fee_description);
        description.setText(context.getString(R.string.small_order_fee_description,
                orderCart.getMinOrderSubtotalMonetaryFields().getDisplayString()));

        // setCancelable(false) stops back presses and outside taps from closing the dialog, so the
        // GOT IT button is the only way out.
        builder.setCancelable(false).setPositiveButton(context.getString(R.string.got_it_caps), (dialog, which) -> dialog.dismiss());
        return builder.create();
    }

    /**
     * Uses the surge_title string and a bundled drawable, so it takes the int-resource overload of
     * createAnnouncementDialog rather than the URL one.
     */
    public static Dialog createSurgeInformativeDialog(Context context, final String message) {
        return createAnnouncementDialog(context, context.getString(R.string.surge_title), message, R.drawable.sos_modal_image);
    }

    /**
     * LinkMovementMethod lets link spans inside a Spanned message respond to taps, which is why
     * the message is a CharSequence and not a String. A null imageUrl skips setImageURI, so the
     * image view keeps whatever the layout gives it.
     */
    public static Dialog createAnnouncementDialog(final Context context, final String title, final CharSequence message, final String imageUrl) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_announcement, null);
        TextView description = (TextView) dialogView.findViewById(R.id.surge_dialog_description);
        description.setMovementMethod(LinkMovementMethod.getInstance());
        TextView titleTv = (TextView) dialogView.findViewById(R.id.title);
        SimpleDraweeView image = (SimpleDraweeView) dialogView.findViewById(R.id.image);
        titleTv.setText(title);
        description.setText(message);
        if(imageUrl != null) {
            image.setImageURI(imageUrl);
        }
        return createSimpleDialogWithView(context, dialogView);
    }

    /**
     * Same as the URL overload, except the image is a drawable resource set straight on the drawee
     * hierarchy instead of being loaded from a URI.
     */
    public static Dialog createAnnouncementDialog(final Context context, final String title, final CharSequence message, final int imageRes) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_announcement, null);
        TextView description = (TextView) dialogView.findViewById(R.id.surge_dialog_description);
        description.setMovementMethod(LinkMovementMethod.getInstance());
        TextView titleTv = (TextView) dialogView.findViewById(R.id.title);
        SimpleDraweeView image = (SimpleDraweeView) dialogView.findViewById(R.id.image);
        titleTv.setText(title);
        description.setText(message);
        // Only a positive resource id is looked up. Passing 0 or a negative value leaves the image
        // view as the layout defines it.
        if(imageRes > 0) {
            image.getHierarchy().setImage(ContextCompat.getDrawable(context, imageRes), 0, true);
        }
        return createSimpleDialogWithView(context, dialogView);
    }

    /**
     * Unlike the min-order-fee dialog, this one is cancelable, so back presses and outside taps
     * also dismiss it, and the GOT IT button just dismisses.
     */
    private static AlertDialog createSimpleDialogWithView(Context context, View dialogView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(dialogView);
        builder.setCancelable(true).setPositiveButton(R.string.got_it_caps, (dialog, which) -> dialog.dismiss());
        return builder.create();
    }

    /**
     * The disagree action is on the neutral button, not the negative one, so the dialog has no
     * negative button. BACK is the positive action.
     */
    public static AlertDialog createTermsDisagreeConfirmationDialog(final Context context, String title, String message, DialogInterface.OnClickListener backListener, DialogInterface.OnClickListener disagreeListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.back_caps), backListener)
                .setNeutralButton(context.getString(R.string.disagree_and_logout), disagreeListener).create();
    }

    /**
     * No title is set, so only the message and the Discard and Cancel buttons appear. Labels are
     * passed as resource ids, which the builder resolves.
     */
    public static AlertDialog createDiscardOrderCartDialog(
            Context context,
            String message,
            DialogInterface.OnClickListener discardListener,
            DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.discard, discardListener)
                .setNegativeButton(R.string.cancel, cancelListener)
                .create();
    }

    /**
     * OK is the positive button and CANCEL the negative one. Both are uppercase string resources
     * given by id.
     */
    public static AlertDialog createLeaveGroupOrderCartDialog(
            Context context,
            String title,
            String message,
            DialogInterface.OnClickListener okListener,
            DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok_caps, okListener)
                .setNegativeButton(R.string.cancel_caps, cancelListener)
                .create();
    }

    /**
     * LEAVE is the positive action, so leaveListener gets the positive button. BACK is negative.
     */
    public static AlertDialog createDeleteOrderDialog(
            Context context,
            String title,
            String message,
            DialogInterface.OnClickListener leaveListener,
            DialogInterface.OnClickListener backListener
    ) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.leave_caps, leaveListener)
                .setNegativeButton(R.string.back_caps, backListener)
                .create();
    }

    /**
     * The layout matches createDeleteOrderDialog, but the positive label is DELETE, bound to
     * deleteListener.
     */
    public static AlertDialog createDeleteGroupOrderCartDialog(
            Context context,
            String title,
            String message,
            DialogInterface.OnClickListener deleteListener,
            DialogInterface.OnClickListener backListener
    ) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.delete_caps, deleteListener)
                .setNegativeButton(R.string.back_caps, backListener)
                .create();
    }
}
