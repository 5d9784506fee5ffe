/*
 * Renders an extra whose selection mode is "single_select" as a title above one
 * RadioButtonExtraOptionView per option. The rows sit in a plain LinearLayout, so single selection
 * is enforced here. bind merges every option's click relay into one subscription; on each click
 * all other options are unchecked. If the clicked option is checked and has nested extras, an
 * ItemDetail with its id and name is pushed on this view's relay, which listeners get through
 * getClickRelay. The subscription is replaced on each bind and disposed on detach.
 */
package com.dd.doordash.menu2.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.menu2.ClickRelay;
import com.dd.doordash.menu2.ItemDetail;
import com.pridatro.food.pax.R;
import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RadioButtonExtraView extends RelativeLayout implements ClickRelay<ItemDetail> {

    @BindView(R.id.title_tv)
    TextView titleTextView;
    @BindView(R.id.required_tv)
    TextView requiredTextView;
    @BindView(R.id.options_container_ll)
    LinearLayout optionsContainer;
    @BindColor(R.color.separator_border)
    int grayColor;

    @BindDrawable(R.drawable.shape_background_warning)
    Drawable warningBackground;
    @BindDrawable(R.drawable.shape_menu_extra_background)
    Drawable background;

    private Disposable disposable;
    /**
     * Outgoing relay, created once per view, so subscribers taken from getClickRelay keep working
     * across rebinds.
     */
    private PublishRelay<ItemDetail> relay = PublishRelay.create();

    public RadioButtonExtraView(Context context) {
        super(context);
        init(context);
    }

    public RadioButtonExtraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RadioButtonExtraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_radio_button_extra, this, true);
        ButterKnife.bind(this);
        // grayColor is filled in by ButterKnife.bind above, so this has to come after it.
        setBackgroundColor(grayColor);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops listening to the option rows once the view is detached.
        dispose();
    }

    @Override
    public PublishRelay<ItemDetail> getClickRelay() {
        return relay;
    }

    public void bind(NestedExtraDomainModel extra) {

        // The mode check ignores case and throws before the title or rows change.
        if (!extra.getSelectionMode().equalsIgnoreCase("single_select")) {
            throw new IllegalArgumentException("wrong presentation mode: " + extra.getSelectionMode());
        }

        titleTextView.setText(extra.getName());
        // Drops rows from a previous bind before the new ones are added.
        optionsContainer.removeAllViews();

        List<PublishRelay<RadioButtonExtraOptionView>> relays = new ArrayList<>(extra.getOptions().size());
        for (NestedItemDomainModel item : extra.getOptions()) {
            RadioButtonExtraOptionView optionsView = new RadioButtonExtraOptionView(getContext());
            optionsView.bind(item);
            relays.add(optionsView.getItemClickRelay());
            optionsContainer.addView(optionsView);
        }

        // The previous merged subscription is disposed before the new one, so replaced rows no
        // longer drive unchecking.
        dispose();

        // maxConcurrency equals the number of relays, so all option relays are subscribed
        // together.
        disposable = Observable.merge(relays, relays.size()).
                subscribe(this::unCheckRadioButtons);

    }

    /**
     * Works by view id. Example: with option ids 10, 11 and 12, clicking 11 unchecks 10 and 12 and
     * leaves 11 as the click set it. Every child is cast to an option row, which holds because
     * bind adds nothing else to the container.
     */
    private void unCheckRadioButtons(RadioButtonExtraOptionView selectedOption) {
        //reset all except the selected view
        for (int i = 0; i < optionsContainer.getChildCount(); i++) {
            RadioButtonExtraOptionView optionsView = (RadioButtonExtraOptionView) optionsContainer.getChildAt(i);
            if (optionsView.getId() != selectedOption.getId()) {
                optionsView.setChecked(false);
            }
        }

        // Both click paths leave the clicked radio button checked, so this holds after either one;
        // an option with no nested extras emits nothing.
        if (selectedOption.isChecked()) {
            final NestedItemDomainModel model = selectedOption.getNestedItemDomainModel();
            if (model.getNumExtras() > 0) {
                relay.accept(new ItemDetail(model.getId(), model.getName()));
            }
        }
    }

    private void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
