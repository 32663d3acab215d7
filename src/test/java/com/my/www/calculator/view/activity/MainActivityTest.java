/*
 * Robolectric tests of the app's main screens. They check that the splash hands over to
 * MainActivity, whose ViewPager opens on the calculator page, and that the title buttons start the
 * history and settings activities. They also cover the settings share and link buttons, base
 * conversion on page 3, and the double back press. Each test builds its activities fresh through
 * create, start and resume, and started activities are only read back as intents, never launched.
 */
package com.my.www.calculator.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.my.www.calculator.R;
import com.my.www.calculator.view.fragment.BasicsFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // ButterKnife takes one click a frame: each click lets the frame pass
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void splashHandsOnToTheTabsWithTheCalculatorFirstAndEveryPageOpens() {
        MyStartActivity start = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        // Seven seconds of main-looper time outlasts the splash's wait, after which the splash has
        // started MainActivity and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS);
        assertTrue(start.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // MainActivity is built anew; the splash's intent is only checked, not followed.
        MainActivity main = main();
        ViewPager pages = main.findViewById(R.id.h4);
        // fv has four children, matching the four pages visited below, and the pager starts on
        // page 1.
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.fv)).getChildCount());
        assertEquals(1, pages.getCurrentItem());
        assertTrue(pages.getAdapter().instantiateItem(pages, 1) instanceof BasicsFragment);
        // Visits 0, 2 and 3, then returns to 1, so every page opens; idle() runs the pager's
        // posted work before each check.
        for (int page : new int[]{0, 2, 3, 1}) {
            pages.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pages.getCurrentItem());
        }
    }

    @Test
    public void titleButtonsOpenHistoryAndSettings() {
        MainActivity main = main();
        click(main.findViewById(R.id.ce));
        assertEquals(HistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.ci));
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsShareOffersAChooserAndAnUnhandledLinkShowsTheErrorToast() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.d1));
        // Share starts an ACTION_CHOOSER intent, which is read back rather than launched.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());

        // From here on, an intent that no activity handles fails as on a device, and the test
        // expects each link button to answer with exactly one R.string.bk toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int button : new int[]{R.id.d5, R.id.d4}) {
            // The count taken before each click shows that exactly one new toast appears per
            // button.
            int shown = ShadowToast.shownToastCount();
            click(settings.findViewById(button));
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals(settings.getString(R.string.bk), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void conversionConvertsBetweenTheBasesItsSeekBarsChoose() {
        MainActivity main = main();
        ViewPager pages = main.findViewById(R.id.h4);
        // Page 3 holds the conversion fragment, with input g1 and output g4.
        View conversion = ((Fragment) pages.getAdapter().instantiateItem(pages, 3)).getView();
        EditText in = conversion.findViewById(R.id.g1);
        TextView out = conversion.findViewById(R.id.g4);
        in.setText("255");
        // Each setText converts at once, without idle(): 255 in decimal is 11111111 in binary.
        assertEquals("11111111", out.getText().toString());
        ((SeekBar) main.findViewById(R.id.f4)).setProgress(3);
        // With f4 at progress 3, the output base becomes hexadecimal and the same 255 reads ff.
        assertEquals("ff", out.getText().toString());
        in.setText("12a");
        // 12a is not a decimal number, so the output shows R.string.bf instead.
        assertEquals(main.getString(R.string.bf), out.getText().toString());
        ((SeekBar) main.findViewById(R.id.f3)).setProgress(3);
        // With f3 at progress 3, the input is also read as hexadecimal, so 12a is valid and comes
        // out unchanged.
        assertEquals("12a", out.getText().toString());
    }

    @Test
    public void backTwiceLeavesAndOnceOnlyWarns() {
        MainActivity main = main();
        // The first back press only shows R.string.bo and keeps the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.bo), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        MainActivity again = main();
        again.onBackPressed();
        // Three seconds between the presses is too long, so the second press counts as a first one
        // again and does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        again.onBackPressed();
        assertFalse(again.isFinishing());
    }
}
