/*
 * Supplies one adapter row describing a delivery's progress. The row shows a title for the numeric
 * status and a subtitle with the store and either a countdown range or a formatted delivery time.
 * It also shows a progress bar and an optional ETA message with an early or late icon. The item
 * holds the order data. Each bind calls update, which reads the current time, makes all decisions
 * and pushes plain values to the holder through the StatusView interface. StatusHolder only turns
 * those values into text, images and visibility. Because update depends on the clock, each rebind
 * recomputes the subtitle and progress.
 */
package com.dd.doordash.postcheckout.adapteritems;

import android.content.Context;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.DynamicEta;
import com.dd.doordash.postcheckout.DeliveryProgressBar;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.time.DateUtils;

/**
 * Shows information about the delivery time,
 * the current state, and a progress bar.
 */
public class PostCheckoutStatusItem extends AbstractFlexibleItem<PostCheckoutStatusItem.StatusHolder> {

    /**
     * Numeric status. The holder maps 0 through 12 to titles, and update treats values below 10 as
     * eligible for a countdown and values below 11 as an active order.
     */
    int deliveryStatus;
    Date deliveryDate;
    Date confirmedDate;
    String storeName;
    /**
     * May be null. When present it takes precedence over deliveryDate for the subtitle and may
     * supply the ETA message.
     */
    DynamicEta dynamicEta;

    public PostCheckoutStatusItem(
            int deliveryStatus,
            Date confirmedDate,
            Date deliveryDate,
            String storeName,
            DynamicEta dynamicEta
    ) {
        this.deliveryStatus = deliveryStatus;
        this.deliveryDate = deliveryDate;
        this.confirmedDate = confirmedDate;
        this.storeName = storeName;
        this.dynamicEta = dynamicEta;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PostCheckoutStatusItem;
    }

    @Override
    public StatusHolder createViewHolder(FlexibleAdapter adapter,
                                         LayoutInflater inflater,
                                         ViewGroup parent) {
        View view = inflater.inflate(getLayoutRes(), parent, false);
        return new StatusHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, StatusHolder holder, int position, List payloads) {
        update(holder);
    }

    void update(StatusView statusView) {
        // set the status message
        statusView.showStatus(deliveryStatus);

        // set the sub status
        Date now = new Date();
        // This branch is taken when a dynamic ETA exists or there is no delivery date to format.
        // The else branch therefore always has a non-null deliveryDate and a null dynamicEta.
        if (dynamicEta != null || deliveryDate == null) {
            // A countdown is shown only before status 10 (the approaching title) and only when the
            // estimated time is a range. Otherwise only the store name appears, which also covers
            // a null dynamicEta with no delivery date.
            if (deliveryStatus < 10 && dynamicEta != null && dynamicEta.getEstimatedDeliveryTime().isRange()) {
                // when we have the dynamic eta, we can show a countdown, when there's ETA range
                Pair<Integer, Integer> startAndEndMinEta = dynamicEta.getCountDownTimeRangeInMin();
                statusView.showSubStatus(storeName, startAndEndMinEta.first, startAndEndMinEta.second);
            } else {
                statusView.showSubStatus(storeName);
            }
        } else {
            // when we don't have the dynamic eta, we show the delivery time
            boolean isActiveOrder = deliveryStatus < 11;
            // Compares calendar days, so a delivery later tonight counts as today while one after
            // midnight does not.
            boolean isToday = DateUtils.isSameDay(now, deliveryDate);
            SimpleDateFormat dateFormat;

            if (isActiveOrder) {
                if (isToday) {
                    // For a time of 19:05 this gives "7:05 PM arrival" in an English locale; other
                    // days prefix the month and day.
                    dateFormat = new SimpleDateFormat("h:mm a 'arrival'", Locale.getDefault());
                } else {
                    dateFormat = new SimpleDateFormat("MM/dd 'at' h:mm a", Locale.getDefault());
                }
            } else {
                dateFormat = new SimpleDateFormat("'at' h:mm a", Locale.getDefault());
            }

            statusView.showSubStatus(storeName, dateFormat.format(deliveryDate));
        }

        // set the progress bar
        int tempProgress = 1;
        if (confirmedDate != null && deliveryDate != null) {
            double timeElapsed = (double) (now.getTime() - confirmedDate.getTime());
            double timeRemaining = (double) (deliveryDate.getTime() - confirmedDate.getTime());
            // Elapsed time since confirmation as a percentage of the confirmed-to-delivery span.
            // For example, confirmed at 12:00, delivery at 12:40 and now 12:10 give 10/40, so 25.
            // The value is not clamped, so it goes above 100 once the delivery time has passed.
            tempProgress = (int) ((timeElapsed / timeRemaining) * 100.0);
        }

        statusView.showProgressBar(deliveryStatus, tempProgress);

        // show dynamic eta message, optionally
        if (dynamicEta != null && dynamicEta.shouldShowStatusMessage()) {
            // The icon depends only on isLate; any other ETA state gets the early icon.
            int iconId = dynamicEta.isLate() ? R.drawable.eta_alert : R.drawable.eta_early;
            statusView.showDynamicEtaMessage(iconId, dynamicEta.getStatusMessage());
        } else {
            // Hiding in the else branch keeps a reused holder from showing a message left from an
            // earlier bind.
            statusView.hideDynamicEtaMessage();
        }
    }

    /**
     * Declared as an inner class, so each holder also keeps a reference to the item that created
     * it.
     */
    public class StatusHolder extends FlexibleViewHolder implements StatusView {

        @BindView(R.id.title)
        TextView titleText;

        @BindView(R.id.sub_status)
        TextView subStatusText;

        @BindView(R.id.delivery_progress_bar)
        DeliveryProgressBar deliveryProgressBar;

        @BindView(R.id.status_message_container)
        ViewGroup statusMessageContainer;

        @BindView(R.id.status_message_icon)
        ImageView statusMessageIcon;

        @BindView(R.id.status_message_text)
        TextView statusMessageText;

        public StatusHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        /**
         * Several codes share a title; for example, 5 to 8 all show the at-restaurant text. Any
         * code outside 0 to 12 yields an empty title.
         */
        private String convertStatusToString(int deliveryStatus) {
            Context context = itemView.getContext();
            switch (deliveryStatus) {
                case 0:
                    return context.getString(R.string.status_order_received);
                case 1:
                    return context.getString(R.string.scheduled_for_later);
                case 2:
                    return context.getString(R.string.status_order_received);
                case 3:
                    return context.getString(R.string.status_heading_to_restaurant);
                case 4:
                    return context.getString(R.string.status_heading_to_restaurant);
                case 5:
                    return context.getString(R.string.status_at_restaurant);
                case 6:
                    return context.getString(R.string.status_at_restaurant);
                case 7:
                    return context.getString(R.string.status_at_restaurant);
                case 8:
                    return context.getString(R.string.status_at_restaurant);
                case 9:
                    return context.getString(R.string.status_on_the_way);
                case 10:
                    return context.getString(R.string.status_approaching);
                case 11:
                    return context.getString(R.string.status_delivered);
                case 12:
                    return context.getString((R.string.status_cancelled));
            }
            return "";
        }

        // StatusView interface below
        @Override
        public void showStatus(int deliveryStatus) {
            titleText.setText(convertStatusToString(deliveryStatus));
        }

        @Override
        public void showSubStatus(String storeName, String deliveryTime) {
            String formattedText = itemView.getResources().getString(
                    R.string.status_subtitle_with_time, storeName, deliveryTime);
            subStatusText.setText(formattedText);
        }

        @Override
        public void showSubStatus(String storeName, int minEta, int maxEta) {
            // The two ints fill the range format, for example 10 and 20 for a countdown range in
            // minutes.
            String formattedText = itemView.getResources().getString(
                    R.string.status_subtitle_with_eta_range, storeName, minEta, maxEta);
            subStatusText.setText(formattedText);
        }

        @Override
        public void showSubStatus(String storeName) {
            subStatusText.setText(storeName);
        }

        @Override
        public void showProgressBar(int deliveryStatus, int tempProgress) {
            // Passes both the status and the time-based percentage; how they combine is decided
            // inside DeliveryProgressBar.
            deliveryProgressBar.setOverallProgress(deliveryStatus, tempProgress);
        }

        @Override
        public void showDynamicEtaMessage(int iconId, String message) {
            statusMessageContainer.setVisibility(View.VISIBLE);
            statusMessageIcon.setImageResource(iconId);
            statusMessageText.setText(message);
        }

        @Override
        public void hideDynamicEtaMessage() {
            statusMessageContainer.setVisibility(View.GONE);
        }

    }

    interface StatusView {
        void showStatus(int deliveryStatus);
        void showSubStatus(String storeName, String deliveryTime);
        void showSubStatus(String storeName, int minEta, int maxEta);
        void showSubStatus(String storeName);
        void showProgressBar(int deliveryStatus, int tempProgress);
        void showDynamicEtaMessage(int iconId, String message);
        void hideDynamicEtaMessage();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.post_checkout_status;
    }

}
