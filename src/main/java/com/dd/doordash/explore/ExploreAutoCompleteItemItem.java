/*
 * Autocomplete row whose createViewHolder inflates the auto_complete_item layout into an
 * ItemHolder. Its update sets the title from getPrettyHighlight, unlike the category and default
 * rows, which use getText.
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

public class ExploreAutoCompleteItemItem extends ExploreAutoCompleteItem {

    public ExploreAutoCompleteItemItem(ExploreAutoCompleteResult exploreAutoCompleteResult) {
        super(exploreAutoCompleteResult);
    }

    @Override
    public AutoCompleteViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // false for attachToRoot: the RecyclerView attaches the view, and parent only provides the
        // layout params.
        View view = inflater.inflate(getLayoutRes(), parent, false);
        return new ItemHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.auto_complete_item;
    }

    public static class ItemHolder extends AutoCompleteViewHolder {

        @BindView(R.id.title) AppCompatTextView titleText;
        /**
         * Bound but never set by update, so the layout's own image remains.
         */
        @BindView(R.id.icon) AppCompatImageView icon;

        public ItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void update(ExploreAutoCompleteResult autoCompleteResult) {
            // Whatever CharSequence getPrettyHighlight returns is passed straight to setText.
            titleText.setText(autoCompleteResult.getPrettyHighlight());
        }
    }

}
