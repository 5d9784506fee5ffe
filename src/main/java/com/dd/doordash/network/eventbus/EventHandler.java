package com.dd.doordash.network.eventbus;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.dd.doordash.network.events.ApiEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class is the class that handles messages in the background and brings them on the main thread
 * for the Activity to process.  This also wraps around {@link MainThreadEventBus}.
 *
 */

@Singleton
public class EventHandler extends PauseHandler {

    public static final String API_EVENT_IDENTIFIER = "api-event-identifier";
    public static final String API_EVENT_CLASS_IDENTIFIER = "api-event-class-identifier";
    // the eventBus for getting the messages on the main thread
    public MainThreadEventBus eventBus;
    // the current activity; messages are dropped while it is null
    private Activity activity;


    @Inject
    public EventHandler(MainThreadEventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void processMessage(Message msg) {

        if (activity == null) {
            return;
        }

        // The event crosses the handler as two strings, its toString() output and its class name.
        // convertJSONStringToEvent rebuilds it from those, so an event's toString must produce
        // text that method can read back.
        try {
            Bundle bundle = msg.getData();
            String eventIdentifier = bundle.getString(API_EVENT_IDENTIFIER);
            String eventClassIdentifier = bundle.getString(API_EVENT_CLASS_IDENTIFIER);
            Class eventClass = Class.forName(eventClassIdentifier);
            ApiEvent event = ApiEvent.convertJSONStringToEvent(eventIdentifier, eventClass);
            eventBus.post(event);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean storeMessage(Message msg) {
        return true;
    }

    /**
     * Any exception while packing the event is printed and the event is dropped.
     */
    public void postApiEvent(ApiEvent event) {

        try {

            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString(API_EVENT_IDENTIFIER, event.toString());
            Class eventClass = event.getClass();
            bundle.putString(API_EVENT_CLASS_IDENTIFIER, eventClass.getName());
            msg.setData(bundle);
            // handleMessage is called directly rather than sending the message through the Looper
            // queue.
            handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts straight to the bus, skipping the message round trip and the null-activity check.
     */
    public void postEvent(Object object){
        eventBus.post(object);
    }

    public MainThreadEventBus getEventBus() {
        return eventBus;
    }
}
