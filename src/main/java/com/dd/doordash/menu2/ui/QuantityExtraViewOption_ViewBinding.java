/*
 * Connects a QuantityExtraViewOption to its inflated layout. It looks up the title, the count and
 * the two image buttons, attaches click listeners that call onAddClicked and onRemoveClicked, and
 * resolves three colours and the minimum height from resources. unbind clears the view fields and
 * detaches both listeners; it may run only once.
 */
package com.dd.doordash.menu2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class QuantityExtraViewOption_ViewBinding implements Unbinder {
  private QuantityExtraViewOption target;

  /**
   * Add button, kept so unbind can remove its click listener.
   */
  private View view2131296319;

  /**
   * Remove button, kept so unbind can remove its click listener.
   */
  private View view2131297086;

  public QuantityExtraViewOption_ViewBinding(final QuantityExtraViewOption target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the layout lacks the id or the view has
    // another type, so the option layout must contain all four views.
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remove_ib, "field 'removeImageButton' and method 'onRemoveClicked'");
    target.removeImageButton = Utils.castView(view, R.id.remove_ib, "field 'removeImageButton'", ImageButton.class);
    view2131297086 = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable has been posted
    // to the main thread, so rapid taps do not each change the count.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_ib, "field 'addImageButton' and method 'onAddClicked'");
    target.addImageButton = Utils.castView(view, R.id.add_ib, "field 'addImageButton'", ImageButton.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });

    // Resources come from the source's context at construction; the target's init applies
    // minHeight right after this runs.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.redColor = ContextCompat.getColor(context, R.color.red);
    target.blackColor = ContextCompat.getColor(context, R.color.black);
    target.grayColor = ContextCompat.getColor(context, R.color.gray);
    target.minHeight = res.getDimensionPixelSize(R.dimen.menu_item_height);
  }

  @Override
  public void unbind() {
    QuantityExtraViewOption target = this.target;
    // A null target marks the bindings as already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references and listeners are released; the resolved colour and size ints stay on
    // the target.
    target.countTextView = null;
    target.titleTextView = null;
    target.removeImageButton = null;
    target.addImageButton = null;

    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
