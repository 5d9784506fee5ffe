// Stand-in for the Salesforce Service Cloud chat SDK, which no registry here serves. Only what the
// app calls; it reaches no chat service, and every chat ends with no agent available.
package com.salesforce.android.chat.core;

import java.util.HashMap;
import java.util.Map;

/** Where a chat would go (organisation, button, deployment, live agent pod) and its custom data. */
public class ChatConfiguration {

    private final String mOrganizationId;
    private final String mButtonId;
    private final String mDeploymentId;
    private final String mLiveAgentPod;
    private final Map<String, Object> mCustomData;

    private ChatConfiguration(Builder builder) {
        mOrganizationId = builder.mOrganizationId;
        mButtonId = builder.mButtonId;
        mDeploymentId = builder.mDeploymentId;
        mLiveAgentPod = builder.mLiveAgentPod;
        mCustomData = builder.mCustomData;
    }

    @Override
    public String toString() {
        return "chat " + mOrganizationId + "/" + mButtonId + "/" + mDeploymentId + " at " + mLiveAgentPod
                + " with " + mCustomData.keySet();
    }

    public static class Builder {
        private final String mOrganizationId;
        private final String mButtonId;
        private final String mDeploymentId;
        private final String mLiveAgentPod;
        private Map<String, Object> mCustomData = new HashMap<>();

        public Builder(String organizationId, String buttonId, String deploymentId, String liveAgentPod) {
            mOrganizationId = organizationId;
            mButtonId = buttonId;
            mDeploymentId = deploymentId;
            mLiveAgentPod = liveAgentPod;
        }

        public Builder customData(Map<String, Object> customData) {
            mCustomData = new HashMap<>(customData);
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(this);
        }
    }
}
