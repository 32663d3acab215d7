// Stand-in for the analytics SDK's data collector (outside code the com.talmetec copy calls): ready while it
// holds a context; there is no server to connect to.
package com.talmetec.agent.core;

import android.content.Context;

public class ConnectionChecker {
    private Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    public boolean prepare() {
        return context != null;
    }

    public void release() {
        context = null;
    }

    public static void reset(Context context) {
        // nothing is kept per process
    }
}
