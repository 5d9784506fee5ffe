/*
 * Orders nested menu extras by sort id and builds the matching input view for each one. Callers
 * can sort a list first and then pass each element to getView. Each view binds its model before it
 * is returned.
 */
package com.dd.doordash.base.utils;

import android.content.Context;
import android.view.View;

import com.dd.doordash.menu2.ui.CheckBoxExtraView;
import com.dd.doordash.menu2.ui.NestedExtraDomainModel;
import com.dd.doordash.menu2.ui.QuantityExtraView;
import com.dd.doordash.menu2.ui.RadioButtonExtraView;

import java.util.Collections;
import java.util.List;

public class NestedItemUtils {
    /**
     * Sorts the given list in place and returns the same instance, so callers holding the original
     * list see the new order too; null passes through as null.
     */
    public static List<NestedExtraDomainModel> sortNestedExtras(List<NestedExtraDomainModel> nestedExtraDomainModels) {
        if (nestedExtraDomainModels == null) {
            return null;
        }

        // Ascending numeric sort-id order; signum only clamps the compareTo result to -1, 0 or 1.
        // Collections.sort is stable, so extras with equal ids keep their incoming order.
        Collections.sort(nestedExtraDomainModels,
                (nestedExtra1, nestedExtra2) -> (int) Math.signum(Integer.valueOf(nestedExtra1.getSortId()).compareTo(nestedExtra2.getSortId())));

        return nestedExtraDomainModels;
    }

    public static View getView(final NestedExtraDomainModel nestedExtraDomainModel, final Context context) {
        View returnView;
        // The mode is lowercased first, so "SINGLE_SELECT" and "single_select" both pick the
        // radio-button view.
        switch (nestedExtraDomainModel.getSelectionMode().toLowerCase()) {
            case "single_select":
                final RadioButtonExtraView radioButtonExtraView = new RadioButtonExtraView(context);
                radioButtonExtraView.bind(nestedExtraDomainModel);
                returnView = radioButtonExtraView;
                break;
            case "multi_select":
                final CheckBoxExtraView checkBoxExtraView = new CheckBoxExtraView(context);
                checkBoxExtraView.bind(nestedExtraDomainModel);
                returnView = checkBoxExtraView;
                break;
            case "aggregate_quantity":
                final QuantityExtraView quantityExtraView = new QuantityExtraView(context);
                quantityExtraView.bind(nestedExtraDomainModel);
                returnView = quantityExtraView;
                break;
            // An unrecognised mode is not skipped; it fails the whole call, so the caller must
            // only pass supported modes.
            default:
                throw new IllegalArgumentException("not supported selection mode: " + nestedExtraDomainModel.getSelectionMode());
        }
        return returnView;
    }
}
