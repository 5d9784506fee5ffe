/*
 * Text-only menu row that shows an item's name, a description and the price, and on tap logs the
 * view and opens AddItemActivity. setData stores the item and store context and calls refreshUI,
 * which fills the views and sets a click listener that reads the stored fields later. For stores
 * whose business vertical name is exactly "Alcohol", the description is replaced by the item's tag
 * names joined with bullets.
 */
package com.dd.doordash.menu.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.ItemTag;
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.item.AddItemActivity;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.utils.CurrencyUtils;
import com.pridatro.food.pax.R;

import java.util.List;

public class MenuItemWithoutPhoto extends RelativeLayout {

    private RestaurantItem restaurantItem;
    private MenuStore store;
    private int menuId;
    private int position;
    private int numItemsInMenu;
    private int businessVertical;

    @BindView(R.id.item_title) protected TextView itemTitle;
    @BindView(R.id.item_description) protected TextView itemDescription;
    @BindView(R.id.price) protected TextView price;

    public MenuItemWithoutPhoto(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.menu_item_without_photo, this);
        ButterKnife.bind(this);
    }

    /**
     * Has to run before the row is shown, because refreshUI and the click listener both read the
     * fields set here.
     */
    public void setData(RestaurantItem restaurantItem, MenuStore store, int menuId, int position, int numItemsInMenu,
            int businessVertical) {
        this.restaurantItem = restaurantItem;
        this.store = store;
        this.menuId = menuId;
        this.position = position;
        this.numItemsInMenu = numItemsInMenu;
        this.businessVertical = businessVertical;

        refreshUI();
    }

    private void refreshUI() {
        itemTitle.setText(restaurantItem.name);

        // The tag line is used only for an Alcohol store whose item has at least one tag; other
        // stores, and Alcohol items with no tags, show the plain description.
        if (store.getBusinessVerticalName().equals("Alcohol") && restaurantItem.tags.size() > 0) {
            itemDescription.setText(createAlcoholItemDescriptionString(restaurantItem.tags));
        } else {
            itemDescription.setText(restaurantItem.description);
        }
        // CurrencyUtils formats the price, and the localized free string is supplied for the zero
        // case.
        price.setText(CurrencyUtils.getDisplayStringWithCustomZeroString(restaurantItem.getPriceMonetaryFields(),
                getContext().getString(R.string.free)));

        // Replaces any earlier listener, so taps always open the item from the latest setData.
        setOnClickListener(view -> {
            BILog.storePageViewItem(store, restaurantItem, position, numItemsInMenu);
            Intent intent = new Intent(getContext(), AddItemActivity.class);
            intent.putExtra("store-id", store.getId());
            intent.putExtra("store-name", store.getName());
            intent.putExtra("menu-id", menuId);
            intent.putExtra("store-item", restaurantItem.toString());
            intent.putExtra("special-instruction-max-length", store.getSpecialInstructionMaxLength());
            // Vertical ids other than 1 are sent as 0 in the intent.
            if (businessVertical == 1) {
                intent.putExtra("business-vertical", 1);
            } else {
                intent.putExtra("business-vertical", 0);
            }
            getContext().startActivity(intent);
        });
    }

    /**
     * Puts " • " between tag names; for example, tags Red, Dry and 750ml give "Red • Dry • 750ml".
     * The first tag is read without a check, so callers must pass a non-empty list, which
     * refreshUI does.
     */
    private String createAlcoholItemDescriptionString(List<ItemTag> tags) {
        String result = tags.get(0).name;
        for (int i = 1; i < tags.size(); i++) {
            result += " \u2022 " + tags.get(i).name;
        }
        return result;
    }
}
