// Stand-in for the analytics SDK's session id provider (outside code the com.talmetec/com.config copies call):
// a session gets a random id when it starts and loses it when it ends.
package com.config.strings;

import android.content.Context;

import java.util.UUID;

public class SessionManager {
    private static final SessionManager instance = new SessionManager();
    private String sessionId;

    public static SessionManager getInstance() {
        return instance;
    }

    /** The running session's id; starts a session when none runs. */
    public synchronized String currentSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    /** The running session's id, or null. */
    public synchronized String getSessionId() {
        return sessionId;
    }

    public synchronized void onSessionEnd(Context context, Long endTime) {
        sessionId = null;
    }
}
