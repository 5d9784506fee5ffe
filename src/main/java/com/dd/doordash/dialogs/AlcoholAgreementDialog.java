package com.dd.doordash.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dd.doordash.base.models.OrderCartV2;
import com.pridatro.food.pax.R;

/**
 * Asks the user to confirm they meet the cart's minimum age before checkout. Accepting and
 * declining are both reported to the callbacks, with the dialog that was answered.
 */
public class AlcoholAgreementDialog extends DialogFragment {

    public interface AlcoholAgreementCallbacks {
        void didDismissAlcoholAgreement(Dialog dialog);

        void didAcceptAlcoholAgreement(Dialog dialog, OrderCartV2 orderCartV2);
    }

    private AlcoholAgreementCallbacks callbacks;
    private OrderCartV2 orderCart;

    public static AlcoholAgreementDialog newInstance(AlcoholAgreementCallbacks callbacks, OrderCartV2 orderCart) {
        AlcoholAgreementDialog dialog = new AlcoholAgreementDialog();
        dialog.callbacks = callbacks;
        dialog.orderCart = orderCart;
        return dialog;
    }

    /**
     * Recreated by the system, the dialog has lost its cart and callbacks, so it is not shown
     * again; the cart's checkout asks anew.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (orderCart == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.alcohol_agreement_title)
                .setMessage(getString(R.string.alcohol_agreement_message, orderCart.getMinAgeRequirement()))
                .setPositiveButton(R.string.yes, (dialog, which) ->
                        callbacks.didAcceptAlcoholAgreement((Dialog) dialog, orderCart))
                .setNegativeButton(R.string.no, (dialog, which) ->
                        callbacks.didDismissAlcoholAgreement((Dialog) dialog))
                .create();
    }
}
