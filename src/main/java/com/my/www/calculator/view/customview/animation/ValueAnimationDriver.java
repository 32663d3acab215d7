/*
 * Adapts a ValueAnimator running from 0 to 1 to the AnimationDriver interface. It registers itself
 * as the animator's start, end, cancel and update listener and forwards each event to the current
 * AnimationListener. The animator is created once in the constructor and reused on every start,
 * and its callbacks arrive on the thread that started it.
 */
package com.my.www.calculator.view.customview.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Interpolator;

/**
 * An implementation of AnimationDriver that uses ValueAnimator to perform
 * an animation over a specified number of milliseconds, progressing
 * according to the given interpolator.
 */
@TargetApi (Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ValueAnimationDriver implements
    Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, AnimationDriver {
    // A no-op default so forwarding never hits null; setListener ignores null.
    private AnimationListener listener = new AnimationListener() {
        @Override
        public void onStart() { }

        @Override
        public void onEnd() { }

        @Override
        public void onUpdate(float fraction) { }
    };

    private ValueAnimator animator;

    public ValueAnimationDriver(final Interpolator interpolator) {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addListener(this);
        animator.addUpdateListener(this);
        animator.setInterpolator(interpolator);
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public void start(long durationMs) {
        if (durationMs >= 0) {
            animator.setDuration(durationMs);
        } else {
            // Negative durations fall back to 150 ms, matching the timer-based driver.
            animator.setDuration(150);
        }
        animator.start();
    }

    @Override
    public void setListener(AnimationListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        listener.onEnd();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        listener.onEnd();
    }

    @Override
    public void onAnimationRepeat(Animator animator) { }

    @Override
    public void onAnimationStart(Animator animator) {
        listener.onStart();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // getAnimatedFraction returns the interpolated fraction of the latest frame, so listeners
        // see the interpolator's curve.
        listener.onUpdate(animator.getAnimatedFraction());
    }
}
