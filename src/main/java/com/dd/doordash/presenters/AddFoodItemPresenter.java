/*
 * Builds and drives the add or update screen for a food item. createAdapterItems creates one row
 * per extra, a suggested-items row, special instructions, substitution options and quantity, keeps
 * them in fields, and then sets up the add button. Each row click re-checks that every extra is
 * valid and redraws the total, which is formatted in the item's price currency. The button
 * handlers send quantity, options, suggestions, instructions and a substitution preference to
 * editOrderCartConfirmation, and the add path also records an analytics event. createAdapterItems
 * must run before any handler, because the handlers read the rows it creates.
 */
package com.dd.doordash.presenters;

import android.content.Context;

import com.dd.doordash.appsflyer.GrabAnalyticsTracker;
import com.dd.doordash.base.models.Extra;
import com.dd.doordash.base.models.ExtraOption;
import com.dd.doordash.item.AddItemContract;
import com.dd.doordash.item.AddItemManager;
import com.dd.doordash.item.helpers.AddItemExtraItem;
import com.dd.doordash.item.helpers.AddItemQuantityItem;
import com.dd.doordash.item.helpers.AddItemSpecialInstructionsItem;
import com.dd.doordash.item.helpers.AddItemSubstitutionOptionsItem;
import com.dd.doordash.item.helpers.AddItemSuggestedItemsItem;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.utils.CurrencyUtils;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class AddFoodItemPresenter extends BaseAddItemPresenter
        implements AddItemExtraItem.ExtraItemListener, AddItemQuantityItem.QuantityItemListener,
        AddItemSuggestedItemsItem.SuggestedItemListener {

    private final Context context;
    private final UserManager userManager;
    /**
     * Receives an "add_to_cart" event after each tap on the add button.
     */
    private final GrabAnalyticsTracker grabAnalyticsTracker;

    private AddItemQuantityItem quantityItem;
    private AddItemSpecialInstructionsItem specialInstructionsItem;
    private AddItemSubstitutionOptionsItem substitutionOptionsItem;
    private AddItemSuggestedItemsItem suggestedItemsItem;

    private final List<AddItemExtraItem> extraItems;

    @Inject
    AddFoodItemPresenter(Context context, AddItemManager addItemModel, UserManager userManager, BaseProvider baseProvider,
                         GrabAnalyticsTracker grabAnalyticsTracker) {
        super(context, addItemModel, userManager, baseProvider);
        this.context = context;
        this.userManager = userManager;
        this.grabAnalyticsTracker = grabAnalyticsTracker;
        this.extraItems = new ArrayList<>();
    }

    /**
     * Matches the cart item's stored options to this extra's own options by id, so the row starts
     * with them selected; a repeated id gives repeated entries.
     */
    List<ExtraOption> getSelectedOptionsInExtra(Extra extra, List<ExtraOption> extraOptions) {
        List<ExtraOption> selectedOptions = new ArrayList<>();

        for (ExtraOption option1 : extraOptions) {
            for (ExtraOption option2 : extra.options) {
                if (option1.getId() == option2.getId()) {
                    selectedOptions.add(option2);
                }
            }
        }

        return selectedOptions;
    }

    @Override
    public void onStoreInfoClick() {
        view.goToStoreMenu();
    }

    private void initAddItemButton() {
        if (isUpdateItem) {
            view.setAddItemButtonText(context.getString(R.string.update_item_button_text));
        } else {
            view.setAddItemButtonText(context.getString(R.string.add_to_cart_button_text));
        }
        updateAddItemButton();
    }

    /**
     * The currency comes from the item's own price fields, and the locale from the device default.
     */
    private void updateAddItemButton() {
        if (areSelectionsValid()) {
            view.enableAddItemButton();
        } else {
            view.disableAddItemButton();
        }

        int totalCostInCents = calculateTotalCost();
        String currencyString =
                CurrencyUtils.formatCurrencyAmountToString(totalCostInCents,
                        data.restaurantItem.getPriceMonetaryFields().getCurrency(), null, Locale.getDefault());
        view.showTotalCost(currencyString);
    }

    /**
     * Handle add/update item button click
     */
    @Override
    public void onAddItemButtonClick() {
        // createAdapterItems assigns every row read here, so no fallback is needed. The analytics
        // event is sent after the cart request starts, with no properties; the discard path sends
        // none.
        editOrderCartConfirmation(quantityItem.getQuantity(), getSelectedOptions(),
                suggestedItemsItem.getSelectedSuggestedItems(), false, specialInstructionsItem.getSpecialInstructions(),
                substitutionOptionsItem.getSelectedSubstitutionPreference());
        grabAnalyticsTracker.trackEvent("add_to_cart",null);
    }

    /**
     * Handle discard order cart button click
     */
    @Override
    public void onDiscardOrderCartDialogPositiveClick() {
        // Sends the same values as the add button, with the discard flag set to true once the
        // dialog is confirmed.
        editOrderCartConfirmation(quantityItem.getQuantity(), getSelectedOptions(),
                suggestedItemsItem.getSelectedSuggestedItems(), true, specialInstructionsItem.getSpecialInstructions(),
                substitutionOptionsItem.getSelectedSubstitutionPreference());
    }

    /**
     * Handle adapter item clicks
     */
    @Override
    public void onAdapterItemClick() {
        updateAddItemButton();
    }

    @Override
    public void createAdapterItems() {
        List<AbstractFlexibleItem> list = new ArrayList<>();

        // Rebuilt on every call, so the rows of an earlier build are dropped first.
        extraItems.clear();
        for (Extra extra : data.restaurantItem.extras) {
            AddItemExtraItem item;

            if (isUpdateItem && orderItem.options != null) {
                item = new AddItemExtraItem(extra, getSelectedOptionsInExtra(extra, orderItem.options), this);
            } else {
                item = new AddItemExtraItem(extra, new ArrayList<>(), this);
            }

            list.add(item);
            extraItems.add(item);
        }

        // The suggested row is created even with no suggestions, because calculateTotalCost and
        // the handlers read it; it is only shown when the list is not empty.
        suggestedItemsItem = new AddItemSuggestedItemsItem(data.suggestedItems, this);
        if (data.suggestedItems.size() > 0) {
            list.add(suggestedItemsItem);
        }

        // When editing, instructions and quantity are restored from the cart item; a new item
        // starts with empty instructions and a quantity of 1. The length limit and store name come
        // from the base class.
        if (isUpdateItem) {
            specialInstructionsItem = new AddItemSpecialInstructionsItem(orderItem.getSpecialInstructions(),
                    specialInstructionMaxLength, storeName);
            quantityItem = new AddItemQuantityItem(orderItem.getQuantity(), this);
        } else {
            specialInstructionsItem =
                    new AddItemSpecialInstructionsItem("", specialInstructionMaxLength, storeName);
            quantityItem = new AddItemQuantityItem(1, this);
        }
        list.add(specialInstructionsItem);

        // When editing, the row starts from the cart item's saved preference; otherwise it starts
        // from the item's default.
        if (isUpdateItem) {
            substitutionOptionsItem =
                    new AddItemSubstitutionOptionsItem(data.restaurantItem.substitutionOptions,
                            orderItem.substitutionPreference,
                            data.orderCartV2.isGroupOrderCartParticipant(userManager.getCurrentUser()));
        } else {
            substitutionOptionsItem =
                    new AddItemSubstitutionOptionsItem(data.restaurantItem.substitutionOptions,
                            data.restaurantItem.defaultSubstitutionOption,
                            data.orderCartV2.isGroupOrderCartParticipant(userManager.getCurrentUser()));
        }
        list.add(substitutionOptionsItem);

        // The quantity row is placed last, after the substitution row.
        list.add(quantityItem);

        ((AddItemContract.View) view).showAdapterItems(list);

        initAddItemButton();
    }

    /**
     * Returns false at the first invalid extra; with no extras it returns true.
     */
    boolean areSelectionsValid() {
        for (AddItemExtraItem item : extraItems) {
            if (!item.isValid()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Sums the option costs, adds the base price, and multiplies by the quantity; suggestions are
     * added once. For example, 200 in options, a price of 800 and a quantity of 3 give 3000, plus
     * 400 in suggestions, for 3400 cents.
     */
    int calculateTotalCost() {
        int extraCostInCents = 0;
        for (AddItemExtraItem extraItem : extraItems) {
            extraCostInCents += extraItem.getSelectedOptionsCost();
        }

        int totalCostInCents = (extraCostInCents + data.restaurantItem.price) * quantityItem.getQuantity();
        totalCostInCents += suggestedItemsItem.getSelectedSuggestedItemsCost();
        return totalCostInCents;
    }

    /**
     * One flat list of selected options across all extras, in row order.
     */
    List<ExtraOption> getSelectedOptions() {
        List<ExtraOption> selectedOptions = new ArrayList<>();

        for (AddItemExtraItem item : extraItems) {
            selectedOptions.addAll(item.getSelectedOptions());
        }

        return selectedOptions;
    }

}
