/*
 * Feeds a list of delivery times to an Android list widget, one text row per time. Rows are
 * inflated once and then reused through a view holder kept in the view's tag, so only the text
 * changes per position. ASAP entries show the localized range from the DeliveryAvailability given
 * to the constructor. Other entries show the formatted date.
 */
package com.dd.doordash.checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dd.doordash.base.models.DeliveryAvailability;
import com.dd.doordash.base.models.DeliveryTime;
import com.dd.doordash.base.utils.DateManager;
import com.dd.doordash.utils.DimensionManager;
import com.pridatro.food.pax.R;

import java.util.List;

public class DeliveryTimePickerAdapter extends ArrayAdapter<DeliveryTime> {

    private List<DeliveryTime> deliveryTimes;
    private DeliveryAvailability deliveryAvailability;

    public DeliveryTimePickerAdapter(Context context, List<DeliveryTime> deliveryTimes,
                                     DeliveryAvailability deliveryAvailability) {
        // Passes layout 0 and no items to ArrayAdapter. getCount and getItem are overridden to
        // read deliveryTimes, so the superclass's own item list is not used by them.
        super(context, 0);
        this.deliveryAvailability = deliveryAvailability;
        this.deliveryTimes = deliveryTimes;
    }

    @Override
    public int getCount() {
        return this.deliveryTimes.size();
    }

    @Override
    public DeliveryTime getItem(int position) {
        return this.deliveryTimes.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckoutDeliveryTimesViewHolder viewHolder;
        View view = convertView;

        // A null convertView means there is no row to recycle. The row is inflated, given 12/4 dp
        // padding and text size 16 once, and its holder is stored in the tag for reuse.
        if (view == null) {
            view = LayoutInflater.from(this.getContext()).inflate(R.layout.list_key,null);
            viewHolder = new CheckoutDeliveryTimesViewHolder();
            viewHolder.label = view.findViewById(R.id.keyTextView);
            viewHolder.label.setPadding(DimensionManager.dpToPixel(12), DimensionManager.dpToPixel(4), DimensionManager.dpToPixel(12), DimensionManager.dpToPixel(4));
            viewHolder.label.setTextSize(16);
            view.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set in the branch above.
            viewHolder = (CheckoutDeliveryTimesViewHolder) view.getTag();
        }

        DeliveryTime deliveryTime = this.getItem(position);
        viewHolder.label.setText(getDeliveryTimeDisplay(deliveryTime));
        return view;
    }

    public String getDeliveryTimeDisplay(DeliveryTime deliveryTime) {
        // Unlike CheckoutRepository's version, ASAP text here comes from deliveryAvailability,
        // which must be non-null whenever an ASAP item is shown.
        if (deliveryTime.isAsap) {
            return deliveryAvailability.getAsapTimeRangeLocalizedString(getContext());
        } else {
            return DateManager.dayHourMinuteTimeString(deliveryTime.date);
        }
    }

    private static class CheckoutDeliveryTimesViewHolder {
        TextView label;
    }
}
