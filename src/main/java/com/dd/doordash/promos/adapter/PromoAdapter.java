/*
 * Feeds a list of Promo objects to a RecyclerView, one row per promo showing its title and
 * description. setAvailablePromotions swaps in a list and redraws all rows. Each holder keeps the
 * code of the promo it last displayed, and a tap hands that code to the PromoListener set through
 * setListener.
 */
package com.dd.doordash.promos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.base.models.Promo;
import com.pridatro.food.pax.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PromoAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount is 0 before any list is set. A list passed in later is kept as
     * given, not copied, and must not be null.
     */
    List<Promo> availablePromotions = new ArrayList<>();
    private PromoListener listener;

    @Inject
    public PromoAdapter() {

    }

    public void setListener(PromoListener listener) {
        this.listener = listener;
    }

    public void setAvailablePromotions(List<Promo> availablePromotions) {
        this.availablePromotions = availablePromotions;
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_promo_item, parent, false);
        PromoHolder holder = new PromoHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PromoHolder) holder).update(position);
    }

    @Override
    public int getItemCount() {
        return availablePromotions.size();
    }

    public interface PromoListener {
        void selectPromotion(String promoCode);
    }

    public class PromoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.promo_title)
        TextView promoTitle;

        @BindView(R.id.promo_description)
        TextView promoDescription;

        private String promoCode;

        /**
         * The whole row view is the click target, so a tap anywhere on the row selects the promo.
         */
        public PromoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Stores the promo's code so onClick sends the code of whichever promo this recycled
         * holder currently shows.
         */
        public void update(int position) {
            Promo promoObject = availablePromotions.get(position);
            promoTitle.setText(promoObject.title);
            promoDescription.setText(promoObject.description);
            this.promoCode = promoObject.code;
        }

        /**
         * A listener must be set before rows are tapped, because it is called without a null
         * check.
         */
        @Override
        public void onClick(View view) {
            listener.selectPromotion(promoCode);
        }
    }
}
