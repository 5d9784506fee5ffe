/*
 * Draws delivery progress as three consecutive progress bar segments, each followed by a
 * checkpoint icon, on a 0–100 scale. The constructor inflates the layout into this view and binds
 * the six children. The public setOverallProgress limits a new value using the old one. The
 * private overload then splits the result across the segments and tints each checkpoint red once
 * reached, gray otherwise. The segment sizes 15, 45 and 40 sum to 100, and each checkpoint point
 * is the running sum of them, so the two groups of constants must change together.
 */
package com.dd.doordash.postcheckout;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

public class DeliveryProgressBar extends ConstraintLayout {

    /**
     * Fill given to a segment once it is fully passed: confirmation covers overall 0–15, arriving
     * 15–60, delivering 60–100.
     */
    private static final int CONFIRMING_PERCENT = 15;
    private static final int ARRIVING_PERCENT = 45;
    private static final int DELIVERING_PERCENT = 40;

    /**
     * Overall points at which each checkpoint counts as reached: 15, then 15+45, then 60+40.
     */
    private static final int CONFIRMED_CHECKPOINT_POINT = 15;
    private static final int ARRIVED_CHECKPOINT_POINT = 60;
    private static final int DELIVERED_CHECKPOINT_POINT = 100;

    @BindView(R.id.confirmed_checkpoint)
    ImageView confirmedCheckpoint;

    @BindView(R.id.arrived_checkpoint)
    ImageView arrivedCheckpoint;

    @BindView(R.id.delivered_checkpoint)
    ImageView deliveredCheckpoint;

    @BindView(R.id.confirmation_progress)
    ProgressBar confirmationProgress;

    @BindView(R.id.arriving_progress)
    ProgressBar arrivingProgress;

    @BindView(R.id.delivering_progress)
    ProgressBar deliveringProgress;

    public DeliveryProgressBar(Context context) {
        this(context, null);
    }

    public DeliveryProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before binding, because the binding looks up each child by id and fails
     * on any missing view; attachToRoot true makes the inflated layout a child of this view.
     */
    public DeliveryProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.delivery_progress, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * Picks the next checkpoint and the highest allowed point from the old progress, then shows
     * the new progress kept at or above that checkpoint and at or below that highest point.
     */
    public void setOverallProgress(int oldProgress, int newProgress) {
        // Old progress below 5 makes confirmation the next checkpoint, 5 to 10 makes it arrival,
        // and 11 or more makes it delivery.
        int nextCheckpoint = DELIVERED_CHECKPOINT_POINT;

        if (oldProgress < 5) {
            nextCheckpoint = CONFIRMED_CHECKPOINT_POINT;
        } else if (oldProgress < 11) {
            nextCheckpoint = ARRIVED_CHECKPOINT_POINT;
        }

        // Cap on the shown value: old below 5 caps at 59, just short of arrival; old from 5 to 99
        // caps at 99, just short of delivery; old 100 or more allows 100.
        int maxPossibleProgressPoint = DELIVERED_CHECKPOINT_POINT;
        if (oldProgress < 5) {
            maxPossibleProgressPoint = ARRIVED_CHECKPOINT_POINT - 1;
        } else if (oldProgress < DELIVERED_CHECKPOINT_POINT) {
            maxPossibleProgressPoint = DELIVERED_CHECKPOINT_POINT - 1;
        }

        // A value below the next checkpoint is raised to it. Worked cases: old 3, new 10 shows 15;
        // old 3, new 70 shows 59 (capped); old 3, new 20 shows 20; old 7, new 80 shows 80; old 20
        // shows 100 whatever new is, since its next checkpoint is delivery.
        if (newProgress < nextCheckpoint || nextCheckpoint == DELIVERED_CHECKPOINT_POINT) {
            setOverallProgress(nextCheckpoint);
        } else if (newProgress > maxPossibleProgressPoint) {
            setOverallProgress(maxPossibleProgressPoint);
        } else {
            setOverallProgress(newProgress);
        }
    }

    // maps overall progress onto the three segment bars and the checkpoint colours
    private void setOverallProgress(int currentProgress) {
        // Only exactly 100 fills every segment and turns every checkpoint red.
        if (currentProgress == DELIVERED_CHECKPOINT_POINT) {
            fillToDeliveredCheckpoint();
        } else if (currentProgress >= ARRIVED_CHECKPOINT_POINT) {
            // The remainder past 60 goes on the delivering bar, and the earlier segments are drawn
            // full: 80 gives 20 there.
            int percentTowardArrivedCheckpoint = currentProgress - ARRIVED_CHECKPOINT_POINT;
            fillToArrivedCheckpoint(percentTowardArrivedCheckpoint);
        } else if (currentProgress >= CONFIRMED_CHECKPOINT_POINT) {
            // The remainder past 15 goes on the arriving bar: 30 gives 15, and 59 gives 44, one
            // short of its full 45.
            int percentTowardConfirmedCheckpoint = currentProgress - CONFIRMED_CHECKPOINT_POINT;
            fillToConfirmedCheckpointReached(percentTowardConfirmedCheckpoint);
        } else {
            fillToNoCheckpointReached(currentProgress);
        }
    }

    /**
     * The four fill methods differ only in how many leading segments are full and how many
     * checkpoints are red rather than medium gray.
     */
    private void fillToDeliveredCheckpoint() {
        confirmationProgress.setProgress(CONFIRMING_PERCENT);
        arrivingProgress.setProgress(ARRIVING_PERCENT);
        deliveringProgress.setProgress(DELIVERING_PERCENT);

        deliveredCheckpoint.setColorFilter(ContextCompat.getColor(getContext(), R.color.red));
        arrivedCheckpoint.setColorFilter(ContextCompat.getColor(getContext(), R.color.red));
        confirmedCheckpoint.setColorFilter(ContextCompat.getColor(getContext(), R.color.red));
    }

    private void fillToArrivedCheckpoint(int percentTowardArrivedCheckpoint) {
        confirmationProgress.setProgress(CONFIRMING_PERCENT);
        arrivingProgress.setProgress(ARRIVING_PERCENT);
        deliveringProgress.setProgress(percentTowardArrivedCheckpoint);

        deliveredCheckpoint.setColorFilter(ContextCompat.getColor(getContext(), R.color.DD_MEDIUM_GRAY));
        arrivedCheckpoint.setColorFilter(ContextCompat.getColor(getContext(), R.color.red));
        confirmedCheckpoint.setColorFilter(ContextCompat.getColor(getContext(), R.color.red));
    }

    private void fillToConfirmedCheckpointReached(int percentTowardConfirmedCheckpoint) {
        confirmationProgress.setProgress(CONFIRMING_PERCENT);
        arrivingProgress.setProgress(percentTowardConfirmedCheckpoint);
        deliveringProgress.setProgress(0);

        deliveredCheckpoint.setColorFilter(ContextCompat.getColor(getContext(), R.color.DD_MEDIUM_GRAY));
        arrivedCheckpoint.setColorFilter(ContextCompat.getColor(getContext(), R.color.DD_MEDIUM_GRAY));
        confirmedCheckpoint.setColorFilter(ContextCompat.getColor(getContext(), R.color.red));
    }

    private void fillToNoCheckpointReached(int percentTowardNoneCheckpoint) {
        confirmationProgress.setProgress(percentTowardNoneCheckpoint);
        arrivingProgress.setProgress(0);
        deliveringProgress.setProgress(0);

        deliveredCheckpoint.setColorFilter(ContextCompat.getColor(getContext(), R.color.DD_MEDIUM_GRAY));
        arrivedCheckpoint.setColorFilter(ContextCompat.getColor(getContext(), R.color.DD_MEDIUM_GRAY));
        confirmedCheckpoint.setColorFilter(ContextCompat.getColor(getContext(), R.color.DD_MEDIUM_GRAY));
    }
}
