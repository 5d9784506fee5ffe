/*
 * A full-width row that inflates a reset layout into itself and reports taps on its reset button
 * through a relay. Every constructor funnels into init(), which inflates, binds the click handler
 * and sets layout params. Each tap emits one empty string, so subscribers react to the event
 * itself rather than to its value.
 */
package com.dd.doordash.menu2.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridatro.food.pax.R;
import com.jakewharton.rxrelay2.PublishRelay;

public class ResetSelectionExtraOptionView extends FrameLayout {

  /**
   * One relay per view, created with the field; subscribers see only taps that happen after they
   * subscribe.
   */
  private PublishRelay<String> relay = PublishRelay.create();

  public ResetSelectionExtraOptionView(@NonNull Context context) {
    super(context);
    init(context);
  }

  public ResetSelectionExtraOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ResetSelectionExtraOptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @OnClick(R.id.rest_bn)
  void onResetClicked() {
    // The empty string carries no data; only the emission matters to listeners.
    relay.accept("");
  }

  public PublishRelay<String> getResetClickRelay() {
    return relay;
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.view_reset_selection_extra_option, this, true);
    // Binding must follow inflation so rest_bn already exists when its click listener is attached.
    ButterKnife.bind(this);

    // Width fills the parent and height wraps the inflated content.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    setLayoutParams(layoutParams);
  }
}
