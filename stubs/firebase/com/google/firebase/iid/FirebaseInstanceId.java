// Stand-in for com.google.firebase.iid.FirebaseInstanceId. The served Firebase needs AndroidX, a
// Firebase project and Google's servers, none of which this host has.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * This install's instance id, made when first asked for, and the push tokens issued for it: one
 * token per sender and scope, the same each time it is asked for again.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
    private final long creationTime = System.currentTimeMillis();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getId() {
        return id;
    }

    public long getCreationTime() {
        return creationTime;
    }

    /** The token for the app's default sender. */
    public String getToken() {
        return getToken("default", "FCM");
    }

    public String getToken(String senderId, String scope) {
        return id + ":" + scope + "-" + Integer.toHexString((senderId + "/" + id).hashCode());
    }
}
