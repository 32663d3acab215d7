/*
 * Replays a user's session on the app under Robolectric from the command line. start() makes
 * intents to the system chooser and the permission screen resolve, registers a back camera and
 * starts the recognition service. run() then builds the launcher activity, replays each step
 * through run(String) and prints the screen with show(). Between steps, idle() advances the main
 * looper in 100 ms ticks and keeps a stack of activity controllers matched to the activities
 * started and finished; every helper acts on the activity at the top of that stack. PictureCamera
 * replaces the camera's picture taking for the whole test.
 */
package com.my.www.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.my.www.calculator.view.activity.MyStartActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import recognition.RecognitionService;

/**
 * Starts the program with Robolectric as the host: Robolectric makes the manifest's Application, then this opens
 * the launcher activity MyStartActivity and lets its splash wait pass. It then runs the user's steps, if any, and
 * after each prints the activity on screen with its visible texts; at the end it writes a PNG of the screen.
 * <p>
 * mvn -q test -Dtest=Launch [-Dsteps='STEP;STEP;...'] [-Dpng=target/screen.png]
 * <p>
 * Steps (ID is a view id's name, e.g. ci): tap:ID, longtap:ID, type:ID=TEXT, seek:ID=PROGRESS, item:ID=N (taps
 * the N-th item of a list), swipe:left or swipe:right (on the pages), back, wait:MILLISECONDS, grant:PERMISSION
 * (grant: alone grants the camera permission, whose name is hidden), answer:PATH=JSON (what the recognition
 * service's stand-in answers to /latex or /labels).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Launch.PictureCamera.class)
public class Launch {

    /**
     * Activity controllers with the on-screen activity on top. idle() pushes started activities
     * and pops finished ones, and an empty stack means the program has left its last activity.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Started in start() and stopped in its finally block; the answer step sets its replies.
     */
    private RecognitionService service;
    /**
     * Number of toasts already reported, so show() prints a toast only when the count has moved.
     */
    private int toasts;

    @Test
    public void start() throws IOException {
        // as on a device, an intent that no activity takes fails, and the system's chooser and permission dialog
        // take theirs
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // One system-owned ResolveInfo serves both the chooser intent and the permission-request
        // intent, so neither fails once checkActivities is on.
        ResolveInfo system = new ResolveInfo();
        system.activityInfo = new ActivityInfo();
        system.activityInfo.packageName = "android";
        system.activityInfo.name = "SystemActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), system);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS).setPackage("org.robolectric.permissioncontroller"), system);
        // the device's back camera, and the recognition service's stand-in at the address the app's setting holds
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, new Camera.CameraInfo());
        service = RecognitionService.start(RuntimeEnvironment.getApplication().getString(R.string.recognition_service));
        // The try/finally stops the service even when a step, an idle tick or the PNG write
        // throws.
        try {
            run();
        } finally {
            service.stop();
        }
    }

    private void run() throws IOException {
        // The launcher activity goes through create, start and resume and becomes the first entry
        // on the stack.
        stack.push(Robolectric.buildActivity(MyStartActivity.class).setup());
        // Six seconds of main-looper time in 100 ms ticks; any activity started meanwhile is
        // pushed, and a finished one is popped.
        idle(6000);
        show("start");
        // An unset property gives "", which splits into one empty step that the trim check skips.
        // Steps are cut at every ';', so typed text cannot contain one.
        for (String step : System.getProperty("steps", "").split(";")) {
            // Steps are skipped once the stack is empty, because every step needs an activity.
            if (!step.trim().isEmpty() && !stack.isEmpty()) {
                System.out.println("> " + step.trim());
                try {
                    run(step.trim());
                    // One second of main-looper time after each step lets posted work, animations
                    // and newly started activities settle before the screen is printed.
                    idle(1000);
                } catch (RuntimeException e) {
                    System.out.println("the program stopped at " + step.trim() + ": " + e);
                    break;
                }
                show(step.trim());
            }
        }
        // With no activity left there is no window to draw, so no PNG is written.
        if (stack.isEmpty()) {
            return;
        }
        String png = System.getProperty("png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png);
    }

    // draws the screen, as each frame is drawn on a device
    private Bitmap draw() {
        // The decor view is the root of the whole window, including any title bar as well as the
        // content.
        View screen = current().getWindow().getDecorView();
        // Math.max(1, ...) keeps the bitmap at least 1x1, because createBitmap rejects a width or
        // height of zero, which an unlaid-out window reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        // Under GraphicsMode NATIVE this draws real pixels into the bitmap.
        screen.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The camera takes a plain grey picture: Robolectric's own hands on no picture at all.
     */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * The Camera this shadow belongs to; it is handed to the callback, as a device passes its
         * own camera.
         */
        @RealObject
        private Camera camera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Only the jpeg callback is called, with the JPEG bytes (quality 90) of a 640x480 grey
            // bitmap; the shutter and raw callbacks are not called.
            Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    /**
     * Precondition: the stack is not empty, because peek() gives null on an empty deque.
     */
    private Activity current() {
        return stack.peek().get();
    }

    private View find(String idName) {
        // getIdentifier looks the name up among the app's id resources and returns 0 when there is
        // none; that normally matches no view, so the exception below names the missing id.
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        View view = findShown(current().getWindow().getDecorView(), id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + current().getClass().getSimpleName());
        }
        return view;
    }

    private void run(String step) {
        // The step is split at the first ':' only, so the argument may contain ':'; for example,
        // answer:/latex={"latex":"x"} keeps the whole JSON in arg.
        String[] parts = step.split(":", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        // The argument is split at the first '=' only, so JSON or typed text may contain '='.
        // Without any '=', pair has one entry, and type, seek, item and answer throw
        // ArrayIndexOutOfBoundsException, which run() reports as the stopping step.
        String[] pair = arg.split("=", 2);
        switch (parts[0]) {
            case "tap":
                find(arg).performClick();
                break;
            case "longtap":
                find(arg).performLongClick();
                break;
            case "type":
                ((EditText) find(pair[0])).setText(pair[1]);
                break;
            case "seek":
                ((SeekBar) find(pair[0])).setProgress(Integer.parseInt(pair[1]));
                break;
            case "item":
                RecyclerView list = (RecyclerView) find(pair[0]);
                // A view holder exists only for a position that is currently laid out. For a
                // position off screen the lookup returns null, and the step stops with a
                // NullPointerException.
                list.findViewHolderForAdapterPosition(Integer.parseInt(pair[1])).itemView.performClick();
                break;
            case "swipe":
                swipe(arg.equals("left"));
                break;
            case "back":
                // This calls the activity's own back handling directly; if the activity finishes,
                // the following idle() pops it.
                current().onBackPressed();
                break;
            case "wait":
                // wait:N adds N ms on top of the one second that every step already gets.
                idle(Long.parseLong(arg));
                break;
            case "answer":
                service.answer(pair[0], pair[1]);
                break;
            case "grant":
                // the user allows it in the system's dialog, which hands the answer to the activity that asked
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(arg);
                ShadowActivity.PermissionsRequest asked = shadowOf(current()).getLastRequestedPermission();
                if (asked != null) {
                    // A new int array is all zeros, and PackageManager.PERMISSION_GRANTED is 0, so
                    // every permission that was asked for is reported as granted.
                    int[] granted = new int[asked.requestedPermissions.length];
                    current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    // drags a finger across the pages, as a user swipes
    private void swipe(boolean toLeft) {
        // Takes the first ViewPager in depth-first order. If there is none, getHeight throws a
        // NullPointerException, which run() reports.
        ViewPager pager = findPager(current().getWindow().getDecorView());
        float y = pager.getHeight() / 2f;
        // A left swipe drags from 90% to 10% of the width and a right swipe does the reverse; on a
        // 1000 px pager, a left swipe goes from x 900 to x 100.
        float from = toLeft ? pager.getWidth() * 0.9f : pager.getWidth() * 0.1f;
        float to = toLeft ? pager.getWidth() * 0.1f : pager.getWidth() * 0.9f;
        // All events of the gesture share this down time, as the events of one touch must.
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves 10 ms apart give a 100 ms drag at a steady speed; on a 1000 px pager each move
        // covers 80 px.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    from + (to - from) * i / 10, y, 0));
        }
        // The up event at the target ends the gesture, so the pager can settle on a page.
        pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0));
    }

    // the view with this id that is on screen (the pages hold views with the same ids)
    private static View findShown(View view, int id) {
        // Hidden subtrees are pruned: a view that is not shown, or lies wholly outside the visible
        // window (such as a page beside the current one), is skipped along with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // A parent's own id is checked before its children, so the first match in depth-first
        // order wins.
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Searches depth-first like findShown but without the visibility check, and returns null when
     * there is no pager.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    // lets time pass on the main thread, and follows the activities started and finished meanwhile
    private void idle(long millis) {
        // Time passes in whole 100 ms ticks, so millis is rounded up: 150 gives two ticks, and 0
        // gives none.
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            // Drawing on every tick makes the work that views do while drawing run, as it does
            // each frame on a device.
            draw();
            // getNextStartedActivity removes the intent it returns, so each start is handled only
            // once.
            Intent started = shadowOf(current()).getNextStartedActivity();
            // A finishing activity is popped and taken through pause, stop and destroy. The
            // activity below it is restarted only when nothing new was started, because otherwise
            // the new activity covers it.
            if (current().isFinishing()) {
                ActivityController<? extends Activity> finished = stack.pop();
                finished.pause().stop().destroy();
                if (started == null && !stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
            } else if (started != null) {
                // Starting another activity from a live one stops the live one, as a covered
                // activity is stopped on a device.
                stack.peek().pause().stop();
            }
            // Only intents that name a component can be built; implicit ones, such as the chooser,
            // are only printed.
            if (started != null && started.getComponent() != null) {
                try {
                    // The intent is passed to buildActivity so that the new activity receives it,
                    // with its extras, from getIntent().
                    stack.push(Robolectric.buildActivity(
                            Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup());
                } catch (ClassNotFoundException e) {
                    // A class that cannot be loaded becomes an unchecked exception, which ends the
                    // step loop when it happens during a step.
                    throw new IllegalStateException(e);
                }
            } else if (started != null) {
                System.out.println("  (asked Android to start " + started + ")");
            }
            // Once the last activity has gone there is nothing left to advance, so the wait ends
            // early.
            if (stack.isEmpty()) {
                System.out.println("the program has left its last activity");
                return;
            }
        }
    }

    private void show(String step) {
        System.out.println("== on screen after " + step + ": " + (stack.isEmpty() ? "no activity" : current().getClass().getSimpleName()));
        // Only a change in the global toast count is reported, and only the latest toast's text,
        // so two toasts within one step print once.
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        if (!stack.isEmpty()) {
            print(current().getWindow().getDecorView(), "  ");
        }
    }

    private void print(View view, String indent) {
        // Applies the same pruning as findShown, so only views actually on screen are printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            // Only resource ids whose top byte is 0x7f are named; for example 0x7f0a0001 shifted
            // right by 24 gives 0x7f, while a view with no id (-1) fails the > 0 check and prints
            // no name.
            String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id) + ": \""
                    + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children print at the same indent, so the output is a flat list in child order.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
