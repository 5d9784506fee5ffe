// Stand-in for the Salesforce Service Cloud chat SDK, which no registry here serves. Only what the
// app calls; it reaches no chat service, and every chat ends with no agent available.
package com.salesforce.android.chat.ui;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.salesforce.android.chat.core.SessionStateListener;
import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.ChatSessionState;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts chat sessions. No chat service can be had here: a started session connects, finds no
 * agent and ends with ChatEndReason.NoAgentsAvailable, opening no screen.
 */
public class ChatUIClient {

    private final ChatUIConfiguration mConfiguration;
    private final List<SessionStateListener> mListeners = new ArrayList<>();

    ChatUIClient(ChatUIConfiguration configuration) {
        mConfiguration = configuration;
    }

    public void addSessionStateListener(SessionStateListener listener) {
        mListeners.add(listener);
    }

    public void startChatSession(FragmentActivity activity) {
        Log.i("ChatUIClient", "No agent available for " + mConfiguration.getChatConfiguration());
        for (ChatSessionState state : ChatSessionState.values()) {
            for (SessionStateListener listener : new ArrayList<>(mListeners)) {
                listener.onSessionStateChange(state);
            }
        }
        for (SessionStateListener listener : new ArrayList<>(mListeners)) {
            listener.onSessionEnded(ChatEndReason.NoAgentsAvailable);
        }
    }
}
