/*
 * Shows item conditions as checkable rows with item name, quantity and description. Each bind
 * derives the checked state from the description and writes it back into the condition. After
 * that, user toggles go to the selector view with the row position and the row's checkbox. The
 * listener is detached while the state is set, so only toggles made after binding are reported.
 */
package com.dd.doordash.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.ItemConditionV2;
import com.pridatro.food.pax.R;

import java.util.List;

public class ItemConditionSelectorAdapterV2 extends RecyclerView.Adapter {

	public interface ItemConditionSelectorView {
		void onItemCheckedChange(int position, boolean isChecked, CheckBox checkBox);
	}

	private ItemConditionSelectorView view;
	private List<ItemConditionV2> conditions;

	/**
	 * The list is kept as given and its entries are modified in place, since update writes
	 * isChecked back into them.
	 */
	public ItemConditionSelectorAdapterV2(List<ItemConditionV2> conditions, ItemConditionSelectorView view) {
		this.conditions = conditions;
		this.view = view;
	}

	@Override
	public int getItemCount() {
		return conditions.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.adapter_support_item_v2, parent, false);
		return new ItemConditionHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((ItemConditionHolder) holder).update(position);
	}

	public class ItemConditionHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

		@BindView(R.id.itemNameTextView)
		TextView mTitle;
		@BindView(R.id.itemDescriptionTextView)
		TextView mSubtitle;
		@BindView(R.id.itemCheckBox)
		CheckBox mCheckBox;
		@BindView(R.id.itemQuantityTextView)
		TextView mQuantity;
		@BindView(R.id.restaurantItemLayout)
		RelativeLayout mContainer;

		int position;

		public ItemConditionHolder(View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);
		}

		public void update(int position) {
			// Detaching first stops the setChecked calls below from reporting a change, which on a
			// recycled holder would also carry the previous position.
			mCheckBox.setOnCheckedChangeListener(null);
			ItemConditionV2 condition = conditions.get(position);
			if (condition != null) {
				if (condition.orderItem != null && condition.orderItem.item != null) {
					mTitle.setText(condition.orderItem.item.name);
					// Quantity is shown only together with the title, because both need the order
					// item and its item to be present.
					mQuantity.setText(String.valueOf(condition.orderItem.getQuantity()));
				}

				// An empty or null description hides the subtitle and unchecks the row, and any
				// text checks it. The state is recomputed on every bind, so it follows the
				// description rather than earlier taps.
				if (TextUtils.isEmpty(condition.description)) {
					mSubtitle.setVisibility(View.GONE);
					condition.isChecked = false;
					mCheckBox.setChecked(false);
				} else {
					mSubtitle.setText(condition.description);
					mSubtitle.setVisibility(View.VISIBLE);
					condition.isChecked = true;
					mCheckBox.setChecked(true);
				}
			}
			this.position = position;
			// The listener is reattached only after position and checked state are set, so later
			// toggles report the right row.
			mCheckBox.setOnCheckedChangeListener(this);
			// Tapping anywhere on the row flips the box, and that goes through the listener just
			// set, so it reports like a direct tap.
			mContainer.setOnClickListener(v -> mCheckBox.setChecked(!mCheckBox.isChecked()));
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			view.onItemCheckedChange(position, isChecked, mCheckBox);
		}
	}
}
