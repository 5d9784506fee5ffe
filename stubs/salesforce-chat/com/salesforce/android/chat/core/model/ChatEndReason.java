// Stand-in for the Salesforce Service Cloud chat SDK, which no registry here serves. Only what the
// app calls; it reaches no chat service, and every chat ends with no agent available.
package com.salesforce.android.chat.core.model;

/** Why a chat session ended. */
public enum ChatEndReason {
    NetworkError,
    NoAgentsAvailable,
    Unknown
}
