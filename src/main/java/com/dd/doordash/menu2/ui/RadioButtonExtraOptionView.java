/*
 * Shows one choice in a single-select extra: a radio button with an optional price, a chevron when
 * the option has nested extras, and an error label. A click on the row or on the radio button
 * pushes this view on a relay so the parent can uncheck the others; a row click also checks the
 * button first. Checkable is implemented by delegating to the inner radio button, and every
 * checked-state change recolours the price and, on uncheck, hides the error.
 */
package com.dd.doordash.menu2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.pridatro.food.pax.R;
import com.jakewharton.rxrelay2.PublishRelay;

public class RadioButtonExtraOptionView extends RelativeLayout implements Checkable {

    @BindView(R.id.option_rb)
    RadioButton optionRadioButton;
    @BindView(R.id.detail_tv)
    TextView detailTextView;
    @BindView(R.id.price_tv)
    TextView priceTextView;
    @BindView(R.id.error_tv)
    TextView errorTextView;
    @BindView(R.id.chevron_iv)
    View chevronView;
    @BindDimen(R.dimen.menu_item_height)
    int minHeight;
    @BindColor(R.color.red)
    int redColor;
    @BindColor(R.color.gray)
    int grayColor;
    @BindColor(R.color.white)
    int whiteColor;

    /**
     * Emits this view itself, so the parent can compare ids and read the bound model.
     */
    private PublishRelay<RadioButtonExtraOptionView> relay = PublishRelay.create();
    /**
     * Null until bind; the parent reads it when this option is clicked.
     */
    private NestedItemDomainModel nestedItemDomainModel;

    public RadioButtonExtraOptionView(Context context) {
        super(context);
        init(context);
    }

    public RadioButtonExtraOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RadioButtonExtraOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_radio_button_extra_option, this, true);
        ButterKnife.bind(this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setMinimumHeight(minHeight);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(whiteColor);
    }

    /**
     * The id-less OnClick binds to the whole row; checking before emitting means the parent sees
     * isChecked true when it handles the event.
     */
    @OnClick
    void onItemClick() {
        setChecked(true);
        relay.accept(this);
    }

    /**
     * A RadioButton click checks it and never unchecks it, so only the notification is needed
     * here.
     */
    @OnClick(R.id.option_rb)
    void onRadioButtonClicked() {
        relay.accept(this);
    }

    /**
     * Runs on every checked-state change, including unchecks made by the parent through
     * setChecked(false).
     */
    @OnCheckedChanged(R.id.option_rb)
    void onCheckedChanged() {
        if (isChecked()) {
            priceTextView.setTextColor(redColor);
        } else {
            priceTextView.setTextColor(grayColor);
            errorTextView.setVisibility(GONE); //hide error message if any
        }
    }

    /**
     * Delegates to the inner radio button, so the row's checked state is always the button's
     * state.
     */
    @Override
    public void setChecked(boolean checked) {
        optionRadioButton.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return optionRadioButton.isChecked();
    }

    @Override
    public void toggle() {
        optionRadioButton.toggle();
    }

    public NestedItemDomainModel getNestedItemDomainModel() {
        return nestedItemDomainModel;
    }

    public void bind(NestedItemDomainModel item) {
        this.nestedItemDomainModel = item;
        // The option id becomes the view id; the parent tells options apart by these ids, so they
        // need to be distinct within one extra.
        setId(item.getId());
        // A null price hides the label with GONE, so it takes no space.
        if (item.getHumanReadablePrice() != null) {
            showPrice(item.getHumanReadablePrice());
        } else {
            hidePrice();
        }
        // Only options with nested extras show a chevron; hiding uses INVISIBLE, which still
        // reserves its space.
        if (item.getNumExtras() > 0) {
            showChevron();
        } else {
            hideChevron();
        }
        optionRadioButton.setText(item.getName());
    }

    public PublishRelay<RadioButtonExtraOptionView> getItemClickRelay() {
        return relay;
    }

    private void hideChevron() {
        chevronView.setVisibility(INVISIBLE);
    }

    private void showChevron() {
        chevronView.setVisibility(VISIBLE);
    }

    private void showPrice(String price) {
        priceTextView.setText(price);
        priceTextView.setVisibility(VISIBLE);
    }

    private void hidePrice() {
        priceTextView.setVisibility(GONE);
    }
}
