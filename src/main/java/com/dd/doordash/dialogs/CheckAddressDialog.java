/*
 * Each time the system asks for the dialog, it injects userManager and modelHelper from the app
 * component, then reads the current user's default address into the message. The positive button
 * starts the address book from the host activity.
 */
package com.dd.doordash.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.addressbook.AddressBookActivity;
import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.network.managers.UserManager;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

/**
 * Shown when the device is far from the user's default address. It names that address and offers
 * to change it in the address book, or to keep it.
 */
public class CheckAddressDialog extends DialogFragment {

    @Inject
    UserManager userManager;

    @Inject
    ModelHelper modelHelper;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injection must run before the fields below are read; without it userManager is null and
        // this throws.
        DoorDashApp.getInstance().component().inject(this);

        // With no signed-in user or no default address, the message is formatted with an empty
        // name.
        String addressName = "";
        if (userManager.getCurrentUser() != null) {
            LocationAddress defaultAddress = userManager.getCurrentUser().default_address;
            if (defaultAddress != null) {
                addressName = modelHelper.getLocationAddressShortnameDisplay(defaultAddress);
            }
        }

        // AlertDialog closes itself after either button, so the positive branch only needs to
        // start the address book.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.check_address_title)
                .setMessage(getString(R.string.check_address_message, addressName))
                .setPositiveButton(R.string.check_address_change, (dialog, which) ->
                        startActivity(new Intent(getActivity(), AddressBookActivity.class)))
                .setNegativeButton(R.string.check_address_keep, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
