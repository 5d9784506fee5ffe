/*
 * Renders an extra whose selection mode is "aggregate_quantity" as a titled list of per-option
 * counters followed by a reset row. bind builds one QuantityExtraViewOption per option and merges
 * their count-change relays into one stream. After each change, the summed counts are compared
 * with the extra's aggregate maximum to enable or disable every add button. The reset row's relay
 * zeroes all counters and reruns that check. Both subscriptions are replaced on each bind and
 * disposed when the view leaves the window, and getTotalCount reads the live counts from the child
 * views.
 */
package com.dd.doordash.menu2.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.food.pax.R;
import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class QuantityExtraView extends RelativeLayout {
    @BindView(R.id.title_tv)
    TextView titleTextView;
    @BindView(R.id.subtitle_tv)
    TextView subtitleTextView;
    @BindView(R.id.required_tv)
    TextView requiredTextView;
    @BindView(R.id.options_container_ll)
    LinearLayout optionsContainer;

    @BindColor(R.color.separator_border)
    int grayColor;
    @BindDrawable(R.drawable.shape_menu_extra_background)
    Drawable background;

    /**
     * Subscription to the merged count-change stream of the current option views; replaced on
     * every bind.
     */
    private Disposable disposable;
    /**
     * Subscription to the reset row's click relay; replaced on every bind alongside the count
     * subscription.
     */
    private Disposable resetDisposable;
    /**
     * Extra from the last bind; validateMaxTotalQuantity reads its aggregate maximum, so counts
     * can only be checked after bind has run.
     */
    private NestedExtraDomainModel nestedExtra;

    public QuantityExtraView(Context context) {
        super(context);
        init(context);
    }

    public QuantityExtraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuantityExtraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true before ButterKnife.bind means the child ids exist when
        // the fields are looked up, and grayColor below is only filled in by that bind.
        LayoutInflater.from(context).inflate(R.layout.view_quantity_extra, this, true);
        ButterKnife.bind(this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(grayColor);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends both subscriptions so clicks on option or reset rows no longer call back into a
        // detached view.
        dispose();
    }

    public void bind(NestedExtraDomainModel nestedExtra) {

        // The mode check ignores case and throws before any view state is touched, so a rejected
        // extra leaves the previous content in place.
        if (!nestedExtra.getSelectionMode().equalsIgnoreCase("aggregate_quantity")) {
            throw new IllegalArgumentException("wrong presentation mode: " + nestedExtra.getSelectionMode());
        }

        this.nestedExtra = nestedExtra;
        titleTextView.setText(nestedExtra.getName());
        // A null or zero minimum hides the label with INVISIBLE, which still reserves its space in
        // the layout.
        if (nestedExtra.getMinAggregateOptionsQuantity() != null && nestedExtra.getMinAggregateOptionsQuantity() > 0) {
            requiredTextView.setVisibility(VISIBLE);
        } else {
            requiredTextView.setVisibility(INVISIBLE);
        }

        // Clears rows from a previous bind so counters and reset rows do not pile up.
        optionsContainer.removeAllViews();
        List<PublishRelay<String>> relays = new ArrayList<>(nestedExtra.getOptions().size());
        for (NestedItemDomainModel item : nestedExtra.getOptions()) {
            QuantityExtraViewOption optionsView = new QuantityExtraViewOption(getContext());
            // When the extra has no per-option maximum, the option count becomes the cap: with 3
            // options each counter can reach 3.
            optionsView.bind(item, nestedExtra.getMinOptionChoiceQuantity(), nestedExtra.getMaxOptionChoiceQuantity(), nestedExtra.getOptions().size());
            relays.add(optionsView.getCountChangeRelay());
            optionsContainer.addView(optionsView);
        }

        // The reset row is added after all counters; the loops below skip it by checking each
        // child's type.
        ResetSelectionExtraOptionView resetView = new ResetSelectionExtraOptionView(getContext());
        optionsContainer.addView(resetView);

        // Old subscriptions are dropped before new ones are made, so a rebind leaves no listeners
        // attached to the replaced option views.
        dispose();

        resetDisposable = resetView.getResetClickRelay().subscribe(this::resetAllViews);

        // maxConcurrency equals the number of relays, so every option relay is subscribed at once
        // rather than queued.
        disposable = Observable.merge(relays, relays.size()).
                subscribe(this::validateMaxTotalQuantity);
    }

    /**
     * The emitted string is ignored; it only signals a change. Example: with a maximum of 4 and
     * counts 2 and 2, the total 4 is not below 4, so every add button is disabled; one removal
     * gives 3 and re-enables them. With no maximum nothing is changed.
     */
    private void validateMaxTotalQuantity(String s) {
        final Integer maxAgg = nestedExtra.getMaxAggregateOptionsQuantity();
        if (maxAgg != null) {
            final boolean enabled = getTotalCount() < maxAgg;
            setEnabledAddButtons(enabled);
        }
    }

    private void setEnabledAddButtons(boolean enabled) {
        // Only counter rows have an add button; the reset row fails the type check and is skipped.
        for (int i = 0; i < optionsContainer.getChildCount(); i++) {
            if (optionsContainer.getChildAt(i) instanceof QuantityExtraViewOption) {
                QuantityExtraViewOption optionsView = (QuantityExtraViewOption) optionsContainer.getChildAt(i);
                optionsView.setEnabledAddButton(enabled);
            }
        }
    }

    /**
     * Resetting an option does not emit on its relay, so the merged stream never sees these
     * changes and the limit check has to be run here directly.
     */
    private void resetAllViews(String resetString) {
        for (int i = 0; i < optionsContainer.getChildCount(); i++) {
            View view = optionsContainer.getChildAt(i);
            if (view instanceof QuantityExtraViewOption) {
                QuantityExtraViewOption extraView = (QuantityExtraViewOption) view;
                extraView.reset();
            }
        }
        // counts are back to zero, so the add buttons may be usable again
        validateMaxTotalQuantity(resetString);
    }

    private void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (resetDisposable != null && !resetDisposable.isDisposed()) {
            resetDisposable.dispose();
        }
    }

    /**
     * Sums the counts shown in each counter row, so the result matches the screen; with no counter
     * rows it returns 0.
     */
    public int getTotalCount() {
        int total = 0;
        for (int i = 0; i < optionsContainer.getChildCount(); i++) {
            if (optionsContainer.getChildAt(i) instanceof QuantityExtraViewOption) {
                QuantityExtraViewOption optionsView = (QuantityExtraViewOption) optionsContainer.getChildAt(i);
                total += optionsView.getCount();
            }
        }
        return total;
    }
}
