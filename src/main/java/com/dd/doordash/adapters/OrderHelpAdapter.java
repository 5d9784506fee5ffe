/*
 * Shows help actions as rows with an icon and a title, both given as resource ids. refresh
 * replaces the array and notifies the adapter, and the count is 0 until then. Each holder stores
 * its bound position, and a row click reports that position to the view, so the caller maps it
 * back to its own array.
 */
package com.dd.doordash.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

public class OrderHelpAdapter extends RecyclerView.Adapter {

	public interface OrderHelpView {
		void onSelectAction(int position);
	}

	/**
	 * Holds resource ids, not loaded drawables or text. update resolves them each time a row is
	 * bound.
	 */
	public static class OrderHelpAction {
		public int iconId;
		public int stringId;

		public OrderHelpAction(int iconId, int stringId) {
			this.iconId = iconId;
			this.stringId = stringId;
		}
	}

	private static final int TYPE_ACTION = 0;

	private OrderHelpAction[] actions;
	private OrderHelpView mView;

	public OrderHelpAdapter(OrderHelpView view) {
		this.mView = view;
	}

	public void refresh(OrderHelpAction[] actions) {
		this.actions = actions;
		this.notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_ACTION) {
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.adapter_help_action, parent, false);
			return new OrderHelpActionHolder(v);
		}
		// Reached only for some other view type, which getItemViewType never returns since it
		// always gives TYPE_ACTION.
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (getItemViewType(position) == TYPE_ACTION) {
			((OrderHelpActionHolder) holder).update(position);
		}
	}

	@Override
	public int getItemCount() {
		// A null array, such as before the first refresh, counts as empty, so no row is bound
		// against it.
		return actions != null ? actions.length : 0;
	}

	@Override
	public int getItemViewType(int position) {
		return TYPE_ACTION;
	}

	public class OrderHelpActionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		@BindView(R.id.helpActionIcon)
		ImageView mIcon;
		@BindView(R.id.helpActionTitle)
		TextView mTitleTextView;

		int position;

		public OrderHelpActionHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			itemView.setOnClickListener(this);
		}

		public void update(int position) {
			// Stored on each bind, so a recycled holder reports its current row, not the one it
			// showed before.
			this.position = position;
			mIcon.setImageResource(actions[position].iconId);
			mTitleTextView.setText(actions[position].stringId);
		}

		@Override
		public void onClick(View v) {
			// The reported position is an index into the array passed to the latest refresh.
			mView.onSelectAction(position);
		}
	}
}
