/*
 * Dialog that shows only a wrap-content ProgressBar, styled by DDProgressDialog, with no title,
 * message or buttons.
 */
package com.dd.doordash.views;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.pridatro.food.pax.R;

public class DDProgressDialog extends Dialog {

    public DDProgressDialog(Context context) {
        // The style goes to the Dialog constructor, so it applies to the window before any content
        // is added.
        super(context, R.style.DDProgressDialog);
        ProgressBar progressBar = new ProgressBar(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addContentView(progressBar, layoutParams);
    }
}
