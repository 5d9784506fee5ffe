/*
 * Resolution-choice screen built on the radio-group screen. onCreate fills in three fixed choices
 * (credits, redelivery, something else) plus the description, hint and button text before the view
 * is built. Choosing the third option makes the detail text required, and submission adds the JSON
 * form of conditionList to the result.
 */
package com.dd.doordash.fragments.ui.support;

import android.os.Bundle;

import com.dd.doordash.base.models.ItemCondition;
import com.pridatro.food.pax.R;

import java.util.ArrayList;
import java.util.List;

public class BaseResolutionFragment extends BaseRadioGroupFragment {

    protected List<ItemCondition> conditionList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        description = getString(R.string.resolution_description);
        // This order fixes the indexes used below: 0 is credits, 1 is redelivery, 2 is other.
        radioButtons = new ArrayList<RadioButtonDescriptor>() {{
            add(new RadioButtonDescriptor("credits", getString(R.string.resolution_button_credits)));
            add(new RadioButtonDescriptor("redelivery", getString(R.string.resolution_button_redeliver)));
            add(new RadioButtonDescriptor("other", getString(R.string.something_else)));
        }};
        inputHint = getString(R.string.provide_more_detail_optional);
        buttonText = getString(R.string.submit);
    }

    @Override
    protected void checkedButtonChanged(int checkedIndex) {
        super.checkedButtonChanged(checkedIndex);
        // Index 2 is the other choice. The hint switches to the required wording to match the
        // stricter enabled rule.
        if (checkedIndex == 2) {
            inputHint = getString(R.string.provide_more_detail_required);
        } else {
            inputHint = getString(R.string.provide_more_detail_optional);
        }
        textInputField.setHint(inputHint);
        actionButton.setEnabled(isButtonEnabled());
    }

    @Override
    protected void textChanged(String changedText) {

        super.textChanged(changedText);

        actionButton.setEnabled(isButtonEnabled());

    }

    @Override
    protected boolean isButtonEnabled() {

        if (super.isButtonEnabled()) {

            if (radioIndex == 2) {

                // Example: with other checked, null or zero-length text gives false. Typing one
                // character gives length 1 and enables submit.
                return (inputText != null && inputText.length() > 0);

            } else {

                // Credits and redelivery need no text.
                return true;

            }

        } else {
            return false;
        }

    }

    @Override
    protected void radioInputSubmit(int radioIndex, String infoText) {
        Bundle bundle = new Bundle();
        // The result adds "conditions" to the base's keys.
        bundle.putString("conditions", ItemCondition.listOfOrderCartsToJSON(conditionList));
        bundle.putString("radioChoice", radioButtons.get(radioIndex).option);
        bundle.putString("radioText", radioButtons.get(radioIndex).text);
        bundle.putString("details", infoText);
        finishWithBundle(bundle);
    }

}
