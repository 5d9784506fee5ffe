/*
 * Builds and drives the add or update screen for an alcohol item. createAdapterItems assembles the
 * rows (quantity, optional details, one row per extra, substitution options and a suggested-items
 * carousel), keeps the rows it later reads in fields, and then sets up the add button. Each row
 * click goes to updateAddItemButton, which enables the button only when every extra row is valid
 * and redraws the total. The button handlers gather quantity, selected options, suggested items
 * and a substitution preference and pass them to editOrderCartConfirmation. createAdapterItems
 * must run before any click handler, because those handlers read the rows it creates.
 */
package com.dd.doordash.presenters;

import android.content.Context;

import com.dd.doordash.base.models.Extra;
import com.dd.doordash.base.models.ExtraOption;
import com.dd.doordash.item.AddItemContract;
import com.dd.doordash.item.AddItemManager;
import com.dd.doordash.item.helpers.AddItemDetailItem;
import com.dd.doordash.item.helpers.AddItemExtraItem;
import com.dd.doordash.item.helpers.AddItemExtraTitleItem;
import com.dd.doordash.item.helpers.AddItemQuantityItem;
import com.dd.doordash.item.helpers.AddItemSubstitutionOptionsItem;
import com.dd.doordash.item.helpers.AddItemSuggestedItemsCarouselItem;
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

import org.apache.commons.lang3.StringUtils;

public class AddAlcoholItemPresenter extends BaseAddItemPresenter
        implements AddItemExtraItem.ExtraItemListener, AddItemQuantityItem.QuantityItemListener,
        AddItemSuggestedItemsCarouselItem.SuggestedItemsCarouselItemListener,
        AddItemSuggestedItemsItem.SuggestedItemListener {


    private Context context;
    private UserManager userManager;

    private AddItemSuggestedItemsCarouselItem suggestedItemsCarouselItem;
    private AddItemQuantityItem quantityItem;
    private AddItemSubstitutionOptionsItem substitutionOptionsItem;

    /**
     * Extra rows in display order; they are read for validity, for cost and for the selected
     * options.
     */
    private List<AddItemExtraItem> extraItems;

    @Inject
    AddAlcoholItemPresenter(Context context, AddItemManager addItemModel, UserManager userManager,
            BaseProvider baseProvider) {
        super(context, addItemModel, userManager, baseProvider);
        this.context = context;
        this.userManager = userManager;
        this.extraItems = new ArrayList<>();
    }

    /**
     * The button label depends on whether an existing cart item is being edited; then the enabled
     * state and the total are set.
     */
    private void initAddItemButton() {
        if (isUpdateItem) {
            view.setAddItemButtonText(context.getString(R.string.update_item_button_text));
        } else {
            view.setAddItemButtonText(context.getString(R.string.add_to_cart_button_text));
        }
        updateAddItemButton();
    }

    /**
     * The total is formatted in the currency of the cart's minimum order subtotal, using the
     * device's default locale.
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
                        data.orderCartV2.getMinOrderSubtotalMonetaryFields().getCurrency(), null, Locale.getDefault());
        view.showTotalCost(currencyString);
    }

    /**
     * Returns true when there are no extras; otherwise it stops at the first invalid row.
     */
    boolean areSelectionsValid() {
        boolean selectionsValid = true;

        for (AddItemExtraItem item : extraItems) {
            if (!item.isValid()) {
                selectionsValid = false;
                break;
            }
        }

        return selectionsValid;
    }

    /**
     * Matches the options stored on the cart item to this extra's own option objects by id, so the
     * row starts with them pre-selected. Options that belong to other extras find no match, and a
     * repeated id gives repeated entries.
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
        view.goToAlcoholMenu();
    }

    /**
     * Handle add/update item button click
     */
    @Override
    public void onAddItemButtonClick() {
        // Without a substitution row, the item's default substitution option is used. Special
        // instructions are always empty here, and false means the cart is kept.
        if (substitutionOptionsItem != null) {
            editOrderCartConfirmation(quantityItem.getQuantity(), getSelectedOptions(),
                    suggestedItemsCarouselItem.getSelectedSuggestedItems(), false, "",
                    substitutionOptionsItem.getSelectedSubstitutionPreference());
        } else {
            editOrderCartConfirmation(quantityItem.getQuantity(), getSelectedOptions(),
                    suggestedItemsCarouselItem.getSelectedSuggestedItems(), false, "",
                    data.restaurantItem.defaultSubstitutionOption);
        }
    }

    /**
     * Handle discard order cart button click
     */
    @Override
    public void onDiscardOrderCartDialogPositiveClick() {
        // Sends the same values as the add button, but with the discard flag set to true once the
        // dialog is confirmed.
        if (substitutionOptionsItem != null) {
            editOrderCartConfirmation(quantityItem.getQuantity(), getSelectedOptions(),
                    suggestedItemsCarouselItem.getSelectedSuggestedItems(), true, "",
                    substitutionOptionsItem.getSelectedSubstitutionPreference());
        } else {
            editOrderCartConfirmation(quantityItem.getQuantity(), getSelectedOptions(),
                    suggestedItemsCarouselItem.getSelectedSuggestedItems(), true, "",
                    data.restaurantItem.defaultSubstitutionOption);
        }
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

        // When editing, the quantity starts from the cart item's quantity; a new item starts at 1.
        if (isUpdateItem) {
            quantityItem = new AddItemQuantityItem(orderItem.getQuantity(), this);
        } else {
            quantityItem = new AddItemQuantityItem(1, this);
        }
        list.add(quantityItem);

        // The details row is added only when there is a description or at least one tag.
        if (!StringUtils.isEmpty(data.restaurantItem.description) || data.restaurantItem.tags.size() > 0) {
            list.add(new AddItemDetailItem(data.restaurantItem.description, data.restaurantItem.tags));
        }

        // Rebuilt on every call, so the rows of an earlier build are dropped first.
        extraItems.clear();
        for (Extra extra : data.restaurantItem.extras) {
            AddItemExtraItem item;

            // Options are pre-selected only when editing a cart item that has options; otherwise
            // every extra row starts empty.
            if (isUpdateItem && orderItem.options != null) {
                item = new AddItemExtraItem(extra, getSelectedOptionsInExtra(extra, orderItem.options), this);
            } else {
                item = new AddItemExtraItem(extra, new ArrayList<>(), this);
            }

            list.add(item);
            extraItems.add(item);
        }

        list.add(new AddItemExtraTitleItem(context.getString(R.string.options), ""));

        // When editing, the row starts from the preference saved on the cart item; a new item
        // starts from the item's default. The group-order participant flag for the current user is
        // passed along.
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

        list.add(new AddItemExtraTitleItem(context.getString(R.string.people_also_added), ""));
        suggestedItemsCarouselItem = new AddItemSuggestedItemsCarouselItem(data.suggestedItems, this);
        list.add(suggestedItemsCarouselItem);

        ((AddItemContract.View) view).showAdapterItems(list);

        // This runs last because the total reads quantityItem and the carousel, and both are
        // assigned above.
        initAddItemButton();
    }

    /**
     * Adds up the extras' option costs, adds the base price, and multiplies by the quantity;
     * suggested items are then added once. For example, extras 150 and price 1000 at quantity 2
     * give 2300, and a 500 suggestion makes 2800 cents.
     */
    private int calculateTotalCost() {
        int extraCostInCents = 0;
        for (AddItemExtraItem extraItem : extraItems) {
            extraCostInCents += extraItem.getSelectedOptionsCost();
        }

        int totalCostInCents = (extraCostInCents + data.restaurantItem.price) * quantityItem.getQuantity();
        totalCostInCents += suggestedItemsCarouselItem.getSelectedSuggestedItemsCost();
        return totalCostInCents;
    }

    /**
     * One flat list across all extras, in row order.
     */
    List<ExtraOption> getSelectedOptions() {
        List<ExtraOption> selectedOptions = new ArrayList<>();

        for (AddItemExtraItem item : extraItems) {
            selectedOptions.addAll(item.getSelectedOptions());
        }

        return selectedOptions;
    }
}
