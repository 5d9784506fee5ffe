/*
 * Shows a delivery address and optional driver instructions as one row of a flexible adapter list.
 * The item inflates its layout into an AddressHolder. On each bind it pushes its two strings
 * through the AddressView interface, so update can run against anything that implements those
 * three calls. Instructions that are blank after trimming hide their text view; any others are
 * shown in double quotes.
 */
package com.dd.doordash.postcheckout.adapteritems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class PostCheckoutAddressItem extends AbstractFlexibleItem<PostCheckoutAddressItem.AddressHolder> {

    private String address;
    private String driverInstructions;

    public PostCheckoutAddressItem(String address, String driverInstructions) {
        this.address = address;
        this.driverInstructions = driverInstructions;
    }

    @Override
    public boolean equals(Object o) {
        // Any two items of this type count as equal regardless of address or instructions, so the
        // adapter treats them as the same row.
        return o instanceof PostCheckoutAddressItem;
    }

    @Override
    public AddressHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(getLayoutRes(), parent, false);
        return new AddressHolder(v, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, AddressHolder holder, int position, List payloads) {
        update(holder);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.post_checkout_address;
    }

    void update(AddressView addressView) {

        addressView.showAddress(address);

        // driverInstructions must not be null, since trim() would throw. Example: "  ring bell "
        // becomes "\"ring bell\"", while "   " trims to empty and takes the hide branch.
        String trimmedInstructions = driverInstructions.trim();
        if (!trimmedInstructions.isEmpty()) {
            addressView.showDriverInstructions("\"" + trimmedInstructions + "\"");
        }
        else {
            // Holders are reused, so the view is hidden explicitly here; otherwise instructions
            // shown for an earlier row could stay visible.
            addressView.hideDriverInstructions();
        }
    }

    interface AddressView {
        void showAddress(String address);

        void showDriverInstructions(String driverInstructions);

        void hideDriverInstructions();
    }

    public class AddressHolder extends FlexibleViewHolder implements AddressView {

        @BindView(R.id.address_name) TextView addressText;
        @BindView(R.id.driver_instructions) TextView instructionsText;

        public AddressHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        @Override public void showAddress(String address) {
            addressText.setText(address);
        }

        @Override public void showDriverInstructions(String driverInstructions) {
            instructionsText.setText(driverInstructions);
            instructionsText.setVisibility(View.VISIBLE);
        }

        @Override public void hideDriverInstructions() {
            instructionsText.setVisibility(View.GONE);
        }
    }
}
