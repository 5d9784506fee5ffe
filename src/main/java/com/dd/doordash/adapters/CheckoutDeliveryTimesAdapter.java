/*
 * Lists the delivery times that the checkout repository offers, labelling each one through the
 * repository against the current cart. refresh must run before the adapter is shown. It stores the
 * cart and fetches the time list, and getCount and getItem read that list. Each row inflates a key
 * view once per recycled view and keeps its holder in the view's tag.
 */
package com.dd.doordash.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dd.doordash.base.models.DeliveryTime;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.checkout.CheckoutRepository;
import com.dd.doordash.utils.DimensionManager;
import com.pridatro.food.pax.R;

import java.util.List;

import javax.inject.Inject;

public class CheckoutDeliveryTimesAdapter extends ArrayAdapter<DeliveryTime> {
	Context context;
	List<DeliveryTime> deliveryTimes;
	private CheckoutRepository checkoutRepository;
	private OrderCartV2 orderCart;

	private static class CheckoutDeliveryTimesViewHolder {
		TextView mTextView;
	}

	/**
	 * The context and repository arrive by injection. The 0 resource id is not used by getView,
	 * which inflates its own row layout.
	 */
	@Inject
	public CheckoutDeliveryTimesAdapter(Context context, CheckoutRepository checkoutRepository) {
		super(context, 0);
		this.context = context;
		this.checkoutRepository = checkoutRepository;
	}

	public void refresh(OrderCartV2 orderCart) {
		this.orderCart = orderCart;
		// The cart and the time list are replaced together, so each row is labelled against the
		// cart passed in the same refresh.
		deliveryTimes = this.checkoutRepository.getAvailableDeliveryTimes();
	}

	@Override
	public int getCount() {
		return deliveryTimes.size();
	}

	@Override
	public DeliveryTime getItem(int i) {
		return deliveryTimes.get(i);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckoutDeliveryTimesViewHolder holder = null;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_key, null);

			holder = new CheckoutDeliveryTimesViewHolder();
			holder.mTextView = convertView.findViewById(R.id.keyTextView);
			// Padding is 12dp left and right and 4dp top and bottom, and the text is 16 scaled
			// pixels. Both are applied only on first inflation.
			holder.mTextView.setPadding(DimensionManager.dpToPixel(12), DimensionManager.dpToPixel(4), DimensionManager.dpToPixel(12), DimensionManager.dpToPixel(4));
			holder.mTextView.setTextSize(16);

			convertView.setTag(holder);
		} else {
			holder = (CheckoutDeliveryTimesViewHolder) convertView.getTag();
		}

		DeliveryTime deliveryTime = getItem(position);
		// The label depends on both the stored cart and the time, so the same time can read
		// differently when another cart is refreshed in.
		holder.mTextView.setText(checkoutRepository.getDeliveryTimeDisplay(orderCart, deliveryTime));

		return convertView;
	}
}
