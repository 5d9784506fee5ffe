/*
 * Autocomplete row for a category result: createViewHolder inflates the auto_complete_category
 * layout and wraps it in a CategoryHolder, whose update shows the result's plain getText as the
 * title. Click wiring and equality come from ExploreAutoCompleteItem.
 */
package com.dd.doordash.explore;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.ExploreAutoCompleteResult;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class ExploreAutoCompleteCategoryItem extends ExploreAutoCompleteItem {

    public ExploreAutoCompleteCategoryItem(ExploreAutoCompleteResult exploreAutoCompleteResult) {
        super(exploreAutoCompleteResult);
    }

    @Override
    public AutoCompleteViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // Passing false for attachToRoot leaves attaching to the RecyclerView, while parent is
        // still used to build the view's layout params.
        View view = inflater.inflate(getLayoutRes(), parent, false);
        return new CategoryHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.auto_complete_category;
    }

    public static class CategoryHolder extends AutoCompleteViewHolder {

        @BindView(R.id.title) AppCompatTextView titleText;
        /**
         * The icon is bound, but update here never sets it, so the image stays whatever the layout
         * defines.
         */
        @BindView(R.id.icon) AppCompatImageView icon;

        public CategoryHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void update(ExploreAutoCompleteResult autoCompleteResult) {
            titleText.setText(autoCompleteResult.getText());
        }
    }

}
