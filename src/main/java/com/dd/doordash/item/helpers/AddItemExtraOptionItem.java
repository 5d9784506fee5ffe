/*
 * Shows one ExtraOption as a standalone list row with a name, an optional price, an optional
 * description, a checkbox and a divider. The item carries its own isChecked flag. bindViewHolder
 * first decides whether this row is the adapter's last and then hands the item to the holder's
 * update, which styles every view from that state. Tapping the checkbox image flips isChecked and
 * reruns update, so the row restyles itself without notifying the adapter or any listener.
 */
package com.dd.doordash.item.helpers;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.ExtraOption;
import com.dd.doordash.utils.CurrencyUtils;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class AddItemExtraOptionItem extends AbstractFlexibleItem<AddItemExtraOptionItem.AddItemExtraOptionItemHolder> {

    /**
     * Must be assigned before the item is compared, hashed or bound, since each of those
     * dereferences it.
     */
    public ExtraOption extraOption;
    public boolean isChecked;
    /**
     * Recomputed on every bind from the adapter position, so it follows the current item count
     * rather than staying fixed.
     */
    private boolean isLastItem;

    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof AddItemExtraOptionItem) {
            ExtraOption extraOption = ((AddItemExtraOptionItem) inObject).extraOption;
            // Items match by option id alone, and hashCode returns that same id, which keeps the
            // two consistent.
            return extraOption.getId() == this.extraOption.getId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return extraOption.getId();
    }

    @Override
    public AddItemExtraOptionItemHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return new AddItemExtraOptionItemHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, AddItemExtraOptionItemHolder holder, int position, List payloads) {
        // With five items, position 4 is last and its divider is hidden, while positions 0 to 3
        // keep theirs.
        isLastItem = position == adapter.getItemCount() - 1;
        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_option_item;
    }

    public class AddItemExtraOptionItemHolder extends FlexibleViewHolder {

        @BindView(R.id.option_layout)
        RelativeLayout optionLayout;

        @BindView(R.id.extra_option_name_textview)
        TextView extraOptionNameTextView;

        @BindView(R.id.extra_option_description_textview)
        TextView extraOptionDescriptionTextView;

        @BindView(R.id.extra_option_price_textview)
        TextView extraOptionPriceTextView;

        @BindView(R.id.extra_option_button)
        ImageView extraOptionRadioButton;

        @BindView(R.id.divider)
        View dividerView;

        public AddItemExtraOptionItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }

        public void update(AddItemExtraOptionItem item) {
            ExtraOption option = item.extraOption;

            extraOptionNameTextView.setText(option.getName());
            extraOptionNameTextView.setTextColor(itemView.getResources().getColor(R.color.black));

            // Visibility is set in both branches so a recycled holder does not keep the state of
            // the option it showed before.
            if (option.price == 0) {
                extraOptionPriceTextView.setVisibility(View.GONE);
            } else {
                extraOptionPriceTextView.setText(CurrencyUtils.getDisplayStringWithCustomZeroString(option.getPriceMonetaryFields(), itemView.getContext().getString(R.string.free)));
                extraOptionPriceTextView.setVisibility(View.VISIBLE);
            }
            // A null or empty description hides the view, matching the isNotEmpty test in
            // AddItemExtraItem.
            if (option.getDescription() != null && option.getDescription().length() > 0) {
                extraOptionDescriptionTextView.setText(option.getDescription());
                extraOptionDescriptionTextView.setVisibility(View.VISIBLE);
            } else {
                extraOptionDescriptionTextView.setVisibility(View.GONE);
            }

            // Mirrors setCheckedState in AddItemExtraItem: bold and black when checked, normal
            // weight and gray otherwise.
            if (item.isChecked) {
                extraOptionNameTextView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                extraOptionPriceTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
                extraOptionDescriptionTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
                extraOptionRadioButton.setBackgroundResource(R.drawable.checkbox);
            } else {
                extraOptionNameTextView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                extraOptionPriceTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray));
                extraOptionDescriptionTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray));
                extraOptionRadioButton.setBackgroundResource(R.drawable.checkbox_unselected);
            }

            if (item.isLastItem) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }

            // A tap flips isChecked and applies the styling from the branch above again.
            extraOptionRadioButton.setOnClickListener(v -> {
                // Only the checkbox image responds, not the whole row. Because the flag lives on
                // the item, the new state survives a later rebind.
                item.isChecked = !item.isChecked;
                // update also registers a new click listener on the image, replacing this one.
                update(item);
            });
        }
    }
}
