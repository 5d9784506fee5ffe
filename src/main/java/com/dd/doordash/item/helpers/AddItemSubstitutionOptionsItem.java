/*
 * A list row where the user picks a substitution preference, shown in a spinner, from a map of
 * option keys to labels. The constructor can narrow the map to the refund and substitute keys.
 * update fills a SpinnerAdapter with the map and its keys and preselects the stored key. A
 * selection listener writes the chosen key back to the item, and callers read it through
 * getSelectedSubstitutionPreference.
 */
package com.dd.doordash.item.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.item.SpinnerAdapter;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddItemSubstitutionOptionsItem extends AbstractFlexibleItem<AddItemSubstitutionOptionsItem.AddItemSubstitutionOptionsItemHolder> {
    private String selectedSubstitutionPreference;
    private final Map<String, String> substitutionOptions;

    public AddItemSubstitutionOptionsItem(Map<String, String> substitutionOptions,
                                          String selectedSubstitutionPreference,
                                          boolean filterSubstituteOption) {
        // initialize substitution options
        if (filterSubstituteOption) {
            // Filtering builds a new HashMap. The unfiltered branch keeps the caller's map
            // reference, so later changes to that map show up in this row.
            this.substitutionOptions = new HashMap<>();
            for (Map.Entry<String, String> substitutionOption : substitutionOptions.entrySet()) {
                // For the keys refund, substitute and another option, only refund and substitute
                // are kept. If the input has neither key, the row's map is empty.
                if (substitutionOption.getKey().equals("refund") ||
                    substitutionOption.getKey().equals("substitute")) {
                    this.substitutionOptions.put(substitutionOption.getKey(), substitutionOption.getValue());
                }
            }
        } else {
            this.substitutionOptions = substitutionOptions;
        }

        this.selectedSubstitutionPreference = selectedSubstitutionPreference;
    }

    public String getSelectedSubstitutionPreference() {
        return selectedSubstitutionPreference;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode depend only on the options map, not on the current selection.
        return o instanceof AddItemSubstitutionOptionsItem &&
            ((AddItemSubstitutionOptionsItem) o).substitutionOptions.equals(this.substitutionOptions);
    }

    @Override
    public int hashCode() {
        return substitutionOptions.hashCode();
    }

    @Override
    public AddItemSubstitutionOptionsItemHolder createViewHolder(final FlexibleAdapter adapter,
                                                                 LayoutInflater inflater, ViewGroup parent) {
        return new AddItemSubstitutionOptionsItemHolder(inflater.inflate(getLayoutRes(), parent, false),
            adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, AddItemSubstitutionOptionsItemHolder holder,
                               int position, List payloads) {
        holder.update(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_add_item_substitution_options;
    }

    public static class AddItemSubstitutionOptionsItemHolder extends FlexibleViewHolder {
        @BindView(R.id.substitution_container) View substitutionContainer;
        @BindView(R.id.subsitution_type) Spinner substitutionType;

        public AddItemSubstitutionOptionsItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, itemView);
        }

        public void update(AddItemSubstitutionOptionsItem item) {
            // Tapping anywhere on the container opens the spinner's dropdown.
            substitutionContainer.setOnClickListener(v -> substitutionType.performClick());
            substitutionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                    // The position is read back from the spinner and turned into its key through
                    // the adapter, so the item stores a key rather than a label or an index.
                    int pos = parent.getSelectedItemPosition();
                    SpinnerAdapter adapter = (SpinnerAdapter) ((Spinner)parent).getAdapter();
                    item.selectedSubstitutionPreference = adapter.getSelectedKey(pos);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Do Nothing
                }
            });

            // A new adapter is built on every bind, so a recycled holder never shows another row's
            // options.
            SpinnerAdapter substitutionTypeAdapter = new SpinnerAdapter(itemView.getContext(), R.layout.spinner_list_item);
            substitutionTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            substitutionType.setAdapter(substitutionTypeAdapter);

            // fill the spinner with the options and select the current preference
            List substitutionOptionKeys = Arrays.asList(item.substitutionOptions.keySet().toArray());
            // If the stored preference is null or not among the keys, indexOf returns -1 and that
            // value is passed to setSelection.
            int newPosition = substitutionOptionKeys.indexOf(item.selectedSubstitutionPreference);
            substitutionTypeAdapter.setData(item.substitutionOptions, substitutionOptionKeys);
            // Passing false for animate sets the selection without a visible transition.
            substitutionType.setSelection(newPosition, false);
        }
    }
}
