/*
 * Binds PostCheckoutMapView's mapView field to the MapView with id map_view inside the given
 * source view, and clears that field again in unbind.
 */
package com.dd.doordash.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;
import com.mapbox.mapboxsdk.maps.MapView;

public class PostCheckoutMapView_ViewBinding implements Unbinder {
  private PostCheckoutMapView target;

  public PostCheckoutMapView_ViewBinding(PostCheckoutMapView target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    PostCheckoutMapView target = this.target;
    // unbind can run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
