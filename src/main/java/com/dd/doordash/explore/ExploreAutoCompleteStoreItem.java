/*
 * Autocomplete row for a store: createViewHolder inflates the auto_complete_store layout into a
 * StoreItem holder. Its update sets the title from getPrettyHighlight, loads the cover image
 * through the SimpleDraweeView, and uses isAsapAvailable to choose between showing the tags and
 * showing a closed overlay with the currently_closed text.
 */
package com.dd.doordash.explore;

import android.net.Uri;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.ExploreAutoCompleteResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class ExploreAutoCompleteStoreItem extends ExploreAutoCompleteItem {

    public ExploreAutoCompleteStoreItem(ExploreAutoCompleteResult exploreAutoCompleteResult) {
        super(exploreAutoCompleteResult);
    }

    @Override
    public AutoCompleteViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the RecyclerView attaches the view; parent only shapes the
        // layout params.
        View view = inflater.inflate(getLayoutRes(), parent, false);
        return new StoreItem(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.auto_complete_store;
    }

    public static class StoreItem extends AutoCompleteViewHolder {

        @BindView(R.id.title) AppCompatTextView titleText;
        @BindView(R.id.tags) AppCompatTextView tagsText;
        @BindView(R.id.icon) SimpleDraweeView icon;
        @BindView(R.id.closed_store_overlay) View closedStoreOverlay;

        public StoreItem(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void update(ExploreAutoCompleteResult autoCompleteResult) {
            titleText.setText(autoCompleteResult.getPrettyHighlight());
            // With no cover URL, the image view is cleared.
            if(autoCompleteResult.getCoverImageUrl() != null) {
                // Uri.parse does no validation, so any non-null string becomes a Uri and load
                // problems are left to the image view.
                Uri uri = Uri.parse(autoCompleteResult.getCoverImageUrl());
                icon.setImageURI(uri);
            } else {
                // The cast selects the setImageURI(Uri) overload; a bare null would be ambiguous
                // with the String overload.
                icon.setImageURI((Uri) null);
            }

            // Both branches set the overlay visibility and the tags text, which matters because
            // holders are recycled: a holder last used for a closed store would otherwise keep its
            // overlay and closed label.
            if(autoCompleteResult.isAsapAvailable()) {
                closedStoreOverlay.setVisibility(View.GONE);
                tagsText.setText(autoCompleteResult.getPrettyTagsString());
            } else {
                closedStoreOverlay.setVisibility(View.VISIBLE);
                tagsText.setText(itemView.getContext().getResources().getString(R.string.currently_closed));
            }
        }
    }

}
