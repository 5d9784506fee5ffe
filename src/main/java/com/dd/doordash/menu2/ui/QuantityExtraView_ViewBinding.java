/*
 * Fills QuantityExtraView's four view fields from its inflated layout and resolves its separator
 * colour and background drawable from the source's context. unbind nulls the view fields and
 * throws on a second call. No listeners are attached here, so nothing else needs releasing.
 */
package com.dd.doordash.menu2.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class QuantityExtraView_ViewBinding implements Unbinder {
  private QuantityExtraView target;

  public QuantityExtraView_ViewBinding(QuantityExtraView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four views.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTextView'", TextView.class);
    target.requiredTextView = Utils.findRequiredViewAsType(source, R.id.required_tv, "field 'requiredTextView'", TextView.class);
    target.optionsContainer = Utils.findRequiredViewAsType(source, R.id.options_container_ll, "field 'optionsContainer'", LinearLayout.class);

    Context context = source.getContext();
    // Read by the target's init right after binding to colour its background.
    target.grayColor = ContextCompat.getColor(context, R.color.separator_border);
    target.background = ContextCompat.getDrawable(context, R.drawable.shape_menu_extra_background);
  }

  @Override
  public void unbind() {
    QuantityExtraView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.titleTextView = null;
    target.subtitleTextView = null;
    target.requiredTextView = null;
    target.optionsContainer = null;
  }
}
