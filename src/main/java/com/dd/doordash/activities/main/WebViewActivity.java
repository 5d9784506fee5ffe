/*
 * Shows one web page inside the shared fragment layout. The static intent factory packs the URL,
 * the login flag and the title as extras, and onCreate reads them back and enables the up arrow. A
 * WebFragment built from those extras is added only on a fresh start, so after recreation the
 * restored fragment is kept. The login flag is also returned from shouldCheckLoginStatus, and the
 * home button finishes the activity.
 */
package com.dd.doordash.activities.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dd.doordash.fragments.ui.account.WebFragment;
import com.pridatro.food.pax.R;

public class WebViewActivity extends TransactionActivity {

	public static final String SOURCE_URL = "SOURCE_URL";

	public static final String REQUIRED_TO_LOGIN = "REQUIRED_TO_LOGIN";
	public static final String TITLE = "title";
	String title;

	public static Intent intent(Context context, String url, boolean requiredToLogin, String title) {
		Intent webViewIntent = new Intent(context, WebViewActivity.class);
		webViewIntent.putExtra(SOURCE_URL, url);
		webViewIntent.putExtra(REQUIRED_TO_LOGIN, requiredToLogin);
		webViewIntent.putExtra(TITLE, title);

		return webViewIntent;
	}

	/**
	 * Starts as true, but onCreate always overwrites it with the extra, and the extra falls back
	 * to false when the intent lacks it.
	 */
	boolean requiredToLogin = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fragment);

		String url = getIntent().getStringExtra(SOURCE_URL);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		requiredToLogin = getIntent().getBooleanExtra(REQUIRED_TO_LOGIN, false);

		title = getIntent().getStringExtra(TITLE);

		if (savedInstanceState == null) {
			replaceFragment(WebFragment.newInstance(url, requiredToLogin, title));
		}
	}

	@Override
	protected boolean shouldCheckLoginStatus() {
		return requiredToLogin;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
