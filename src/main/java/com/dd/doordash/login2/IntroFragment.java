/*
 * Shows the opening screen of the login flow: a slowly panning slideshow of food photos behind the
 * logo, a button panel that slides up from the bottom, and a terms line with two tappable links.
 * onCreateView wires the buttons, then posts AllAnimRunnable to the view's queue so sizes are
 * measured when it runs. That runnable widens the photo area, starts PhotoAnimRunnable, and either
 * animates the button panel into place through setButtonHeight or sets it directly.
 * PhotoAnimRunnable reschedules itself and alternates between two image views to cross-fade, and
 * the fragment arguments carry both the Google option and a flag set when photo loading runs out
 * of memory.
 */
package com.dd.doordash.login2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.login.AccountActivity;
import com.dd.doordash.network.bi.BILog;
import com.pridatro.food.pax.R;

import java.util.Map;

public class IntroFragment extends BaseLoginFragment {
    private static final String KEY_ALLOW_GOOGLE = "allow_google";
    private static final String KEY_SKIP_ANIM = "skip_anim";
    private static final String KEY_ABORT_PHOTOS = "abort_photos";
    /**
     * Extra width in pixels added to the photo container, equal to the distance each photo pans
     * left, so the pan never exposes an empty edge.
     */
    private static final int PAN_TRAVEL = 200;
    /**
     * Percentage of the current button height that is taken off the logo height on top of the
     * photo shrink; see setButtonHeight.
     */
    private static final int ICON_HEIGHT_FACTOR = 75;
    private static final long PHOTO_CYCLE_DURATION = 6000;
    private static final long PHOTO_CROSS_FADE_DURATION = 500;
    private static final long PHOTO_FADE_IN_DELAY = 250;
    private static final long PHOTO_FADE_OUT_DELAY = 500;
    private static final long BUTTON_SLIDE_DELAY = 500;
    private static final long BUTTON_SLIDE_DURATION = 500;
    @BindView(R.id.intro_root) View introRoot;
    @BindView(R.id.button_container) View buttonContainer;
    @BindView(R.id.photo_container) View photoContainer;
    @BindView(R.id.photo1) ImageView photoImage1;
    @BindView(R.id.photo2) ImageView photoImage2;
    @BindView(R.id.logo) View logo;
    @BindView(R.id.login_button) View loginButton;
    @BindView(R.id.signup_button) View signupButton;
    @BindView(R.id.facebook_login_button) View facebookButton;
    @BindView(R.id.google_signup_button) View googleButton;
    @BindView(R.id.terms_of_service) TextView termsText;

    /**
     * Layout params of the photo container, captured and widened in AllAnimRunnable.
     */
    ViewGroup.LayoutParams photoParams;
    /**
     * Photo container height measured before any resizing; setButtonHeight shrinks the photos from
     * this base.
     */
    private int initialPhotoHeight;
    /**
     * Full measured height of the button panel, the end value of the slide.
     */
    private int targetButtonHeight;

    /**
     * Stores the Google option in the arguments, where onCreateView reads it; the same bundle
     * later receives the photo-abort flag.
     */
    public static IntroFragment newInstance(boolean allowGoogle) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_ALLOW_GOOGLE, allowGoogle);
        IntroFragment fragment = new IntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.loginv2_intro, container, false);
        ButterKnife.bind(this, v);

        loginButton.setOnClickListener(view -> clickLoginButton());
        signupButton.setOnClickListener(view -> clickGetStartedButton());
        // Without the argument the Google button is removed from the layout rather than left in
        // place without a listener.
        if (getArguments().getBoolean(KEY_ALLOW_GOOGLE, false)) {
            googleButton.setOnClickListener(view -> {
                loginPresenter.onClickSocial(LoginContract.PROVIDER_GOOGLE);
            });
        } else {
            googleButton.setVisibility(View.GONE);
        }
        configureTermsOfService();
        // On restore the animation is not rerun.
        if (savedInstanceState == null) {
            v.post(new AllAnimRunnable());
        }

        return v;
    }

    /**
     * Returns null instead of a map of entered values; updateValidUi below is likewise a no-op.
     */
    @Override
    protected Map<String, String> getEnteredData() {
        return null;
    }

    @Override
    public void updateValidUi(String value, int state) {

    }

    /**
     * Sizes the photo and button areas after layout and runs the entry animation; it is also the
     * object whose buttonHeight property the slide animator drives.
     */
    class AllAnimRunnable implements Runnable {
        @Override
        public void run() {
            photoParams = photoContainer.getLayoutParams();
            initialPhotoHeight = photoContainer.getHeight();
            photoParams.width = photoContainer.getWidth() + PAN_TRAVEL;
            photoContainer.setLayoutParams(photoParams);
            new PhotoAnimRunnable().run();

            // Read before setButtonHeight changes anything, so it is the panel's natural height.
            targetButtonHeight = buttonContainer.getHeight();
            // The slide is skipped when the activity intent asks for it or reports an expired auth
            // token.
            Intent intent = getActivity().getIntent();
            Bundle extras = intent.getExtras();
            boolean skipAnim = false;
            if (extras != null) {
                skipAnim = extras.getBoolean(KEY_SKIP_ANIM);
                boolean tokenExpired = extras.getBoolean("auth-token-expired");
                skipAnim = skipAnim || tokenExpired;
            }
            // Marks the activity's intent so any later run of this intro in the same activity
            // shows the panel without sliding.
            intent.putExtra(KEY_SKIP_ANIM, true);
            if (skipAnim) {
                // Jumps to the final layout in one call: translation becomes 0 and photo and logo
                // take their end sizes.
                setButtonHeight(targetButtonHeight);
            } else {
                // The animator finds setButtonHeight by this property name and calls it with
                // values from 0 up to the full height, so renaming the method stops the slide.
                ObjectAnimator slide = ObjectAnimator.ofInt(this, "buttonHeight", 0, targetButtonHeight);
                slide.setStartDelay(BUTTON_SLIDE_DELAY);
                slide.setDuration(BUTTON_SLIDE_DURATION);
                slide.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // release the memory immediately when no longer required
                        if (!getArguments().getBoolean(KEY_ABORT_PHOTOS, false)) {
                            introRoot.setBackground(null);
                        }
                    }
                });
                slide.start();
            }
        }

        /**
         * Lays out one frame of the slide for panel height h: the photos get initialPhotoHeight
         * minus h, the logo a further 75% of h less, and the panel is pushed down by the part not
         * yet revealed. Example with initial 1000 and target 200: h = 0 gives photo 1000, logo
         * 1000, shift 200; h = 200 gives photo 800, logo 650, shift 0.
         */
        @SuppressLint("AnimatorKeep")
        public void setButtonHeight(int height) {
            int photoHeight = initialPhotoHeight - height;
            ViewGroup.LayoutParams params = photoContainer.getLayoutParams();
            params.height = photoHeight;
            photoContainer.setLayoutParams(params);
            params = logo.getLayoutParams();
            params.height = photoHeight - height * ICON_HEIGHT_FACTOR / 100;
            logo.setLayoutParams(params);
            buttonContainer.setTranslationY(targetButtonHeight - height);
            buttonContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each run loads the next drawable into the hidden view, fades it in while panning it left,
     * fades the previous view out, and reschedules itself one cycle later. The instance keeps its
     * index and current view across runs, so the same object must be the one reposted.
     */
    class PhotoAnimRunnable implements Runnable {
        private int[] photoResArray = {
                R.drawable.photo_burger,
                R.drawable.photo_kale,
                R.drawable.photo_thai,
        };
        private int currentPhotoIndex = -1;
        private ImageView currentPhotoIv = null;
        private Interpolator panInterpolator = new LinearInterpolator();

        @Override
        public void run() {
            // Advances and wraps the index: -1 becomes 0 on the first run, and after the last of
            // the three photos it returns to 0.
            if (++currentPhotoIndex >= photoResArray.length) {
                currentPhotoIndex = 0;
            }
            // Picks the view not currently shown; on the first run currentPhotoIv is null, so
            // photoImage1 is used.
            ImageView photoIv = currentPhotoIv == photoImage1 ? photoImage2 : photoImage1;
            try {
                photoIv.setImageResource(photoResArray[currentPhotoIndex]);
            } catch (OutOfMemoryError error) {
                getArguments().putBoolean(KEY_ABORT_PHOTOS, true);
                photoImage1.setImageDrawable(null);
                photoImage2.setImageDrawable(null);
                photoContainer.setVisibility(View.GONE);
                return;
            }

            ImageView nextPhotoIv = photoIv;
            photoIv.animate()
                .alpha(1)
                .setDuration(PHOTO_CROSS_FADE_DURATION)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Visibility is set on start as well as on end and cancel because the view
                        // may have been set GONE when it last faded out.
                        nextPhotoIv.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        nextPhotoIv.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        nextPhotoIv.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            // Pans at constant speed over the whole cycle from x 0 to -200, matching the extra
            // width added to the container.
            ObjectAnimator pan = ObjectAnimator.ofFloat(photoIv, "x", 0, -PAN_TRAVEL);
            pan.setDuration(PHOTO_CYCLE_DURATION);
            pan.setInterpolator(panInterpolator);
            pan.start();

            // Skipped on the first run, when no photo is showing yet.
            if (currentPhotoIv != null) {
                ImageView prevPhotoIv = currentPhotoIv;
                currentPhotoIv.animate()
                    .alpha(0)
                    .setDuration(PHOTO_CROSS_FADE_DURATION)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            prevPhotoIv.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Removed from layout after fading out, so it stays hidden until the
                            // following cycle picks it again.
                            prevPhotoIv.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            prevPhotoIv.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
            }
            currentPhotoIv = photoIv;
            // Reposts this same runnable on the view now shown, so the next photo loads every 6000
            // ms.
            currentPhotoIv.postDelayed(this, PHOTO_CYCLE_DURATION);
        }
    }

    /**
     * Logs the sign-in event and opens AccountActivity with the login action extra.
     */
    public void clickLoginButton() {
        BILog.logEventWithName("m_onboarding_page_action_select_sign_in");
        Intent loginIntent = new Intent(getActivity(), AccountActivity.class);
        loginIntent.putExtra("account-fragment-intent-action", "account-fragment-intent-login");
        startActivity(loginIntent);
    }

    public void clickGetStartedButton() {
        BILog.logEventWithName("m_onboarding_page_action_select_get_started");
        // With the multi-step signup experiment on, the presenter drives signup instead of the
        // register screen in AccountActivity.
        if (experimentManager.useMultiStepSignupExperiment()) {
            loginPresenter.onClickSignup();
            return;
        }
        Intent registerIntent = new Intent(getActivity(), AccountActivity.class);
        registerIntent.putExtra("account-fragment-intent-action", "account-fragment-intent-register");
        startActivity(registerIntent);
    }

    /**
     * Turns the terms and privacy words inside the reminder string into links. Each key string
     * must occur in the reminder text, because its span range starts at the indexOf result for
     * that key.
     */
    private void configureTermsOfService() {
        String terms_full_string = getString(R.string.registration_terms_of_service_reminder);
        SpannableString formatted_string = new SpannableString(terms_full_string);
        ClickableSpan terms_link = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                goToUrl("https://www.app.example/terms/");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // linkColor is set before calling super, which paints the text in linkColor and
                // underlines it, so this order gives gray links.
                ds.linkColor = getResources().getColor(R.color.gray);
                super.updateDrawState(ds);
            }
        };
        String terms_of_service = getString(R.string.terms_of_service_key);
        int start_pos = terms_full_string.indexOf(terms_of_service);
        formatted_string.setSpan(terms_link, start_pos, start_pos + terms_of_service.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan terms_link1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                goToUrl("https://www.app.example/privacy/");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.linkColor = getResources().getColor(R.color.gray);
                super.updateDrawState(ds);
            }
        };
        String terms_of_service1 = getString(R.string.privacy_key);
        int start_pos1 = terms_full_string.indexOf(terms_of_service1);
        formatted_string.setSpan(terms_link1, start_pos1, start_pos1 + terms_of_service1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsText.setText(formatted_string);
        // The movement method routes taps to the spans; the transparent highlight removes the tint
        // shown while a link is pressed.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setHighlightColor(Color.TRANSPARENT);
    }
}
