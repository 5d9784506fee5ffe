/*
 * Lets the user tick ordered items that had a problem, choose a category and optionally a count
 * for each, add free text, and ask the server for a resolution preview. onCreate builds one
 * ItemConditionV2 per OrderItem in the cart; initViews shows them through
 * ItemConditionSelectorAdapterV2, which reports ticks to onItemCheckedChange. Ticking opens a
 * problem dialog and, when showQuantityDialog is set and the item's quantity is above one, a
 * quantity dialog; leaving either dialog without a choice unticks the box. Every change recomputes
 * isButtonEnabled, and the button sends the selection and the text to getResolutionPreview.
 */
package com.dd.doordash.fragments.ui.support;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.dd.doordash.adapters.ItemConditionSelectorAdapterV2;
import com.dd.doordash.base.models.ItemConditionV2;
import com.dd.doordash.base.models.Order;
import com.dd.doordash.base.models.OrderItem;
import com.dd.doordash.base.models.ResolutionPreview;
import com.dd.doordash.network.MultiMap;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.views.RecyclerViewSeparator;
import com.pridatro.food.pax.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BaseItemListFragmentV2 extends BaseNetworkSelfHelpFragment implements ItemConditionSelectorAdapterV2.ItemConditionSelectorView {
    /**
     * This click name is logged together with selfHelpPage when the button is pressed.
     */
    private static final String SELF_HELP_PAGE_CLICK_SUBMIT = "submit";

    protected String title;
    protected String description;

    // 1 - Item checkbox selection
    @BindView(R.id.itemSelectDescriptionTextView)
    protected TextView itemSelectDescriptionTextView;
    @BindView(R.id.itemSelectRecyclerView)
    protected RecyclerView itemSelectRecyclerView;
    /**
     * These are the dialog labels; choosing index i also takes problemCategory[i], so both arrays
     * must be in the same order and problemCategory must be at least as long.
     */
    protected String[] problems;
    protected String[] problemCategory;

    // 1.a missing condiments or sauce
    @BindView(R.id.container_missing_condiments_or_sauce)
    protected LinearLayout containerMissingCondimentsOrSauce;
    @BindView(R.id.problem_missing_condiments_or_sauce)
    protected CheckBox checkBoxMissingCondimentsOrSauce;

    // 2 - Text field
    @BindView(R.id.text_input_field)
    protected EditText textInputField;

    // 3 - Action button
    @BindView(R.id.action_button)
    protected Button actionButton;

    /**
     * Type of the resolution preview request.
     */
    protected String requestType;

    /**
     * drs self help page
     */
    protected String selfHelpPage;

    /**
     * When true, the button also needs non-empty text besides a selection.
     */
    protected boolean detailTextRequired;
    protected boolean showQuantityDialog;
    /**
     * Only controls whether the condiments container is shown; isButtonEnabled and
     * itemConditionsSubmit read the checkbox in either case.
     */
    protected boolean showMissingCondimentsOrSauce;

    private List<ItemConditionV2> conditions = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared first so that a repeated onCreate on the same instance does not add each item
        // twice.
        this.conditions.clear();
        if (orderCart != null && orderCart.getOrders() != null) {
            for (Order order : orderCart.getOrders()) {
                for (OrderItem item : order.getOrderItems()) {
                    conditions.add(new ItemConditionV2(item));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_support_item_selection_v2, container, false);
        ButterKnife.bind(this, view);

        initViews();

        // Logs the page load with the user id, the delivery id and selfHelpPage each time the view
        // is created.
        BILog.logSelfHelpPageLoad(userManager.getCurrentUser().id, orderCart.getDelivery().getId(), selfHelpPage);

        return view;
    }

    // region UI

    /**
     * Updates views based upon retrieved member variables.
     */
    protected void initViews() {
        getActivity().setTitle(title);

        if (description == null) {
            itemSelectDescriptionTextView.setVisibility(View.GONE);
        } else {
            itemSelectDescriptionTextView.setVisibility(View.VISIBLE);
            itemSelectDescriptionTextView.setText(description);
        }

        itemSelectRecyclerView.setHasFixedSize(true);
        // disable overScroll mode otherwise horizontal dividers look strange while overscrolling
        itemSelectRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        itemSelectRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemSelectRecyclerView.addItemDecoration(new RecyclerViewSeparator(getActivity(), getResources().getDimensionPixelSize(R.dimen.line_divider_left_padding)));
        itemSelectRecyclerView.setAdapter(new ItemConditionSelectorAdapterV2(conditions, this));

        // The container is only ever made visible here; when the flag is false it keeps the
        // visibility set in the layout.
        if (showMissingCondimentsOrSauce) {
            containerMissingCondimentsOrSauce.setVisibility(View.VISIBLE);
        }

        if (detailTextRequired) {
            textInputField.setHint(R.string.please_describe_in_detail);
            // The watcher is added only when text is required, since only then does the text
            // affect the button.
            textInputField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    actionButton.setEnabled(isButtonEnabled());
                }
            });
        }

        actionButton.setEnabled(isButtonEnabled());

        actionButton.setOnClickListener(view -> itemConditionsSubmit());
    }

    protected boolean isButtonEnabled() {
        // The text requirement is checked first and overrides everything else: with empty text the
        // button stays off even when items are ticked.
        if (detailTextRequired) {
            if (TextUtils.isEmpty(textInputField.getText().toString())) {
                return false;
            }
        }

        // Otherwise one ticked item or the condiments box is enough; for example, no items ticked
        // but the condiments box checked gives true.
        if (conditions != null && conditions.size() > 0) {
            for (int i = 0; i < conditions.size(); i++) {
                if (conditions.get(i).isChecked) {
                    return true;
                }
            }
        }

        if (checkBoxMissingCondimentsOrSauce.isChecked()) {
            return true;
        }

        return false;
    }

    // endregion

    protected void itemConditionsSubmit() {
        BILog.logSelfHelpClick(userManager.getCurrentUser().id, selfHelpPage, SELF_HELP_PAGE_CLICK_SUBMIT);

        final List<Map<String, Object>> resolutionItems = new ArrayList<>();
        // Only ticked items are sent, each with its category, order item id and chosen quantity.
        for (ItemConditionV2 itemConditionV2 : conditions) {
            if (itemConditionV2.isChecked) {
                MultiMap<String, Object> item = new MultiMap<>();
                item.put("category", itemConditionV2.problemCategory);
                item.put("order_item", itemConditionV2.orderItem.id);
                item.put("quantity", itemConditionV2.problemQuantity);
                resolutionItems.add(item);
            }
        }

        // The condiments entry carries only a category, with no order item and no quantity.
        if (checkBoxMissingCondimentsOrSauce.isChecked()) {
            MultiMap<String, Object> item = new MultiMap<>();
            item.put("category", "missing_condiments_or_sauce");
            resolutionItems.add(item);
        }

        // The request runs on the io scheduler and its callbacks run on the ui scheduler, so the
        // observer can touch views.
        drsClient.getResolutionPreview(orderCart.getDelivery().getId(), orderCart.getId(), requestType, resolutionItems, textInputField.getText().toString())
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleObserver<ResolutionPreview>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is kept in disposables so that shared container can
                        // cancel the request; the progress dialog appears as the call starts.
                        disposables.add(d);

                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(ResolutionPreview resolutionPreview) {
                        onResolutionPreviewResult(resolutionPreview);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("BaseItemListFragmentV2", "onError: ");

                        // Only the localized message is passed to onApiError.
                        onApiError(throwable.getLocalizedMessage());
                    }
                });
    }

    // region ItemConditionSelectorView

    @Override
    public void onItemCheckedChange(int position, boolean isChecked, CheckBox itemCheckBox) {
        ItemConditionV2 itemCondition = conditions.get(position);
        // isChecked is stored before any dialog opens, so isButtonEnabled already counts the item
        // while its dialogs are open.
        itemCondition.isChecked = isChecked;
        if (isChecked) {
            // With no problems array the item stays ticked, with no category and no description.
            if (problems != null) {
                showProblemsDialog(itemCheckBox, itemCondition);
            }
        } else {
            // clear the item description
            setItemDescriptionAndUpdateViews(itemCondition, null);
        }
    }

    private void showProblemsDialog(CheckBox itemCheckBox, ItemConditionV2 itemCondition) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.what_went_wrong)
                .setItems(problems, (dialog1, which) -> {
                    itemCondition.problemCategory = problemCategory[which];
                    setItemDescriptionAndUpdateViews(itemCondition, problems[which]);
                    dialog1.dismiss();
                })
                .setOnDismissListener(dismissedDialog -> {
                    // This listener also runs after a choice, because the choice handler dismisses
                    // the dialog. An empty description at this point means nothing was picked, so
                    // the box is unticked; otherwise the quantity dialog follows only for items
                    // ordered more than once.
                    if (TextUtils.isEmpty(itemCondition.description)) {
                        itemCheckBox.setChecked(false);
                    } else if (showQuantityDialog && itemCondition.orderItem.getQuantity() > 1) {
                        showProblemQuantityDialog(itemCheckBox, itemCondition);
                    }
                })
                .show();
    }

    private void showProblemQuantityDialog(CheckBox itemCheckBox, ItemConditionV2 itemCondition) {
        // The description's length before the dialog shows, on dismiss, whether a count was
        // appended.
        int descLenBefore = itemCondition.description.length();
        int itemQuantity = itemCondition.orderItem.getQuantity();
        String[] quantity = new String[itemQuantity];
        for (int i = 0; i < quantity.length; i++) {
            // The labels run from 1 to the item's quantity; for example, a quantity of 3 gives
            // "1", "2", "3".
            quantity[i] = String.valueOf(i + 1);
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.how_many_of_them)
                .setItems(quantity, (dialog1, which) -> {
                    // which is zero-based, so picking the second label (which = 1) for a quantity
                    // of 3 sets problemQuantity to 2 and appends " (2 of 3)".
                    itemCondition.problemQuantity = which + 1;
                    setItemDescriptionAndUpdateViews(itemCondition, itemCondition.description + String.format(Locale.US, " (%s of %d)", quantity[which], itemQuantity));
                    dialog1.dismiss();
                })
                .setOnDismissListener(dialog1 -> {
                    int descLenAfter = itemCondition.description.length();
                    // An unchanged length means no count was chosen.
                    if (descLenBefore == descLenAfter) {
                        // Problem quantity dialog dismissed without a user selection, so just
                        // uncheck the problem checkbox.
                        itemCheckBox.setChecked(false);
                    }
                })
                .show();
    }

    private void setItemDescriptionAndUpdateViews(ItemConditionV2 itemCondition, String problemDetail) {
        itemCondition.description = problemDetail;
        // The whole list is redrawn, because the condition was changed in place.
        itemSelectRecyclerView.getAdapter().notifyDataSetChanged();
        actionButton.setEnabled(isButtonEnabled());
    }

    // endregion

    @OnCheckedChanged(R.id.problem_missing_condiments_or_sauce)
    public void onMissingCondimentsOrSauceCheckedChanged() {
        // Runs on every change of the condiments checkbox, through the listener set in the view
        // binding.
        actionButton.setEnabled(isButtonEnabled());
    }
}
