/*
 * Shows a payment method's title and subtitle as a list row. The text comes from a DomainModel,
 * which builds both strings from the Context of the bound row's view. The strings are therefore
 * resolved on each bind rather than when the item is created.
 */
package com.dd.doordash.postcheckout.adapteritems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class PostCheckoutPaymentItem extends AbstractFlexibleItem<PostCheckoutPaymentItem.PaymentHolder> {

    /**
     * Supplies the row text. Both methods are called on every bind with the Context of the
     * holder's item view.
     */
    public interface DomainModel {
        String getTitle(Context context);
        String getSubtitle(Context context);
    }

    private DomainModel domainModel;

    public PostCheckoutPaymentItem(DomainModel domainModel) {
        this.domainModel = domainModel;
    }

    @Override
    public boolean equals(Object o) {
        // All payment items compare equal, whatever their model, so the adapter treats them as one
        // row.
        return o instanceof PostCheckoutPaymentItem;
    }

    @Override
    public PaymentHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(getLayoutRes(), parent, false);
        return new PaymentHolder(v, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, PaymentHolder holder, int position, List payloads) {
        // domainModel must not be null, since it is dereferenced on every bind.
        holder.showTitle(domainModel.getTitle(holder.itemView.getContext()));
        holder.showSubtitle(domainModel.getSubtitle(holder.itemView.getContext()));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.post_checkout_payment;
    }

    public static class PaymentHolder extends FlexibleViewHolder {

        @BindView(R.id.payment_method_title) TextView titleTextView;
        @BindView(R.id.payment_method_subtitle) TextView subtitleTextView;

        public PaymentHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        public void showTitle(String title) {
            titleTextView.setText(title);
        }

        public void showSubtitle(String subtitle) {
            subtitleTextView.setText(subtitle);
        }
    }
}
