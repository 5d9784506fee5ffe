/*
 * Resolution screen for a dasher who never arrived, offering live chat. onCreate fills the header,
 * body and button text from string resources and logs a page load. The action button logs a "chat"
 * click and then opens a Salesforce chat session whose configuration carries the delivery id and
 * consumer id as custom data. The chat UI client is created asynchronously; once it is ready it
 * gets a session listener and starts the chat in the current activity.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dd.doordash.fragments.ui.support.BaseResolutionFragmentV2;
import com.dd.doordash.network.bi.BILog;
import com.pridatro.food.pax.R;
import com.salesforce.android.chat.core.ChatConfiguration;
import com.salesforce.android.chat.core.SessionStateListener;
import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.ChatSessionState;
import com.salesforce.android.chat.ui.ChatUI;
import com.salesforce.android.chat.ui.ChatUIClient;
import com.salesforce.android.chat.ui.ChatUIConfiguration;
import com.salesforce.android.service.common.utilities.control.Async;

import java.util.HashMap;

public class DasherNeverArrivedResolutionFragment extends BaseResolutionFragmentV2 {
    private static final String SELF_HELP_PAGE = "dasher_never_arrived";
    private static final String SELF_HELP_PAGE_CLICK_CHAT = "chat";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        header = getString(R.string.resolution_chat_with_us_header);
        // The body string is formatted with the current user's first name.
        body = getString(R.string.resolution_chat_with_us_body, userManager.getCurrentUser().getFirstName());
        actionButtonText = getString(R.string.resolution_chat_with_us_button_text);
        shouldShowHelpLink = false;
        BILog.logSelfHelpPageLoad(userManager.getCurrentUser().id,
                orderCart.getDelivery().getId(),
                SELF_HELP_PAGE);
    }

    @Override
    public void onActionButtonClicked() {
        // The click is logged before the chat starts, so it is recorded even if the chat never
        // opens.
        BILog.logSelfHelpClick(userManager.getCurrentUser().id,
                SELF_HELP_PAGE,
                SELF_HELP_PAGE_CLICK_CHAT);
        launchSupportChatSalesForce();
    }

    private void launchSupportChatSalesForce() {
        ChatConfiguration chatConfiguration = getSalesForceLiveChatConfig();

        SessionStateListener stateListener = new SessionStateListener() {
            @Override
            public void onSessionStateChange(@NonNull ChatSessionState sessionState) {}

            @Override
            public void onSessionEnded(@NonNull ChatEndReason endReason) {
                // Only these three end reasons show the chat-unavailable toast; any other end
                // reason shows nothing.
                if (endReason == ChatEndReason.NetworkError
                        || endReason == ChatEndReason.NoAgentsAvailable
                        || endReason == ChatEndReason.Unknown) {
                    Toast.makeText(getActivity(), R.string.chat_unavailable, Toast.LENGTH_LONG).show();
                }
            }
        };
        ChatUIConfiguration uiConfiguration = ChatUIConfiguration.create(chatConfiguration);

        // createClient returns an Async, so the client can only be used inside the onResult
        // callback.
        Async<ChatUIClient> chatClientAsync = ChatUI.configure(uiConfiguration)
                .createClient(getActivity());

        // With this configuration we can now start our UI, we will do so with a callback.
        chatClientAsync.onResult((result, chatUIClient) -> {
            // Add our defined SessionStateListener so we can take action upon chat events.
            chatUIClient.addSessionStateListener(stateListener);

            // Pass our ChatUIClient onto the ChatActivity
            chatUIClient.startChatSession(getActivity());
        });
    }

    /**
     * Returns null when orderCart is null. Otherwise it builds a configuration whose custom data
     * maps "delivery_id" and "consumer_id" to the current ids; for example, delivery 42 and
     * consumer 7 give {delivery_id=42, consumer_id=7}.
     */
    private ChatConfiguration getSalesForceLiveChatConfig() {
        if (orderCart != null) {
            HashMap<String, Object> customData = new HashMap<>();
            int deliveryId = orderCart.getDelivery().getId();
            int consumerId = userManager.getCurrentUser().id;
            customData.put("delivery_id", deliveryId);
            customData.put("consumer_id", consumerId);

            ChatConfiguration chatConfig = new ChatConfiguration.Builder("YOUR_ORG_ID",
                    "YOUR_BUTTON_ID",
                    "YOUR_DEPLOYMENT_ID",
                    "d.la4-c2-was.salesforceliveagent.com")
                    .customData(customData)
                    .build();
            return chatConfig;
        }
        return null;
    }
}
