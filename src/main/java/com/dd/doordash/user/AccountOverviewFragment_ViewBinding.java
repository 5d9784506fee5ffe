/*
 * Butter Knife binding for AccountOverviewFragment. The constructor finds each of the eight rows
 * in the inflated layout by id and casts it to its list-item type, and unbind clears them again.
 * ButterKnife.bind in the fragment creates this object and returns it as the Unbinder that
 * onDestroyView calls, and each instance may unbind only once.
 */
package com.dd.doordash.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.doordash.views.listitem.OneRowListItem;
import com.dd.doordash.views.listitem.TwoRowListItem;
import com.pridatro.food.pax.R;

public class AccountOverviewFragment_ViewBinding implements Unbinder {
	private AccountOverviewFragment target;

	public AccountOverviewFragment_ViewBinding(AccountOverviewFragment target, View source) {
		this.target = target;

		// Throws if the id is missing or the view is not a TwoRowListItem, naming the field in the
		// message. The next three rows follow the same rule.
		target.profileRow = Utils.findRequiredViewAsType(source, R.id.row_profile, "field 'profileRow'", TwoRowListItem.class);
		target.paymentRows = Utils.findRequiredViewAsType(source, R.id.row_payment_cards, "field 'paymentRows'", TwoRowListItem.class);
		target.addressesRow = Utils.findRequiredViewAsType(source, R.id.row_addresses, "field 'addressesRow'", TwoRowListItem.class);
		target.notificationsRow = Utils.findRequiredViewAsType(source, R.id.row_notifications, "field 'notificationsRow'", TwoRowListItem.class);
                // linkFBRow and the three rows after it are checked against OneRowListItem
                // instead.
                target.linkFBRow = Utils.findRequiredViewAsType(source, R.id.row_link_fb, "field 'linkFBRow'", OneRowListItem.class);
		target.becomeDasherRow = Utils.findRequiredViewAsType(source, R.id.row_become_a_dasher, "field 'becomeDasherRow'", OneRowListItem.class);
		target.faqRow = Utils.findRequiredViewAsType(source, R.id.row_faq, "field 'faqRow'", OneRowListItem.class);
		target.logOutRow = Utils.findRequiredViewAsType(source, R.id.row_log_out, "field 'logOutRow'", OneRowListItem.class);
	}

	@Override
	public void unbind() {
		AccountOverviewFragment target = this.target;
		// Guards against a second unbind, when there is no target left to clear.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling these fields lets the fragment release the destroyed view hierarchy while the
		// fragment itself stays alive.
		target.profileRow = null;
		target.paymentRows = null;
		target.addressesRow = null;
		target.notificationsRow = null;
                target.linkFBRow = null;
		target.becomeDasherRow = null;
		target.faqRow = null;
		target.logOutRow = null;
	}
}
