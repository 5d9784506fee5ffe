/*
 * Builds the launch intent for the rating screen and hosts it: createIntent packs the earlier
 * rating, store name, delivery date and delivery id under the fragment's argument keys, and
 * onCreate hands the whole extras bundle to the fragment as its arguments.
 */
package com.dd.doordash.ratings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dd.doordash.activities.main.TransactionActivity;
import com.dd.doordash.base.models.ConsumerRating;
import com.pridatro.food.pax.R;

import java.util.Date;

public class RatingsActivity extends TransactionActivity {

    public static android.content.Intent createIntent(Context context, ConsumerRating consumerRating, String storeName, Date deliveredDate, int deliveryId) {
        Intent intent = new Intent(context, RatingsActivity.class);

        intent.putExtra(RatingsFragment.CONSUMER_RATING_KEY, consumerRating);
        intent.putExtra(RatingsFragment.STORE_NAME_KEY, storeName);
        intent.putExtra(RatingsFragment.DELIVERED_DATE_KEY, deliveredDate);
        intent.putExtra(RatingsFragment.DELIVERY_ID_KEY, deliveryId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // The fragment is added only on a first creation. After a recreation the saved state is
        // non-null, so no second fragment is added, and an intent without extras adds nothing.
        if (savedInstanceState == null && getIntent().getExtras() != null) {
            replaceFragment(RatingsFragment.newInstance(getIntent().getExtras()));
        }
    }
}
