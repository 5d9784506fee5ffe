/*
 * Has no constructor of its own; socialData is assigned directly after creation.
 */
package com.dd.doordash.network.events;

import com.dd.doordash.base.models.SocialData;

public class FetchedSocialDataEvent extends ApiEvent {

    public SocialData socialData;
}
