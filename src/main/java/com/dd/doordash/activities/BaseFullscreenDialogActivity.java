package com.dd.doordash.activities;

import com.pridatro.food.pax.R;

/**
 * An activity shown as a full-screen dialog: it slides up over its caller when opened and slides
 * back down when closed with finishAndSlideDown.
 */
public class BaseFullscreenDialogActivity extends BaseActivity {

    public void finishAndSlideDown() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }
}
