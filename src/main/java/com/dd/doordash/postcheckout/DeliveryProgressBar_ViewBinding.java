/*
 * Binds and releases the six child views of DeliveryProgressBar, reached through ButterKnife.bind
 * in that view's constructor. The constructor looks up each view by id in the source view and
 * writes it straight into the target's package-visible fields. unbind clears them all and drops
 * the target reference.
 */
package com.dd.doordash.postcheckout;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class DeliveryProgressBar_ViewBinding implements Unbinder {
    private DeliveryProgressBar target;

    public DeliveryProgressBar_ViewBinding(DeliveryProgressBar target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name goes into that error message.
        target.confirmedCheckpoint = Utils.findRequiredViewAsType(source, R.id.confirmed_checkpoint, "field 'confirmedCheckpoint'", ImageView.class);
        target.arrivedCheckpoint = Utils.findRequiredViewAsType(source, R.id.arrived_checkpoint, "field 'arrivedCheckpoint'", ImageView.class);
        target.deliveredCheckpoint = Utils.findRequiredViewAsType(source, R.id.delivered_checkpoint, "field 'deliveredCheckpoint'", ImageView.class);
        target.confirmationProgress = Utils.findRequiredViewAsType(source, R.id.confirmation_progress, "field 'confirmationProgress'", ProgressBar.class);
        target.arrivingProgress = Utils.findRequiredViewAsType(source, R.id.arriving_progress, "field 'arrivingProgress'", ProgressBar.class);
        target.deliveringProgress = Utils.findRequiredViewAsType(source, R.id.delivering_progress, "field 'deliveringProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        DeliveryProgressBar target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirmedCheckpoint = null;
        target.arrivedCheckpoint = null;
        target.deliveredCheckpoint = null;
        target.confirmationProgress = null;
        target.arrivingProgress = null;
        target.deliveringProgress = null;
    }
}
