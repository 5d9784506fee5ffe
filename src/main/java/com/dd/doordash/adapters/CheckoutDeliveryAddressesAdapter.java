/*
 * Lists delivery addresses by their short names. getCount and getItem read the copy taken in the
 * constructor, not the list handed to the superclass. getView inflates a key row only when no
 * recycled view is offered, and styles its text view then. It keeps the holder in the view's tag,
 * so a reused row skips the lookup and keeps its styling.
 */
package com.dd.doordash.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.utils.DimensionManager;
import com.pridatro.food.pax.R;

import java.util.ArrayList;
import java.util.List;

public class CheckoutDeliveryAddressesAdapter extends ArrayAdapter<LocationAddress> {
	ArrayList<LocationAddress> mAddresses;
	Context mContext;

	private static class DeliveryAddressesViewHolder {
		TextView mTextView;
	}

	public CheckoutDeliveryAddressesAdapter(Context context, int textViewResourceId, List<LocationAddress> addresses) {
		super(context, textViewResourceId, addresses);
		mContext = context;
		// The copy is a snapshot: changes to the caller's list after construction do not show
		// here.
		mAddresses = new ArrayList<>(addresses);
	}

	@Override
	public int getCount() {
		return mAddresses.size();
	}

	@Override
	public LocationAddress getItem(int i) {
		return mAddresses.get(i);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeliveryAddressesViewHolder holder = null;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_key, null);

			holder = new DeliveryAddressesViewHolder();
			holder.mTextView = convertView.findViewById(R.id.keyTextView);
			// Padding is 10dp left and right and 2dp top and bottom, converted to pixels. The 18
			// is read as scaled pixels, TextView's default unit. Both are set only when the row is
			// first inflated.
			holder.mTextView.setPadding(DimensionManager.dpToPixel(10), DimensionManager.dpToPixel(2), DimensionManager.dpToPixel(10), DimensionManager.dpToPixel(2));
			holder.mTextView.setTextSize(18);

			convertView.setTag(holder);
		} else {
			holder = (DeliveryAddressesViewHolder) convertView.getTag();
		}

		LocationAddress address = getItem(position);
		// Only the text is set per position, because the styling already travels with the recycled
		// view.
		holder.mTextView.setText(address.getShortname());

		return convertView;
	}

}
