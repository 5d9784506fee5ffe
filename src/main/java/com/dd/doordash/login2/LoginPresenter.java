package com.dd.doordash.login2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dd.doordash.base.helpers.AccountValidator;
import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.events.CreatedNewUserEvent;
import com.dd.doordash.network.events.RefreshedTokenEvent;
import com.dd.doordash.network.events.UpdatedUserEvent;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.FacebookAccountManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.presenters.BaseRxPresenter;
import com.pridatro.food.pax.R;
import com.squareup.otto.Subscribe;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class LoginPresenter extends BaseRxPresenter implements LoginContract.Presenter {
    /**
     * The two separators must differ and must not appear in flow names, or the joined stack string
     * cannot be split apart again.
     */
    private static final String BACK_STACK_SEPARATOR = ";";
    private static final String KEY_BACK_STACK = "back_stack";
    private static final char FLOW_STEP_SEPARTOR = ',';

    // steps are of three types:
    private static final int TYPE_VISUAL = 0;       // ... shown to the user as a screen
    private static final int TYPE_SERVER_BLOCK = 1; // ... action requires valid server response (visual feedback during)
    private static final int TYPE_SERVER_SKIP = 2;  // ... action should not show visual feedback, or block the back actions

    private LoginContract.View loginView;

    private List<FlowStep> backStack = new ArrayList<>();

    private final Map<String, String> enteredFields = new HashMap<>();

    private final ExperimentManager experimentManager;
    private final AccountManager accountManager;
    private final FacebookAccountManager facebookAccountManager;
    private final UserManager userManager;
    private final LocationManager locationManager;
    private final AccountValidator accountValidator;

    @Inject
    public LoginPresenter(BaseProvider baseProvider,
                          ExperimentManager experimentManager,
                          AccountManager accountManager,
                          FacebookAccountManager facebookAccountManager,
                          UserManager userManager,
                          LocationManager locationManager,
                          AccountValidator accountValidator) {
        super(baseProvider);

        this.experimentManager = experimentManager;
        this.accountManager = accountManager;
        this.facebookAccountManager = facebookAccountManager;
        this.userManager = userManager;
        this.locationManager = locationManager;
        this.accountValidator = accountValidator;
    }


    private FlowStep getCurrentFlowStep() {
        return backStack.size() == 0 ? null : backStack.get(backStack.size() - 1);
    }

    LoginStep getCurrentStep() {
        FlowStep currentStep = getCurrentFlowStep();
        return currentStep == null ? null : currentStep.getStep();
    }


    private LoginStep getPreviousStep() {
        // Null when the stack has fewer than two entries, which onClickBack treats as having no
        // step to go back to.
        FlowStep previousStep = backStack.size() < 2 ? null : backStack.get(backStack.size() - 2);
        return previousStep == null ? null : previousStep.getStep();
    }

    @Override
    public void setView(LoginContract.View view) {
        this.loginView = view;
    }

    @Override
    public void subscribe() {
        if (backStack.isEmpty()) {
            // new flow
            startFlow(LoginFlow.flowIntro);
        } else {
            // A failed Facebook result means the doSocial step on top never finished, so it is
            // dropped and the screen under it is shown again.
            if (facebookAccountManager.getResult() != null && !facebookAccountManager.getResult().success) {
                // undo the action
                backStack.remove(backStack.size() - 1);
            }

            // replay the view steps
            loginView.hideProgressIndicator();  // in case it got re-shown during construction
            doTopStep();
        }
    }

    @Override
    public void unsubscribe() {

    }


    @Override
    public void onSaveState(Bundle outState) {
        outState.putString(KEY_BACK_STACK, TextUtils.join(BACK_STACK_SEPARATOR, backStack));

        // Fields that were never entered are stored as null, and onRestoreState puts those nulls
        // back into the map.
        for (String fieldName : LoginContract.ALL_KEYS) {
            String entered = enteredFields.get(fieldName);
            outState.putString(fieldName, entered);
        }
    }


    @Override
    public void onRestoreState(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            backStack.clear();

            String encoded = savedInstanceState.getString(KEY_BACK_STACK);
            // Entries that fail to parse are skipped, so a partly corrupt string still restores
            // the steps that do parse.
            if (!TextUtils.isEmpty(encoded)) {
                String[] steps = encoded.split(BACK_STACK_SEPARATOR);
                for (String stepString : steps) {
                    FlowStep flowStep = FlowStep.fromString(stepString);
                    if (flowStep != null) {
                        backStack.add(flowStep);
                    }
                }
            }

            // Guarantees at least one entry, which onClickBack and onFailure rely on to treat size
            // 1 as the origin.
            if (backStack.isEmpty()) {
                // did not get a base path. default to the intro part of the flow
                backStack.add(new FlowStep(LoginFlow.flowIntro, 0));
            }

            // restore the editable fields
            for (String fieldName : LoginContract.ALL_KEYS) {
                String entered = savedInstanceState.getString(fieldName);
                enteredFields.put(fieldName, entered);
            }
        }
    }


    /**
     * Result of the address screen continues the flow, or restarts it when no address is known.
     * Other results are passed on to the Facebook login.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Request code 500 is treated as the address screen's result. A known address also counts
        // as success even if that screen was cancelled.
        if (requestCode == 500) {
            if (resultCode == Activity.RESULT_OK || locationManager.getUserLocationAddresses().size() > 0) {
                // immediate action
                onClickNext(null);
            } else {
                // something went wrong. Start over
                backStack.clear();
                startFlow(LoginFlow.flowIntro);
            }
        } else {
            facebookAccountManager.propagateOnActivityResult(requestCode, resultCode, data);
        }
    }


    // a social click launches a flow that is initially a call for server
    @Override
    public void onClickSocial(String provider) {
        // save for later. each fragment may choose to use some or all of those saved details.
        enteredFields.put("provider", provider);
        startFlow(LoginFlow.flowSocial);
    }

    @Override
    public void onClickSignup() {
        startFlow(LoginFlow.flowSignup);
    }


    /**
     * Updates the step and does the flow
     */
    @Override
    public void onClickNext(Map<String, String> enteredFields) {
        saveEnteredField(enteredFields);

        FlowStep currentStep = getCurrentFlowStep();
        // With an empty stack Next does nothing at all.
        if (currentStep != null) {
            if (currentStep.getStep() != null) {
                switch (currentStep.getStep()) {
                    case enterNames:
                        BILog.signupStepNameNext();
                        break;
                    case enterEmail:
                        BILog.signupStepEmailNext();
                        break;
                    case enterPhone:
                        BILog.signupStepPhoneNext();
                        break;
                    case choosePassword:
                        BILog.signupStepPasswordNext();
                        break;
                    case allowLocation:
                        BILog.signupStepLocationAllow();
                        break;
                    case enterAll:
                        BILog.signupStepAllCreate();
                        break;
                }
            }

            // A null next step means this was the last step of its flow. flowIntro has only one
            // step, so Next on the intro closes the login.
            FlowStep nextStep = currentStep.next();
            if (nextStep != null) {
                // continue in the same flow, so add to stack so we can go Back
                backStack.add(nextStep);
                doTopStep();
            } else {
                // must be the end of a flow. consider this to be a login success
                loginView.close();
            }
        }
    }


    /**
     * Go back a step, or nothing if no back step possible.
     * Will skip back over server blocks, but not over previous flows
     */
    @Override
    public void onClickBack(Map<String, String> enteredFields) {
        saveEnteredField(enteredFields);

        // if one step from the origin, then back-out
        int backStackSize = backStack.size();
        if (backStackSize == 1) {
            // leaving the login process
            loginView.onBackOut();
        } else {
            // walk backwards till a step that allows backing
            LoginStep previousStep = getPreviousStep();
            // A server-block step below the top (doLogin, doSignup, doSocial, doLocation) ends the
            // Back walk here, so the user leaves the login screen instead of re-entering a server
            // call.
            if (previousStep == null || !previousStep.isAllowBack()) {
                // no Back step, so exiting point
                loginView.onBackOut();
            } else {
                // ok to go Back.
                backStack.remove(backStackSize - 1);

                // if we want to skip over some Back steps (eg server visual blocks),
                // then remove it also.
                if (previousStep.isSkipBack()) {
                    // The previous step was just checked and is skip-back, so after the pop it is
                    // now the top entry and is dropped too. doTopStep then runs whatever lies
                    // below it again.
                    backStack.remove(backStackSize - 2);
                }

                // run the fragment of the next back step
                doTopStep();
            }
        }
    }


    /**
     * Let the user enter an address manually
     */
    @Override
    public void onClickManualAddress() {
        BILog.signupStepLocationManual();
        loginView.launchAddress();    // go to launch Activity, and wait for results
    }

    @Override
    public void onClickForgotPassword() {
        BILog.logEventWithName("m_sign_in_page_action_select_forgot_password");
        loginView.launchPasswordChange();    // go to password Activity, and wait for results
    }

    @Override
    public void onTextChanged(String fieldName, String newValue) {
        loginView.showError(fieldName, validateEntry(fieldName, newValue));
    }


    @Override
    public void onFocusChange(String fieldName, String newValue, boolean focused) {
        // Validates only when focus leaves the field, so an error is not reported while the user
        // is still typing there.
        if (!focused) {
            loginView.showError(fieldName, validateEntry(fieldName, newValue));
        }
    }

    public void onSuccess(Map<String, String> enteredFields) {
        // the server step is done, so continue with the next step of the flow
        loginView.hideProgressIndicator();
        onClickNext(enteredFields);
    }

    public void onFailure(String error) {
        loginView.hideProgressIndicator();

        // go back to one prior step (eg from animation to previous step)
        int backStackSize = backStack.size();
        // The failed server step on top is popped and the step under it is shown again. A single
        // entry is kept so the stack never becomes empty.
        if (backStackSize > 1) {
            backStack.remove(backStackSize - 1);
            doTopStep();
        }

        // show the message toaster
        if (!TextUtils.isEmpty(error)) {
            loginView.showMessage(error);
        }
    }


    /**
     * Validate that the field is legal. Returns the error string resource, or 0 if valid.
     */
    @Override
    public int validateEntry(String key, String newValue) {
        // Keys without a case, including unknown ones, always count as valid and return 0.
        switch (key) {
            case "password":
                if (!accountValidator.isValidPassword(newValue)) {
                    return R.string.error_invalid_password;
                }
                break;
            case "email":
                if (!accountValidator.isValidEmail(newValue)) {
                    return R.string.error_invalid_email;
                }
                break;
            case "first_name":
            case "last_name":
                if (!accountValidator.isValidName(newValue)) {
                    return R.string.error_invalid_name;
                }
                break;
            case "phone_number":
                if (!accountValidator.isValidPhoneNumber(newValue)) {
                    return R.string.error_invalid_phone_number;
                }
                break;
        }

        return 0;    // no error
    }



    /**
     * These are the editable fields (ie from controller fields)
     */
    private void saveEnteredField(Map<String, String> enteredFields) {
        if (enteredFields != null) {
            // Later values overwrite earlier ones for the same key. A null map is allowed and
            // keeps what is stored.
            this.enteredFields.putAll(enteredFields);
        }
    }


    private void startFlow(LoginFlow flow) {
        backStack.add(new FlowStep(flow, 0));
        doTopStep();
    }


    /**
     * Execute the step atop of the stack
     */
    private void doTopStep() {
        FlowStep flowStep = getCurrentFlowStep();
        LoginStep currentStep = flowStep == null ? null : flowStep.getStep();

        if (currentStep != null) {
            // useful ONLY for display on screen. So skip over all the back-end steps
            int visualIndex = flowStep.flow.getVisualIndex(flowStep.stepIndex);
            int visualLength = flowStep.flow.getVisualLength();

            switch (currentStep) {
                case introduction:
                    BILog.viewOnBoardingScreen();
                    loginView.showIntro(experimentManager.shouldAllowGoogleSignin());
                    break;

                case enterEmailPassword:
                    loginView.showEmailPasswordEntry(visualIndex, visualLength,
                            enteredFields.get("email"), enteredFields.get("password"));
                    break;

                case enterNames:
                    BILog.signupStepName();
                    loginView.showNameEntry(visualIndex, visualLength,
                            enteredFields.get("first_name"),
                            enteredFields.get("last_name"));
                    break;

                case enterEmail:
                    BILog.signupStepEmail();
                    loginView.showEmailEntry(visualIndex, visualLength, enteredFields.get("email"));
                    break;

                case enterPhone:
                    BILog.signupStepPhone();
                    loginView.showPhoneEntry(visualIndex, visualLength, enteredFields.get("phone_number"));
                    break;

                case choosePassword:
                    BILog.signupStepPassword();
                    loginView.showPasswordEntry(visualIndex, visualLength, enteredFields.get("password"));
                    break;

                case enterAll:
                    BILog.signupStepAll();
                    loginView.showAllEntry(enteredFields.get("first_name"),
                                            enteredFields.get("last_name"),
                                            enteredFields.get("email"),
                                            enteredFields.get("phone_number"),
                                            enteredFields.get("password"));
                    break;

                case welcome:
                    if (!shouldSkipWelcome(flowStep)) {
                        loginView.showWelcome(visualIndex, visualLength,
                                enteredFields.get("first_name"),
                                enteredFields.get("phone_number"));
                    }
                    break;

                case allowLocation:
                    BILog.signupStepLocation();
                    loginView.showAllowLocation(visualIndex, visualLength, false);
                    break;

                // Signs in with the entered email and password. The flow moves on when
                // onLoginFinish reports a successful non-Facebook login.
                case doLogin:
                    loginView.showProgressIndicator();
                    accountManager.login(enteredFields.get("email"), enteredFields.get("password"));
                    break;

                case doSignup:
                    signup();
                    break;

                case doSocial:
                    loginView.showProgressIndicator();
                    break;


                case doLocation:
                    loginView.enableLocation();
                    break;

                case fetchAddress:
                    // Both paths end in onClickNext when the step is still current, so doTopStep
                    // can recurse through fetchAddress and launchAddress in one call when
                    // addresses are already known.
                    if (locationManager.getUserLocationAddresses().size() == 0) {
                        locationManager.fetchAddressList()
                                .subscribeOn(baseProvider.io())
                                .observeOn(baseProvider.ui())
                                .subscribe(new SingleObserver<List<LocationAddress>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onSuccess(List<LocationAddress> addresses) {
                                        onFetchedAddressList();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // An error still advances the flow. The following
                                        // launchAddress step sends the user to manual entry when
                                        // no address was fetched.
                                        onFetchedAddressList();
                                    }
                                });
                    } else {
                        // we already have addresses, so this step can be skipped
                        onClickNext(null);
                    }
                    break;

                case launchAddress:
                    if (locationManager.getUserLocationAddresses().size() == 0) {
                        // we could not get a good location. Allow user to enter manually
                        loginView.launchAddress();
                    } else {
                        onClickNext(null);
                    }
                    break;


                case sendPhone:
                    sendPhone();
                    break;
            }
        }
    }


    private boolean shouldSkipWelcome(FlowStep flowStep) {
        boolean skip;

        if (!enteredFields.containsKey("skip_welcome")) {
            // do not have the decision. decide now.
            skip = !TextUtils.isEmpty(enteredFields.get("phone_number"));
            // Caches the decision as "true" or "false" so that replaying the stack, or coming
            // Back, gives the same answer even after the phone number has been filled in by
            // sendPhone.
            enteredFields.put("skip_welcome", Boolean.toString(skip));
        } else {
            skip = Boolean.parseBoolean(enteredFields.get("skip_welcome"));
        }

        if (skip) {
            // we will not do the welcome step. remove it first. easier on the BACK button.
            backStack.remove(backStack.size() - 1);

            // also skip over sending the phone number
            FlowStep moving = flowStep;
            // Walks past every sendPhone directly after welcome. In flowSocial this lands on
            // fetchAddress at index 3.
            do {
                moving = moving.next();
            } while (moving != null && moving.getStep() == LoginStep.sendPhone);

            // A null step means the walk ran off the end of the flow, which is treated the same as
            // finishing it.
            if (moving == null || moving.getStep() == null) {
                // done the flow
                loginView.close();
            } else {
                backStack.add(moving);
                doTopStep();
            }
        }

        return skip;
    }


    @Subscribe
    public void onLoginFinish(RefreshedTokenEvent event) {
        if (!event.isSuccess()) {
            // A Facebook login that fails with status 404 passes a null message, so onFailure goes
            // back a step without showing a toast. All other failures show the event error.
            String errorMessage = (!event.isFacebook || event.statusCode != 404) ? event.getError() : null;

            if (event.isFacebook) {
                BILog.accountFbLoginFailure(false, event.getError());
            } else {
                BILog.signInPageDdLoginFailure(event.getError());
            }

            onFailure(errorMessage);
        } else {
            // A successful Facebook login is only logged here and does not advance the flow. Only
            // the email login calls onSuccess to move past doLogin (or doSignup, which signs in).
            if (event.isFacebook) {
                BILog.accountFbLoginSuccessful(false);
            } else {
                onSuccess(null);
                BILog.logEventWithName("m_sign_in_page_system_dd_login_successful");
            }
        }
    }

    private void sendPhone() {
        loginView.showProgressIndicator();
        // Sends every entered field, not only the phone number. onUserUpdated continues the flow.
        userManager.updateUserWithParams(enteredFields);
    }

    @Subscribe
    public void onUserUpdated(UpdatedUserEvent event) {
        if (!event.isSuccess()) {
            onFailure(event.getError());
        } else {
            Map<String, String> updates = new HashMap<>();
            // Server values replace what was typed, so later steps show the first name and phone
            // number the server stored. A null user adds nothing and the flow still advances.
            if (event.user != null) {
                updates.put("first_name", event.user.getFirstName());
                updates.put("phone_number", event.user.phone_number);
            }
            onSuccess(updates);
        }
    }


    private void signup() {
        BILog.logEventWithName("m_register_page_action_select_create_acount");
        loginView.showProgressIndicator();
        // Uses the whole entered-field map as registration data. onSignupFinish rolls back on
        // failure; on success the sign-in that follows advances the flow (onLoginFinish).
        accountManager.registerUser(loginView.getContext(), enteredFields, false);
    }

    @Subscribe
    public void onSignupFinish(CreatedNewUserEvent event) {
        if (!event.isSuccess()) {
            BILog.registerPageRegistrationSystemError(event.getError());
            onFailure(event.getError());
        } else {
            BILog.registrationSuccessful(event.getUser());
        }
    }


    private void onFetchedAddressList() {
        loginView.hideProgressIndicator();
        // The fetch outlives the step that started it. It advances only if fetchAddress is still
        // on top, so a late reply cannot skip a step the user has moved to.
        if (getCurrentStep() == LoginStep.fetchAddress) {
            // we may have been replaying steps; so make sure still need to advance
            onClickNext(null);
        }
    }


    /**
     * Each value is a flow that can be started and is made of an ordered list of steps.
     * Some steps are not visual (eg calling the backend), other steps are shown to the user.
     */
    enum LoginFlow {
        flowIntro(LoginStep.introduction),
        flowSignup(LoginStep.enterNames, LoginStep.enterEmail, LoginStep.enterPhone, LoginStep.choosePassword, LoginStep.doSignup, LoginStep.fetchAddress, LoginStep.launchAddress),
        flowSignupAll(LoginStep.enterAll, LoginStep.doSignup, LoginStep.fetchAddress, LoginStep.launchAddress),
        flowLogin(LoginStep.enterEmailPassword, LoginStep.doLogin, LoginStep.fetchAddress, LoginStep.launchAddress),
        flowSocial(LoginStep.doSocial, LoginStep.welcome, LoginStep.sendPhone, LoginStep.fetchAddress, LoginStep.launchAddress),
        ;

        private final LoginStep [] loginSteps;
        LoginFlow(LoginStep... loginSteps) {
            this.loginSteps = loginSteps;
        }

        /**
         * Helpers to walk through the flow.
         */
        public int size() {
            return loginSteps.length;
        }

        public LoginStep getStep(int index) {
            // An out-of-range index gives null rather than throwing, so a restored step past the
            // end of its flow makes doTopStep do nothing.
            return index < 0 || index >= loginSteps.length ? null : loginSteps[index];
        }

        /**
         * Get the progress indicator feedback. (ie 1 of 3 steps, etc).
         * Skips over the non-visual steps.
         */
        int getVisualIndex(int stepIndex) {
            // Counts visual steps from 0 up to stepIndex inclusive. In flowSignup, stepIndex 3
            // (choosePassword) gives 4; a non-visual step returns the count of visual steps before
            // it.
            int index = 0;
            for (int loop = 0; loop <= stepIndex; loop++) {
                LoginStep currentStep = getStep(loop);
                if (currentStep != null && currentStep.isVisual()) {
                    index++;
                }
            }
            return index;    // first item is index == 1
        }

        /**
         * Number of visual steps in the flow.
         */
        int getVisualLength() {
            // Counts across the whole flow, so flowSignup gives 5 (four entry screens plus
            // launchAddress) and flowSocial gives 2.
            int count = 0;
            for (LoginStep step : loginSteps) {
                if (step.isVisual()) {
                    count++;
                }
            }
            return count;
        }

        // controlled serialize & deserialize so not dependent on position in list
        public static LoginFlow fromName(String name) {
            if (!TextUtils.isEmpty(name)) {
                for (LoginFlow value : LoginFlow.values()) {
                    if (TextUtils.equals(name, value.name())) {
                        return value;
                    }
                }
            }

            return null;
        }
    }




    /**
     * Logic steps that belong to flows (above).
     * Some of these are only placeholders and entry points into pure code. They are not fragments
     * or flexible UX steps.
     */
    enum LoginStep {
        introduction(TYPE_VISUAL),
        welcome(TYPE_VISUAL),

        // separate Views
        enterNames(TYPE_VISUAL),
        enterEmail(TYPE_VISUAL),
        enterPhone(TYPE_VISUAL),
        choosePassword(TYPE_VISUAL),
        enterEmailPassword(TYPE_VISUAL),
        enterAll(TYPE_VISUAL),
        allowLocation(TYPE_VISUAL),
        launchAddress(TYPE_VISUAL),

        // blocks back-out
        doLogin(TYPE_SERVER_BLOCK),
        doSignup(TYPE_SERVER_BLOCK),
        doSocial(TYPE_SERVER_BLOCK),
        doLocation(TYPE_SERVER_BLOCK),

        // server activity is not visualized
        fetchAddress(TYPE_SERVER_SKIP),
        sendPhone(TYPE_SERVER_SKIP),
        ;

        private final int type;
        LoginStep(int type) {
            this.type = type;
        }

        /**
         * Only server-block steps refuse Back. Visual and skip steps can be returned to or past.
         */
        boolean isAllowBack() {
            return type != TYPE_SERVER_BLOCK;
        }

        /**
         * Skip steps are removed together with the step above them when going Back, so their
         * silent server work is not the Back target.
         */
        boolean isSkipBack() {
            return type == TYPE_SERVER_SKIP;
        }

        public boolean isVisual() {
            return type == TYPE_VISUAL;
        }
    }



    /**
     * Serialization helper
     */
    private static class FlowStep {
        private LoginFlow flow;
        private int stepIndex;

        private FlowStep(LoginFlow flow, int stepIndex) {
            this.flow = flow;
            this.stepIndex = stepIndex;
        }

        LoginStep getStep() {
            return flow.getStep(stepIndex);
        }

        FlowStep next() {
            // Returns null at the end of the flow instead of an out-of-range index.
            return flow.size() <= (stepIndex + 1) ? null : new FlowStep(flow, stepIndex + 1);
        }

        @Override
        public String toString() {
            // Encodes a step as flow name, comma, index, so "flowSignup,3" is the choosePassword
            // step; onSaveState joins these with ";" into one string such as
            // "flowIntro,0;flowSignup,3".
            return flow.name() + FLOW_STEP_SEPARTOR + stepIndex;
        }

        static FlowStep fromString(String encoded) {
            if (!TextUtils.isEmpty(encoded)) {
                int separator = encoded.indexOf(FLOW_STEP_SEPARTOR);
                // Flows are looked up by enum name, so renaming a LoginFlow constant stops older
                // saved stacks from restoring, while reordering constants has no effect.
                LoginFlow flow = LoginFlow.fromName(encoded.substring(0, separator));
                if (flow != null) {
                    try {
                        int stepIndex = Integer.parseInt(encoded.substring(separator + 1));
                        return new FlowStep(flow, stepIndex);
                    } catch (NumberFormatException e) {
                        // An entry with an unknown flow name or a non-numeric index yields null
                        // here, and onRestoreState drops it from the rebuilt stack.
                        ;
                    }
                }
            }

            return null;
        }
    }
}
