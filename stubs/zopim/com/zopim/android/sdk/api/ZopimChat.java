// Stand-in for the Zopim chat SDK (com.zopim.android.sdk), which no registry here serves. Only
// what the app calls; it connects to no chat service.
package com.zopim.android.sdk.api;

import android.util.Log;

/** Chat set-up. No chat service can be had here, so the set-up is only logged. */
public class ZopimChat {

    private ZopimChat() {
    }

    /** Starts the set-up for the given account key; build() applies it. */
    public static DefaultConfig init(String accountKey) {
        return new DefaultConfig();
    }

    public static class DefaultConfig {
        private long mSessionTimeoutMillis;

        DefaultConfig() {
        }

        public DefaultConfig sessionTimeout(long millis) {
            mSessionTimeoutMillis = millis;
            return this;
        }

        public void build() {
            Log.i("ZopimChat", "Chat set up (no chat service here), session timeout " + mSessionTimeoutMillis + " ms");
        }
    }

    /** The settings of one chat session, handed to ZopimChatActivity.startActivity. */
    public static class SessionConfig {
    }
}
