/*
 * Looks up nine required views in the fragment's layout and stores them in the fragment's fields,
 * then clears those fields again on unbind. The constructor must run against the root view before
 * the fragment reads any of these fields. unbind may be called at most once, because a second call
 * finds target null and throws.
 */
package com.dd.doordash.postcheckout;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.views.PostCheckoutMapView;
import com.pridatro.food.pax.R;

public class PostCheckoutFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, and that null also marks that
   * unbinding has happened.
   */
  private PostCheckoutFragment target;

  public PostCheckoutFragment_ViewBinding(PostCheckoutFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field description in its message, if the id is absent
    // from the layout or the view has another type. A layout change therefore fails here rather
    // than as a later null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.post_checkout_map_layout, "field 'mapView'", PostCheckoutMapView.class);
    target.overlayContainer = Utils.findRequiredViewAsType(source, R.id.overlay_container, "field 'overlayContainer'", RelativeLayout.class);
    target.overlayTitle = Utils.findRequiredViewAsType(source, R.id.overlay_title, "field 'overlayTitle'", TextView.class);
    target.overlaySubtitle = Utils.findRequiredViewAsType(source, R.id.overlay_subtitle, "field 'overlaySubtitle'", TextView.class);
    target.xButton = Utils.findRequiredViewAsType(source, R.id.x_button, "field 'xButton'", AppCompatImageButton.class);
    target.centerMapButton = Utils.findRequiredViewAsType(source, R.id.center_map_button, "field 'centerMapButton'", AppCompatImageButton.class);
    target.helpButton = Utils.findRequiredViewAsType(source, R.id.help_button, "field 'helpButton'", AppCompatButton.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable after the field is nulled, so the lines below
    // can still clear its references.
    PostCheckoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the fragment no longer holds the old view hierarchy after
    // unbind.
    target.recyclerView = null;
    target.mapView = null;
    target.overlayContainer = null;
    target.overlayTitle = null;
    target.overlaySubtitle = null;
    target.xButton = null;
    target.centerMapButton = null;
    target.helpButton = null;
    target.coordinatorLayout = null;
  }
}
