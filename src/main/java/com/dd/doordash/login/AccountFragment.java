/*
 * Shows the register and sign-in forms as two swipeable tabs and coordinates what happens after
 * each account step. onCreateView binds views, injects dependencies and sets up the toolbar, then
 * builds the pager on the page chosen by the activity's intent action. Page views are logged on
 * resume and on every page change, tagged with the hosting AccountActivity's origin. Bus events
 * then drive the flow: social-profile results switch tabs, token results are logged and surface
 * errors, and a successful session load posts the event that lets AccountActivity finish.
 */
package com.dd.doordash.login;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.login.events.AccountActivityFinishEvent;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.events.FetchedSocialDataEvent;
import com.dd.doordash.network.events.RefreshedSessionDataEvent;
import com.dd.doordash.network.events.RefreshedTokenEvent;
import com.dd.doordash.network.managers.FacebookAccountManager;
import com.pridatro.food.pax.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class AccountFragment extends BaseSupportFragment {
    /**
     * These indexes match the order initViewPager adds the fragments, with registration first at 0
     * and login second at 1, so changing that order means changing these values too.
     */
    public static final int PAGE_LOGIN = 1;
    public static final int PAGE_REGISTER = 0;

    public static final String INTENT_ACTION = "account-fragment-intent-action";

    public static final String INTENT_LOGIN = "account-fragment-intent-login";
    public static final String INTENT_REGISTER = "account-fragment-intent-register";

    @Inject
    FacebookAccountManager facebookAccountManager;

    @BindView(R.id.account_tabs)
    TabLayout accountTabs;

    @BindView(R.id.account_toolbar)
    Toolbar accountToolbar;

    @BindView(R.id.account_viewpager)
    ViewPager accountViewPager;

    @BindView(R.id.account_appbar_layout)
    AppBarLayout accountAppbarLayout;

    @BindView(R.id.account_coordinator_layout)
    CoordinatorLayout accountCoordinatorLayout;

    private LoginFragment loginFragment;
    private RegistrationFragment registrationFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        ButterKnife.bind(this, view);
        DoorDashApp.getInstance().component().inject(this);

        initToolbar();

        // Determine whether to start on login or registration page
        String intentAction = getActivity().getIntent().getStringExtra(INTENT_ACTION);
        // Only an exact INTENT_LOGIN action opens the sign-in tab; INTENT_REGISTER, any other
        // value or a missing extra all start on registration.
        int pageToStart = PAGE_REGISTER;
        if (intentAction != null && intentAction.equals(INTENT_LOGIN)) {
            pageToStart = PAGE_LOGIN;
        }
        initViewPager(pageToStart);

        return view;
    }

    private void initViewPager(final int startingPageIndex) {
        // Both pages are added before setAdapter so the pager sees its full count at once; the
        // tabs then take their titles from getPageTitle.
        AccountViewPagerAdapter viewPagerAdapter = new AccountViewPagerAdapter(getFragmentManager());
        registrationFragment = RegistrationFragment.newInstance();
        viewPagerAdapter.addFragment(registrationFragment);
        loginFragment = LoginFragment.newInstance();
        viewPagerAdapter.addFragment(loginFragment);
        accountViewPager.setAdapter(viewPagerAdapter);

        accountTabs.setupWithViewPager(accountViewPager);
        accountTabs.setTabTextColors(
                ContextCompat.getColor(getActivity(), R.color.tab_unselected),
                ContextCompat.getColor(getActivity(), R.color.white));
        // The starting page is set before the change listener is attached, so choosing it is not
        // logged by the listener; onResume logs that first view instead.
        accountViewPager.setCurrentItem(startingPageIndex);
        accountViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                logAppropriatePageView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the visible page on every resume, so coming back to the screen counts as a new view
        // even without a swipe.
        logAppropriatePageView(accountViewPager.getCurrentItem());
    }

    /**
     * The "step" param carries the origin only when the host is an AccountActivity, otherwise an
     * empty map is sent. Any index other than PAGE_LOGIN is logged as the register page.
     */
    private void logAppropriatePageView(int index) {
        HashMap<String, Object> params = new HashMap<>();
        if (getActivity() != null && getActivity() instanceof AccountActivity) {
            AccountActivity accountActivity = (AccountActivity) getActivity();
            params.put("step", accountActivity.getIntentOrigin());
        }
        if (index == PAGE_LOGIN) {
            BILog.logEventWithName("m_sign_in_page_view", params);
        } else {
            BILog.logEventWithName("m_register_page_view", params);
        }
    }

    private void initToolbar() {
        int whiteColor = ContextCompat.getColor(getActivity(), R.color.white);
        accountToolbar.setTitle(R.string.account_activity_title);
        accountToolbar.setTitleTextColor(whiteColor);

        ((AppCompatActivity) getActivity()).setSupportActionBar(accountToolbar);

        // AccountActivity.onSupportNavigateUp turns a tap on this up arrow into a back press. Both
        // casts need the host activity to be an AppCompatActivity, otherwise they throw
        // ClassCastException.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // Tints the navigation icon, when the toolbar has one, white with SRC_ATOP so the color
        // replaces the icon's own while keeping its shape, then sets it back and invalidates it so
        // it redraws.
        if (accountToolbar.getNavigationIcon() != null) {
            Drawable toolbarIcon = accountToolbar.getNavigationIcon();
            toolbarIcon.setColorFilter(whiteColor, PorterDuff.Mode.SRC_ATOP);
            accountToolbar.setNavigationIcon(toolbarIcon);
            toolbarIcon.invalidateSelf();
        }
    }

    /**
     * Returns false both when the sign-in tab is showing and when the pager is not bound, for
     * example after the view binding is cleared; used to tag Facebook analytics with the current
     * tab.
     */
    public boolean isOnRegisterPage() {
        if (accountViewPager != null && accountViewPager.getCurrentItem() == PAGE_REGISTER) {
            return true;
        } else {
            return false;
        }
    }

    //------------------------------------
    // Events
    //------------------------------------
    @Subscribe
    public void socialDataAvailable(FetchedSocialDataEvent event) {
        dismissProgress();
        // On success the tab follows the account state: an email that already has an account gets
        // a dialog naming it and a switch to sign-in, where LoginFragment's own handler fills the
        // email in, while a new email moves to registration. Tab changes are skipped when the
        // pager is gone.
        if (event.isSuccess()) {
            if (accountViewPager != null) {
                if (event.socialData.hasDoorDashAccount) {
                    showSimpleErrorDialog(String.format(getString(R.string.email_has_existing_doordash_account_message), event.socialData.email));

                    BILog.accountFbExistingUser(isOnRegisterPage(), event.socialData.email);

                    accountViewPager.setCurrentItem(PAGE_LOGIN);
                } else {
                    accountViewPager.setCurrentItem(PAGE_REGISTER);
                }
            }
        } else {
            showSimpleErrorDialog(event.getError());
        }

    }

    @Subscribe
    public void onLoginFinish(final RefreshedTokenEvent event) {
        if (!event.isSuccess()) {
            // A failed Facebook login with status 404 leaves the progress dialog up and shows no
            // error; every other failure dismisses it and shows the error. Failures are logged in
            // both cases.
            if (!event.isFacebook || event.statusCode != 404) {
                dismissProgress();
                showSimpleErrorDialog(event.getError());
            }

            if (event.isFacebook) {
                BILog.accountFbLoginFailure(isOnRegisterPage(), event.getError());
            } else {
                BILog.signInPageDdLoginFailure(event.getError());
            }
        } else {
            // Success is only logged here and the progress dialog is not dismissed;
            // onLoadSessionDataFinish does that.
            if (event.isFacebook) {
                BILog.accountFbLoginSuccessful(isOnRegisterPage());
            } else {
                BILog.logEventWithName("m_sign_in_page_system_dd_login_successful");
            }
        }
    }

    @Subscribe
    public void onLoadSessionDataFinish(RefreshedSessionDataEvent event) {
        dismissProgress();
        if (event.isSuccess()) {
            // Posting this on the event bus reaches AccountActivity.finishAndExit, which chooses
            // between returning a result, moving on, or asking for an address.
            eventHandler.postEvent(new AccountActivityFinishEvent());
        } else {
            // A failure that requires an app update forces the update flow instead of showing the
            // error text.
            if (event.isUpdateRequired()) {
                forceUserToUpdate();
            } else {
                showSimpleErrorDialog(event.getError());
            }
        }
    }

    /**
     * Keeps pages in insertion order and maps positions straight to list indexes, so getItem and
     * getPageTitle throw IndexOutOfBoundsException for any position past the fragments added.
     */
    class AccountViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public AccountViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the fragment's type rather than its position, so reordering pages
            // keeps titles right; any other fragment type gets an empty title.
            Fragment fragmentInView = mFragmentList.get(position);
            String title = "";
            if (fragmentInView instanceof RegistrationFragment) {
                title = AccountFragment.this.getString(R.string.account_registration_title);
            } else if (fragmentInView instanceof LoginFragment) {
                title = AccountFragment.this.getString(R.string.account_sign_in_title);
            }
            return title;
        }
    }
}
