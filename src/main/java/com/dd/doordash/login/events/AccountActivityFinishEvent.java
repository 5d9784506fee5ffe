package com.dd.doordash.login.events;

/**
 * Posted once sign-in or registration has loaded the session, so AccountActivity can finish.
 */
public class AccountActivityFinishEvent {
}
