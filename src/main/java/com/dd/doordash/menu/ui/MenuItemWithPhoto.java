/*
 * Menu row view that shows an item's photo, name and price; tapping it logs the view and opens
 * AddItemActivity for that item. setData stores the item, store and menu context, then calls
 * refreshUI, which fills the views and installs the click listener. The listener reads those
 * stored fields at tap time, so setData must be called before the row is shown or clicked.
 */
package com.dd.doordash.menu.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.item.AddItemActivity;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.utils.CurrencyUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

public class MenuItemWithPhoto extends RelativeLayout {

    /**
     * Kept from the constructor to resolve the free-price string in refreshUI.
     */
    private Context context;
    private RestaurantItem restaurantItem;
    private MenuStore store;
    private int menuId;
    private int position;
    private int numItemsInMenu;
    private int businessVerticalId;

    @BindView(R.id.menu_item_image) SimpleDraweeView menuItemImage;
    @BindView(R.id.item_title) protected TextView itemTitle;
    @BindView(R.id.price) protected TextView price;

    public MenuItemWithPhoto(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.menu_item_with_photo, this);
        ButterKnife.bind(this);
    }

    /**
     * position and numItemsInMenu only feed the view log, while menuId and businessVerticalId go
     * into the launch intent.
     */
    public void setData(RestaurantItem restaurantItem, MenuStore store, int menuId, int position, int numItemsInMenu,
            int businessVerticalId) {
        this.restaurantItem = restaurantItem;
        this.store = store;
        this.menuId = menuId;
        this.position = position;
        this.numItemsInMenu = numItemsInMenu;
        this.businessVerticalId = businessVerticalId;

        refreshUI();
    }

    private void refreshUI() {
        // Without an image URL the image view keeps whatever it showed before, including a
        // previous item's photo if setData is called again.
        if (this.restaurantItem.imageUrl != null) {
            Uri imageUri = Uri.parse(this.restaurantItem.imageUrl);
            menuItemImage.setImageURI(imageUri);
        }

        itemTitle.setText(restaurantItem.name);
        // CurrencyUtils formats the price, and the localized free string is supplied for the zero
        // case.
        price.setText(
                CurrencyUtils.getDisplayStringWithCustomZeroString(restaurantItem.getPriceMonetaryFields(), context.getString(R.string.free)));

        // Replaces any earlier click listener, so a later setData makes taps open the new item.
        setOnClickListener(view -> {
            BILog.storePageViewItem(store, restaurantItem, position, numItemsInMenu);
            Intent intent = new Intent(getContext(), AddItemActivity.class);
            intent.putExtra("store-id", store.getId());
            intent.putExtra("store-name", store.getName());
            intent.putExtra("menu-id", menuId);
            // The item is passed as the string from toString(), not as a parcelable object.
            intent.putExtra("store-item", restaurantItem.toString());
            intent.putExtra("special-instruction-max-length", store.getSpecialInstructionMaxLength());
            // Any vertical id other than 1 is sent as 0; for example, an id of 3 opens the item
            // screen with business-vertical 0.
            if (businessVerticalId == 1) {
                intent.putExtra("business-vertical", 1);
            } else {
                intent.putExtra("business-vertical", 0);
            }
            getContext().startActivity(intent);
        });
    }
}
