package com.dd.doordash.network.events;

/**
 * state is true for a link and false for an unlink of the provider's account.
 */
public class UpdatedSocialLinkEvent extends ApiEvent {

    public final boolean state;
    public final String provider;

    public UpdatedSocialLinkEvent(boolean success, boolean state, String provider, String error) {
        this.success = success;
        this.state = state;
        this.provider = provider;
        this.error = error;
    }
}
