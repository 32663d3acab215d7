// Stand-in for the analytics SDK's periodic report timer (outside code the com.talmetec copy calls).
package com.talmetec.agent.core;

public interface PeriodicTask {
    void start();

    void stop();
}
