/*
 * Hosts the open group order carts screen by inflating a generic fragment container layout and
 * placing an OpenGroupOrderCartsFragment in it; createIntent is the way other screens start it.
 */
package com.dd.doordash.opengroupordercarts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dd.doordash.activities.main.TransactionActivity;
import com.pridatro.food.pax.R;

public class OpenGroupOrderCartsActivity extends TransactionActivity
{
    public static Intent createIntent(Context context)
    {
        return new Intent(context, OpenGroupOrderCartsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // The bundle is null only on first creation; after recreation the fragment manager
        // restores the existing fragment, so adding another here would stack a duplicate.
        if (savedInstanceState == null)
        {
            replaceFragment(new OpenGroupOrderCartsFragment());
        }

    }
}
