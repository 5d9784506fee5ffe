/*
 * Lets the user give each ordered item a problem from a list, and enables the action button once
 * at least one item has a problem. onCreate turns every OrderItem of every Order in orderCart into
 * an ItemCondition with no problem and the "no problem" text, and updateViews fills the
 * RecyclerView from that shared list. Tapping a row reaches onSelectItem, which opens a popup of
 * the problems array, writes the chosen entry into that row's condition, and refreshes the list
 * and the button. The button calls itemConditionsSubmit.
 */
package com.dd.doordash.fragments.ui.support;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.adapters.ItemConditionSelectorAdapter;
import com.dd.doordash.base.models.ItemCondition;
import com.dd.doordash.base.models.Order;
import com.dd.doordash.base.models.OrderItem;
import com.dd.doordash.views.RecyclerViewSeparator;
import com.pridatro.food.pax.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A base fragment for showing item condition selections.
 */
public class BaseItemListFragment extends BaseSupportFragment implements ItemConditionSelectorAdapter.ItemConditionSelectorView {

    @BindView(R.id.action_button)
    protected RelativeLayout actionButton;
    @BindView(R.id.actionButtonTitle)
    protected TextView actionButtonTitle;
    @BindView(R.id.itemSelectDescriptionTextView)
    protected TextView itemSelectDescriptionTextView;
    @BindView(R.id.itemSelectRecyclerView)
    protected RecyclerView itemSelectRecyclerView;

    protected String title;
    protected String description;
    protected String buttonText;

    /**
     * Holds one entry per order item, in cart order; the adapter and onSelectItem both index this
     * same list by row position.
     */
    protected List<ItemCondition> conditions;
    /**
     * Must be set before a row is tapped, or the popup has no entries. Index 0 acts differently
     * from the rest: choosing it clears the condition's problem.
     */
    protected Problem[] problems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        conditions = new ArrayList<>();

        // With no cart or no orders the list stays empty and the button stays disabled.
        if (orderCart != null && orderCart.getOrders() != null) {
            for (Order order : orderCart.getOrders()) {
                for (OrderItem item : order.getOrderItems()) {
                    conditions.add(new ItemCondition(item, null, getString(R.string.option_no_problem)));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_support_item_selection, container, false);
        ButterKnife.bind(this, view);

        updateViews();

        return view;
    }

    // region UI

    /**
     * Updates views based upon retrieved member variables.
     */
    protected void updateViews() {
        getActivity().setTitle(title);

        if (description == null) {
            itemSelectDescriptionTextView.setVisibility(View.GONE);
        } else {
            itemSelectDescriptionTextView.setVisibility(View.VISIBLE);
            itemSelectDescriptionTextView.setText(description);
        }

        // using linear layout manager for recycler view
        itemSelectRecyclerView.setHasFixedSize(true);
        itemSelectRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemSelectRecyclerView.addItemDecoration(new RecyclerViewSeparator(getActivity()));

        // specify an adapter
        ItemConditionSelectorAdapter adapter = new ItemConditionSelectorAdapter(conditions,
                                                                                ContextCompat.getColor(getActivity(), R.color.gray),
                                                                                ContextCompat.getColor(getActivity(), R.color.red),
                                                                                this);
        // The adapter gets this fragment as its ItemConditionSelectorView, which is how row taps
        // reach onSelectItem.
        itemSelectRecyclerView.setAdapter(adapter);

        if (buttonText == null) {
            actionButtonTitle.setText("");
        } else {
            actionButtonTitle.setText(buttonText);
        }

        // The button starts disabled, because every condition is created with a null problem.
        actionButton.setEnabled(isButtonEnabled());

        // should perform the final action
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemConditionsSubmit();
            }
        });
    }

    protected boolean isButtonEnabled() {
        // Returns true as soon as one condition has a non-null problem; a null or empty list gives
        // false.
        if (conditions != null && conditions.size() > 0) {
            for (int i = 0; i < conditions.size(); i++) {
                if (conditions.get(i).problem != null) {
                    return true;
                }
            }
        }

        return false;
    }

    // endregion


    /**
     * Called when an item is selected
     * @param position The position of the item selected.
     * @param view The view to anchor the popup menu to.
     */
    @Override
    public void onSelectItem(final int position, View view) {
        // build the popup menu of problems
        final PopupMenu popup = new PopupMenu(getActivity(), view, Gravity.TOP);

        Menu menu = popup.getMenu();

        if (problems != null) {
            for (int i = 0; i < problems.length; i++) {
                // Each menu item's id is its index in problems, so the click handler can look up
                // the entry again with getItemId.
                menu.add(Menu.FIRST, i, 0, problems[i].problemDetails);
            }
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                popup.dismiss();

                // The description always follows the chosen entry, including the entry at index 0.
                conditions.get(position).description = problems[item.getItemId()].problemDetails;

                // For example, with problems {A, B, C}, picking id 2 stores C's problem, while
                // picking id 0 sets A's description but leaves problem null, which can turn the
                // button off again.
                if (item.getItemId() > 0) {
                    conditions.get(position).problem = problems[item.getItemId()].problem;
                } else {
                    conditions.get(position).problem = null;
                }

                actionButton.setEnabled(isButtonEnabled());

                // The whole list is redrawn, because only this row's condition object was changed
                // in place.
                itemSelectRecyclerView.getAdapter().notifyDataSetChanged();

                return true;
            }
        });

        popup.show();
    }

    /**
     * Does nothing in this class, so pressing the button has no effect unless a subclass overrides
     * this method.
     */
    protected void itemConditionsSubmit() {

    }

}
