/*
 * Shows the resolution step for poor food quality, using the item conditions gathered on the
 * selector screen.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;

import com.dd.doordash.base.models.ItemCondition;
import com.dd.doordash.fragments.ui.support.BaseResolutionFragment;
import com.pridatro.food.pax.R;

import java.util.List;

public class PoorFoodQualityResolutionFragment extends BaseResolutionFragment
{
	/**
	 * Called by PoorFoodQualitySelectorFragment; the list is stored straight into the inherited
	 * conditionList field.
	 */
	public static PoorFoodQualityResolutionFragment newInstance(final List<ItemCondition> conditionList)
	{
		final PoorFoodQualityResolutionFragment poorFoodQualityResolutionFragment = new PoorFoodQualityResolutionFragment();
		poorFoodQualityResolutionFragment.conditionList = conditionList;
		return poorFoodQualityResolutionFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		actionId = 4;
		title = getString(R.string.poor_food_quality_title);
	}
}
