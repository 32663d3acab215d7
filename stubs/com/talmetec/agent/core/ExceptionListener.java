// Stand-in for the analytics SDK's crash listener type (outside code the com.talmetec copy calls).
package com.talmetec.agent.core;

public interface ExceptionListener {
    void handleUncaughtException(Throwable th);
}
