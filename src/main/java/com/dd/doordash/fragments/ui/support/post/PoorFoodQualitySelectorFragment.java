/*
 * Lets the user mark which items had poor food quality, then moves on to
 * PoorFoodQualityResolutionFragment with the resulting conditions.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;

import com.dd.doordash.fragments.ui.support.BaseItemListFragment;
import com.dd.doordash.fragments.ui.support.BaseSupportFragment;
import com.pridatro.food.pax.R;

public class PoorFoodQualitySelectorFragment extends BaseItemListFragment
{
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Entry 0, with a null code, means no problem. The three other labels all share the code
		// poor_quality, so they differ only in the text shown, not in the code each carries.
		problems = new BaseSupportFragment.Problem[]{
				new BaseSupportFragment.Problem(null, getString(R.string.option_no_problem)),
				new BaseSupportFragment.Problem("poor_quality", getString(R.string.poor_food_quality_option_over_under_cooked)),
				new BaseSupportFragment.Problem("poor_quality", getString(R.string.poor_food_quality_option_ingredients_not_fresh)),
				new BaseSupportFragment.Problem("poor_quality", getString(R.string.poor_food_quality_option_messy))
		};
		title = getString(R.string.poor_food_quality_title);
		description = getString(R.string.poor_food_quality_description);
		buttonText = getString(R.string.next);
	}

	@Override
	protected void itemConditionsSubmit()
	{
		// super runs first, so the base class finishes its submit before conditions are handed to
		// the next screen.
		super.itemConditionsSubmit();
		final PoorFoodQualityResolutionFragment poorFoodQualityResolutionFragment = PoorFoodQualityResolutionFragment.newInstance(conditions);
		getSupportActivity().replaceFragment(poorFoodQualityResolutionFragment);
	}
}
