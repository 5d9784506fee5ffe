/*
 * Shows item conditions as rows with the item's name and the condition's description, colouring
 * the description by whether the condition has a problem. Each holder records its bound position
 * in update. On click, it passes that position and its title view to the selector view. The two
 * colours come in as resolved ints from the caller.
 */
package com.dd.doordash.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.ItemCondition;
import com.pridatro.food.pax.R;

import java.util.List;

public class ItemConditionSelectorAdapter extends RecyclerView.Adapter {

	public interface ItemConditionSelectorView {
		void onSelectItem(int position, View titleView);
	}

	private ItemConditionSelectorView mView;
	private List<ItemCondition> mConditions;
	private int colorNoProblem;
	private int colorProblem;

	/**
	 * The list is stored as given, not copied, and getItemCount reads its size directly.
	 */
	public ItemConditionSelectorAdapter(List<ItemCondition> conditions, int colorNoProblem, int colorProblem, ItemConditionSelectorView view) {
		this.mConditions = conditions;
		this.mView = view;
		this.colorNoProblem = colorNoProblem;
		this.colorProblem = colorProblem;
	}

	@Override
	public int getItemCount() {
		return mConditions.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.adapter_support_item, parent, false);
		return new ItemConditionHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((ItemConditionHolder) holder).update(position);
	}

	public class ItemConditionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		@BindView(R.id.itemNameTextView)
		TextView mTitle;
		@BindView(R.id.itemDescriptionTextView)
		TextView mSubtitle;

		int position;

		public ItemConditionHolder(View itemView) {
			super(itemView);

			// Views are bound before the click listener is set, so the fields are ready before the
			// first update or click.
			ButterKnife.bind(this, itemView);

			itemView.setOnClickListener(this);
		}

		public void update(int position) {
			// For a null entry, only the position is refreshed, and the row keeps whatever text an
			// earlier bind left in its views.
			if (mConditions.get(position) != null) {
				// The title is set only when both the order item and its item exist, because the
				// name is two references deep.
				if (mConditions.get(position).orderItem != null && mConditions.get(position).orderItem.item != null) {
					mTitle.setText(mConditions.get(position).orderItem.item.name);
				}

				mSubtitle.setText(mConditions.get(position).description);
				// A null problem selects colorNoProblem, and any non-null problem selects
				// colorProblem.
				mSubtitle.setTextColor(mConditions.get(position).problem == null ? colorNoProblem : colorProblem);
			}
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			mView.onSelectItem(position, mTitle);
		}
	}
}
