/*
 * Start screen that loads a banner on every resume and, on the first resume only, polls for a
 * splash ad with two timeout values before opening MainActivity. The poll either runs its AdTask,
 * which navigates, or its onDone callback sets adTimedOut. When a resume sees that flag, it tries
 * to show the splash ad with a task that navigates, and it navigates directly if tryShow reports
 * nothing shown. navigateToMain finishes this screen before starting the main one.
 */
package com.my.www.calculator.view.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ads.AdManagerRegistry;
import com.sdk.config.ads.AdPlacements;
import com.d.base.AdTask;
import com.my.www.calculator.R;

public class MyStartActivity extends BaseActivity {

    // true until the first resume
    private boolean isFirstResume = true;

    /**
     * Set by the poll's onDone callback and read and reset only in onResume, so setting it does
     * not navigate by itself.
     */
    private boolean adTimedOut = false;

    @BindView(R.id.a2)
    FrameLayout adbannerContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.a3;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManagerRegistry.getInstance().loadInto(AdPlacements.getStartBanner(), adbannerContainer);
        // Cleared here so the poll starts once per activity instance, not on every return to the
        // foreground.
        if (isFirstResume) {
            isFirstResume = false;
            AdManagerRegistry.getInstance().pollWithTimeout(AdPlacements.getStartSplash(),
                    new AdTask() {
                        @Override
                        public void execute() {
                            navigateToMain();
                        }
                    },
                    new AdManagerRegistry.Callback() {
                        @Override
                        public void onDone() {
                            adTimedOut = true;
                        }
                    },
                    3000L, 5000L);
        }
        // Checked in the same resume right after the poll, so a flag already set by then is
        // handled now; otherwise it waits for a later resume.
        if (adTimedOut) {
            adTimedOut = false;
            boolean shown = AdManagerRegistry.getInstance().tryShow(AdPlacements.getStartSplash(), new AdTask() {
                @Override
                public void execute() {
                    navigateToMain();
                }
            });
            // tryShow returned false, so no ad task will run and the screen navigates at once
            // instead of staying here.
            if (!shown) {
                navigateToMain();
            }
        }
    }

    private void navigateToMain() {
        // Finishing removes the start screen from the back stack, so Back from MainActivity does
        // not return here.
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }
}
