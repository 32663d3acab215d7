/*
 * Tests MainActivity's scan page against the recognition service. Each test opens page 0 with the
 * camera permission granted and a back camera registered, sets the service's reply for /labels or
 * /latex, presses the shutter, and checks either the activity the page starts or the failure text
 * it shows. A new service is started before each test and stopped after it.
 */
package com.my.www.calculator.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.my.www.calculator.R;
import com.my.www.calculator.view.activity.MainActivity;
import com.my.www.calculator.view.activity.ScanAnswerActivity;
import com.my.www.calculator.view.activity.ThingsActivity;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import recognition.RecognitionService;

@RunWith(RobolectricTestRunner.class)
public class ScanFragmentTest {

    /**
     * Started in openTheScanPage and stopped in stopTheService, so each test gets a new service.
     */
    private RecognitionService service;
    private MainActivity main;
    private View scan;

    @Before
    public void openTheScanPage() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        service = RecognitionService.start(app.getString(R.string.recognition_service));
        // the camera permission's name is hidden (""): the host grants that name
        shadowOf(app).grantPermissions("");
        // Registers one back-facing camera for the page to open.
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, new Camera.CameraInfo());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pages = main.findViewById(R.id.h4);
        // Page 0 is the scan page; idle() lets the pager create its fragment before the fragment's
        // view is taken.
        pages.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        scan = ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView();
    }

    @After
    public void stopTheService() {
        service.stop();
    }

    // ButterKnife takes one click a frame: each click lets the frame pass
    private void click(int id) {
        scan.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // takes a picture and waits for the service's answer to reach the page
    private Intent shutter() throws InterruptedException {
        // The hash of the failure text marks the state before the shot, so a change shows that an
        // answer arrived even when no activity starts.
        int failures = text(R.id.tv_fail).hashCode();
        click(R.id.cd);
        // Polls up to 200 times with 25 ms sleeps, about five seconds, because the answer comes
        // back asynchronously and reaches the page through the main looper.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(main).getNextStartedActivity();
            // Returns the started intent, or null when only the failure text changed.
            if (started != null || text(R.id.tv_fail).hashCode() != failures) {
                return started;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no answer reached the page");
    }

    private String text(int id) {
        return ((TextView) scan.findViewById(id)).getText().toString();
    }

    @Test
    public void identifyModeListsTheThreeLabelsWithTheirScores() throws Exception {
        service.answer("/labels", "[{\"description\":\"cat\",\"score\":0.9},{\"description\":\"dog\",\"score\":0.5},"
                + "{\"description\":\"tree\",\"score\":0.25}]");
        // gj switches the page to identify mode before the shot.
        click(R.id.gj);
        Intent started = shutter();
        assertEquals(ThingsActivity.class.getName(), started.getComponent().getClassName());
        // The service keeps the last picture it received, so a non-empty value shows that the
        // camera's JPEG was sent.
        assertFalse(service.getLastPicture().isEmpty());

        // ThingsActivity is built from the intent the page started, so it gets the same extras.
        ThingsActivity things = Robolectric.buildActivity(ThingsActivity.class, started).setup().get();
        RecyclerView list = things.findViewById(R.id.ee);
        // Measuring and laying out by hand gives the RecyclerView a size so it binds its rows;
        // without a layout pass, findViewHolderForAdapterPosition finds no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(3, list.getAdapter().getItemCount());
        String[] names = {"cat", "dog", "tree"};
        // Scores show as whole percentages: 0.9 becomes 90 and 0.25 becomes 25.
        String[] scores = {"90", "50", "25"};
        for (int i = 0; i < 3; i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) item.findViewById(R.id.gr)).getText().toString());
            assertEquals(scores[i], ((TextView) item.findViewById(R.id.gt)).getText().toString());
        }
    }

    @Test
    public void solveModeOpensTheAnswerWithTheFormula() throws Exception {
        service.answer("/latex", "{\"latex\":\"x^2=4\"}");
        // No mode button is pressed, so the page's starting mode sends the picture to /latex.
        Intent started = shutter();
        assertEquals(ScanAnswerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("x^2=4", started.getStringExtra(""));
    }

    @Test
    public void nothingRecognizedShowsTheFailureAndTheModeButtonsSwitch() throws Exception {
        // With no reply set, nothing is recognized: no activity starts and the failure text is
        // R.string.bl.
        assertEquals(null, shutter());
        assertEquals(main.getString(R.string.bl), text(R.id.tv_fail));

        // Each mode button sets its own failure text (bg for gj, bh for gq) and gives its own
        // label colour b0, while the other label takes as.
        click(R.id.gj);
        assertEquals(main.getString(R.string.bg), text(R.id.tv_fail));
        assertEquals(main.getResources().getColor(R.color.b0), ((TextView) scan.findViewById(R.id.tv_calorie)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.as), ((TextView) scan.findViewById(R.id.tv_math)).getCurrentTextColor());
        click(R.id.gq);
        assertEquals(main.getString(R.string.bh), text(R.id.tv_fail));
        assertEquals(main.getResources().getColor(R.color.b0), ((TextView) scan.findViewById(R.id.tv_math)).getCurrentTextColor());
    }
}
