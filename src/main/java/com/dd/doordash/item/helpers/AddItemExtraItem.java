/*
 * Renders one Extra as a FlexibleAdapter row: a header with the extra's title and a rule text
 * derived from its min, max and free counts, followed by one tappable row per option.
 * bindViewHolder hands the item to the holder's update, which clears the container and rebuilds
 * the header and all option rows on every bind. The selection lives in the item's selectedOptions
 * list, which the option rows' click handlers add to and remove from directly, capping its size at
 * max_num_options, and each tap then notifies the ExtraItemListener. Callers read the outcome
 * through isValid, getSelectedOptionsCost and getSelectedOptions.
 */
package com.dd.doordash.item.helpers;

import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.Extra;
import com.dd.doordash.base.models.ExtraOption;
import com.dd.doordash.utils.CurrencyUtils;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The item keeps no view state of its own; every option row is derived from the Extra, the
 * selection list and the listener each time it is bound.
 */
public class AddItemExtraItem extends AbstractFlexibleItem<AddItemExtraItem.AddItemExtraItemHolder> {

    private final Extra extra;
    /**
     * Stored by reference, not copied, so the caller's list is the one the option rows mutate, and
     * the caller sees each selection as it happens.
     */
    private final List<ExtraOption> selectedOptions;
    private final ExtraItemListener listener;

    public AddItemExtraItem(Extra extra, List<ExtraOption> selectedOptions, ExtraItemListener listener) {
        this.extra = extra;
        this.selectedOptions = selectedOptions;
        this.listener = listener;
    }

    /**
     * Inclusive range check on the selection size. With min 1 and max 2, sizes 1 and 2 pass while
     * 0 and 3 fail. The click handler never adds past max, but deselecting can drop the size below
     * min, which makes this return false.
     */
    public boolean isValid() {
        return selectedOptions.size() <= extra.max_num_options && selectedOptions.size() >= extra.min_num_options;
    }

    /**
     * Sums option.price over the selection in int arithmetic, and an empty selection gives 0. For
     * example, selecting options priced 150 and 50 gives 200.
     */
    public int getSelectedOptionsCost() {
        int total = 0;
        for (ExtraOption option : this.selectedOptions) {
            total += option.price;
        }
        return total;
    }

    /**
     * Returns the live list held by this item, so later taps keep changing the list the caller
     * already holds.
     */
    public List<ExtraOption> getSelectedOptions() {
        return this.selectedOptions;
    }

    /**
     * Uses identity on the Extra object: two items are equal only when they wrap the very same
     * Extra instance. hashCode stays consistent because it hashes that same instance.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof AddItemExtraItem
                && ((AddItemExtraItem) obj).extra == extra;
    }

    @Override
    public int hashCode() {
        return extra.hashCode();
    }

    @Override
    public AddItemExtraItemHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false so the adapter attaches the row itself; parent is passed only so
        // the layout params resolve.
        return new AddItemExtraItemHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, AddItemExtraItemHolder holder, int position, List payloads) {
        // Payloads are ignored, and every bind does a full rebuild through update.
        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_extra_item;
    }

    /**
     * Holds a single container whose children are all created in code, so its contents depend only
     * on the item last passed to update.
     */
    static class AddItemExtraItemHolder extends FlexibleViewHolder {

        @BindView(R.id.extra_options_linear_layout)
        LinearLayout extraOptionsLinearLayout;

        AddItemExtraItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Clearing the container first stops rows from piling up when a recycled holder is bound
         * again. The header is added before the options so it sits at the top, and the options
         * then follow the order of extra.options.
         */
        public void update(AddItemExtraItem item) {
            // first remove all views
            extraOptionsLinearLayout.removeAllViews();

            // then inflate layout for extra header
            initExtraHeader(item, getExtraDescriptionString(item.extra));

            // then inflate layouts of extra options
            for (int i = 0; i < item.extra.options.length; i++) {
                ExtraOption extraOption = item.extra.options[i];
                // Only the final index passes true, which hides that row's divider. With three
                // options, indices 0 and 1 show dividers and index 2 does not; an empty options
                // array adds only the header.
                initExtraOptionView(item, extraOption, i == item.extra.options.length - 1);
            }
        }

        /**
         * initializes the extra header
         *
         * @param item        the item holding the extra
         * @param description description of extra
         */
        private void initExtraHeader(AddItemExtraItem item, String description) {

            // Inflated against itemView only for layout params and not attached there; the view is
            // added to the options container at the end of this method.
            View headerView = LayoutInflater.from(itemView.getContext())
                    .inflate(R.layout.adapter_add_item_extra_title, (ViewGroup) itemView, false);

            TextView headerTextView = headerView.findViewById(R.id.header_title);
            headerTextView.setText(item.extra.title);

            TextView descriptionTextView = headerView.findViewById(R.id.header_description);
            descriptionTextView.setText(description);

            // The required string is matched, ignoring case, against the derived description.
            // getExtraDescriptionString produces that text only when min and max are both 1, and
            // matching headers get the bold caps style and a gray background.
            if (itemView.getContext().getString(R.string.required).equalsIgnoreCase(description)) {
                setDescriptionStyle(R.style.AppBaseTheme_RobotoBold_XSmallSize_Caps, descriptionTextView);
                descriptionTextView.setBackgroundResource(R.color.gray);
            }

            extraOptionsLinearLayout.addView(headerView);
        }

        /**
         * setTextAppearance(int) exists from API 23 (M) onwards; older versions need the Context
         * overload.
         */
        private void setDescriptionStyle(int resId, TextView descriptionTextView) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                descriptionTextView.setTextAppearance(resId);
            } else {
                descriptionTextView.setTextAppearance(itemView.getContext(), resId);
            }
        }

        /**
         * Renders the extra option view
         *
         * @param item              the item holding the extra
         * @param extraOption       the extra option model
         * @param isLastExtraOption true if this is the last option of the extra
         */

        private void initExtraOptionView(AddItemExtraItem item, ExtraOption extraOption, boolean isLastExtraOption) {
            // Inflate the linear layout of the extra option.
            View extraRowLayout = LayoutInflater.from(itemView.getContext()).inflate(R.layout.adapter_option_item, extraOptionsLinearLayout, false);

            final TextView extraOptionNameTextView = extraRowLayout.findViewById(R.id.extra_option_name_textview);
            extraOptionNameTextView.setText(extraOption.getName());
            extraOptionNameTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));

            final TextView extraOptionPriceTextView = extraRowLayout.findViewById(R.id.extra_option_price_textview);
            // A zero price hides the price view entirely, while a non-zero price is formatted by
            // CurrencyUtils and shown. VISIBLE is set explicitly in the other branch rather than
            // relying on the layout's starting value.
            if (extraOption.price == 0) {
                extraOptionPriceTextView.setVisibility(View.GONE);
            } else {
                extraOptionPriceTextView.setText(CurrencyUtils.getDisplayStringWithCustomZeroString(extraOption.getPriceMonetaryFields(), itemView.getContext().getString(R.string.free)));
                extraOptionPriceTextView.setVisibility(View.VISIBLE);
            }

            final TextView extraOptionDescriptionTextView = extraRowLayout.findViewById(R.id.extra_option_description_textview);
            // isNotEmpty treats both a null and an empty description as absent, so either case
            // hides the description view.
            if (StringUtils.isNotEmpty(extraOption.getDescription())) {
                extraOptionDescriptionTextView.setText(extraOption.getDescription());
                extraOptionDescriptionTextView.setVisibility(View.VISIBLE);
            } else {
                extraOptionDescriptionTextView.setVisibility(View.GONE);
            }

            // This image serves as the checkbox; setCheckedState swaps its background drawable
            // between the two states.
            final ImageView extraOptionRadioButton = extraRowLayout.findViewById(R.id.extra_option_button);

            // set on click listener
            extraRowLayout.setOnClickListener(v -> {
                // Tapping a selected option always removes it. Membership goes through
                // List.contains and remove, so it depends on ExtraOption.equals.
                if (item.selectedOptions.contains(extraOption)) {
                    item.selectedOptions.remove(extraOption);
                    setCheckedState(false, extraOptionNameTextView, extraOptionPriceTextView, extraOptionDescriptionTextView, extraOptionRadioButton);
                } else {
                    // An unselected option is added only while the selection is below
                    // max_num_options. With max 1 and one option already chosen, tapping a second
                    // option changes nothing; the first must be tapped off before another can be
                    // picked.
                    if (item.selectedOptions.size() < item.extra.max_num_options) {
                        item.selectedOptions.add(extraOption);
                        setCheckedState(true, extraOptionNameTextView, extraOptionPriceTextView, extraOptionDescriptionTextView, extraOptionRadioButton);
                    }
                }
                // Runs after every tap, including a tap that changed nothing because the cap was
                // reached, so the listener cannot treat the call as proof that the selection
                // changed.
                item.listener.onAdapterItemClick();
            });

            // check whether the extra option is already selected by user
            if (item.selectedOptions.contains(extraOption)) {
                // Styling starts from the selection as it stands at bind time, so a rebuilt row
                // shows options picked earlier as checked.
                setCheckedState(true, extraOptionNameTextView, extraOptionPriceTextView, extraOptionDescriptionTextView, extraOptionRadioButton);
            } else {
                setCheckedState(false, extraOptionNameTextView, extraOptionPriceTextView, extraOptionDescriptionTextView, extraOptionRadioButton);
            }

            View dividerView = extraRowLayout.findViewById(R.id.divider);
            if (isLastExtraOption) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
            extraOptionsLinearLayout.addView(extraRowLayout);
        }


        /**
         * applies the selected or unselected style to the extra option views
         *
         * @param checked                        True if checked, false otherwise
         * @param extraOptionNameTextView        textview which contains the name  of the extra option
         * @param extraOptionPriceTextView       textview which contains the price of the extra option
         * @param extraOptionDescriptionTextView textview which contains the description of the extra option
         * @param extraOptionRadioButton         image button representing the radiobutton widget
         */

        private void setCheckedState(boolean checked, TextView extraOptionNameTextView, TextView extraOptionPriceTextView, TextView extraOptionDescriptionTextView, ImageView extraOptionRadioButton) {
            // Checked options get a bold name, a black price and description, and the filled
            // checkbox; unchecked ones get normal weight, gray text and the empty checkbox. The
            // name colour is not touched here and stays the black set when the row is built.
            if (checked) {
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
        }

        /**
         * gets the text for the description label of an extra
         *
         * @param extra contains the extra model
         * @return String representing the description of an extra.
         */

        private String getExtraDescriptionString(Extra extra) {
            // The branches are tested in order and the first match wins. For example, max 3 with
            // free 1 gives x_included with 1; max 2, min 0, free 0 gives up_to_x_optional with 2;
            // min 1, max 3 gives select_up_to_x with 3; min and max both 1 gives the required
            // text; min and max both 2 gives select_x with 2.
            StringBuilder builder = new StringBuilder();
            if (extra.max_num_options > extra.num_free_options && extra.num_free_options > 0) {
                // Reached only when some options are free and the maximum exceeds them. With max 2
                // and free 2 the test fails, and a later branch decides the text.
                builder.append(String.format(itemView.getContext().getString(R.string.x_included), extra.num_free_options));
            } else if (extra.min_num_options == 0) {
                builder.append(String.format(itemView.getContext().getString(R.string.up_to_x_optional), extra.max_num_options));
            } else if (extra.min_num_options != extra.max_num_options) {
                builder.append(String.format(itemView.getContext().getString(R.string.select_up_to_x), extra.max_num_options));
            } else if (extra.max_num_options == 1) {
                builder.append(itemView.getContext().getString(R.string.required));
            } else {
                builder.append(String.format(itemView.getContext().getString(R.string.select_x), (extra.max_num_options)));
            }

            return builder.toString();
        }
    }

    /**
     * Called from each option row's click handler after the selection list has already been
     * updated.
     */
    public interface ExtraItemListener {
        void onAdapterItemClick();
    }
}
