package com.my.www.calculator.view.customview.animation;

/**
 * Receives the callbacks of an {@link AnimationDriver}.
 */
public interface AnimationListener {
    /**
     * Called when the animation starts.
     */
    public void onStart();

    /**
     * Called when the animation ends or is cancelled.
     */
    public void onEnd();

    /**
     * Called on each call-back from the animation driver
     * @param fraction the animation progress at the time of the call
     */
    public void onUpdate(float fraction);
}
