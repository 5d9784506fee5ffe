/*
 * Wires a RadioButtonExtraView to its inflated layout. The constructor looks up three child views
 * by id and stores them in the target's fields. It also resolves one color and two drawables from
 * the source view's context into the target. unbind() later drops the view references, and it may
 * run only once: a second call finds the target already null and throws.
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

public class RadioButtonExtraView_ViewBinding implements Unbinder {
  private RadioButtonExtraView target;

  public RadioButtonExtraView_ViewBinding(RadioButtonExtraView target, View source) {
    this.target = target;

    // A required lookup fails at construction if the id is absent or has another type, and the
    // quoted field name appears in the failure message.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", TextView.class);
    target.requiredTextView = Utils.findRequiredViewAsType(source, R.id.required_tv, "field 'requiredTextView'", TextView.class);
    target.optionsContainer = Utils.findRequiredViewAsType(source, R.id.options_container_ll, "field 'optionsContainer'", LinearLayout.class);

    Context context = source.getContext();
    target.grayColor = ContextCompat.getColor(context, R.color.separator_border);
    target.background = ContextCompat.getDrawable(context, R.drawable.shape_menu_extra_background);
    target.warningBackground = ContextCompat.getDrawable(context, R.drawable.shape_background_warning);
  }

  @Override public void unbind() {
    RadioButtonExtraView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three view fields are reset here; grayColor, background and warningBackground stay
    // set on the target.
    target.titleTextView = null;
    target.requiredTextView = null;
    target.optionsContainer = null;
  }
}
