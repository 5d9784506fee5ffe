package com.dd.doordash.network.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A Handler on the main looper that holds messages back while paused. A message that arrives while
 * paused is kept when storeMessage says so and sent again on resume, in arrival order; otherwise
 * it is dropped.
 */
public abstract class PauseHandler extends Handler {

    private final List<Message> messageQueueBuffer = new ArrayList<>();
    private boolean paused;

    public PauseHandler() {
        super(Looper.getMainLooper());
    }

    public final synchronized void resume() {
        paused = false;
        while (!messageQueueBuffer.isEmpty()) {
            sendMessage(messageQueueBuffer.remove(0));
        }
    }

    public final synchronized void pause() {
        paused = true;
    }

    /**
     * Whether a message that arrives while paused is kept for resume.
     */
    protected abstract boolean storeMessage(Message message);

    /**
     * Handles a message while not paused.
     */
    protected abstract void processMessage(Message message);

    @Override
    public final void handleMessage(Message message) {
        synchronized (this) {
            if (paused) {
                if (storeMessage(message)) {
                    Message copy = new Message();
                    copy.copyFrom(message);
                    messageQueueBuffer.add(copy);
                }
                return;
            }
        }
        processMessage(message);
    }
}
