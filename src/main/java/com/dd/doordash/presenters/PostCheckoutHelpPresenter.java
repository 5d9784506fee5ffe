/*
 * Overrides handleOrderCartUpdate from PostCheckoutPresenter. That method stores the latest cart
 * in orderCart and picks the option set from the delivery status. Taps arrive as
 * handleOptionSelected positions, and dialog answers arrive through the change, cancel and send
 * methods. Each request subscribes on the io scheduler, reports back on the ui scheduler, and is
 * added to the inherited disposables. The order actions return early, or report failure, while no
 * cart has arrived.
 */
package com.dd.doordash.presenters;

import android.content.Context;

import com.dd.doordash.activities.main.SupportActivity;
import com.dd.doordash.base.models.DDLocation;
import com.dd.doordash.base.models.Delivery;
import com.dd.doordash.base.models.ItemCondition;
import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.base.models.PostCheckoutOrderCart;
import com.dd.doordash.fragments.ui.status.PostCheckoutHelpFragment;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.clients.SupportApi;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.PostCheckoutOrderMonitor;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.views.BaseView;
import com.pridatro.food.pax.R;
import com.salesforce.android.chat.core.ChatConfiguration;
import com.zopim.android.sdk.api.ZopimChat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for the help screen of one order. While the order is on its way it offers changing the
 * address or the instructions and cancelling; once delivered it offers the support pages and sends
 * what they report back to the support endpoints.
 */
public class PostCheckoutHelpPresenter extends PostCheckoutPresenter<PostCheckoutHelpPresenter.PostCheckoutHelpView> implements Presenter {

    /**
     * Opened from the footer of a delivered order's help screen.
     */
    static final String FEEDBACK_FORM_URL = "https://help.app.example/hc/en-sg/requests/new?view=pax";

    /**
     * Read only to put the current user's id into the live chat custom data.
     */
    private final UserManager userManager;

    /**
     * Latest cart from handleOrderCartUpdate, null until the first update; the public order
     * actions check for null before using it.
     */
    private PostCheckoutOrderCart orderCart;

    @Inject
    public PostCheckoutHelpPresenter(Context context, BaseProvider baseProvider,
                                     PostCheckoutOrderMonitor orderMonitor, SupportApi.Api supportApi,
                                     ExperimentManager experimentManager, UserManager userManager) {
        // supportApi, baseProvider, context, view and disposables, all used below, come from the
        // base class.
        super(baseProvider, context, orderMonitor, supportApi, experimentManager);
        this.userManager = userManager;
    }

    /**
     * Every update of the followed order redraws the options for its current state.
     */
    @Override
    protected void handleOrderCartUpdate(PostCheckoutOrderCart orderCart, DDLocation location) {
        // Stored before the status check so that isDelivered, and every later action, sees this
        // update's cart.
        this.orderCart = orderCart;
        if (isDelivered()) {
            view.showAfterDeliveredOptions(FEEDBACK_FORM_URL);
        } else {
            view.showInProgressOptions();
        }
    }

    private boolean isDelivered() {
        // Only the exact DELIVERED status counts; every other status shows the in-progress
        // options.
        return orderCart.getDeliveryStatus() == PostCheckoutOrderCart.DELIVERED;
    }

    /**
     * The position means a row of the options shown for the order's state: a support page after
     * delivery, an order change before it. Taps before the order has loaded do nothing.
     */
    public void handleOptionSelected(int position) {
        if (orderCart == null) {
            return;
        }
        // The same position means a different row in each state, so the delivered check must come
        // first. A position that matches no listed constant falls through both switches and does
        // nothing.
        if (isDelivered()) {
            switch (position) {
                // Each delivered row opens SupportActivity on its own screen constant, with the
                // cart passed along.
                case PostCheckoutHelpFragment.HELP_MISSING_INCORRECT:
                    view.goToSupportActivity(SupportActivity.ITEMS_MISSING_OR_INCORRECT, orderCart);
                    break;
                case PostCheckoutHelpFragment.HELP_POOR_QUALITY:
                    view.goToSupportActivity(SupportActivity.FOOD_QUALITY_WAS_POOR, orderCart);
                    break;
                case PostCheckoutHelpFragment.HELP_LATE_EARLY:
                    view.goToSupportActivity(SupportActivity.DELIVERY_WAS_LATE_OR_EARLY, orderCart);
                    break;
                case PostCheckoutHelpFragment.HELP_NEVER_ARRIVED:
                    view.goToSupportActivity(SupportActivity.DELIVERY_NEVER_ARRIVED, orderCart);
                    break;
                case PostCheckoutHelpFragment.HELP_DASHER_SERVICE:
                    view.goToSupportActivity(SupportActivity.DASHER_FEEDBACK, orderCart);
                    break;
            }
        } else {
            switch (position) {
                case PostCheckoutHelpFragment.HELP_CHANGE_ADDRESS:
                    // Changing the address needs the server's list of allowed addresses first, so
                    // this starts a request instead of prompting.
                    fetchAddressesToUpdate();
                    break;
                case PostCheckoutHelpFragment.HELP_CHANGE_INSTRUCTIONS:
                    // Only a prompt here; nothing is sent until changeInstructions or
                    // cancelDelivery runs.
                    view.promptChangeDeliveryInstructions();
                    break;
                case PostCheckoutHelpFragment.HELP_CANCEL_ORDER:
                    view.promptCancelOrder();
                    break;
            }
        }
    }

    /**
     * Asks which addresses the order can still be moved to. An empty answer means none.
     */
    private void fetchAddressesToUpdate() {
        view.showProgress(null);
        // Addresses are looked up by order id, not delivery id, with an empty parameter map.
        disposables.add(supportApi.getAddressesRx(orderCart.getId(), new HashMap<>())
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(response -> {
                    view.hideProgress();
                    // A non-successful reply shows an error read from the response, with the
                    // generic timeout message passed as the fallback text.
                    if (!response.isSuccessful()) {
                        view.showError(RetrofitUtils.getResponseError(response, context.getString(R.string.generic_timeout_message)));
                    } else if (response.body() == null || response.body().isEmpty()) {
                        view.showNoPossibleAddressesToUpdate();
                    } else {
                        view.showAddressesToUpdate(response.body());
                    }
                }, throwable -> {
                    // The error path hides the progress as well, so both outcomes take the
                    // progress down.
                    view.hideProgress();
                    view.showError(RetrofitUtils.extractErrorMessage(context, throwable));
                }));
    }

    public void changeDeliveryAddress(LocationAddress address) {
        if (orderCart == null) {
            return;
        }
        view.showAddressUpdatingProgress();
        Map<String, String> params = new HashMap<>();
        // The server gets only the chosen address's id, as text; for example, id 42 is sent as
        // "42".
        params.put("address_id", String.valueOf(address.id));
        // Sent for the delivery id, unlike the address lookup above, which uses the order id.
        disposables.add(supportApi.changeAddressRx(orderCart.getDeliveryId(), params)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(response -> {
                    view.hideProgress();
                    if (response.isSuccessful()) {
                        Delivery delivery = orderCart.getDelivery();
                        // On success the local cart is patched with the new id and address text,
                        // so later reads of this cart see them without a refresh. The patch is
                        // skipped when the cart has no delivery or delivery address.
                        if (delivery != null && delivery.getDeliveryAddress() != null) {
                            delivery.getDeliveryAddress().setId(address.id);
                            delivery.getDeliveryAddress().setAddress(address.address);
                        }
                        view.showAddressUpdateSuccess(address);
                    } else {
                        view.showAddressUpdateFailed();
                    }
                }, throwable -> {
                    view.hideProgress();
                    view.showAddressUpdateFailed();
                }));
    }

    /**
     * The instructions belong to the order's delivery address, so they are saved on it.
     */
    public void changeInstructions(String instructions) {
        // Unlike the other actions, a missing cart, delivery or delivery address is reported as a
        // failed update rather than silently ignored.
        Delivery delivery = orderCart != null ? orderCart.getDelivery() : null;
        if (delivery == null || delivery.getDeliveryAddress() == null) {
            view.showUpdateDeliveryInstructionsFailed();
            return;
        }
        Delivery.DeliveryAddress deliveryAddress = delivery.getDeliveryAddress();
        view.showUpdatingDeliveryInstructionsProgress();
        Map<String, String> params = new HashMap<>();
        params.put("dasher_instructions", instructions);
        // Saved through the delivery address's id, so the instructions are stored on that address
        // rather than on the order.
        disposables.add(supportApi.changeInstructionsRx(deliveryAddress.getId(), params)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(response -> {
                    view.hideProgress();
                    if (response.isSuccessful()) {
                        // The local address takes the new text only after the server has accepted
                        // it.
                        deliveryAddress.setDasherInstructions(instructions);
                        view.showUpdateDeliveryInstructionsSuccess();
                    } else {
                        view.showUpdateDeliveryInstructionsFailed();
                    }
                }, throwable -> {
                    view.hideProgress();
                    view.showUpdateDeliveryInstructionsFailed();
                }));
    }

    public void cancelDelivery() {
        if (orderCart == null) {
            return;
        }
        view.showCancelOrderInProgress();
        // The cancel call is a Completable with no body, so completion counts as success and any
        // error as failure.
        disposables.add(supportApi.cancelOrderRxV2(orderCart.getDeliveryId())
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(() -> {
                    view.hideProgress();
                    view.showCancelOrderSuccess();
                }, throwable -> {
                    view.hideProgress();
                    view.showCancelOrderFailed();
                }));
    }

    /**
     * voucherType is the compensation the user chose ("credits", "redelivery" or "other").
     */
    public void sendItemMissingIncorrect(String voucherType, String details, List<ItemCondition> conditions) {
        // Missing-or-incorrect and poor-quality requests send no problem field; the per-item list
        // carries the details instead.
        sendCompensationRequest("missing_or_incorrect", null, voucherType, details, conditions);
    }

    public void sendFoodQualityPoor(String voucherType, String details, List<ItemCondition> conditions) {
        sendCompensationRequest("poor_food_quality", null, voucherType, details, conditions);
    }

    public void sendDeliveryLateEarly(String voucherType, boolean isLate, String details) {
        // The late or early choice goes into problem: isLate true sends "delivery_too_late", and
        // false sends "delivery_too_early".
        sendCompensationRequest("delivery_late_or_early", isLate ? "delivery_too_late" : "delivery_too_early",
                voucherType, details, null);
    }

    public void sendDasherServiceFeedback(String voucherType, String problem, String details) {
        // problem is passed through as given, and a null one is left out of the request.
        sendCompensationRequest("dasher_service", problem, voucherType, details, null);
    }

    public void sendDeliveryNeverArrived(String details) {
        // Never-arrived and something-else reports go to the report-issue endpoint without a
        // voucher type; they differ only in which success view they show.
        reportIssue("delivery_never_arrived", details, () -> view.showSendReportSuccess());
    }

    public void sendSupportMessage(String details) {
        // A something-else report shows the compensation success view, with "other" as its voucher
        // type.
        reportIssue("something_else", details, () -> view.showSendCompensationReportSuccess("other"));
    }

    /**
     * Sends one request for the order's delivery. Only items that were given a problem are listed.
     */
    private void sendCompensationRequest(String problemType, String problem, String voucherType,
                                         String details, List<ItemCondition> conditions) {
        if (orderCart == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("problem_type", problemType);
        // Only problem is dropped when null; voucher_type and details are put into the map even
        // when null.
        if (problem != null) {
            params.put("problem", problem);
        }
        params.put("voucher_type", voucherType);
        params.put("details", details);
        // A null conditions list leaves items out entirely, while a list with no usable entries
        // sends an empty items list.
        if (conditions != null) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (ItemCondition condition : conditions) {
                // Conditions with no problem or no order item are skipped. For example, three
                // conditions with only one problem set send one item, holding that order item's
                // id, problem and description.
                if (condition.problem != null && condition.orderItem != null) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("order_item", condition.orderItem.id);
                    item.put("problem", condition.problem);
                    item.put("description", condition.description);
                    items.add(item);
                }
            }
            params.put("items", items);
        }

        // Progress appears only after the cart check and parameter building, so the early return
        // above leaves the screen unchanged.
        view.showSendingReportInProgress();
        disposables.add(supportApi.compensationRequestRx(orderCart.getDeliveryId(), params)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(response -> {
                    view.hideProgress();
                    if (response.isSuccessful()) {
                        // The success view receives the voucher type the caller chose.
                        view.showSendCompensationReportSuccess(voucherType);
                    } else {
                        view.showSendReportFailed();
                    }
                }, throwable -> {
                    view.hideProgress();
                    view.showSendReportFailed();
                }));
    }

    /**
     * Shared by the two report-issue actions: onSuccess picks the success view, and every failure
     * shows showSendReportFailed.
     */
    private void reportIssue(String issueType, String details, Runnable onSuccess) {
        if (orderCart == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("issue_type", issueType);
        params.put("details", details);

        view.showSendingReportInProgress();
        disposables.add(supportApi.reportIssueRx(orderCart.getDeliveryId(), params)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(response -> {
                    view.hideProgress();
                    if (response.isSuccessful()) {
                        onSuccess.run();
                    } else {
                        view.showSendReportFailed();
                    }
                }, throwable -> {
                    view.hideProgress();
                    view.showSendReportFailed();
                }));
    }

    public ZopimChat.SessionConfig getZopimChatSessionConfig() {
        // A fresh default session config on each call, with nothing from the order added to it.
        return new ZopimChat.SessionConfig();
    }

    /**
     * Null until the order has loaded. The delivery and consumer ids go with the chat as custom
     * data.
     */
    public ChatConfiguration getSalesForceLiveChatConfig() {
        if (orderCart == null) {
            return null;
        }
        HashMap<String, Object> customData = new HashMap<>();
        // The delivery id is always sent; the consumer id is added only when userManager has a
        // current user.
        customData.put("delivery_id", orderCart.getDeliveryId());
        if (userManager.getCurrentUser() != null) {
            customData.put("consumer_id", userManager.getCurrentUser().id);
        }
        return new ChatConfiguration.Builder("YOUR_ORG_ID",
                "YOUR_BUTTON_ID",
                "YOUR_DEPLOYMENT_ID",
                "d.la4-c2-was.salesforceliveagent.com")
                .customData(customData)
                .build();
    }

    /**
     * Screen operations of the order help screen.
     */
    public interface PostCheckoutHelpView extends BaseView {
        void showInProgressOptions();

        /**
         * Receives FEEDBACK_FORM_URL from handleOrderCartUpdate.
         */
        void showAfterDeliveredOptions(String googleFormUrl);

        void showAddressesToUpdate(List<LocationAddress> allPickableAddresses);

        void showNoPossibleAddressesToUpdate();

        void showAddressUpdatingProgress();

        void showAddressUpdateSuccess(LocationAddress address);

        void showAddressUpdateFailed();

        void promptChangeDeliveryInstructions();

        void showUpdatingDeliveryInstructionsProgress();

        void showUpdateDeliveryInstructionsSuccess();

        void showUpdateDeliveryInstructionsFailed();

        void promptCancelOrder();

        void showCancelOrderInProgress();

        void showCancelOrderSuccess();

        void showCancelOrderFailed();

        /**
         * optionToShow is one of SupportActivity's screen constants, chosen in
         * handleOptionSelected.
         */
        void goToSupportActivity(int optionToShow, PostCheckoutOrderCart activeCart);

        void showSendingReportInProgress();

        /**
         * Receives the voucher type sent with the request, or "other" after a something-else
         * report.
         */
        void showSendCompensationReportSuccess(String voucherType);

        /**
         * Shown after a successful never-arrived report.
         */
        void showSendReportSuccess();

        void showSendReportFailed();
    }
}
