// Stand-in for com.google.firebase.messaging.RemoteMessage. The served Firebase needs AndroidX, a
// Firebase project and Google's servers, none of which this host has.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/** A push message: who sent it, its data pairs, and a notification part when it has one. */
public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** The notification part of a message. */
    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    /** Builds a message as the push service delivers it. */
    public static class Builder {
        private final String from;
        private final Map<String, String> data = new HashMap<>();
        private String body;

        public Builder(String from) {
            this.from = from;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setNotificationBody(String body) {
            this.body = body;
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(from, data, body == null ? null : new Notification(body));
        }
    }
}
