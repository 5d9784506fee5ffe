/*
 * Shows the resolution step for missing or incorrect items, using the item conditions gathered on
 * the selector screen.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;

import com.dd.doordash.base.models.ItemCondition;
import com.dd.doordash.fragments.ui.support.BaseResolutionFragment;
import com.pridatro.food.pax.R;

import java.util.List;

public class MissingItemResolutionFragment extends BaseResolutionFragment
{

	/**
	 * Called by MissingItemSelectorFragment with its conditions, which are stored straight into
	 * the inherited conditionList field.
	 */
	public static MissingItemResolutionFragment newInstance(final List<ItemCondition> conditionList)
	{
		final MissingItemResolutionFragment missingItemResolutionFragment = new MissingItemResolutionFragment();
		missingItemResolutionFragment.conditionList = conditionList;
		return missingItemResolutionFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		actionId = 3;
		title = getString(R.string.missing_or_incorrect_title);
	}
}
