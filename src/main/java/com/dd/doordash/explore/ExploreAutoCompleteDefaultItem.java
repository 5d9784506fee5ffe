/*
 * Autocomplete row whose createViewHolder inflates the auto_complete_default layout into a
 * DefaultHolder. Rather than showing the result's text directly, update formats it into the
 * auto_complete_search_for string resource.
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

public class ExploreAutoCompleteDefaultItem extends ExploreAutoCompleteItem {

    public ExploreAutoCompleteDefaultItem(ExploreAutoCompleteResult exploreAutoCompleteResult) {
        super(exploreAutoCompleteResult);
    }

    @Override
    public AutoCompleteViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false so the RecyclerView can add the view itself; parent only supplies
        // the layout params.
        View view = inflater.inflate(getLayoutRes(), parent, false);
        return new DefaultHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.auto_complete_default;
    }

    public static class DefaultHolder extends AutoCompleteViewHolder {

        @BindView(R.id.title) AppCompatTextView titleText;
        /**
         * Bound but not touched by update, so the icon keeps the image set in the layout.
         */
        @BindView(R.id.icon) AppCompatImageView icon;

        public DefaultHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void update(ExploreAutoCompleteResult autoCompleteResult) {
            // getString substitutes getText into the resource's format argument; the Context comes
            // from itemView because the holder keeps none of its own.
            titleText.setText(itemView.getContext().getString(R.string.auto_complete_search_for, autoCompleteResult.getText()));
        }
    }

}
