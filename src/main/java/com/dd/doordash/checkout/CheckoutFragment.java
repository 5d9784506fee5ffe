/*
 * Runs the checkout screen: it shows the delivery address, payment method, delivery time, tip
 * buttons and order options, and enables the place-order button only when the cart can be
 * submitted. CheckoutPresenter drives the screen through the CheckoutContract.View methods here,
 * and CheckoutRepository holds the cart, delivery time and order options that those methods and
 * validateOrderCart read. Submitting goes validateAndSubmit → validateMenuOptions, which asks
 * about each unanswered option, → submit, which builds a CheckoutWrapper and either gives it to
 * the host activity or to the presenter. The presenter is subscribed in onResume and unsubscribed
 * in onPause. The host activity must be a CheckoutActivity, because several methods cast
 * getActivity() to it.
 */
package com.dd.doordash.checkout;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.main.GooglePayActivity;
import com.dd.doordash.adapters.CheckoutDeliveryTimesAdapter;
import com.dd.doordash.addressbook.AddressBookActivity;
import com.dd.doordash.addressbook.RefineAddressView;
import com.dd.doordash.base.models.CreditCard;
import com.dd.doordash.base.models.DeliveryTime;
import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.OrderOption;
import com.dd.doordash.base.models.TipSuggestions;
import com.dd.doordash.fragments.ui.BaseFragment;
import com.dd.doordash.menuoptions.MenuOptionItem;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.events.FetchedOrderMenuOptionsEvent;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.network.utils.CheckoutWrapper;
import com.dd.doordash.payment.PaymentActivity;
import com.dd.doordash.postcheckout.PostCheckoutActivityV2;
import com.dd.doordash.presenters.CheckoutPresenter;
import com.dd.doordash.utils.SurgeHelper;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.dd.doordash.views.TipButton;
import com.google.android.gms.maps.model.LatLng;
import com.pridatro.food.pax.R;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class CheckoutFragment extends BaseFragment implements CheckoutContract.View {

    /**
     * Request codes passed to startActivityForResult for PaymentActivity and AddressBookActivity,
     * so their results can be told apart when they come back to this fragment.
     */
    public static final int REQUEST_CODE_PAYMENT = 1;
    public static final int REQUEST_CODE_ADDRESS = 2;

    /**
     * Bound by ButterKnife.bind in onCreateView; these views are null until that call.
     */
    @BindView(R.id.checkoutButtonTitleTextView) TextView placeOrderTitleTextView;
    @BindView(R.id.action_button) RelativeLayout placeOrderButton;
    @BindView(R.id.dasher_tip_layout) RelativeLayout dasherTipLayout;
    @BindView(R.id.actionButtonSubtitleTextView) TextView addItemAmountTextView;
    @BindView(R.id.payment_container) View paymentContainer;
    @BindView(R.id.credit_card_type) TextView creditCardType;
    @BindView(R.id.last_four_digits) TextView creditCardLastFourDigits;
    @BindView(R.id.checkout_error) TextView checkoutError;
    @BindView(R.id.dasher_instructions_layout) RelativeLayout dasherInstructionsContainer;
    @BindView(R.id.menu_options_container) LinearLayout menuOptionsContainer;
    @BindView(R.id.eta_container) View etaContainer;
    @BindView(R.id.eta_title) TextView etaTitle;
    @BindView(R.id.eta_content) TextView etaContent;
    @BindView(R.id.menu_options_list) LinearLayout menuOptionsList;
    @BindView(R.id.menu_options_header) TextView menuOptionsHeader;
    @BindView(R.id.driver_tip) TextView dasherTipAmount;
    @BindView(R.id.address_title) TextView addressTitle;
    @BindView(R.id.address_details) TextView addressDetails;
    @BindView(R.id.address_container) View addressContainer;
    @BindView(R.id.delivery_instructions_edit_text) EditText deliveryInstructionsEditText;
    @BindView(R.id.refine_address_view) RefineAddressView refineAddressView;
    @BindView(R.id.dasher_tip_info_icon) ImageView dasherTipInfoIcon;
    @BindView(R.id.dasher_instructions_scroll_view) ScrollView dasherInstructionsScrollView;
    /**
     * Filled by the component inject call in onCreateView, so none of these exist before the view
     * is created.
     */
    @Inject PriceManager priceManager;
    @Inject CheckoutRepository checkoutRepository;
    @Inject CheckoutDeliveryTimesAdapter checkoutDeliveryTimesAdapter;
    @BindView(R.id.tip_radio_group) RadioGroup tipRadioGroup;
    @Inject CheckoutPresenter checkoutPresenter;
    @Inject SurgeHelper surgeHelper;
    /**
     * Built in onCreateView but only attached in updateUIForDeliveryAddress, so the address and
     * instructions rows stay unclickable until the presenter calls that method with a saved
     * address.
     */
    private View.OnClickListener onAddressClickedListener;
    private View.OnClickListener dasherInstructionsListener;

    public static CheckoutFragment newInstance() {
        return new CheckoutFragment();
    }

    /**
     * With no signed-in user the screen hands off to the splash page and never subscribes the
     * presenter; otherwise it centres the refine-address view on the default address, then
     * subscribes.
     */
    @Override public void onResume() {
        super.onResume();

        if (userManager.isEmpty()) {
            ((CheckoutActivity)getActivity()).segueToSplashPage();
        } else {
            // Without a default address the refine view keeps whatever location it had and only
            // receives its lifecycle call.
            if (userManager.getCurrentUser().default_address != null) {
                LatLng latLng = new LatLng(userManager.getCurrentUser().default_address.getLat(),
                        userManager.getCurrentUser().default_address.getLng());
                refineAddressView.setData(latLng, false);
            }
            refineAddressView.onResume();
            checkoutPresenter.subscribe();
        }
    }

    /**
     * The order matters: views are bound first, then fields are injected, and only then is the
     * presenter given this view, because checkoutPresenter is null before injection.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.checkout_layout, container, false);
        ButterKnife.bind(this, view);

        DoorDashApp.getInstance().component().inject(this);
        checkoutPresenter.setView(this);

        //Address
        onAddressClickedListener = view1 -> {
            Intent intent = new Intent(getActivity(), AddressBookActivity.class);
            startActivityForResult(intent, REQUEST_CODE_ADDRESS);
        };

        //Place order button
        placeOrderButton.setClickable(true);
        // The button's enabled state and colour are set by updateCheckoutUI, so this click only
        // fires once validateOrderCart has passed.
        placeOrderButton.setOnClickListener(v -> ((CheckoutActivity) getActivity()).confirmPurchase());

        //ETA selection
        etaContainer.setOnClickListener(v -> showChangeDeliveryTimeDialog());

        //Tip info
        dasherTipLayout.setOnClickListener(v -> checkoutPresenter.onTipInfoClicked());

        // Tapping the instructions row lets the edit text take touch focus and moves focus into
        // it.
        dasherInstructionsListener = view1 -> {
            deliveryInstructionsEditText.setFocusableInTouchMode(true);
            deliveryInstructionsEditText.requestFocus();
        };

        // RefineAddressView receives every lifecycle call this fragment gets (onCreate here, then
        // onResume, onPause, onDestroy, onLowMemory).
        refineAddressView.onCreate(savedInstanceState);

        return view;
    }

    @Override
    public void showTipInfo(int stringId, String dasherTipOne, String dasherTipTwo) {
        DDAlertDialogCreator.createSimpleAlertDialog(getActivity(), getString(R.string.dasher_tip),
                String.format(getString(stringId), dasherTipOne, dasherTipTwo)).show();
    }

    @Override public void onPause() {
        super.onPause();
        // Mirrors the subscribe in onResume so the presenter stops updating the view while paused.
        checkoutPresenter.unsubscribe();
        refineAddressView.onPause();
    }

    @Override
    public void updateUIForDeliveryAddress() {
        final LocationAddress locationAddress = userManager.getCurrentUser().default_address;
        if (locationAddress == null) {
            return;
        }

        addressTitle.setText(modelHelper.getLocationAddressStreetAddressWithSubpremise(locationAddress));
        addressDetails.setText(modelHelper.getLocationAddressCityStateZip(locationAddress));

        // Saved instructions overwrite the field only when non-empty, so an empty saved value
        // leaves any typed text in place.
        if (!locationAddress.dasher_instructions.isEmpty()) {
            deliveryInstructionsEditText.setText(locationAddress.dasher_instructions);
        }

        addressContainer.setOnClickListener(onAddressClickedListener);
        dasherInstructionsContainer.setOnClickListener(dasherInstructionsListener);
    }

    @Override
    public void updateUIForCreditCardData(final CreditCard creditCard) {
        if (GooglePayActivity.isGooglePayAvailable(getActivity()) && GooglePayActivity.isGooglePaySelected(getActivity())) {
            creditCardType.setText(getActivity().getString(R.string.google_pay));
            creditCardLastFourDigits.setVisibility(View.GONE);
        } else {
            if (creditCard == null) {
                creditCardType.setText(getString(R.string.none));
                creditCardLastFourDigits.setVisibility(View.GONE);
            } else {
                creditCardType.setText(creditCard.type);
                creditCardLastFourDigits.setVisibility(View.VISIBLE);
                creditCardLastFourDigits.setText(String.format(getString(R.string.credit_card_digits), creditCard.last4));
            }
        }

        paymentContainer.setOnClickListener(v -> showChangePaymentOptions());
    }

    private void showChangePaymentOptions() {
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /**
     * The default card is reread and validation is run again, because the payment method is one of
     * the conditions that enables checkout.
     */
    public void refreshPaymentDetails() {
        updateUIForCreditCardData(userManager.getCurrentUser().default_card);
        validateOrderCart();
    }

    @Override
    public void validateOrderCart() {
        OrderCartV2 orderCart = checkoutRepository.getOrderCart();
        if (orderCart == null) {
            updateCheckoutUI("", false);
        } else if (orderCart.isOutsideDeliveryRegion()) {
            updateCheckoutUI(getString(R.string.out_of_region_message), false);
        } else if (!checkoutRepository.isDeliveryAvailable()) {
            updateCheckoutUI(getString(R.string.delivery_unavailable_message), false);
        } else if (orderCart.isKilled()) {
            updateCheckoutUI(getString(R.string.cart_killed_message), false);
        } else if (userManager.getCurrentUser().default_card == null
                && (!GooglePayActivity.isGooglePayAvailable(getActivity())
                || !GooglePayActivity.isGooglePaySelected(getActivity()))) {
            updateCheckoutUI("", false);
        } else if (checkoutRepository.getDeliveryTime() == null) {
            updateCheckoutUI("", false);
        } else {
            updateCheckoutUI("", true);
        }
    }

    /**
     * Disabled means a gray background and no clicks, enabled means red; an empty message hides
     * the error text rather than showing a blank line.
     */
    private void updateCheckoutUI(String checkoutMessageString, boolean isCheckoutEnabled) {
        if (!isCheckoutEnabled) {
            placeOrderButton.setBackgroundColor(getResources().getColor(R.color.gray));
            placeOrderButton.setEnabled(false);
        } else {
            placeOrderButton.setBackgroundColor(getResources().getColor(R.color.red));
            placeOrderButton.setEnabled(true);
        }

        if (checkoutMessageString.isEmpty()) {
            checkoutError.setVisibility(View.GONE);
        } else {
            checkoutError.setText(checkoutMessageString);
            checkoutError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Submits only when validateMenuOptions reports that no question is pending. Each dialog
     * answer re-enters this method, so the options are asked one at a time until none is
     * unanswered.
     */
    public void validateAndSubmit(boolean getCutlery, String cutlery_choice) {
        if (!validateMenuOptions(getCutlery, cutlery_choice)) {
            submit(getCutlery, cutlery_choice);
        }
    }

    /**
     * Returns true when it has shown a dialog, telling the caller to stop. An option counts as
     * unanswered while getSelection() is null. Only the first such option is asked, with its name
     * as the message: yes stores true, no stores false, and either answer calls validateAndSubmit
     * again.
     */
    private boolean validateMenuOptions(boolean getCutlery, String cutlery_choice) {
        List<OrderOption> orderOptions = checkoutRepository.getOrderOptions();
        if (orderOptions != null && orderOptions.size() > 0) {
            for (OrderOption orderOption : orderOptions) {
                if (orderOption.getSelection() == null) {
                    DDAlertDialogCreator.createSimpleYesNoDialog(getActivity(),
                            getString(R.string.dialog_restaurant_instructions_title),
                            orderOption.getName(),
                            (dialog, i) -> {
                                orderOption.setSelection(true);
                                validateAndSubmit(getCutlery, cutlery_choice);
                            }, (dialog, i) -> {
                                orderOption.setSelection(false);
                                validateAndSubmit(getCutlery, cutlery_choice);
                            })
                            .show();
                    return true;
                }
            }
        }

        return false;
    }

    private void submit(boolean getCutlery, String cutlery_choice) {
        // With no cart nothing is logged or submitted, and the typed instructions are not stored.
        OrderCartV2 orderCart = checkoutRepository.getOrderCart();
        if (orderCart == null) {
            return;
        }

        //Store the delivery instructions in the LocationAddress object
        userManager.getCurrentUser().default_address.dasher_instructions = deliveryInstructionsEditText.getText().toString();
        // The edit-text contents were just written into the default address, and that is done
        // before the delivery-time check, so they stay stored even if submission stops there.
        // Reading them back gives the value sent in the wrapper.
        String dasherInstructions = userManager.getCurrentUser().default_address.dasher_instructions;

        DeliveryTime deliveryTime = checkoutRepository.getDeliveryTime();
        if (deliveryTime == null) {
            return;
        }

        // The place-order event is logged with the cart total from PriceManager before the cutlery
        // choice is cleared.
        BILog.checkoutPagePlaceOrder(orderCart, priceManager.getOrderCartTotal(orderCart), getCutlery);

        // When cutlery is not wanted, the wrapper carries a null choice instead of whatever string
        // was passed.
        if (!getCutlery) {
            cutlery_choice = null;
        }

        // The same PriceManager total that was logged is captured here, together with the cart's
        // tip and extra fee, so later logging can reuse the wrapper.
        final CheckoutWrapper checkoutWrapper = new CheckoutWrapper(orderCart, orderCart.getTipAmount(), priceManager.getOrderCartTotal(orderCart),
                orderCart.getExtraSosDeliveryFee(), deliveryTime, dasherInstructions, cutlery_choice);

        // In the experiment branch the order is not sent here: the activity gets the wrapper and
        // the checked tip index and shows its check-order step. Otherwise the presenter submits
        // the order right away.
        if (checkExperiment()) {
            CheckoutActivity checkoutActivity = (CheckoutActivity) getActivity();
            checkoutActivity.setCheckoutInfo(checkoutWrapper);
            checkoutActivity.setTips(orderCart, checkoutPresenter.getCheckedIndex());
            checkoutActivity.showCheckOrder();
        } else {
            checkoutPresenter.submitOrderCart(checkoutWrapper);
        }
    }

    private boolean checkExperiment() {
        return experimentManager.useCheckYourOrderExperiment();
    }

    /**
     * The progress dialog belongs to the host activity, and hideSubmitDialog hides that same
     * instance.
     */
    @Override
    public void showSubmitDialog() {
        ProgressDialog checkoutDialog = ((CheckoutActivity) getActivity()).getCheckoutDialog();
        checkoutDialog.setMessage(getString(R.string.submitting_order));
        checkoutDialog.show();
    }

    @Override public void hideSubmitDialog() {
        ((CheckoutActivity) getActivity()).getCheckoutDialog().hide();
    }

    @Override
    public void setFetchOrderCartError(String app_message) {
        Toast.makeText(getActivity(), app_message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the server message and logs the failure, recomputing the total from the wrapper's
     * cart.
     */
    @Override
    public void setCheckoutError(String app_message, CheckoutWrapper checkoutWrapper) {
        DDAlertDialogCreator.createSimpleAlertDialog(getActivity(), getString(R.string.default_error_title), app_message).show();
        BILog.checkoutPageCheckoutFailure(userManager.getCurrentUser(), priceManager.getOrderCartTotal(checkoutWrapper.orderCart),
                checkoutWrapper, app_message);
    }

    /**
     * The user sees a fixed verification-failure text, while the server message goes only to the
     * failure log.
     */
    @Override public void setPaymentVerificationError(String app_message, CheckoutWrapper checkoutWrapper) {
        DDAlertDialogCreator.createSimpleAlertDialog(getActivity(), getString(R.string.default_error_title), getString(R.string.failed_to_verify_payment))
                .show();
        BILog.checkoutPageCheckoutFailure(userManager.getCurrentUser(), priceManager.getOrderCartTotal(checkoutWrapper.orderCart),
                checkoutWrapper, app_message);
    }

    /**
     * Only the order id is passed on; the host activity is finished so that back navigation from
     * the next screen does not return to checkout.
     */
    @Override
    public void goToPostCheckout(String orderUuid, CheckoutWrapper checkoutWrapper, boolean isAsapAvailable, boolean isWarmDdsc) {
        Intent intent = PostCheckoutActivityV2.createIntent(getActivity(), orderUuid);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void showTipSuggestions(TipSuggestions tipSuggestions, int checkedId) {
        //populate radio group with data
        List<Integer> values = tipSuggestions.getValues();

        int height = (int) getResources().getDimension(R.dimen.tip_button_height);
        int marginLeft = (int) getResources().getDimension(R.dimen.tip_button_margin_left);
        int marginTop = (int) getResources().getDimension(R.dimen.tip_button_margin_top);
        int marginRight = (int) getResources().getDimension(R.dimen.tip_button_margin_right);
        int marginBottom = (int) getResources().getDimension(R.dimen.tip_button_margin_bottom);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        params.weight = 1;

        tipRadioGroup.removeAllViews();
        // Clearing the check after removing the old buttons stops a stale id from staying checked
        // before checkedId is applied.
        tipRadioGroup.clearCheck();

        for (int i = 0; i < values.size(); i++) {
            RadioButton button = new TipButton(getActivity());
            button.setId(i);
            // A type other than "percentage" or "amount" leaves the suggestion buttons without
            // text.
            if (tipSuggestions.getType().equals("percentage")) {
                button.setText(getString(R.string.tip_percentage, values.get(i)));
            } else if (tipSuggestions.getType().equals("amount")) {
                // Amounts are in cents, so a value of 250 shows as 2.50.
                button.setText(getString(R.string.tip_amount, values.get(i) / 100.0));
            }
            tipRadioGroup.addView(button);
            // Params set after addView replace the group's defaults, and every button shares one
            // params object with weight 1, so all buttons get equal width.
            button.setLayoutParams(params);
            // The button id doubles as the suggestion index the presenter receives.
            button.setOnClickListener(view -> checkoutPresenter.onTipSuggestionButtonClick(button.getId()));
        }

        //other button
        RadioButton button = new TipButton(getActivity());
        button.setId(values.size());
        button.setText(getString(R.string.other));
        tipRadioGroup.addView(button);
        button.setLayoutParams(params);
        button.setOnClickListener(view -> checkoutPresenter.onCustomTipButtonClick(button.getId()));

        //now check the previous button selected
        tipRadioGroup.check(checkedId);
    }

    /**
     * The caret is placed after any prefilled text, and the keyboard is requested to appear on
     * show. The raw input string is passed to the presenter unparsed.
     */
    @Override public void showCustomTipDialog(OrderCartV2 orderCart) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_tip_amount, null);
        EditText editText = (EditText) dialogView.findViewById(R.id.editText);
        editText.setSelection(editText.getText().length());

        Dialog dialog = new AlertDialog.Builder(getActivity()).setCancelable(true)
                .setView(dialogView).setTitle(getActivity().getString(R.string.tip_instructions))
                .setPositiveButton(getActivity().getString(R.string.okay), (dialog1, which) -> {
                    String tipInputString = editText.getText().toString();
                    checkoutPresenter.onCustomTipDialogPositiveClick(tipInputString);
                })
                .setCancelable(false)
                .setNegativeButton(getActivity().getString(R.string.cancel),
                        (dialog12, which) -> checkoutPresenter.onCustomTipDialogNegativeClick()).create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    /**
     * The index works as a view id because showTipSuggestions sets each button's id to its
     * position.
     */
    @Override
    public void checkTipButtonAtIndex(int index) {
        tipRadioGroup.check(index);
    }

    /**
     * Refreshes the adapter behind the delivery-time dialog for the new cart, then rebuilds the
     * order-option rows.
     */
    @Override public void orderCartFetched(OrderCartV2 orderCart) {
        checkoutDeliveryTimesAdapter.refresh(orderCart);
        updateUIForMenuOptions();
    }

    @Override
    public void showWrongPaymentTypeWarningForPromo() {
        Toast.makeText(getActivity(), R.string.auto_remove_promo_warning, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSurgeDialog(String title, String message) {
        DDAlertDialogCreator.createSimpleAlertDialog(getActivity(), title, message).show();
    }

    @Override
    public void updateTipAmountString(String tipAmountString, String addItemTotalString) {
        dasherTipAmount.setText(tipAmountString);
        addItemAmountTextView.setText(addItemTotalString);
    }

    @Override
    public void updateStoreName(String storeName) {
        getActivity().setTitle(String.format(getString(R.string.checkout_title), storeName));
    }

    /**
     * Both checks cast the host to GooglePayActivity, so the host must extend it.
     */
    @Override public boolean isGooglePaySelected() {
        return ((GooglePayActivity)getActivity()).isGooglePaySelected();
    }

    @Override public boolean isGooglePayAvailable() {
        return ((GooglePayActivity)getActivity()).isGooglePayAvailable();
    }

    @Override
    public void updateUIForOrderCartTotal(String addItemTotalString) {
        addItemAmountTextView.setText(addItemTotalString);
    }

    /**
     * Does nothing without a cart or when delivery is unavailable. Picking a row stores that time;
     * the dismiss listener runs validateOrderCart whether a time was picked or the dialog was
     * cancelled, so the button state matches the stored time.
     */
    private void showChangeDeliveryTimeDialog() {
        if (checkoutRepository.getOrderCart() == null || !checkoutRepository.isDeliveryAvailable()) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.select_delivery_time))
                .setAdapter(checkoutDeliveryTimesAdapter, (dialog1, which) -> {
                    DeliveryTime deliveryTime = checkoutDeliveryTimesAdapter.getItem(which);
                    changeDeliveryTime(deliveryTime);
                    dialog1.dismiss();
                }).setNegativeButton(getActivity().getString(R.string.cancel), null).create();

        dialog.setOnDismissListener(dialog12 -> CheckoutFragment.this.validateOrderCart());
        dialog.show();
    }

    /**
     * The repository is the single store for the chosen time; validateOrderCart and submit both
     * read it from there.
     */
    private void changeDeliveryTime(final DeliveryTime deliveryTime) {
        OrderCartV2 orderCart = checkoutRepository.getOrderCart();

        checkoutRepository.setDeliveryTime(deliveryTime);
        etaContent.setText(checkoutRepository.getDeliveryTimeDisplay(orderCart, deliveryTime));
    }

    @Override
    public void setDefaultEta(OrderCartV2 orderCart) {
        if (!checkoutRepository.isDeliveryAvailable()) {
            etaContent.setText(getString(R.string.no_delivery_time_available));
            return;
        }

        if (checkoutRepository.getDeliveryTime() != null) {
            changeDeliveryTime(checkoutRepository.getDeliveryTime());
        } else {
            if (orderCart.isAsapAvailable()) {
                changeDeliveryTime(new DeliveryTime(true, ""));
            } else {
                etaContent.setText(getString(R.string.schedule_a_delivery));
            }
        }
    }

    /**
     * Forwarded so the refine-address view releases what it holds together with the fragment.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        refineAddressView.onDestroy();
    }

    @Override public void onLowMemory() {
        super.onLowMemory();
        refineAddressView.onLowMemory();
    }

    @Subscribe
    public void onFetchedMenuOptions(FetchedOrderMenuOptionsEvent event) {
        if (event.isSuccess()) {
            updateUIForMenuOptions();
        } else {
            menuOptionsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateUIForMenuOptions() {
        List<OrderOption> orderOptions = checkoutRepository.getOrderOptions();
        if (orderOptions == null || orderOptions.isEmpty()) {
            menuOptionsContainer.setVisibility(View.GONE);
            return;
        }

        menuOptionsList.removeAllViews();
        for (OrderOption orderOption : orderOptions) {
            MenuOptionItem menuOptionItem = new MenuOptionItem(getActivity());
            menuOptionItem.setOrderOption(orderOption);
            menuOptionsList.addView(menuOptionItem);
        }

        menuOptionsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPaymentMethodGrabPay() {
        creditCardType.setText(getActivity().getString(R.string.payment_method_grab_pay_name));
        creditCardLastFourDigits.setVisibility(View.GONE);
        paymentContainer.setOnClickListener(v -> showChangePaymentOptions());
    }

    /**
     * Both indicator methods delegate to the progress helpers inherited from BaseFragment.
     */
    @Override public void showLoadingIndicator(boolean indeterminate) {
        showProgress(indeterminate);
    }

    @Override public void hideLoadingIndicator() {
        dismissProgress();
    }
}
