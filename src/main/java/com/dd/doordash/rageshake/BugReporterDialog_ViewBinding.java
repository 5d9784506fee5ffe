/*
 * Binds the bug report dialog's layout views to its fields by id, failing at bind time if a view
 * is missing or has the wrong type. Unbind nulls all the bound fields, and a second unbind throws
 * because the target has already been cleared.
 */
package com.dd.doordash.rageshake;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.views.DrawingView;
import com.pridatro.food.pax.R;

public class BugReporterDialog_ViewBinding implements Unbinder {
  private BugReporterDialog target;

  public BugReporterDialog_ViewBinding(BugReporterDialog target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.subTitleView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subTitleView'", TextView.class);
    target.screenshotImage = Utils.findRequiredViewAsType(source, R.id.screenshot, "field 'screenshotImage'", ImageView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.issue_description, "field 'editText'", EditText.class);
    target.drawingView = Utils.findRequiredViewAsType(source, R.id.drawing_view, "field 'drawingView'", DrawingView.class);
    // Only the container is bound as a plain View, with no type check; the dialog uses it just for
    // its drawing cache.
    target.screenshotContainer = Utils.findRequiredView(source, R.id.screenshot_container, "field 'screenshotContainer'");
  }

  @Override
  public void unbind() {
    BugReporterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.subTitleView = null;
    target.screenshotImage = null;
    target.actionButton = null;
    target.editText = null;
    target.drawingView = null;
    target.screenshotContainer = null;
  }
}
