// Stand-in for the analytics SDK's crash hook (outside code the com.talmetec copy calls): hands an uncaught
// exception to the registered listener, then to the handler that was there before.
package com.talmetec.agent.core;

public class LifecycleRegistry implements Thread.UncaughtExceptionHandler {
    private ExceptionListener listener;
    private Thread.UncaughtExceptionHandler previous;

    public void register(ExceptionListener listener) {
        this.listener = listener;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        listener.handleUncaughtException(th);
        if (previous != null) {
            previous.uncaughtException(thread, th);
        }
    }
}
