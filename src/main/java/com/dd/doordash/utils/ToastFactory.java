/*
 * Builds short-duration toasts from either a text or a string resource id, using the context given
 * at construction; it only creates them and never calls show().
 */
package com.dd.doordash.utils;

import android.content.Context;
import android.widget.Toast;

import javax.inject.Inject;

/**
 * Makes short toasts over the application context; the caller shows them.
 */
public class ToastFactory {

    private final Context context;

    @Inject
    public ToastFactory(Context context) {
        this.context = context;
    }

    public Toast makeShortToast(String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public Toast makeShortToast(int textResId) {
        return Toast.makeText(context, textResId, Toast.LENGTH_SHORT);
    }
}
