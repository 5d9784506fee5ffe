/*
 * Lays out cuisine choices as tappable grid cells and tracks the selected adapter positions in a
 * set of Integers. Tapping a cell's image toggles its position, with new picks capped at
 * shouldSelectItem. After each tap the hosting context is told through OnCuisineItemClickInAdapter
 * so it can read getHasSelectedCuisine. The set is returned and replaced by reference, so the
 * adapter and its caller share one object, and setSelectedItemIds rebinds every cell to match it.
 */
package com.dd.doordash.onboarding.cuisine;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatro.food.pax.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CuisineOnboardingAdapter extends RecyclerView.Adapter  {

    private List<? extends AdapterItem> cuisineItems;
    /**
     * Holds positions, not item ids; it starts empty, so nothing is checked until a tap or
     * setSelectedItemIds.
     */
    private Set<Integer> hasSelectedCuisine = new HashSet<>();
    private Context context;
    private CuisineOnboardingAdapter.OnCuisineItemClickInAdapter onCuisineItemClickInAdapter;
    /**
     * Cap on selections; with 3 and three already picked, tapping an unselected cell changes
     * nothing but still reports the click.
     */
    private int shouldSelectItem;

    public Set<Integer> getHasSelectedCuisine() {
        return hasSelectedCuisine;
    }

    /**
     * The context must implement OnCuisineItemClickInAdapter because the click handler casts it to
     * that type; the items list is kept by reference.
     */
    public CuisineOnboardingAdapter(Context context,
            List<? extends AdapterItem> items, int shouldSelectItem) {
        this.context = context;
        this.cuisineItems = items;
        this.shouldSelectItem = shouldSelectItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cuisine_onboarding_item,
                parent, false);
        return new CuisineOnboardingAdapter.CuisineItemHolder(v);
    }

    /**
     * Every holder comes from onCreateViewHolder, so the cast to CuisineItemHolder always
     * succeeds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CuisineItemHolder) holder).update(position);
    }

    @Override
    public int getItemCount() {
        return cuisineItems.size();
    }

    public interface AdapterItem {
        String getFriendlyNameForCuisineOnboardingAdapter();
        String getImageUrlForCuisineOnboardingAdapter();
    }

    public class CuisineItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cuisine_onboarding_item_image) SimpleDraweeView cuisineImageView;
        @BindView(R.id.cuisine_onboarding_item_name) TextView cuisineTextView;
        @BindView(R.id.cuisine_onboarding_item_check_mark) ImageView cuisineItemCheckMark;

        CuisineItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Both the selected and unselected looks are set explicitly because a recycled holder
         * keeps the state of the cell it last showed.
         */
        public void update(int position) {
            if (hasSelectedCuisine.contains(position)) {
                cuisineItemCheckMark.setVisibility(View.VISIBLE);
                cuisineTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
            }
            else {
                // INVISIBLE keeps the check mark's space reserved, so the cell layout does not
                // shift when it toggles.
                cuisineItemCheckMark.setVisibility(View.INVISIBLE);
                cuisineTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.dark_gray));
            }

            cuisineImageView.setImageURI(Uri.parse(cuisineItems.get(position).getImageUrlForCuisineOnboardingAdapter()));
            // The listener captures this bind's position; a rebind after notifyDataSetChanged
            // installs a fresh listener.
            cuisineImageView.setOnClickListener(view -> {
                if (hasSelectedCuisine.contains(position)) {
                    cuisineItemCheckMark.setVisibility(View.INVISIBLE);
                    cuisineTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.dark_gray));
                    // Set.remove takes an Object, so position is boxed and removed by value rather
                    // than used as an index.
                    hasSelectedCuisine.remove(position);
                } else if (hasSelectedCuisine.size() < shouldSelectItem) {
                    // New selections are only accepted until shouldSelectItem cuisines are chosen
                    cuisineItemCheckMark.setVisibility(View.VISIBLE);
                    cuisineTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
                    hasSelectedCuisine.add(position);
                }

                // The cast runs on every tap; a context without the interface would throw
                // ClassCastException here.
                onCuisineItemClickInAdapter = (OnCuisineItemClickInAdapter) context;
                onCuisineItemClickInAdapter.onCuisineItemClick();
            });

            cuisineTextView.setText(cuisineItems.get(position).getFriendlyNameForCuisineOnboardingAdapter());
        }
    }

    interface OnCuisineItemClickInAdapter {
        void onCuisineItemClick();
    }

    public void setSelectedItemIds(Set<Integer> selectedItemIds) {
        this.hasSelectedCuisine = selectedItemIds;
        // A full refresh is needed because any cell's check state may differ in the new set.
        notifyDataSetChanged();
    }
}
