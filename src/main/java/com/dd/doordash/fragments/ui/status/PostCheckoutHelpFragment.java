/*
 * Shows the help screen for one order and turns the user's choices into presenter calls, acting as
 * the view for PostCheckoutHelpPresenter and the click target for OrderHelpAdapter. The cart id
 * travels from newInstance through the fragment arguments to the presenter in onCreateView. The
 * presenter is subscribed in onResume and unsubscribed in onPause, and it drives the screen back
 * through the show, prompt and goTo callbacks. Depending on which options callback it gets, the
 * list shows in-progress or delivered actions, and the footer opens a live chat or a web form;
 * dialog input and results from the address and support screens come back as presenter calls.
 */
package com.dd.doordash.fragments.ui.status;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.activities.main.SupportActivity;
import com.dd.doordash.adapters.CheckoutDeliveryAddressesAdapter;
import com.dd.doordash.adapters.OrderHelpAdapter;
import com.dd.doordash.address.AddressActivity;
import com.dd.doordash.base.models.ItemCondition;
import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.base.models.PostCheckoutOrderCart;
import com.dd.doordash.fragments.ui.BaseFragment;
import com.dd.doordash.presenters.PostCheckoutHelpPresenter;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.dd.doordash.views.RecyclerViewSeparator;
import com.google.gson.Gson;
import com.pridatro.food.pax.R;
import com.salesforce.android.chat.core.ChatConfiguration;
import com.salesforce.android.chat.core.SessionStateListener;
import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.ChatSessionState;
import com.salesforce.android.chat.ui.ChatUI;
import com.salesforce.android.chat.ui.ChatUIClient;
import com.salesforce.android.chat.ui.ChatUIConfiguration;
import com.salesforce.android.service.common.utilities.control.Async;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class PostCheckoutHelpFragment
        extends BaseFragment
        implements
                OrderHelpAdapter.OrderHelpView,
                PostCheckoutHelpPresenter.PostCheckoutHelpView
{

    /**
     * Codes for the delivered-order actions; each value matches the position of its entry in
     * postOrderActions, from 0 for missing or incorrect items to 4 for dasher service. They differ
     * from the action codes SupportActivity returns in onActivityResult, which run from 2 to 7.
     */
    public static final int HELP_MISSING_INCORRECT = 0;
    public static final int HELP_POOR_QUALITY      = 1;
    public static final int HELP_LATE_EARLY        = 2;
    public static final int HELP_NEVER_ARRIVED     = 3;
    public static final int HELP_DASHER_SERVICE    = 4;

    /**
     * Request codes for startActivityForResult, told apart in onActivityResult: 0 for the
     * new-address screen, 1 for SupportActivity. They share values with the HELP_ constants but
     * belong to a separate number space.
     */
    private static final int REQUEST_CODE_MAP_ACTIVITY         = 0;
    private static final int REQUEST_CODE_POST_ORDER_DIALOG    = 1;
    /**
     * Codes for the in-progress actions, matching the positions of their entries in
     * activeOrderActions.
     */
    public static final  int HELP_CHANGE_ADDRESS               = 0;
    public static final  int HELP_CHANGE_INSTRUCTIONS          = 1;
    public static final  int HELP_CANCEL_ORDER                 = 2;
    /**
     * Created in setupRecyclerView during onCreateView; both options callbacks refresh it, so they
     * depend on onCreateView having run first.
     */
    private OrderHelpAdapter orderHelpAdapter;

    @Inject
    PostCheckoutHelpPresenter presenter;

    @BindView(R.id.orderHelpHeaderTextView)
    TextView orderHelpHeaderTextView;

    @BindView(R.id.orderHelpRecyclerView)
    RecyclerView orderHelpRecyclerView;

    @BindView(R.id.orderHelpFooterTextView)
    TextView orderHelpFooterTextView;

    /**
     * Rows shown once the order has been delivered, in the same order as the HELP_ constants 0 to
     * 4.
     */
    public static final OrderHelpAdapter.OrderHelpAction[] postOrderActions =
            new OrderHelpAdapter.OrderHelpAction[]{
                    new OrderHelpAdapter.OrderHelpAction(
                            R.drawable.ic_missingincorrect,
                            R.string.order_help_action_delivered_missing_items),
                    new OrderHelpAdapter.OrderHelpAction(
                            R.drawable.ic_poorquality,
                            R.string.order_help_action_delivered_poor_quality),
                    new OrderHelpAdapter.OrderHelpAction(
                            R.drawable.ic_lateearly,
                            R.string.order_help_action_delivered_late_early),
                    new OrderHelpAdapter.OrderHelpAction(
                            R.drawable.ic_never_delivered,
                            R.string.order_help_action_delivered_never_arrived),
                    new OrderHelpAdapter.OrderHelpAction(
                            R.drawable.ic_dasherservice,
                            R.string.order_help_action_delivered_dasher_service)
            };

    /**
     * Rows shown while the order is still in progress, in the same order as HELP_CHANGE_ADDRESS,
     * HELP_CHANGE_INSTRUCTIONS and HELP_CANCEL_ORDER.
     */
    public static final OrderHelpAdapter.OrderHelpAction[] activeOrderActions =
            new OrderHelpAdapter.OrderHelpAction[]{
                    new OrderHelpAdapter.OrderHelpAction(
                            R.drawable.ic_address,
                            R.string.order_help_action_active_address),
                    new OrderHelpAdapter.OrderHelpAction(
                            R.drawable.ic_edit,
                            R.string.order_help_action_active_instructions),
                    new OrderHelpAdapter.OrderHelpAction(
                            R.drawable.ic_cancel,
                            R.string.order_help_action_active_cancel),
            };

    /**
     * The cart id goes into the fragment arguments, which Android keeps when it re-creates the
     * fragment, rather than into a field.
     */
    public static PostCheckoutHelpFragment newInstance(String orderCartId) {
        Bundle args = new Bundle();
        // onCreateView reads the id back under this same key, so the two strings must stay equal.
        args.putString("intent-order-cart-id-key", orderCartId);
        PostCheckoutHelpFragment fragment = new PostCheckoutHelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_specific_order_help, container, false);
        // Views are bound before setupRecyclerView uses them, and the presenter must be injected
        // before setView and setCartId, or those calls would hit a null field.
        ButterKnife.bind(this, view);
        DoorDashApp.getInstance().component().inject(this);
        presenter.setView(this);
        presenter.setCartId(getArguments().getString("intent-order-cart-id-key"));
        // The adapter is built here, before onResume subscribes the presenter, so callbacks that
        // arrive after subscribing find it set.
        setupRecyclerView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unsubscribe in onPause, so every resume gets exactly one matching subscribe.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    private void setupRecyclerView() {
        orderHelpRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderHelpAdapter = new OrderHelpAdapter(this);
        orderHelpRecyclerView.addItemDecoration(new RecyclerViewSeparator(getActivity()));
        orderHelpRecyclerView.setAdapter(orderHelpAdapter);
    }

    @Override
    public void showInProgressOptions() {
        if (orderHelpHeaderTextView != null) {
            orderHelpHeaderTextView.setText(R.string.order_help_header_active);
        }
        orderHelpAdapter.refresh(activeOrderActions);
        // The footer opens a chat. If the "android_cx_salesforce_live_agent" bucket is
        // "treatment", Salesforce chat is used on KitKat (API 19) and newer, preceded by a
        // confirmation dialog when the friction experiment is on, while older devices get an error
        // dialog. Any other bucket opens Zopim chat; for example, a "control" bucket goes to
        // launchSupportChatZopim on any API level.
        orderHelpFooterTextView.setOnClickListener(v -> {
            if (experimentManager.getExperimentBucketForName("android_cx_salesforce_live_agent")
                                 .equals("treatment")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (checkAddChatFrictionExperiment()) {
                        launchSupportDialog();
                    } else {
                        launchSupportChatSalesForce();
                    }
                } else {
                    showSimpleErrorDialog(getString(R.string.salesforce_chat_unavailable_due_to_low_android_version));
                }
            } else {
                launchSupportChatZopim();
            }
        });
    }

    @Override
    public void showAfterDeliveredOptions(String googleFormUrl) {
        orderHelpHeaderTextView.setText(R.string.order_help_header_past_good);
        orderHelpAdapter.refresh(postOrderActions);
        // The footer opens the form URL supplied by the presenter through the host activity, so
        // the host must be a BaseActivity for this cast to succeed.
        orderHelpFooterTextView.setOnClickListener(v -> {((BaseActivity) getActivity()).goToUrl(googleFormUrl);});
    }

    @Override
    public void showAddressesToUpdate(List<LocationAddress> allPickableAddresses) {
        // Lists every address the presenter offers; tapping one sends it to the presenter and
        // closes the dialog.
        CheckoutDeliveryAddressesAdapter adapter =
                new CheckoutDeliveryAddressesAdapter(getActivity(),0, allPickableAddresses);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.order_help_action_active_address)
                .setAdapter(adapter, (dialogInterface, i) -> {
                    LocationAddress pickedAddress = adapter.getItem(i);
                    // A null item is skipped rather than sent, though the dialog still closes.
                    if (pickedAddress != null) {
                        presenter.changeDeliveryAddress(pickedAddress);
                    }
                    dialogInterface.dismiss();
                })
                .setCancelable(true)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(
                        getString(R.string.add_new_address_button_text), (dialog, which) -> {
                            // Opens AddressActivity to create a new address; its result returns in
                            // onActivityResult under REQUEST_CODE_MAP_ACTIVITY and goes to the
                            // presenter the same way as a picked one.
                            Intent intent = new Intent(getActivity(), AddressActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_MAP_ACTIVITY);
                        })
                .show();
    }

    @Override
    public void showNoPossibleAddressesToUpdate() {
        showError(getString(R.string.delivery_address_cannot_be_changed));
    }

    @Override
    public void showAddressUpdatingProgress() {
        showProgress(getString(R.string.changing_delivery_address));
    }

    @Override
    public void showAddressUpdateSuccess(LocationAddress address) {
        // The success message names the new address by its short name.
        DDAlertDialogCreator.createSimpleAlertDialog(
                getActivity(),
                getString(R.string.success_exclamation),
                getString(R.string.change_address_success, address.getShortname()))
                            .show();
    }

    @Override
    public void showAddressUpdateFailed() {
        showError(getString(R.string.changing_delivery_address_failed));
    }

    @Override
    public void promptChangeDeliveryInstructions() {
        View viewInflated = View.inflate(
                getActivity(), R.layout.dialog_edit_delivery_instructions, null);
        EditText descEditText = (EditText) viewInflated.findViewById(R.id.textInputField);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.order_help_action_active_instructions)
                        .setView(viewInflated)
                        .setCancelable(true)
                        .setPositiveButton(
                                getString(R.string.change), (dialog, id) -> {
                                    // The text goes to the presenter exactly as typed, including
                                    // an empty string when the field is left blank.
                                    presenter.changeInstructions(descEditText.getText().toString());
                                    dialog.dismiss();
                                })
                        .setNegativeButton(getString(R.string.cancel), null);
        builder.show();
    }

    @Override
    public void showUpdatingDeliveryInstructionsProgress() {
        showProgress(getString(R.string.delivery_instructions_update_progress));
    }

    @Override
    public void showUpdateDeliveryInstructionsSuccess() {
        DDAlertDialogCreator.createSimpleAlertDialog(
                getActivity(),
                getString(R.string.success_exclamation),
                getString(R.string.delivery_instructions_updated_success)).show();
    }

    @Override
    public void showUpdateDeliveryInstructionsFailed() {
        showError(getString(R.string.delivery_instructions_updated_failed));
    }

    @Override
    public void promptCancelOrder() {
        View viewInflated = View.inflate(getActivity(), R.layout.dialog_confirmation_text, null);
        // Cancellation only goes ahead on Yes; No, or dismissing the dialog, leaves the order
        // untouched.
        new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.order_help_action_active_cancel)
                        .setView(viewInflated)
                        .setCancelable(true)
                        .setPositiveButton(
                                R.string.yes, (dialogInterface, i) -> {
                                    presenter.cancelDelivery();
                                    dialogInterface.dismiss();
                                })
                        .setNegativeButton(R.string.no, null)
                        .show();
    }

    @Override
    public void showCancelOrderInProgress() {
        showProgress(getString(R.string.cancel_delivery_progress));
    }

    @Override
    public void showCancelOrderSuccess() {
        DDAlertDialogCreator.createSimpleInformDialog(
                getActivity(),
                getString(R.string.success_exclamation),
                getString(R.string.cancel_delivery_success),
                getString(R.string.okay),
                (dialog1, i) -> {
                    // getActivity can be null if the fragment has been detached by the time OK is
                    // pressed; in that case, or when the host is not a BaseActivity, the dialog
                    // just closes.
                    if (getActivity() != null && getActivity() instanceof BaseActivity) {
                        ((BaseActivity)getActivity()).segueToExplore();
                    }
                }).show();
    }

    @Override
    public void showCancelOrderFailed() {
        showError(getString(R.string.cancel_delivery_failed));
    }

    @Override
    public void goToSupportActivity(int optionToShow, PostCheckoutOrderCart activeCart) {
        // Opens SupportActivity on the page for the chosen option and passes the cart as its
        // toString text; the filled-in report returns through onActivityResult under
        // REQUEST_CODE_POST_ORDER_DIALOG.
        Intent intent = new Intent(getActivity(), SupportActivity.class);
        intent.putExtra("pageIdentifier", optionToShow);
        intent.putExtra("orderCart", activeCart.toString());
        startActivityForResult(intent, REQUEST_CODE_POST_ORDER_DIALOG);
        // Overriding the transition right after starting makes the support screen slide up while
        // this one stays in place.
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    @Override
    public void showSendingReportInProgress() {
        showProgress(getString(R.string.sending));
    }

    @Override
    public void showSendCompensationReportSuccess(String voucherType) {
        String subject;
        String confirmationMessage;
        // Only the exact value "redelivery" picks the redelivery text; any other voucher type gets
        // the generic title and message.
        if (voucherType.equals("redelivery")) {
            subject = getString(R.string.redelivery_request_confirmation_text);
            confirmationMessage = getString(R.string.redelivery_request_confirmation_text);
        } else {
            subject = getString(R.string.other_request_confirmation_title);
            confirmationMessage = getString(R.string.other_request_confirmation_text);
        }

        View view = View.inflate(getActivity(), R.layout.dialog_confirmation_text, null);
        TextView textView = (TextView) view.findViewById(R.id.text_view);
        textView.setText(confirmationMessage);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(subject)
                .setView(view)
                .setCancelable(true)
                .setNegativeButton(R.string.okay, null);
        builder.show();
    }

    @Override
    public void showSendReportSuccess() {
        View view = View.inflate(getActivity(), R.layout.dialog_confirmation_text, null);
        TextView textView = (TextView) view.findViewById(R.id.text_view);
        textView.setText(R.string.delivery_never_arrived_confirmation);
        // Confirms a never-arrived report; Continue just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.we_are_on_it)
                .setView(view)
                .setPositiveButton(R.string.continue_string, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void showSendReportFailed() {
        View view = View.inflate(getActivity(), R.layout.dialog_confirmation_text, null);
        TextView textView = (TextView) view.findViewById(R.id.text_view);
        String title = getString(R.string.compensation_request_failed);
        String msg = getString(R.string.failed_to_submit_report);
        textView.setText(msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(view)
                .setCancelable(true)
                .setNegativeButton(R.string.okay, null);
        builder.show();
    }

    @Override
    public void onSelectAction(int actionToHandle) {
            // Forwards the tapped row's code unchanged. The same number means different actions in
            // the two lists: 0 is missing or incorrect items when delivered, but change address
            // when in progress.
            presenter.handleOptionSelected(actionToHandle);
    }

    @Override
    public void showProgress(String message) {
        // A null or empty message falls back to the default progress dialog; otherwise the message
        // is shown in it.
        if (TextUtils.isEmpty(message)) {
            getProgressDialog().show();
        } else {
            getProgressDialog(message).show();
        }
    }

    @Override
    public void hideProgress() {
        this.dismissProgress();
    }

    @Override
    public void showError(String message) {
        this.showSimpleErrorDialog(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultOk is checked only for the address request; the support branch reads its extras
        // whatever the result code is.
        boolean resultOk = resultCode == Activity.RESULT_OK;

        switch (requestCode) {
            case REQUEST_CODE_MAP_ACTIVITY:
                if (resultOk) {
                    LocationAddress address = null;
                    Gson gson = new Gson();
                    // The new address arrives as JSON under "intent-address-key"; a missing or
                    // empty string leaves address null, and nothing is sent.
                    String addressJson = data.getStringExtra("intent-address-key");
                    if (StringUtils.isNotEmpty(addressJson)) {
                        address = gson.fromJson(addressJson, LocationAddress.class);
                    }
                    if (address != null) {
                        presenter.changeDeliveryAddress(address);
                    }
                }
                break;
            case REQUEST_CODE_POST_ORDER_DIALOG:
                // A result with no data, such as after a back press, is ignored.
                if (data == null) return;
                // Action codes reported back by SupportActivity
                int actionIdentifier = data.getIntExtra("actionIdentifier", -1);
                // -1 is the default when the extra is absent, so a result without an action code
                // is ignored; codes other than 2 to 7 fall through with no call.
                if (actionIdentifier == -1) return;
                // Code 3 is a missing or incorrect item report: the JSON in "conditions" is parsed
                // into item conditions and sent with the chosen resolution from "radioChoice" and
                // the free-text details.
                if (actionIdentifier == 3) {
                    String itemConditionsJson = data.getStringExtra("conditions");
                    String deliveryMethodSelected = data.getStringExtra("radioChoice");
                    String details = data.getStringExtra("details");
                    List<ItemCondition> itemConditionList = ItemCondition.JSONToListOfOrderCarts(itemConditionsJson);
                    presenter.sendItemMissingIncorrect(deliveryMethodSelected, details, itemConditionList);
                }
                else if (actionIdentifier == 4) {
                    // Code 4 is a poor-quality report with the same three extras as code 3, sent
                    // to sendFoodQualityPoor instead.
                    String itemConditionsJson = data.getStringExtra("conditions");
                    String deliveryMethodSelected = data.getStringExtra("radioChoice");
                    String details = data.getStringExtra("details");
                    List<ItemCondition> itemConditionList = ItemCondition.JSONToListOfOrderCarts(itemConditionsJson);
                    presenter.sendFoodQualityPoor(deliveryMethodSelected, details, itemConditionList);
                }
                else if (actionIdentifier == 5) {
                    // Code 5 is a late-or-early report, and "radioText" holds the label of the
                    // chosen button. isLate is true only when that label equals the localized late
                    // label, giving sendDeliveryLateEarly("credits", true, details); any other
                    // label sends false.
                    String details = data.getStringExtra("details");
                    String option = data.getStringExtra("radioText");
                    String subjectLine = "credits";
                    boolean isLate = option.equals(getString(R.string.delivery_late_or_early_button_late));
                    presenter.sendDeliveryLateEarly(subjectLine, isLate, details);

                }
                else if (actionIdentifier == 6) {
                    // Code 6 is a never-arrived report and carries only the details text.
                    String details = data.getStringExtra("details");
                    presenter.sendDeliveryNeverArrived(details);
                }
                else if (actionIdentifier == 7) {
                    // Code 7 is dasher-service feedback: the option from "radioChoice" and the
                    // details go out under the fixed subject "credits".
                    String details = data.getStringExtra("details");
                    String option = data.getStringExtra("radioChoice");
                    String subjectLine = "credits";
                    presenter.sendDasherServiceFeedback(subjectLine, option, details);
                }
                else if (actionIdentifier == 2) {
                    // Code 2 is a plain support message made of the details text.
                    String details = data.getStringExtra("details");
                    presenter.sendSupportMessage(details);
                }
        }
    }

    public void launchSupportChatZopim() {
        // The session config comes from the presenter, and the chat screen starts on top of the
        // host activity.
        final ZopimChat.SessionConfig config = presenter.getZopimChatSessionConfig();
        ZopimChatActivity.startActivity(getActivity(), config);
    }

    public void launchSupportChatSalesForce() {
        ChatConfiguration chatConfiguration = presenter.getSalesForceLiveChatConfig();
        // Only a network error, no available agents or an unknown reason produces the
        // chat-unavailable toast; every other end reason and every state change is ignored.
        SessionStateListener sessionStateListener = new SessionStateListener() {
            @Override
            public void onSessionStateChange
                    (final ChatSessionState chatSessionState) {}

            @Override
            public void onSessionEnded(final ChatEndReason chatEndReason) {
                if (chatEndReason == ChatEndReason.NetworkError
                        || chatEndReason == ChatEndReason.NoAgentsAvailable
                        || chatEndReason == ChatEndReason.Unknown) {
                    // The session can end after the fragment has been detached, when getActivity
                    // returns null, so the toast is skipped then.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.chat_unavailable, Toast.LENGTH_LONG).show();
                    }
                }
            }
        };

        // The client is created asynchronously, and the listener is attached inside the result
        // handler before the session starts, so an early end is still reported. The host must be a
        // FragmentActivity for the cast below.
        ChatUI.configure(ChatUIConfiguration.create(chatConfiguration))
            .createClient(getActivity()).onResult(new Async.ResultHandler<ChatUIClient>() {
                @Override
                public void handleResult(final Async<?> async, final ChatUIClient chatUIClient) {
                    chatUIClient.addSessionStateListener(sessionStateListener);
                    chatUIClient.startChatSession((FragmentActivity)getActivity());
                }
            });

    }

    /**
     * When this returns true, the in-progress footer asks for confirmation before opening
     * Salesforce chat.
     */
    private boolean checkAddChatFrictionExperiment() {
        return experimentManager.shouldAddChatFriction();
    }

    private void launchSupportDialog() {
        // Start chat opens the Salesforce session; Cancel, or dismissing the dialog, opens
        // nothing.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.chat_friction_title)
                .setMessage(R.string.chat_friction_msg)
                .setCancelable(true)
                .setPositiveButton(R.string.start_chat, (dialogInterface, i) -> {
                    launchSupportChatSalesForce();
                })
                .setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

}
