// Stand-in for the analytics SDK's work dispatcher (outside code the com.talmetec/com.config copies call): hands
// each payload with its code to the given store at once, on the caller's thread; no server is reached.
package com.app.config;

import android.content.Context;

public class ServiceFacade {

    public static void start(Context context, int code, JsonStore store, Object payload) {
        if (store != null) {
            store.saveObjectWithFlags(payload, code);
        }
    }

    public static void reset() {
        // nothing is queued: start() hands each payload on at once
    }
}
