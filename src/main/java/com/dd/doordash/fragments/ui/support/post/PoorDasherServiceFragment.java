/*
 * Radio-choice form for reporting poor service from the dasher, with four reasons and a free text
 * field. Choosing the last reason, something else, makes the detail text mandatory: the hint
 * changes, and the button stays disabled until text is entered.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;

import com.dd.doordash.fragments.ui.support.BaseRadioGroupFragment;
import com.pridatro.food.pax.R;

import java.util.ArrayList;

public class PoorDasherServiceFragment extends BaseRadioGroupFragment
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		actionId = 7;
		title = getString(R.string.dasher_service_title);
		description = getString(R.string.dasher_service_description);
		// Order matters: the fourth entry, index 3, is the something-else option that
		// checkedButtonChanged and isButtonEnabled test by index. Inserting or reordering entries
		// would move that rule onto another reason.
		radioButtons = new ArrayList<RadioButtonDescriptor>()
		{
			{
				add(new RadioButtonDescriptor("dasher_rude", getString(R.string.dasher_service_button_rude)));
				add(new RadioButtonDescriptor("dasher_didnt_follow_instructions", getString(R.string.dasher_service_button_instructions)));
				add(new RadioButtonDescriptor("spilled_food", getString(R.string.dasher_service_button_messy)));
				add(new RadioButtonDescriptor("dasher_service_poor_other", getString(R.string.button_something_else)));
			}
		};
		inputHint = getString(R.string.provide_more_detail_optional);
		buttonText = getString(R.string.submit);
	}

	@Override
	protected void checkedButtonChanged(int index)
	{
		super.checkedButtonChanged(index);

		if (index == 3)
		{
			inputHint = getString(R.string.provide_more_detail_required);
		}
		else
		{
			inputHint = getString(R.string.provide_more_detail_optional);
		}
		textInputField.setHint(inputHint);
	}

	@Override
	protected void textChanged(String text)
	{
		super.textChanged(text);
	}

	@Override
	protected boolean isButtonEnabled()
	{
		// Example: with radioIndex 3 and an empty inputText the button stays off; with index 0 it
		// follows only the base check.
		if (super.isButtonEnabled())
		{
			if (radioIndex == 3)
			{
				return inputText != null && inputText.length() > 0;
			}
			else
			{
				return true;
			}
		}
		return false;
	}
}
