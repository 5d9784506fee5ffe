/*
 * Shows a multi-select extra as one check box per option and passes clicks on options with nested
 * extras to subscribers of its relay. bind must run first: it checks the selection mode, keeps the
 * extra, rebuilds the rows and attaches a listener to each. Every check change runs
 * updateEnabledOptions, which reads the kept extra's maximum and uses getCheckedCount to count the
 * checked rows, so the limit always reflects the current checks.
 */
package com.dd.doordash.menu2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.doordash.menu2.ClickRelay;
import com.dd.doordash.menu2.ItemDetail;
import com.jakewharton.rxrelay2.PublishRelay;
import com.pridatro.food.pax.R;

/**
 * Shows a "multi_select" extra as check box rows. Once the extra's maximum number of options is
 * checked, the unchecked rows are disabled until one is unchecked. Checking an option that has
 * nested extras emits its ItemDetail.
 */
public class CheckBoxExtraView extends RelativeLayout implements ClickRelay<ItemDetail> {

    private TextView titleTextView;
    private TextView requiredTextView;
    private LinearLayout optionsContainer;

    /**
     * Null until bind sets it; updateEnabledOptions reads it on every check change.
     */
    private NestedExtraDomainModel nestedExtra;
    /**
     * A publish relay replays nothing, so only subscribers present at the click receive the
     * ItemDetail.
     */
    private PublishRelay<ItemDetail> relay = PublishRelay.create();

    public CheckBoxExtraView(Context context) {
        super(context);
        init(context);
    }

    public CheckBoxExtraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CheckBoxExtraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Uses the same title, required label and options container layout as the single-select row.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_radio_button_extra, this, true);
        titleTextView = findViewById(R.id.title_tv);
        requiredTextView = findViewById(R.id.required_tv);
        optionsContainer = findViewById(R.id.options_container_ll);
        setBackgroundColor(getResources().getColor(R.color.separator_border));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public PublishRelay<ItemDetail> getClickRelay() {
        return relay;
    }

    public void bind(NestedExtraDomainModel extra) {
        // The mode comparison ignores case, so "MULTI_SELECT" is also accepted.
        if (!extra.getSelectionMode().equalsIgnoreCase("multi_select")) {
            throw new IllegalArgumentException("wrong presentation mode: " + extra.getSelectionMode());
        }
        this.nestedExtra = extra;

        titleTextView.setText(extra.getName());
        // INVISIBLE rather than GONE keeps the label's space, so the title row has the same layout
        // either way.
        requiredTextView.setVisibility(extra.getMinNumOptions() > 0 ? VISIBLE : INVISIBLE);

        // Clearing first makes a second bind replace the rows instead of appending to them.
        optionsContainer.removeAllViews();
        for (NestedItemDomainModel item : extra.getOptions()) {
            CheckBox checkBox = new CheckBox(getContext());
            // Each check box's view id is its option's id.
            checkBox.setId(item.getId());
            checkBox.setText(item.getHumanReadablePrice() != null
                    ? item.getName() + "  " + item.getHumanReadablePrice() : item.getName());
            // The enabled state is refreshed on both check and uncheck, but an ItemDetail is
            // emitted only when an option with nested extras becomes checked.
            checkBox.setOnCheckedChangeListener((button, isChecked) -> {
                updateEnabledOptions();
                if (isChecked && item.getNumExtras() > 0) {
                    relay.accept(new ItemDetail(item.getId(), item.getName()));
                }
            });
            optionsContainer.addView(checkBox, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // New boxes are unchecked, so the count is 0 and every row starts enabled for any maximum.
        updateEnabledOptions();
    }

    /**
     * With a maximum of 2 and two rows checked, the other rows are disabled. A maximum of 0 or less
     * sets no limit.
     */
    private void updateEnabledOptions() {
        final int max = nestedExtra.getMaxNumOptions();
        // With a maximum of 3 and two rows checked, atMax is false and every row stays enabled.
        final boolean atMax = max > 0 && getCheckedCount() >= max;
        for (int i = 0; i < optionsContainer.getChildCount(); i++) {
            // The cast holds because bind leaves only check boxes in the container.
            CheckBox checkBox = (CheckBox) optionsContainer.getChildAt(i);
            // Checked rows stay enabled so the user can always uncheck one and free a slot.
            checkBox.setEnabled(checkBox.isChecked() || !atMax);
        }
    }

    private int getCheckedCount() {
        int count = 0;
        for (int i = 0; i < optionsContainer.getChildCount(); i++) {
            if (((CheckBox) optionsContainer.getChildAt(i)).isChecked()) {
                count++;
            }
        }
        return count;
    }
}
