/*
 * Hosts a merchant list fragment for either a category or a cuisine, chosen from intent extras.
 * The two static factories build intents with different extras, and onCreate() reads those extras
 * back on a fresh start to create the matching fragment. When saved state exists, no new fragment
 * is created from the intent.
 */
package com.dd.doordash.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dd.doordash.activities.main.TransactionActivity;
import com.pridatro.food.pax.R;

public class MerchantListActivityV2 extends TransactionActivity {

  /**
   * The factories and onCreate() share these keys; changing a key on one side only makes its value
   * read back as null.
   */
  private static final String EXTRA_CATEGORY_IDENTIFIER = "EXTRA_CATEGORY_IDENTIFIER";
  private static final String EXTRA_CUISINE_FRIENDLY_NAME = "EXTRA_CUISINE_FRIENDLY_NAME";
  private static final String EXTRA_TITLE = "EXTRA_TITLE";
  private static final String EXTRA_DESCRIPTION = "EXTRA_DESCRIPTION";

  public static Intent makeIntentForCategory(Context context, String categoryIdentifier, String title, String description) {
    Intent intent = new Intent(context, MerchantListActivityV2.class);
    intent.putExtra(EXTRA_CATEGORY_IDENTIFIER, categoryIdentifier);
    intent.putExtra(EXTRA_TITLE, title);
    intent.putExtra(EXTRA_DESCRIPTION, description);
    return intent;
  }

  /**
   * No title extra is set, and onCreate() passes only the cuisine and description to the cuisine
   * fragment.
   */
  public static Intent makeIntentForCuisine(Context context, String cuisineFriendlyName, String description) {
    Intent intent = new Intent(context, MerchantListActivityV2.class);
    intent.putExtra(EXTRA_CUISINE_FRIENDLY_NAME, cuisineFriendlyName);
    intent.putExtra(EXTRA_DESCRIPTION, description);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment);

    // With saved state this step is skipped, so a recreated activity does not build a second
    // fragment from the intent.
    if (savedInstanceState == null) {
      Intent intent = getIntent();
      String identifier;

      identifier = intent.getStringExtra(EXTRA_CATEGORY_IDENTIFIER);
      String cuisine = intent.getStringExtra(EXTRA_CUISINE_FRIENDLY_NAME);
      String title = intent.getStringExtra(EXTRA_TITLE);
      String description = intent.getStringExtra(EXTRA_DESCRIPTION);
      // A non-null category identifier wins, so an intent carrying both extras opens the category
      // list. Otherwise the cuisine factory runs even when the cuisine extra is null, as with an
      // intent that has no extras.
      if (identifier != null) {
        replaceFragment(MerchantListFragmentV2.newInstanceForCategory(identifier, title, description));
      } else {
        replaceFragment(MerchantListFragmentV2.newInstanceForCuisine(cuisine, description));
      }
    }
  }
}
