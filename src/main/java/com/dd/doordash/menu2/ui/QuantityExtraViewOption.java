/*
 * Shows one option of a quantity extra as a count between remove and add buttons. bind sets the
 * per-option minimum and maximum. Each add or remove click clamps the count, updates the label and
 * colours, and pushes a placeholder string on the relay, which the parent treats as a change
 * signal. reset sets the count to zero without emitting, and getCount reads the number back from
 * the count label.
 */
package com.dd.doordash.menu2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridatro.food.pax.R;
import com.jakewharton.rxrelay2.PublishRelay;

import java.util.Locale;

public class QuantityExtraViewOption extends RelativeLayout {
    @BindView(R.id.title_tv)
    TextView titleTextView;
    @BindView(R.id.count_tv)
    TextView countTextView;
    @BindView(R.id.remove_ib)
    ImageButton removeImageButton;
    @BindView(R.id.add_ib)
    ImageButton addImageButton;

    @BindColor(R.color.red)
    int redColor;
    @BindColor(R.color.black)
    int blackColor;
    @BindColor(R.color.gray)
    int grayColor;
    @BindDimen(R.dimen.menu_item_height)
    int minHeight;

    /**
     * Emits once per add or remove click, even when the count did not change; the value is always
     * "ignore".
     */
    private PublishRelay<String> relay = PublishRelay.create();
    /**
     * Kept equal to the count label by every method that changes it; getCount reads the label, not
     * this field.
     */
    private int count;
    /**
     * Both bounds stay 0 until bind: an add before bind raises count to 1, which exceeds a max of
     * 0 and is clamped back to 0.
     */
    private int min;
    private int max;

    public QuantityExtraViewOption(Context context) {
        super(context);
        init(context);
    }

    public QuantityExtraViewOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuantityExtraViewOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_quantity_extra_option, this, true);
        ButterKnife.bind(this);
        setMinimumHeight(minHeight);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starting from reset puts "0" in the label so getCount can parse it, and gives the
        // zero-state colours.
        reset();
    }

    @OnClick(R.id.add_ib)
    void onAddClicked() {
        // Increment, then clamp into [min, max]: with min 2 the first add jumps from 0 to 2, and
        // with max 3 an add at 3 stays at 3.
        count++;
        if (count < min) {
            count = min;
        } else if (count > max) {
            count = max;
        }
        countTextView.setText(String.format(Locale.getDefault(), "%d", count));
        updateTextColor(count);
        relay.accept("ignore");
    }

    @OnClick(R.id.remove_ib)
    void onRemoveClicked() {
        int nextCount = count;
        nextCount--;
        // Falling below the minimum goes straight to 0 instead of stopping at min: with min 2 and
        // count 2 one remove gives 0, and remove at 0 stays 0.
        if (nextCount < min || nextCount < 0) {
            nextCount = 0;
        }
        count = nextCount;
        countTextView.setText(String.format(Locale.getDefault(), "%d", nextCount));
        updateTextColor(nextCount);
        relay.accept("ignore");
    }

    public void reset() {
        //set initial state
        count = 0;
        // Does not emit on the relay, so listeners on the count stream are not told about a reset.
        countTextView.setText("0");
        updateTextColor(count);
    }

    public void bind(NestedItemDomainModel option, Integer minOptionChoice, Integer maxOptionChoice, int optionSize) {
        // The option id becomes this view's id.
        setId(option.getId());
        // A null minimum means 0; a null maximum falls back to the option count passed in by the
        // parent.
        min = minOptionChoice == null ? 0 : minOptionChoice;
        max = maxOptionChoice != null ? maxOptionChoice : optionSize;
        titleTextView.setText(option.getName());
    }

    public PublishRelay<String> getCountChangeRelay() {
        return relay;
    }

    public int getCount() {
        // Parses the label text, so it relies on the label holding the plain integer written by
        // the click handlers and reset.
        return Integer.valueOf((String) countTextView.getText());
    }

    public void setEnabledAddButton(boolean enabled) {
        addImageButton.setEnabled(enabled);
    }

    /**
     * Any positive count highlights the title and the remove icon in red and the count in black;
     * zero uses gray for the count and icon.
     */
    private void updateTextColor(int count) {
        if (count > 0) {
            titleTextView.setTextColor(redColor);
            countTextView.setTextColor(blackColor);
            removeImageButton.setColorFilter(redColor);
        } else {
            titleTextView.setTextColor(blackColor);
            countTextView.setTextColor(grayColor);
            removeImageButton.setColorFilter(grayColor);
        }
    }

}
