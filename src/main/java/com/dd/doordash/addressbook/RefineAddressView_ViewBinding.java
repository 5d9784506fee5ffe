/*
 * Fills RefineAddressView's map view field by looking up R.id.map_view in the given source view,
 * throwing if it is missing or of another type; unbind clears the field again.
 */
package com.dd.doordash.addressbook;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.pridatro.food.pax.R;

public class RefineAddressView_ViewBinding implements Unbinder {
    private RefineAddressView target;

    public RefineAddressView_ViewBinding(RefineAddressView target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
        RefineAddressView target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
    }
}
