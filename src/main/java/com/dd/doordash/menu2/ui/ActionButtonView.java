/*
 * Builds its single Button in code rather than from XML, and every constructor calls init, so the
 * view works whether created in code or inflated from a layout.
 */
package com.dd.doordash.menu2.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dd.doordash.menu2.ClickRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.pridatro.food.pax.R;

/**
 * Full-width add-to-cart button at the foot of the item pages; taps are emitted through
 * getClickRelay().
 */
public class ActionButtonView extends FrameLayout implements ClickRelay<String> {

    /**
     * Each emission is one tap and carries no data.
     */
    private PublishRelay<String> relay = PublishRelay.create();

    public ActionButtonView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ActionButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActionButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Button button = new Button(context);
        button.setText(R.string.add_to_cart_button_text);
        // PublishRelay rejects null, so an empty string marks each tap.
        button.setOnClickListener(v -> relay.accept(""));
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public PublishRelay<String> getClickRelay() {
        return relay;
    }
}
