/*
 * Drives an animation by polling the clock on a background scheduler thread about every 33 ms and
 * turning elapsed time into an interpolated fraction for the listener. start records the start
 * time and replaces any earlier scheduler. The frame task ends the run once elapsed time passes
 * the duration, and cancel ends it early. Listener callbacks therefore arrive on the scheduler
 * thread, not on the caller's thread.
 */
package com.my.www.calculator.view.customview.animation;

import android.os.SystemClock;
import android.view.animation.Interpolator;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * An implementation of AnimationDriver that performs an animation at a
 * fixed framerate until a given duration of time has elapsed, progressing
 * according to the given interpolator.
 */
public class TimerAnimationDriver implements AnimationDriver {
    boolean running = false;
    /**
     * A no-op default, kept because setListener ignores null, so callbacks never need a null
     * check.
     */
    private AnimationListener listener = new AnimationListener() {
        @Override
        public void onStart() { }

        @Override
        public void onEnd() { }

        @Override
        public void onUpdate(float fraction) { }
    };
    /**
     * round(1000 / 30f) = round(33.33) = 33 ms, about 30 frames per second.
     */
    private static final int FRAME_INTERVAL_MS = Math.round(1000 / 30f);
    private Interpolator interpolator;
    long startTime, duration;
    ScheduledExecutorService scheduler;

    public TimerAnimationDriver(final Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            if (elapsed > duration) {
                running = false;
                listener.onEnd();
                scheduler.shutdown();
                return;
            }
            float percent = (float)elapsed / (float)duration;
            float fraction = interpolator.getInterpolation(percent);
            // Caps interpolators that overshoot above 1.
            fraction = Math.min(fraction, 1f);
            listener.onUpdate(fraction);
        }
    };

    @Override
    public void cancel() {
        running = false;
        if (scheduler != null) {
            scheduler.shutdown();
        }
        listener.onEnd();
    }

    @Override
    public void start(long durationMs) {
        this.duration = durationMs < 0 ? 150 : durationMs;
        running = true;
        listener.onStart();
        startTime = SystemClock.uptimeMillis();
        // A shut-down executor cannot be reused, so each start stops the old task and creates a
        // fresh executor.
        if (scheduler != null) {
            scheduler.shutdown();
        }
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(frameTask, 0, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setListener(AnimationListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }
}
