// Stand-in for the Salesforce Service Cloud chat SDK, which no registry here serves. Only what the
// app calls; it reaches no chat service, and every chat ends with no agent available.
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.ChatSessionState;

/** Told of each state of a chat session and of its end. */
public interface SessionStateListener {

    void onSessionStateChange(ChatSessionState state);

    void onSessionEnded(ChatEndReason endReason);
}
