/*
 * Connects the activity's five view fields to views under a given layout root and clears them
 * again. The constructor looks up each id and casts it to the field's type. unbind nulls the same
 * fields so the activity stops holding those views, and a binding can be unbound only once.
 */
package com.dd.doordash.onboarding.cuisine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class CuisineOnboardingActivity_ViewBinding implements Unbinder {
  private CuisineOnboardingActivity target;

  public CuisineOnboardingActivity_ViewBinding(CuisineOnboardingActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or its view has the wrong type,
    // so a layout lacking these ids cannot be bound.
    target.onboardingSubmitButton = Utils.findRequiredViewAsType(source, R.id.onboarding_submit_button, "field 'onboardingSubmitButton'", TextView.class);
    target.skipOnboardingDialog = Utils.findRequiredViewAsType(source, R.id.skip_onboarding_dialog, "field 'skipOnboardingDialog'", TextView.class);
    target.onboardingQuizTitle = Utils.findRequiredViewAsType(source, R.id.onboarding_quiz_title, "field 'onboardingQuizTitle'", TextView.class);
    target.onboardingQuizSubtitle = Utils.findRequiredViewAsType(source, R.id.onboarding_quiz_subtitle, "field 'onboardingQuizSubtitle'", TextView.class);
    target.onboardingChoicesRecyclerView = Utils.findRequiredViewAsType(source, R.id.onboarding_items_recyclerview, "field 'onboardingChoicesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CuisineOnboardingActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onboardingSubmitButton = null;
    target.skipOnboardingDialog = null;
    target.onboardingQuizTitle = null;
    target.onboardingQuizSubtitle = null;
    target.onboardingChoicesRecyclerView = null;
  }
}
