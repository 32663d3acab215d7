/*
 * Tests the animation drivers through an AnimationListener that records start and end events and
 * every update fraction. ValueAnimationDriver runs on Robolectric's main looper, once for a full
 * 300 ms and once cancelled straight away. TimerAnimationDriver is checked to shut down its
 * earlier scheduler when it is started again.
 */
package com.my.www.calculator.view.customview.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ValueAnimationDriverTest {

    /**
     * Filled by the listener and read by the assertions; JUnit makes a new instance for each test
     * method, so each test starts with empty lists.
     */
    private final List<String> events = new ArrayList<>();
    private final List<Float> fractions = new ArrayList<>();

    private ValueAnimationDriver driverReporting() {
        // With a linear interpolator each fraction equals the elapsed share of the duration, so
        // fractions never fall.
        ValueAnimationDriver driver = new ValueAnimationDriver(new LinearInterpolator());
        driver.setListener(new AnimationListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onEnd() {
                events.add("end");
            }

            @Override
            public void onUpdate(float fraction) {
                fractions.add(fraction);
            }
        });
        return driver;
    }

    @Test
    public void reportsStartUpdatesAndEndOverTheDuration() {
        ValueAnimationDriver driver = driverReporting();
        driver.start(300);
        // One second covers the 300 ms duration with room to spare, so the run has ended.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(2, events.size());
        assertEquals("start", events.get(0));
        assertEquals("end", events.get(1));
        assertTrue(fractions.size() > 2);
        // The last update is exactly 1, with zero tolerance.
        assertEquals(1f, fractions.get(fractions.size() - 1), 0f);
        for (int i = 1; i < fractions.size(); i++) {
            assertTrue(fractions.get(i) >= fractions.get(i - 1));
        }
    }

    @Test
    public void cancelReportsTheEndBeforeTheLastFraction() {
        ValueAnimationDriver driver = driverReporting();
        driver.start(300);
        // Cancelled before the looper has run any frame, and the end event is already recorded
        // when cancel returns.
        driver.cancel();
        assertEquals("end", events.get(events.size() - 1));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // After the cancel, either no update ran or the last one stayed below 1, so the run never
        // reached its end.
        assertTrue(fractions.isEmpty() || fractions.get(fractions.size() - 1) < 1f);
    }

    @Test
    public void timerDriverStartedAgainStopsItsEarlierFrames() {
        TimerAnimationDriver driver = new TimerAnimationDriver(new LinearInterpolator());
        driver.start(10000);
        // scheduler is read directly, which works because this test is in the driver's package.
        ScheduledExecutorService first = driver.scheduler;
        driver.start(10000);
        assertTrue(first.isShutdown());
        // cancel ends the second run.
        driver.cancel();
    }
}
