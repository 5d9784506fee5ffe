/*
 * Shows the order cart screen and acts as the passive view half of a presenter pair: user input
 * (checkout, banner taps, menu items, item events from the bus) is forwarded to
 * orderCartPresenter, which calls back into the OrderCartContract.View methods here to redraw,
 * open dialogs or start other screens. The latest cart arrives through orderCartFetched and
 * refreshUI and is kept in orderCart, which later clicks, dialogs and the saved instance state all
 * read. The presenter is subscribed only between onResume and onPause. The delete-mode flag and
 * menu invalidation work together: each menu refresh asks the presenter which of the edit or
 * delete actions to show.
 */
package com.dd.doordash.ordercart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.base.models.Business;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.OrderItem;
import com.dd.doordash.base.models.Restaurant;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.checkout.CheckoutActivityV2;
import com.dd.doordash.dialogs.AlcoholAgreementDialog;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.groupordercart.CreateGroupOrderActivity;
import com.dd.doordash.item.AddItemActivity;
import com.dd.doordash.login.AccountActivity;
import com.dd.doordash.menu.food.FoodStoreMenuActivity;
import com.dd.doordash.menu.ui.GroupOrderInfoBottomSheetFragment;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.ordercart.events.OrderCartClickedItemEvent;
import com.dd.doordash.ordercart.events.OrderCartDeleteItemEvent;
import com.dd.doordash.ordercart.events.OrderCartLongClickedItemEvent;
import com.dd.doordash.payment.PaymentActivity;
import com.dd.doordash.promos.PromoActivity;
import com.dd.doordash.subscriptionenrollment.SubscriptionEnrollmentActivity;
import com.dd.doordash.utils.CurrencyUtils;
import com.dd.doordash.utils.SurgeHelper;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.dd.doordash.views.listitem.EligiblePromoView;
import com.dd.doordash.views.listitem.GroupOrderHeaderView;
import com.dd.doordash.views.listitem.SmallCalloutBanner;
import com.dd.doordash.views.listitem.SmallMarketingBanner;
import com.pridatro.food.pax.R;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class OrderCartFragment extends BaseSupportFragment implements GroupOrderInfoBottomSheetFragment.GroupOrderInfoBottomSheetListener, OrderCartContract.View, GroupOrderHeaderView.GroupOrderHeaderListener {
    @Inject
    OrderCartContract.Presenter orderCartPresenter;
    @BindView(R.id.fragmentRecyclerView)
    RecyclerView cartRecyclerView;
    @BindView(R.id.action_button)
    RelativeLayout checkoutButton;
    @BindView(R.id.bottom_sheet)
    View bottomSheet;
    @BindView(R.id.checkoutButtonTitleTextView)
    TextView checkoutButtonTitleTextView;
    @BindView(R.id.actionButtonSubtitleTextView)
    TextView checkoutButtonDollarAmountTextView;
    @BindView(R.id.eligible_promo_view)
    EligiblePromoView eligiblePromoView;
    @BindView(R.id.small_callout_banner)
    SmallCalloutBanner smallCalloutBanner;
    @BindView(R.id.small_marketing_banner)
    SmallMarketingBanner smallMarketingBanner;
    @BindView(R.id.group_order_cart_header_view)
    GroupOrderHeaderView groupOrderHeaderView;
    @Inject
    OrderCartAdapter orderCartAdapter;
    @Inject
    ExperimentManager experimentManager;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    SurgeHelper surgeHelper;
    @Inject
    EventHandler eventHandler;
    @Inject
    PriceManager priceManager;
    /**
     * Last cart handed over by refreshUI, or restored from saved state. Checkout clicks, item
     * clicks and the surge dialog read it, so it stays null until the first fetch unless state was
     * restored.
     */
    private OrderCartV2 orderCart;
    /**
     * True while the cart is in multi-select delete mode. It is passed to the presenter on each
     * menu refresh and to the adapter on each toggle.
     */
    private boolean deleteMode = false;
    private MenuItem createGroupOrderIcon;
    private static final String ORDER_CART_KEY = "order_cart_key";
    /**
     * Request codes for the three sign-up flows. onActivityResult resumes checkout for 1 and opens
     * the promo screen for 2. Code 3 falls to the default branch, so nothing follows that sign-up.
     */
    private static final int REQUEST_CODE_REGISTRATION_ACTIVITY_CHECKOUT = 1;
    private static final int REQUEST_CODE_REGISTRATION_ACTIVITY_PROMO = 2;
    private static final int REQUEST_CODE_REGISTRATION_ACTIVITY = 3;
    private static final String SETUP_GOOGLE_PAY_LINK = "https://pay.app.goo.gl/?link=https://www.android.com/payapp&apn=com.google.android.apps.walletnfcrel&amv=930000000&utm_source=doordash&utm_medium=inapp&utm_campaign=junecoll";

    /**
     * Stores the caller's tracking context in the arguments, so it survives re-creation;
     * onCreateView reads it back under the same key and hands it to the presenter.
     */
    public static OrderCartFragment newInstance(Serializable trackingContext) {
        OrderCartFragment orderCartFragment = new OrderCartFragment();
        Bundle args = new Bundle();
        args.putSerializable("bundle-tracking-context-key", trackingContext);
        orderCartFragment.setArguments(args);
        return orderCartFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the options menu callbacks below would never run for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscribe and unsubscribe calls pair with onResume and onPause, so the presenter
        // only pushes updates while the screen is in the foreground.
        orderCartPresenter.subscribe();
        // Forces onPrepareOptionsMenu to run again, so the presenter can choose menu items for the
        // current state.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onPause() {
        super.onPause();
        orderCartPresenter.unsubscribe();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_cart_layout, container, false);
        // Views must be bound and fields injected before init, which reads the injected presenter
        // and adapter and the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        DoorDashApp.getInstance().component().inject(this);

        if (savedInstanceState != null) {
            // Reads back the string written in onSaveInstanceState, so the last cart is present
            // before the presenter fetches a new one.
            orderCart = OrderCartV2.convertJSONStringToOrderCart(savedInstanceState.getString(ORDER_CART_KEY));
        }

        Bundle args = getArguments();
        Serializable trackingContext = args == null ? null : args.getSerializable("bundle-tracking-context-key");

        // The view and tracking context are handed over before init wires listeners that call the
        // presenter.
        orderCartPresenter.setView(this, trackingContext);
        init();

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (orderCart != null) {
            // The key is only written for a non-null cart, so after restore orderCart can still be
            // null if no cart had been fetched.
            outState.putString(ORDER_CART_KEY, orderCart.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_REGISTRATION_ACTIVITY_CHECKOUT:
                // Checkout is retried only on RESULT_OK, so a cancelled sign-up leaves the user on
                // the cart.
                if (resultCode == Activity.RESULT_OK) {
                    orderCartPresenter.onCheckoutClick(orderCart);
                }
                break;
            case REQUEST_CODE_REGISTRATION_ACTIVITY_PROMO:
                if (resultCode == Activity.RESULT_OK) {
                    goToManualPromoScreen();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Wires the list and the fixed click targets. The adapter's listener is the presenter itself,
     * so item-level callbacks from the adapter bypass this fragment.
     */
    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        cartRecyclerView.setLayoutManager(linearLayoutManager);
        orderCartAdapter.setListener(orderCartPresenter);
        cartRecyclerView.setAdapter(orderCartAdapter);

        eligiblePromoView.setButtonClickListener(view -> orderCartPresenter.handleEligibleViewClicked());

        // The lambda reads the field when clicked, not now, so it always sends the most recently
        // fetched cart.
        checkoutButton.setOnClickListener(view -> orderCartPresenter.onCheckoutClick(orderCart));

        smallCalloutBanner.setOnClickListener(v -> orderCartPresenter.onSmallCalloutBannerClicked());
        smallMarketingBanner.setOnClickListener(v -> orderCartPresenter.onSmallMarketingBannerClick());
    }

    /**
     * Redraws everything that depends on the cart: title from the store name, checkout button
     * visibility, list contents and the total.
     */
    public void refreshUI(OrderCartV2 orderCart, boolean isUserCreator) {
        this.orderCart = orderCart;
        getActivity().setTitle(orderCart.getStoreName());

        checkoutButtonTitleTextView.setText(R.string.checkout_button_text);
        // Resets the callout banner listener to the same action init set.
        smallCalloutBanner.setOnClickListener(v -> orderCartPresenter.onSmallCalloutBannerClicked());

        toggleCheckoutButton(isUserCreator);

        orderCartAdapter.refreshOrderCart(orderCart, isUserCreator);

        // The button subtitle is the total without tip from PriceManager, formatted in the
        // subtotal's currency for the default locale.
        checkoutButtonDollarAmountTextView.setText(CurrencyUtils.formatCurrencyAmountToString(
                priceManager.getOrderCartTotalWithoutTip(orderCart),
                orderCart.getSubtotalMonetaryFields().getCurrency(),
                null,
                Locale.getDefault()));

        // Menu items depend on cart state, so the menu is rebuilt after each refresh.
        getActivity().invalidateOptionsMenu();
    }

    private void toggleCheckoutButton(boolean isUserCreator) {
        // Checkout is shown only for a non-null cart with at least one item and
        // isUserCreator true. Every other case hides it.
        if (orderCart == null || orderCart.getNumberOfItems() <= 0 || !isUserCreator) {
            checkoutButton.setVisibility(View.GONE);
        } else {
            checkoutButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Otto handler: a long press on a cart item opens an edit bottom sheet for that item.
     */
    @Subscribe
    public void onOrderCartItemLongClicked(OrderCartLongClickedItemEvent event) {
        BottomSheetDialogFragment bottomSheetDialogFragment = EditItemBottomSheetFragment.newInstance(event.orderItem);
        bottomSheetDialogFragment.show(getFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    /**
     * Edit and delete share one case. Edit enters delete mode and hides checkout. Delete leaves
     * delete mode, notifies the presenter and, if any rows are selected, asks for confirmation
     * before removing them.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_cart_delete:
            case R.id.menu_cart_edit:
                if (item.getItemId() == R.id.menu_cart_delete) {
                    deleteMode = false;
                    orderCartPresenter.onDeleteItemClick();

                    if (orderCartAdapter != null && orderCartAdapter.getSelectedItems().size() > 0) {
                        // The selections are copied into a new list, so the list handed to the
                        // dialog and then the presenter does not follow later changes in the
                        // adapter.
                        removeMultiItemFromCart(new ArrayList<>(orderCartAdapter.getSelectedItems()));
                    }
                } else {
                    deleteMode = true;
                    checkoutButton.setVisibility(View.GONE);
                }

                if (orderCartAdapter != null) {
                    // Keeps the adapter's row mode in step with the flag, so rows switch between
                    // normal and selectable.
                    orderCartAdapter.setDeleteMode(deleteMode);
                }

                if (getActivity() != null) {
                    // Rebuilding the menu lets the presenter swap between the edit and delete
                    // items through onPrepareOptionsMenu.
                    getActivity().invalidateOptionsMenu();
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showSurgeDialog() {
        // The fee without the extra charge is the delivery fee minus getExtraSosDeliveryFee. For
        // example, a delivery fee of 799 with an extra of 200 gives 599; the dialog then shows 599
        // and 799, both in the delivery fee's currency.
        int SOSFee = orderCart.getDeliveryFee() - orderCart.getExtraSosDeliveryFee();
        String SOSFeeFormatSOSFee = CurrencyUtils.formatCurrencyAmountToString(
                SOSFee,
                orderCart.getDeliveryFeeMonetaryFields().getCurrency(),
                null,
                Locale.getDefault());
        String surgeFee = CurrencyUtils.formatCurrencyAmountToString(
                orderCart.getDeliveryFee(),
                orderCart.getDeliveryFeeMonetaryFields().getCurrency(),
                null,
                Locale.getDefault());
        Dialog alertDialog = DDAlertDialogCreator.createSurgeInformativeDialog(getActivity(), String.format(getString(R.string.surge_description), SOSFeeFormatSOSFee, surgeFee));
        alertDialog.show();

        // Logs that the informative dialog was shown, with the cart and store ids as strings.
        BILog.logSosInformativeDialog(false, String.valueOf(orderCart.getId()), String.valueOf(orderCart.getStoreId()));
    }

    @Override
    public void navigateToMenu(int storeId) {
        Intent intent = FoodStoreMenuActivity.createIntent(getActivity(), storeId, null, true);
        startActivity(intent);
        // The cart screen's activity is finished after the menu starts, so back from the menu does
        // not return here.
        getActivity().finish();
    }

    @Override
    public void goToSubscriptionEnrollment(int storeId) {
        Intent intent = SubscriptionEnrollmentActivity.createIntent(getActivity(), storeId);
        startActivity(intent);
    }

    @Override
    public void displayPriceTransparencyDialog(String message) {
        Dialog alertDialog = DDAlertDialogCreator.createSimpleAlertDialog(getActivity(), getString(R.string.tax_and_fees), message);
        alertDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, so bound view fields are not
        // used after the view is gone.
        unbinder.unbind();
    }

    @Override
    public void showMinAgeRequirementDialog(OrderCartV2 orderCart) {
        // Accepting the age agreement goes straight to checkout. Dismissing does nothing, so the
        // user stays on the cart.
        final AlcoholAgreementDialog dialogFragment = AlcoholAgreementDialog
                .newInstance(new AlcoholAgreementDialog.AlcoholAgreementCallbacks() {
                    @Override
                    public void didDismissAlcoholAgreement(Dialog dialog) {

                    }

                    @Override
                    public void didAcceptAlcoholAgreement(Dialog dialog, OrderCartV2 orderCartV2) {
                        goToCheckoutScreen();
                    }
                }, orderCart);
        // Not cancelable, so back or an outside tap cannot close it; only the dialog's own
        // callbacks end it.
        dialogFragment.setCancelable(false);
        dialogFragment.show(getFragmentManager(), "alcohol-agreement");
    }

    @Override
    public void goToCheckoutScreen() {
        startActivity(new Intent(getActivity(), CheckoutActivityV2.class));
    }

    @Override
    public void startCreateGroupOrderActivity(int storeId, String businessVerticalName) {
        Intent intent = new Intent(getActivity(), CreateGroupOrderActivity.class);
        intent.putExtra("store_id", storeId);
        intent.putExtra("business_vertical_name", businessVerticalName);
        // The flag tells the group order screen to patch the existing cart rather than start one
        // from scratch; the store id and vertical name go with it.
        intent.putExtra("should_patch_existing_order_cart", true);
        startActivity(intent);
    }

    /**
     * Asks for confirmation before removing items. The message uses the item's name when there is
     * one item with a non-null item, and otherwise the "these items" string. Only the positive
     * button calls the presenter.
     */
    public void removeMultiItemFromCart(List<OrderItem> orderItemList) {
        new AlertDialog.Builder(getActivity(), R.style.DDDialogAlert)
                .setTitle(getString(R.string.remove_from_cart))
                .setMessage(String.format(getString(R.string.would_like_to_delete_from_cart), orderItemList.size() <= 1 && orderItemList.get(0).item != null ? orderItemList.get(0).item.name : getString(R.string.these_items)))
                .setPositiveButton(R.string.delete, (dialog, which) -> orderCartPresenter.removeItemsFromOrderCart(orderItemList))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Otto handler: opens the add-item screen in edit form for the tapped cart item, passing
     * store, menu, item and order item data, with the item and order item as their string forms.
     */
    @Subscribe
    public void onOrderCartItemClicked(OrderCartClickedItemEvent event) {
        Intent intent = new Intent(getActivity(), AddItemActivity.class);
        OrderItem orderItem = event.orderItem;
        RestaurantItem restaurantItem = orderItem.item;

        intent.putExtra("store-id", orderCart.getStoreId());
        intent.putExtra("menu-id", orderCart.getMenuId());
        intent.putExtra("store-item", restaurantItem.toString());

        Business business = orderCart.getStoreOrderCart().getStore().business;
        // The business vertical is sent as 1 only when the store's vertical name equals "Alcohol";
        // a missing business or vertical, or any other name, sends 0.
        if (business != null && business.businessVertical != null && business.businessVertical.name.equals("Alcohol")) {
            intent.putExtra("business-vertical", 1);
        } else {
            intent.putExtra("business-vertical", 0);
        }

        intent.putExtra("order-item", orderItem.toString());
        intent.putExtra("store-name", orderCart.getStoreName());
        // The store's special instruction length limit goes along, so the add-item screen can
        // apply it.
        intent.putExtra("special-instruction-max-length", orderCart.getStoreOrderCart().getStore().getSpecialInstructionMaxLength());
        startActivity(intent);
    }

    @Subscribe
    public void onOrderCartItemDeleteClicked(OrderCartDeleteItemEvent event) {
        // A single delete tap skips the confirmation dialog and goes straight to the presenter,
        // wrapped in a mutable one-item list.
        orderCartPresenter.removeItemsFromOrderCart(new ArrayList<>(Collections.singletonList(event.orderItem)));
    }

    /**
     * Assumes the host activity is a BaseActivity; the cast fails otherwise.
     */
    @Override
    public void showUpdatingCartIndicator() {
        ((BaseActivity) getActivity()).getProgressDialog(getString(R.string.updating_cart)).show();
    }

    /**
     * Shows the promo banner with an action to set up payment. The isGooglePay flag picks both the
     * icon and the button text.
     */
    @Override
    public void showPaymentPromoNeedsSetup(String message, boolean isGooglePay) {
        eligiblePromoView.setVisibility(View.VISIBLE);
        eligiblePromoView.setMessage(message);

        if (isGooglePay) {
            eligiblePromoView.setIcon(R.drawable.google_pay);
            eligiblePromoView.setButtonText(getString(R.string.setup_google_pay), false);
        } else {
            eligiblePromoView.setIcon(R.drawable.ic_payment_promo_general);
            eligiblePromoView.setButtonText(getString(R.string.change_payment_type), false);
        }
    }

    /**
     * Same banner as the setup case, but with the isGooglePay flag the button says apply promotion
     * and gets true as its second argument; otherwise it asks to change the payment type.
     */
    @Override
    public void showPaymentPromoNeedsSwitchPaymentOption(String message, boolean isGooglePay) {
        eligiblePromoView.setVisibility(View.VISIBLE);
        eligiblePromoView.setMessage(message);

        if (isGooglePay) {
            eligiblePromoView.setIcon(R.drawable.google_pay);
            eligiblePromoView.setButtonText(getString(R.string.apply_promotion), true);
        } else {
            eligiblePromoView.setIcon(R.drawable.ic_payment_promo_general);
            eligiblePromoView.setButtonText(getString(R.string.change_payment_type), false);
        }
    }

    /**
     * The button always says apply promotion with true; only the icon depends on isGooglePay.
     */
    @Override
    public void showPaymentPromoCanApply(String message, boolean isGooglePay) {
        eligiblePromoView.setVisibility(View.VISIBLE);
        eligiblePromoView.setMessage(message);
        eligiblePromoView.setButtonText(getString(R.string.apply_promotion), true);

        if (isGooglePay) {
            eligiblePromoView.setIcon(R.drawable.google_pay);
        } else {
            eligiblePromoView.setIcon(R.drawable.ic_payment_promo_general);
        }
    }

    /**
     * The message argument is not shown; the banner is hidden and a fixed toast confirms the
     * promotion.
     */
    @Override
    public void showPaymentPromoAppliedSuccessful(String message) {
        eligiblePromoView.setVisibility(View.GONE);

        Toast.makeText(getActivity(), R.string.promotion_applied, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPaymentPromoNeedsLogin(String message, boolean isGooglePay) {
        eligiblePromoView.setVisibility(View.VISIBLE);
        eligiblePromoView.setMessage(message);

        eligiblePromoView.setButtonText(getString(R.string.register_sign_in), false);
        if (isGooglePay) {
            eligiblePromoView.setIcon(R.drawable.google_pay);
        } else {
            eligiblePromoView.setIcon(R.drawable.ic_payment_promo_general);
        }
    }

    @Override
    public void showPaymentPromoApplyFailed(String errorMessage) {
        // A null error message falls back to the generic one. Retry repeats the banner's click
        // action through the presenter, and the other button only dismisses the progress
        // indicator.
        Dialog alertDialog = DDAlertDialogCreator.getSimpleRetryDialog(
                getActivity(),
                getString(R.string.error_applying_promo),
                errorMessage == null ? getString(R.string.generic_error_message) : errorMessage,
                (dialog, which) -> orderCartPresenter.handleEligibleViewClicked(),
                (dialog, which) -> dismissProgress());
        alertDialog.show();
    }

    @Override
    public void hidePaymentPromoBanner() {
        eligiblePromoView.setVisibility(View.GONE);
    }

    @Override
    public void goToPaymentOptionsScreen() {
        startActivity(new Intent(getActivity(), PaymentActivity.class));
    }

    @Override
    public void startGooglePaySetup() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(SETUP_GOOGLE_PAY_LINK));

        // Starting only when some app can handle the view intent avoids an
        // ActivityNotFoundException when none is installed.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Shared intent for the three sign-up flows: the account screen opens on register, with
     * checkout recorded as the page origin.
     */
    private Intent createIntentForSignup() {
        Intent intent = new Intent(getActivity(), AccountActivity.class);
        intent.putExtra("account-fragment-intent-action", "account-fragment-intent-register");
        intent.putExtra("account-page-origin", "checkout");
        return intent;
    }

    @Override
    public void goToSignUpScreen() {
        startActivityForResult(createIntentForSignup(), REQUEST_CODE_REGISTRATION_ACTIVITY);
    }

    @Override
    public void goToSignUpScreenBeforeCheckout() {
        startActivityForResult(createIntentForSignup(), REQUEST_CODE_REGISTRATION_ACTIVITY_CHECKOUT);
    }

    @Override
    public void goToSignUpScreenBeforePromo() {
        startActivityForResult(createIntentForSignup(), REQUEST_CODE_REGISTRATION_ACTIVITY_PROMO);
    }

    @Override
    public void goToManualPromoScreen() {
        startActivity(new Intent(getActivity(), PromoActivity.class));
    }

    @Override
    public void showMinSubtotalNotReachedForBestPromotion(int amountToMinSubtotal, int minSubtotalForBestPromotion, int deliveryFeeForBestPromotion, Currency currency) {
        // A zero delivery fee is shown as the "free" string rather than a formatted amount. All
        // three amounts are formatted in the promotion's currency.
        final String MinSubtotalMultiplesTipMessage = getString(R.string.delivery_could_be,
                deliveryFeeForBestPromotion == 0 ? getString(R.string.lower_case_free) :
                        CurrencyUtils.formatCurrencyAmountToString(deliveryFeeForBestPromotion, currency, null, Locale.getDefault()),
                CurrencyUtils.formatCurrencyAmountToString(minSubtotalForBestPromotion, currency, null, Locale.getDefault()),
                CurrencyUtils.formatCurrencyAmountToString(amountToMinSubtotal, currency, null, Locale.getDefault()));

        DDAlertDialogCreator.createSimpleBackToMenuDialog(getActivity(), getString(R.string.minimum_subtotal_not_reached), MinSubtotalMultiplesTipMessage,
                (dialog, which) -> {
                    orderCartPresenter.setSkipMinSubtotalWarning(true);
                    orderCartPresenter.checkRelevantDialogsAtCheckout(orderCart);
                },
                (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.edit_cart, menu);

        // Kept in a field because showCreateGroupOrderIcon uses it later, so that method needs
        // this menu to exist first.
        createGroupOrderIcon = menu.findItem(R.id.menu_create_group_order);
        createGroupOrderIcon.setOnMenuItemClickListener(item -> {
            orderCartPresenter.onCreateGroupOrderClick();
            return true;
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (menu != null) {
            // The presenter decides item visibility from deleteMode and calls back through
            // showEditMenuItem or showDeleteMenuItem.
            orderCartPresenter.onPrepareOptionsMenu(menu, deleteMode);
        }
    }

    @Override
    public void orderCartFetched(OrderCartV2 orderCart, boolean isUserCreator) {
        // A null cart is ignored and the screen keeps what it showed before. An empty cart closes
        // the host activity, since there is nothing to list or check out.
        if (orderCart == null) return;
        if (orderCart.getNumberOfItems() == 0) {
            getActivity().finish();
        } else {
            refreshUI(orderCart, isUserCreator);
            // Logs whether this cart carries an extra delivery fee greater than zero.
            BILog.encounterSosPricing("order_cart", orderCart.getExtraSosDeliveryFee() > 0);
        }
    }

    @Override
    public void showGroupOrderHeader(String hostName, String etaString) {
        // The header gets this fragment as its listener, so its layout and invite clicks come back
        // through the GroupOrderHeaderListener methods below.
        groupOrderHeaderView.init(this, hostName, etaString);
        groupOrderHeaderView.setVisibility(View.VISIBLE);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void showGroupOrderBottomSheet(Restaurant startedFromStore, String participantName, String orderEtaString, boolean isHost) {
        GroupOrderInfoBottomSheetFragment groupOrderInfoBottomSheetFragment = GroupOrderInfoBottomSheetFragment.newInstance(startedFromStore, participantName, orderEtaString, isHost);
        // This fragment is the sheet's listener, so invite and delete taps in the sheet arrive in
        // the onGroupOrderBottomSheet methods.
        groupOrderInfoBottomSheetFragment.setListener(this);
        groupOrderInfoBottomSheetFragment.show(getFragmentManager(), groupOrderInfoBottomSheetFragment.getTag());
    }

    @Override
    public void showCreateGroupOrderIcon() {
        createGroupOrderIcon.setVisible(true);
    }

    @Override
    public void startShareActivity(String prompt, String subject, String body) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
        // Wrapped in a chooser with the given prompt, so the user picks the app to share the
        // plain-text subject and body with.
        getActivity().startActivity(Intent.createChooser(shareIntent, prompt));
    }

    @Override
    public void onGroupHeaderLayoutClick() {
        orderCartPresenter.onGroupHeaderLayoutClick();
    }

    @Override
    public void onGroupOrderHeaderInviteClick() {
        orderCartPresenter.onGroupOrderHeaderInviteClick();
    }

    @Override
    public void onGroupOrderBottomSheetInviteFriendsClick() {
        orderCartPresenter.onGroupOrderBottomSheetInviteFriendsClick();
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    /**
     * Called by the presenter during menu preparation. Edit and delete are exclusive: this shows
     * edit only, and showDeleteMenuItem does the reverse.
     */
    @Override
    public void showEditMenuItem(Menu menu) {
        MenuItem deleteItem = menu.findItem(R.id.menu_cart_delete);
        MenuItem editItem = menu.findItem(R.id.menu_cart_edit);

        deleteItem.setVisible(false);
        editItem.setVisible(true);
    }

    @Override
    public void showDeleteMenuItem(Menu menu) {
        MenuItem deleteItem = menu.findItem(R.id.menu_cart_delete);
        MenuItem editItem = menu.findItem(R.id.menu_cart_edit);

        deleteItem.setVisible(true);
        editItem.setVisible(false);
    }

    @Override
    public void onGroupOrderBottomSheetDeleteGroupOrderClick() {
        // The header is hidden right away, before the presenter handles the deletion.
        groupOrderHeaderView.setVisibility(View.GONE);
        orderCartPresenter.onGroupOrderBottomSheetDeleteGroupOrderClick();
    }

    @Override
    public void showErrorToast(String message) {
        Toast.makeText(getActivity(), message,Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSmallCalloutBanner(SmallCalloutBanner.DataSource dataSource) {
        smallCalloutBanner.setVisibility(View.VISIBLE);
        smallCalloutBanner.setDataSource(dataSource);
    }

    @Override
    public void hideSmallCalloutBanner() {
        smallCalloutBanner.setVisibility(View.GONE);
    }

    @Override
    public void showSmallMarketingBanner(SmallMarketingBanner.DataSource dataSource) {
        smallMarketingBanner.setVisibility(View.VISIBLE);
        smallMarketingBanner.setDataSource(dataSource);
    }

    @Override
    public void hideSmallMarketingBanner() {
        smallMarketingBanner.setVisibility(View.GONE);
    }

    @Override
    public void showCheckoutButton() {
        checkoutButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingIndicator(boolean shouldSuspendUserInput) {
        // The flag is passed to the base class's showProgress, which handles blocking user input.
        showProgress(shouldSuspendUserInput);
    }

    @Override
    public void hideLoadingIndicator() {
        dismissProgress();
    }
}
