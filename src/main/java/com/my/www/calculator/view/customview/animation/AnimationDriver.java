package com.my.www.calculator.view.customview.animation;

/**
 * Implemented by classes that drive an animation over a period of time
 * and report its progress to an {@link AnimationListener}.
 */
public interface AnimationDriver {
    /**
     * Cancel the driver's operation... this should halt any callbacks
     */
    public void cancel();

    /**
     * Start the drivers's operation. If the duration is negative, a
     * default of 150 ms is used.
     * @param durationMs the amount of time over which to callback with the driver, in milliseconds.
     */
    public void start(long durationMs);

    /**
     * Set a listener which receives continuing callbacks
     * @param listener an {@link AnimationListener} instance
     */
    public void setListener(AnimationListener listener);
}
