/*
 * Shows one order item as a row in a FlexibleAdapter list: quantity, name, category, formatted
 * price, chosen options, a substitution preference line and any special instructions.
 * createViewHolder inflates the row and binds its views. bindViewHolder hands the stored OrderItem
 * to the holder's update, which rewrites the text fields and rebuilds the option rows. Items
 * compare and hash only by the order item's id.
 */
package com.dd.doordash.ordercart;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.ExtraOption;
import com.dd.doordash.base.models.OrderItem;
import com.dd.doordash.network.managers.PriceManager;
import com.dd.doordash.utils.CurrencyUtils;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;
import java.util.Locale;

public class OrderCartItem extends AbstractFlexibleItem<OrderCartItem.ItemViewHolder>  {

	private OrderItem orderItem;
	private PriceManager priceManager;

	public OrderCartItem(OrderItem orderItem, PriceManager priceManager) {
		this.orderItem = orderItem;
		this.priceManager = priceManager;
	}

	/**
	 * This is a non-static inner class, so update can reach the outer item's priceManager.
	 */
	public class ItemViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.cartItemLayout) View cartItemLayout;
		@BindView(R.id.cartItemQuantityTextView) TextView cartItemQuantityTextView;
		@BindView(R.id.cartItemNameTextView) TextView cartItemNameTextView;
		@BindView(R.id.cartItemPriceTextView) TextView cartItemPriceTextView;
		@BindView(R.id.cartItemSelectCheckbox) CheckBox cartItemSelectCheckbox;
		@BindView(R.id.cart_item_options) LinearLayout linearLayout;
		@BindView(R.id.cart_item_category_name) TextView cartItemCategoryName;
		@BindView(R.id.preferenceOption) TextView preferenceOptionTextView;

		public ItemViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		public void update(OrderItem orderItem) {
			// Category text is written only when item is present; otherwise the view keeps
			// whatever text it already held.
			if (orderItem.item != null) {
				cartItemCategoryName.setText(orderItem.item.categoryTitle);
			}
			cartItemQuantityTextView.setText(String.valueOf(orderItem.quantity));
			cartItemNameTextView.setText(orderItem.item != null ? orderItem.item.name : null);
			cartItemSelectCheckbox.setVisibility(View.GONE);

			cartItemPriceTextView.setVisibility(View.VISIBLE);
			// The price is taken from PriceManager for the whole order item. The localized free
			// string, the unit-price currency and the default locale all go to the formatter.
			cartItemPriceTextView
					.setText(
							CurrencyUtils.formatCurrencyAmountToString(
									priceManager.getOrderItemPrice(orderItem),
									orderItem.getUnitPriceMonetaryFields().getCurrency(),
									itemView.getContext()
											.getString(R.string.free),
									Locale.getDefault()));

			// Holders are reused, so old option and instruction rows must be cleared before new
			// ones are added, or they would pile up.
			linearLayout.removeAllViews();

			if (orderItem.options != null) {
				for (ExtraOption option : orderItem.options) {
					// Inflating with the parent but attachToRoot false gives the row the
					// container's layout params, and the row is then added explicitly. An extra
					// title Size with option Large reads "Size: Large".
					TextView textView = (TextView) LayoutInflater.from(itemView.getContext())
							.inflate(R.layout.cart_item_option, linearLayout, false);
					textView.setText(option.getExtraTitle() + ": " + option.getName());
					linearLayout.addView(textView);
				}
			}

			// The null check also guards the switch, since switching on a null String throws
			// NullPointerException.
			if (orderItem.substitutionPreference != null) {
				preferenceOptionTextView.setVisibility(View.VISIBLE);
				// Zero marks an unknown preference value: any string other than the four cases
				// hides the line.
				int optionsTextId = 0;

				switch (orderItem.substitutionPreference) {
					case "refund":
						optionsTextId = R.string.substitute_option_refund;
						break;
					case "cancel":
						optionsTextId = R.string.substitute_option_cancel;
						break;
					case "contact":
						optionsTextId = R.string.substitute_option_contact;
						break;
					case "substitute":
						optionsTextId = R.string.substitute_option_recommendation;
						break;
				}

				if (optionsTextId != 0) {
					preferenceOptionTextView.setText(itemView.getContext().getString(
							R.string.if_sold_out_then,
							itemView.getContext().getString(R.string.if_item_sold_out),
							itemView.getContext().getString(optionsTextId)));
				} else {
					preferenceOptionTextView.setVisibility(View.GONE);
				}
			} else {
				preferenceOptionTextView.setVisibility(View.GONE);
			}

			// getSpecialInstructions must not return null here. Instructions go in quotes after
			// the option rows, so no onions is shown as "no onions".
			if (!orderItem.getSpecialInstructions().isEmpty()) {
				TextView textView = (TextView) LayoutInflater.from(itemView.getContext())
						.inflate(R.layout.cart_special_instructions, linearLayout, false);
				textView.setText("\"" + orderItem.getSpecialInstructions() + "\"");
				linearLayout.addView(textView);
			}
		}
	}

	@Override
	public int getLayoutRes() {
		return R.layout.adapter_cart_item;
	}

	@Override
	public ItemViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
		View view = inflater.inflate(getLayoutRes(), parent, false);
		return new ItemViewHolder(view);
	}

	@Override
	public void bindViewHolder(FlexibleAdapter adapter, ItemViewHolder holder, int position, List payloads) {
		holder.update(orderItem);
	}

	@Override
	public boolean equals(Object obj) {
		// Equality and hashCode both use only orderItem.id, so two wrappers of the same order item
		// count as one entry for the adapter.
		return obj instanceof OrderCartItem
				&& ((OrderCartItem) obj).orderItem.id == orderItem.id;
	}

	@Override
	public int hashCode() {
		return orderItem.id;
	}
}
