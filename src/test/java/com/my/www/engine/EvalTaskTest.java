/*
 * Checks that EvalTask hands its outcome to its Callback on the main thread, whether the
 * background work fails or returns. Both tasks are awaited with get() before the main looper is
 * idled, so both deliveries are already queued and run in the order the tasks were executed.
 */
package com.my.www.engine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvalTaskTest {

    /**
     * Each delivery is recorded together with whether it ran on the main looper.
     */
    private final List<String> delivered = new ArrayList<>();

    private EvalTask task() {
        return new EvalTask(new EvalTask.Callback() {
            @Override
            public void onResult(String result) {
                delivered.add("result " + result + " on main " + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onError(Exception e) {
                delivered.add("error " + e.getClass().getSimpleName() + " on main " + (Looper.myLooper() == Looper.getMainLooper()));
            }
        });
    }

    @Test
    public void deliversResultOrErrorOnMainThread() throws Exception {
        // the operation names are hidden (""), so every call takes the first operation; its formatting loops
        // forever on "" for any expression, and only a null expression comes back (as an error)
        EvalTask scan = task();
        scan.execute("", null, null); // varargs, as ScanAnswerActivity and AnswerAdapter call it
        // get() waits only for the background work; the callbacks run when the looper is idled
        // below.
        scan.get();
        EvalTask other = task();
        other.execute(new String[]{"other", "2"}); // String[], as EquationFragment calls it; no operation matches
        other.get();
        // Running the main looper now delivers both callbacks, the first task's first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[error NullPointerException on main true, result null on main true]", delivered.toString());
    }
}
