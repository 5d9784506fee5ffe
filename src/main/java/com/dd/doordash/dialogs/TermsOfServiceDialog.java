package com.dd.doordash.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.dd.doordash.network.bi.BILog;
import com.pridatro.food.pax.R;

/**
 * Asks a signed-in user to agree to the latest terms of service. It cannot be dismissed by back
 * or an outside tap: the user either agrees or disagrees, and the callback is told which.
 */
public class TermsOfServiceDialog extends DialogFragment {

    public interface TermsOfServiceDialogCallback {
        void accepted();

        void declined();
    }

    private TermsOfServiceDialogCallback callback;

    public static TermsOfServiceDialog newInstance(TermsOfServiceDialogCallback callback) {
        TermsOfServiceDialog dialog = new TermsOfServiceDialog();
        dialog.callback = callback;
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.terms_of_service_dialog_title)
                .setMessage(R.string.terms_of_service_dialog_message)
                .setPositiveButton(R.string.agree, (dialog, which) -> {
                    BILog.acceptTos();
                    if (callback != null) {
                        callback.accepted();
                    }
                })
                .setNegativeButton(R.string.disagree, (dialog, which) -> {
                    if (callback != null) {
                        callback.declined();
                    }
                })
                .create();
    }
}
