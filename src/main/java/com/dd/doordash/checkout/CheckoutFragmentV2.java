/*
 * Binds the checkout screen's views and acts as the passive view of a checkout presenter taken
 * from the hosting activity. The presenter pushes data in through the show and set methods, and
 * user taps go back to it through click listeners attached here. onCreateView connects the view to
 * the presenter and subscribes, and onDestroyView unsubscribes, so each created view gets its own
 * subscription. The address and payment rows open other screens for a result, and every result is
 * handed to the presenter in onActivityResult. Several blocking errors show a dialog whose single
 * button navigates up out of checkout.
 */
package com.dd.doordash.checkout;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.addressbook.AddressBookActivity;
import com.dd.doordash.addressbook.RefineAddressView;
import com.dd.doordash.base.models.DeliveryAvailability;
import com.dd.doordash.base.models.DeliveryGift;
import com.dd.doordash.base.models.DeliveryTime;
import com.dd.doordash.base.models.OrderOption;
import com.dd.doordash.base.models.TipSuggestions;
import com.dd.doordash.deliverygift.ClaimDeliveryGiftActivity;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.menuoptions.MenuOptionItem;
import com.dd.doordash.payment.PaymentActivity;
import com.dd.doordash.postcheckout.PostCheckoutActivityV2;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.dd.doordash.views.TipButton;
import com.google.android.gms.maps.model.LatLng;
import com.pridatro.food.pax.R;

import java.util.List;

/**
 * This class is responsible for handling all UI hooks related to checkout.
 *
 * The delivery address is shown on a map through RefineAddressView.
 */
public class CheckoutFragmentV2 extends BaseSupportFragment implements CheckoutContractV2.View {
    /**
     * Request codes passed to startActivityForResult. They differ so the presenter, which receives
     * every result through onActivityResult, can tell a payment result from an address result.
     */
    public static final int REQUEST_CODE_PAYMENT = 1;
    public static final int REQUEST_CODE_ADDRESS = 2;

    @BindView(R.id.checkout_error) TextView checkoutError;
    @BindView(R.id.action_button) RelativeLayout placeOrderButton;
    @BindView(R.id.actionButtonSubtitleTextView) TextView addItemAmountTextView;
    @BindView(R.id.refine_address_view) RefineAddressView refineAddressView;

    @BindView(R.id.menu_options_list) LinearLayout menuOptionsList;
    @BindView(R.id.menu_options_header) TextView menuOptionsHeader;
    @BindView(R.id.address_title) TextView addressTitle;
    @BindView(R.id.address_details) TextView addressDetails;

    // Dasher instruction views
    @BindView(R.id.dasher_instructions_layout) RelativeLayout dasherInstructionsContainer;
    @BindView(R.id.delivery_instructions_edit_text) EditText deliveryInstructionsEditText;

    // Dasher tip views
    @BindView(R.id.dasher_tip_layout) RelativeLayout dasherTipLayout;
    @BindView(R.id.driver_tip) TextView dasherTipAmount;
    @BindView(R.id.tip_radio_group) RadioGroup tipRadioGroup;

    // Payment views
    @BindView(R.id.credit_card_type) TextView creditCardType;
    @BindView(R.id.last_four_digits) TextView creditCardLastFourDigits;

    // Checkout rows
    @BindView(R.id.payment_container) View paymentContainer;
    @BindView(R.id.eta_container) View etaContainer;
    @BindView(R.id.eta_title) TextView etaTitle;
    @BindView(R.id.eta_content) TextView etaContent;
    @BindView(R.id.address_container) View addressContainer;
    @BindView(R.id.menu_options_container) LinearLayout menuOptionsContainer;

    /**
     * Package-visible so it can be set before onCreateView. It is taken from a hosting
     * CheckoutPresenterHolder only while it is still null.
     */
    CheckoutContractV2.Presenter presenter;

    /**
     * Implemented by the hosting Activity to provide the checkout presenter.
     */
    public interface CheckoutPresenterHolder {
        /**
         * Asked for on a view creation only while the fragment has no presenter yet.
         */
        CheckoutContractV2.Presenter getPresenter();
    }

    /**
     * Attaches an empty arguments bundle; the fragment reads no arguments and gets its presenter
     * from the host activity instead.
     */
    public static CheckoutFragmentV2 newInstance() {
        Bundle args = new Bundle();
        CheckoutFragmentV2 fragment = new CheckoutFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.checkout_layout, container, false);
        // Binding has to happen first, because the listeners and presenter callbacks below write
        // into these fields.
        ButterKnife.bind(this, v);

        if (presenter == null && getActivity() instanceof CheckoutPresenterHolder) {
            presenter = ((CheckoutPresenterHolder) getActivity()).getPresenter();
        }

        // setView comes before subscribe so callbacks the presenter makes while subscribing reach
        // this fragment.
        presenter.setView(this);

        dasherInstructionsContainer.setOnClickListener( view -> {
            // In touch mode a view only takes focus if it is focusable in touch mode, so this is
            // set before requestFocus. A tap anywhere on the instructions row then moves focus
            // into the text field.
            deliveryInstructionsEditText.setFocusableInTouchMode(true);
            deliveryInstructionsEditText.requestFocus();
        });

        dasherTipLayout.setOnClickListener( view -> {
            presenter.onTipInfoButtonClick();
        });

        // The address view gets the saved state here and the remaining lifecycle events from
        // onResume, onPause, onDestroy and onLowMemory below.
        refineAddressView.onCreate(savedInstanceState);

        // Subscribing last means every listener is in place before the presenter starts pushing
        // data. The retry button in showInitialLoadError repeats this call.
        presenter.subscribe();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the subscribe in onCreateView; a recreated view subscribes again.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        refineAddressView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        refineAddressView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        refineAddressView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        refineAddressView.onLowMemory();
    }

    @Override
    public void showTipSuggestions(TipSuggestions tipSuggestions, int selectedOptionIndex) {
        dasherTipLayout.setVisibility(View.VISIBLE);
        tipRadioGroup.setVisibility(View.VISIBLE);
        List<Integer> tipSuggestionValues = tipSuggestions.getValues();

        int height = (int) getResources().getDimension(R.dimen.tip_button_height);

        int marginLeft = (int) getResources().getDimension(R.dimen.tip_button_margin_left);
        int marginTop = (int) getResources().getDimension(R.dimen.tip_button_margin_top);
        int marginRight = (int) getResources().getDimension(R.dimen.tip_button_margin_right);
        int marginBottom = (int) getResources().getDimension(R.dimen.tip_button_margin_bottom);

        // One params object is shared by every button: full width, a fixed height from resources,
        // the four margins and a weight of 1.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        layoutParams.weight = 1.0f;

        // Removing the old buttons keeps repeated calls from stacking duplicates. clearCheck drops
        // the previous selection so that only the check at the end applies.
        tipRadioGroup.removeAllViews();
        tipRadioGroup.clearCheck();

        for (int i=0; i<tipSuggestionValues.size(); i++) {
            RadioButton tipButton = new TipButton(getActivity());
            tipButton.setId(i);
            // A percentage of 15 goes to the format as the integer 15, while an amount of 250 is
            // divided by 100.0 and formatted as 2.5. A type that is neither leaves the button
            // without text.
            if (tipSuggestions.getType().equals("percentage")) {
                tipButton.setText(getString(R.string.tip_percentage, tipSuggestionValues.get(i)));
            } else if (tipSuggestions.getType().equals("amount")) {
                // Amounts are in cents
                tipButton.setText(getString(R.string.tip_amount, tipSuggestionValues.get(i) / 100.0));
            }
            tipRadioGroup.addView(tipButton);
            tipButton.setLayoutParams(layoutParams);
            // The id handed to the presenter is the index of the value in the suggestion list.
            tipButton.setOnClickListener( view -> presenter.onTipSuggestionButtonClick(tipButton.getId()));
        }

        RadioButton tipOtherButton = new TipButton(getActivity());
        tipOtherButton.setId(tipSuggestionValues.size());
        tipOtherButton.setText(getString(R.string.other));
        tipRadioGroup.addView(tipOtherButton);
        tipOtherButton.setLayoutParams(layoutParams);

        // Other reports no index itself; the presenter learns of it only when the dialog returns
        // text or null.
        tipOtherButton.setOnClickListener( view -> showCustomTipDialog());

        tipRadioGroup.check(selectedOptionIndex);
    }

    /**
     * Asks for a custom tip in a dialog. OK passes the raw field text to the presenter without
     * parsing it, and Cancel passes null, so null stands for a cancelled entry.
     */
    public void showCustomTipDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.dialog_tip_amount, null);
        final EditText editText = (EditText) v.findViewById(R.id.editText);
        // Places the cursor after any text the layout fills in.
        editText.setSelection(editText.getText().length());
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setView(v)
                .setTitle(getActivity().getString(R.string.tip_instructions))
                .setPositiveButton(getActivity().getString(R.string.okay), (dialog, which) -> presenter.onCustomTipSelected(editText.getText().toString()))
                .setCancelable(false)
                .setNegativeButton(getActivity().getString(R.string.cancel), (dialog, which) -> presenter.onCustomTipSelected(null))
                .create();

        // The keyboard request is skipped if the dialog has no window; SOFT_INPUT_STATE_VISIBLE
        // opens the keyboard together with the dialog.
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        alertDialog.show();
    }

    @Override
    public void checkTipButtonAtIndex(int index) {
        // Uses the same ids as showTipSuggestions: a list index, or the list size for Other.
        tipRadioGroup.check(index);
    }

    @Override
    public void setTipAmountText(String tip) {
        dasherTipAmount.setText(tip);
    }

    @Override
    public void showAddressRow(String name, String address) {
        addressTitle.setText(name);
        addressDetails.setText(address);

        // The listener is replaced on each call. The address book's result comes back through
        // onActivityResult with REQUEST_CODE_ADDRESS.
        addressContainer.setOnClickListener(view -> {
            startActivityForResult(new Intent(getActivity(), AddressBookActivity.class), REQUEST_CODE_ADDRESS);
        });
    }

    @Override
    public String getDeliveryInstructionsFromField() {
        // Returns the field's current text, which is an empty string when nothing was typed.
        return deliveryInstructionsEditText.getText().toString();
    }

    @Override
    public void setDeliveryInstruction(String deliveryInstruction) {
        deliveryInstructionsEditText.setText(deliveryInstruction);
    }

    @Override
    public void showAddressOnMap(double latitude, double longitude) {
        LatLng location = new LatLng(latitude, longitude);
        // The same point is given to the address view as both of its locations.
        refineAddressView.setData(location, location, false);
    }

    @Override
    public void showEtaRow(String etaText) {
        etaContent.setText(etaText);

        // The tap only goes to the presenter; no picker is opened here.
        etaContainer.setOnClickListener( view -> {
            presenter.onEtaRowClick();
        });
    }

    @Override
    public void showPaymentRow(String paymentType, String lastFour) {
        creditCardType.setText(paymentType);
        // TextUtils.isEmpty is true for null as well as for an empty string, so either one hides
        // the digits instead of showing a blank field.
        if (TextUtils.isEmpty(lastFour)) {
            creditCardLastFourDigits.setVisibility(View.GONE);
        } else {
            creditCardLastFourDigits.setVisibility(View.VISIBLE);
            creditCardLastFourDigits.setText(lastFour);
        }
        paymentContainer.setOnClickListener(view -> {
            startActivityForResult(new Intent(getActivity(), PaymentActivity.class), REQUEST_CODE_PAYMENT);
        });
    }

    @Override
    public void enableSubmitButton() {
        // Also hides the inline error, so enabling the button clears a message shown by
        // showOutOfDeliveryRangeError.
        placeOrderButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red));
        placeOrderButton.setEnabled(true);
        placeOrderButton.setOnClickListener(view -> {
           presenter.onSubmitClick();
        });

        checkoutError.setVisibility(View.GONE);
    }

    @Override
    public void disableSubmitButton() {
        placeOrderButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray));
        // Removing the listener as well as disabling the button means a stale tap cannot reach
        // onSubmitClick. The inline error is left as it is.
        placeOrderButton.setOnClickListener(null);
        placeOrderButton.setEnabled(false);
    }

    @Override
    public void setSubmitButtonTotal(String totalString) {
        addItemAmountTextView.setText(totalString);
    }

    @Override
    public void showPromoAutoRemovedMessage(String promoName) {
        Toast.makeText(getActivity(), R.string.auto_remove_promo_warning, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setToolbarTitle(String title) {
        getActivity().setTitle(title);
    }

    @Override
    public void showNoItemsInCartError() {
        // Each blocking error like this one offers a single button that navigates up to the parent
        // screen, leaving checkout.
        DDAlertDialogCreator.createSimpleInformDialog(
                getActivity(),
                null,
                getString(R.string.no_items_in_cart_message),
                getString(R.string.okay),
                (dialog, which) -> NavUtils.navigateUpFromSameTask(getActivity())).show();
    }

    @Override
    public void showNoUserError() {
        DDAlertDialogCreator.createSimpleInformDialog(
                getActivity(),
                null,
                getString(R.string.no_user_for_cart_message),
                getString(R.string.okay),
                (dialog, which) -> NavUtils.navigateUpFromSameTask(getActivity())).show();
    }

    @Override
    public void showNoAvailableTimeForDelivery() {
        DDAlertDialogCreator.createSimpleInformDialog(
                getActivity(),
                getString(R.string.store_closed_dialog_text),
                getString(R.string.store_closed_dialog_content),
                getString(R.string.okay),
                (dialog, which) -> NavUtils.navigateUpFromSameTask(getActivity())).show();
    }

    @Override
    public void showOutOfDeliveryRange() {
        DDAlertDialogCreator.createSimpleInformDialog(
                getActivity(),
                getString(R.string.store_out_of_delivery_range_dialog_title),
                getString(R.string.store_out_of_delivery_range_dialog_content),
                getString(R.string.okay),
                (dialog, which) -> NavUtils.navigateUpFromSameTask(getActivity())).show();
    }

    @Override
    public void showDeliveryTimePicker(List<DeliveryTime> deliveryTimes, DeliveryAvailability selectedTimeSlot) {
        // The adapter gets the current slot. A tap hands the chosen item to the presenter,
        // skipping a null item, before the dialog closes; Cancel only closes it.
        DeliveryTimePickerAdapter deliveryTimesAdapter = new DeliveryTimePickerAdapter(getActivity(), deliveryTimes, selectedTimeSlot);

        new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.select_delivery_time))
                .setAdapter(deliveryTimesAdapter, (dialog, which) -> {
                    DeliveryTime item = deliveryTimesAdapter.getItem(which);
                    if (item != null)
                        presenter.onDeliveryTimeSelected(item);
                    dialog.dismiss();
                })
                .setNegativeButton(getActivity().getString(R.string.cancel), null)
                .create()
                .show();
    }

    @Override
    public void showTipInfo(int stringId, String averagePossibleDeliveryFee, String surgeMessage) {
        // The string resource is a format with two placeholders, filled in order with the average
        // fee and the surge message.
        DDAlertDialogCreator.createSimpleAlertDialog(
                getActivity(),
                getString(R.string.dasher_tip),
                String.format(getString(stringId), averagePossibleDeliveryFee, surgeMessage)
        ).show();
    }

    @Override
    public void setupMenuOptions(List<OrderOption> orderOptions) {
        // An empty list only hides the container, so rows from an earlier call stay in the list
        // out of sight. A non-empty list replaces them with one row per option.
        if (!orderOptions.isEmpty()) {
            menuOptionsList.removeAllViews();
            for (OrderOption orderOption : orderOptions) {
                MenuOptionItem mOptionItem = new MenuOptionItem(getActivity());
                mOptionItem.setOrderOption(orderOption);
                menuOptionsList.addView(mOptionItem);
            }
            menuOptionsContainer.setVisibility(View.VISIBLE);
        } else {
            menuOptionsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoCartError() {
        DDAlertDialogCreator.createSimpleInformDialog(getActivity(),
                null,
                getString(R.string.cart_killed_message),
                getString(R.string.okay),
                (dialog, which) -> NavUtils.navigateUpFromSameTask(getActivity())).show();
    }

    @Override
    public void showCartKilledError() {
        DDAlertDialogCreator.createSimpleInformDialog(getActivity(),
                null,
                getString(R.string.cart_killed_message),
                getString(R.string.okay),
                (dialog, which) -> NavUtils.navigateUpFromSameTask(getActivity())).show();
    }

    @Override
    public void showOutOfDeliveryRangeError() {
        // Unlike showOutOfDeliveryRange, this keeps the user on checkout and shows the message
        // inline; enableSubmitButton or hideError removes it.
        checkoutError.setText(R.string.out_of_region_message);
        checkoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        checkoutError.setVisibility(View.GONE);
    }

    @Override
    public void showCheckoutError(String message) {
        // A null message falls back to a generic text. The dialog only dismisses, so the user
        // stays on checkout.
        if (message == null) {
            message = getString(R.string.checkout_generic_error);
        }

        DDAlertDialogCreator.createSimpleInformDialog(getActivity(),
                getString(R.string.checkout_error_title),
                message,
                getString(R.string.okay),
                (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void goToPostCheckout(String cartId) {
        Intent intent = new Intent(getActivity(), PostCheckoutActivityV2.class);
        // The cart id is passed as a string extra under this literal key.
        intent.putExtra("intent-order-cart-id-key", cartId);
        startActivity(intent);
        // Finishing removes checkout from the back stack, so Back does not return to it after the
        // order.
        getActivity().finish();
    }

    @Override
    public void goToDeliveryGiftScreen(DeliveryGift deliveryGift, String cartId) {
        // Unlike goToPostCheckout, this leaves checkout open beneath the gift screen.
        startActivity(ClaimDeliveryGiftActivity.makeIntent(getActivity(), deliveryGift, cartId));
    }

    @Override
    public void showInitialLoadError(String error) {
        if (error == null) {
            error = getString(R.string.checkout_load_error_message);
        }

        // Retry calls subscribe again on the same presenter. The other button navigates up and
        // also finishes the activity.
        Dialog d = DDAlertDialogCreator.getSimpleRetryDialog(getActivity(),
                getString(R.string.default_error_title),
                error,
                (dialogInterface, button) -> presenter.subscribe(),
                (dialogInterface, button) -> {
                    NavUtils.navigateUpFromSameTask(getActivity());
                    getActivity().finish();
                });

        d.show();
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        // Both loading methods delegate to the progress helpers of BaseSupportFragment.
        showProgress(show);
    }

    @Override
    public void hideLoadingIndicator() {
        dismissProgress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including those for REQUEST_CODE_PAYMENT and REQUEST_CODE_ADDRESS, is
        // passed on unfiltered for the presenter to handle.
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
