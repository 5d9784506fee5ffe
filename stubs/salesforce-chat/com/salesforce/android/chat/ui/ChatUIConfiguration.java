// Stand-in for the Salesforce Service Cloud chat SDK, which no registry here serves. Only what the
// app calls; it reaches no chat service, and every chat ends with no agent available.
package com.salesforce.android.chat.ui;

import com.salesforce.android.chat.core.ChatConfiguration;

/** The chat screen's set-up: the chat it would open. */
public class ChatUIConfiguration {

    private final ChatConfiguration mChatConfiguration;

    private ChatUIConfiguration(ChatConfiguration chatConfiguration) {
        mChatConfiguration = chatConfiguration;
    }

    public static ChatUIConfiguration create(ChatConfiguration chatConfiguration) {
        return new ChatUIConfiguration(chatConfiguration);
    }

    ChatConfiguration getChatConfiguration() {
        return mChatConfiguration;
    }
}
