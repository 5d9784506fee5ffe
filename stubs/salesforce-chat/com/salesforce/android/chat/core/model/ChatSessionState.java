// Stand-in for the Salesforce Service Cloud chat SDK, which no registry here serves. Only what the
// app calls; it reaches no chat service, and every chat ends with no agent available.
package com.salesforce.android.chat.core.model;

/** The states a chat session goes through here: it connects, then ends. */
public enum ChatSessionState {
    Connecting,
    Ending,
    Disconnected
}
