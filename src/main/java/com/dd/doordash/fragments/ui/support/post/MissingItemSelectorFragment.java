/*
 * Lets the user mark, item by item, what went wrong with missing or incorrect items, then passes
 * the resulting conditions to MissingItemResolutionFragment. onCreate fills the inherited
 * problems, title, description and button text, and itemConditionsSubmit moves on to the next
 * screen.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;

import com.dd.doordash.fragments.ui.support.BaseItemListFragment;
import com.dd.doordash.fragments.ui.support.BaseSupportFragment;
import com.pridatro.food.pax.R;

public class MissingItemSelectorFragment extends BaseItemListFragment
{
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Entry 0 has a null code and stands for no problem. Each other entry pairs a code string
		// with the label shown for it.
		problems = new BaseSupportFragment.Problem[]{
				new BaseSupportFragment.Problem(null, getString(R.string.option_no_problem)),
				new BaseSupportFragment.Problem("missing", getString(R.string.missing_or_incorrect_option_missing)),
				new BaseSupportFragment.Problem("side_missing", getString(R.string.missing_or_incorrect_option_side)),
				new BaseSupportFragment.Problem("options_missing", getString(R.string.missing_or_incorrect_option_options)),
				new BaseSupportFragment.Problem("instructions_not_followed", getString(R.string.missing_or_incorrect_option_instructions)),
				new BaseSupportFragment.Problem("wrong_size", getString(R.string.missing_or_incorrect_option_size))
		};
		title = getString(R.string.missing_or_incorrect_title);
		description = getString(R.string.missing_or_incorrect_description);
		buttonText = getString(R.string.next);
	}

	@Override
	protected void itemConditionsSubmit()
	{
		// The base submit runs first, so anything it does to conditions happens before the list is
		// passed on and the screen is replaced.
		super.itemConditionsSubmit();
		final MissingItemResolutionFragment missingItemResolutionFragment = MissingItemResolutionFragment.newInstance(conditions);
		getSupportActivity().replaceFragment(missingItemResolutionFragment);
	}
}
