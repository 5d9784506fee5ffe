/*
 * Connects the help activity's layout to its code. It stores the header text view in the activity
 * and attaches a debounced click listener to each of eight menu views. Every listener forwards to
 * onMenuClicked, which tells the views apart by id. Each view is kept in its own field so that
 * unbind can remove its listener and drop the reference. unbind may run only once and throws if it
 * is called again.
 */
package com.dd.doordash.postcheckout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class PostCheckoutHelpActivityV2_ViewBinding implements Unbinder {
  private PostCheckoutHelpActivityV2 target;

  /**
   * One field per clickable view, kept so that unbind can detach that view's listener.
   */
  private View view2131296911;

  private View view2131296817;

  private View view2131297016;

  private View view2131296367;

  private View view2131297038;

  private View view2131296752;

  private View view2131297252;

  private View view2131296551;

  public PostCheckoutHelpActivityV2_ViewBinding(final PostCheckoutHelpActivityV2 target,
      View source) {
    this.target = target;

    // view is reused for every lookup, so each result is saved to its own field before the next
    // lookup overwrites it.
    View view;
    target.orderHelpDescription = Utils.findRequiredViewAsType(source, R.id.orderHelpDescription, "field 'orderHelpDescription'", TextView.class);
    // The lookup throws with the quoted description if the id is absent from the layout, so a
    // missing menu item fails at bind time rather than leaving a dead button.
    view = Utils.findRequiredView(source, R.id.missing_items, "method 'onMenuClicked'");
    view2131296911 = view;
    // The debouncing listener ignores a click that comes before the main thread re-enables
    // clicking, which keeps a fast double tap from starting two support screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so that onMenuClicked can switch on its id.
        target.onMenuClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.items_made_incorrectly, "method 'onMenuClicked'");
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.poor_food_quality, "method 'onMenuClicked'");
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrived_late, "method 'onMenuClicked'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.problem_with_dasher, "method 'onMenuClicked'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_with_something_else, "method 'onMenuClicked'");
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_feedback, "method 'onMenuClicked'");
    view2131297252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dasher_never_arrived, "method 'onMenuClicked'");
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable after this.target is nulled, and that null marks
    // the bindings as already cleared.
    PostCheckoutHelpActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderHelpDescription = null;

    // Clearing each listener removes the anonymous listener's hold on the activity before the view
    // field itself is dropped.
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131297252.setOnClickListener(null);
    view2131297252 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
  }
}
