/*
 * Connects ProblemWithDasherFragment to its layout. The constructor finds each required view,
 * stores it in the fragment's fields, and attaches listeners that forward checkbox changes and
 * button clicks to the fragment's handler methods. unbind undoes all of this by clearing the
 * fragment's fields and listeners, and it can succeed only once per binding.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class ProblemWithDasherFragment_ViewBinding implements Unbinder
{
	/**
	 * Set to null by unbind, which is how a second unbind is detected.
	 */
	private ProblemWithDasherFragment target;

	/**
	 * Kept only so unbind can detach the listeners set in the constructor. The text field gets no
	 * listener, so it has no such field.
	 */
	private View unprofessionalView;
	private View notResponsiveView;
	private View poorCommunicationView;
	private View otherView;
	private View actionButtonView;

	public ProblemWithDasherFragment_ViewBinding(final ProblemWithDasherFragment target, View source)
	{
		this.target = target;

		View view;
		// Fails with the given description if the layout lacks this id, so a renamed or removed
		// view shows up as soon as the binding is made.
		view = Utils.findRequiredView(source, R.id.problem_unprofessional, "field 'problemUnprofessional' and method 'onCheckBoxStateChange'");
		target.problemUnprofessional = Utils.castView(view, R.id.problem_unprofessional, "field 'problemUnprofessional'", CheckBox.class);
		unprofessionalView = view;
                ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        target.onCheckBoxStateChange();
                    }
                });
		view = Utils.findRequiredView(source, R.id.problem_not_responsive, "field 'problemNotResponsive' and method 'onCheckBoxStateChange'");
		target.problemNotResponsive = Utils.castView(view, R.id.problem_not_responsive, "field 'problemNotResponsive'", CheckBox.class);
		notResponsiveView = view;
                ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        target.onCheckBoxStateChange();
                    }
                });
		view = Utils.findRequiredView(source, R.id.problem_poor_communication, "field 'problemPoorCommunication' and method 'onCheckBoxStateChange'");
		target.problemPoorCommunication = Utils.castView(view, R.id.problem_poor_communication, "field 'problemPoorCommunication'", CheckBox.class);
		poorCommunicationView = view;
                ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        target.onCheckBoxStateChange();
                    }
                });
		view = Utils.findRequiredView(source, R.id.problem_other, "field 'problemOther' and method 'onCheckBoxStateChange'");
		target.problemOther = Utils.castView(view, R.id.problem_other, "field 'problemOther'", CheckBox.class);
		otherView = view;
                ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        target.onCheckBoxStateChange();
                    }
                });
		view = Utils.findRequiredView(source, R.id.action_button, "field 'actionButton' and method 'onActionButtonClicked'");
		target.actionButton = Utils.castView(view, R.id.action_button, "field 'actionButton'", Button.class);
		actionButtonView = view;
		// The debouncing listener drops a second click that arrives before the first has been
		// handled, which guards against a double tap sending two preview requests.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onActionButtonClicked();
			}
		});
		// Looked up and cast in one step. Its text watcher is added by the fragment itself in
		// updateViews.
		target.textInputField = Utils.findRequiredViewAsType(source, R.id.text_input_field, "field 'textInputField'", EditText.class);
	}

	@Override
	public void unbind()
	{
		ProblemWithDasherFragment target = this.target;
		// A second unbind throws here, because the first one set target to null.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.problemUnprofessional = null;
		target.problemNotResponsive = null;
		target.problemPoorCommunication = null;
		target.problemOther = null;
		target.actionButton = null;
		target.textInputField = null;

                ((CompoundButton) unprofessionalView).setOnCheckedChangeListener(null);
                unprofessionalView = null;
                ((CompoundButton) notResponsiveView).setOnCheckedChangeListener(null);
                notResponsiveView = null;
                ((CompoundButton) poorCommunicationView).setOnCheckedChangeListener(null);
                poorCommunicationView = null;
                ((CompoundButton) otherView).setOnCheckedChangeListener(null);
                otherView = null;
                actionButtonView.setOnClickListener(null);
                actionButtonView = null;
        }
}
