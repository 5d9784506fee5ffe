// Stand-in for the Salesforce Service Cloud chat SDK, which no registry here serves. Only what the
// app calls; it reaches no chat service, and every chat ends with no agent available.
package com.salesforce.android.chat.ui;

import android.content.Context;

import com.salesforce.android.service.common.utilities.control.Async;

/** Makes chat clients for one chat set-up. */
public class ChatUI {

    private final ChatUIConfiguration mConfiguration;

    private ChatUI(ChatUIConfiguration configuration) {
        mConfiguration = configuration;
    }

    public static ChatUI configure(ChatUIConfiguration configuration) {
        return new ChatUI(configuration);
    }

    /** A client for this set-up, delivered at once. */
    public Async<ChatUIClient> createClient(Context context) {
        return Async.completed(new ChatUIClient(mConfiguration));
    }
}
