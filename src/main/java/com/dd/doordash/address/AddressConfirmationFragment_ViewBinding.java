/*
 * Wires the confirmation fragment's fields to views in an inflated layout for the ButterKnife.bind
 * call in onCreateView, and clears them again on unbind.
 */
package com.dd.doordash.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.addressbook.RefineAddressView;
import com.pridatro.food.pax.R;

public class AddressConfirmationFragment_ViewBinding implements Unbinder {
    private AddressConfirmationFragment target;

    /**
     * Each lookup searches source by id. findRequiredView and findRequiredViewAsType throw if the
     * view is missing or, for the typed form, has another class, and the quoted text names the
     * field in the message.
     */
    public AddressConfirmationFragment_ViewBinding(AddressConfirmationFragment target, View source) {
        this.target = target;

        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.streetAddressTextView = Utils.findRequiredViewAsType(source, R.id.street_address_textview, "field 'streetAddressTextView'", TextView.class);
        target.addressDetailTextView = Utils.findRequiredViewAsType(source, R.id.address_detail_textview, "field 'addressDetailTextView'", TextView.class);
        target.dasherNotesInput = Utils.findRequiredViewAsType(source, R.id.edit_dasher_notes, "field 'dasherNotesInput'", EditText.class);
        target.saveButton = Utils.findRequiredView(source, R.id.action_button, "field 'saveButton'");
        target.refineAddressView = Utils.findRequiredViewAsType(source, R.id.refine_address_view, "field 'refineAddressView'", RefineAddressView.class);
        target.refineAddressLabel = Utils.findRequiredView(source, R.id.refine_address_toast, "field 'refineAddressLabel'");
        target.editApartmentNumber = Utils.findRequiredViewAsType(source, R.id.edit_apartment_number, "field 'editApartmentNumber'", EditText.class);
    }

    @Override
    public void unbind() {
        AddressConfirmationFragment target = this.target;
        // A second unbind finds target already null and throws. Otherwise target is cleared first,
        // then every bound field is nulled so the fragment holds no views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.streetAddressTextView = null;
        target.addressDetailTextView = null;
        target.dasherNotesInput = null;
        target.saveButton = null;
        target.refineAddressView = null;
        target.refineAddressLabel = null;
        target.editApartmentNumber = null;
    }
}
