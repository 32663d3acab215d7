/*
 * Hosts the four main pages in a ViewPager tied to a tab bar, opening on the second page, with
 * history and settings buttons that start those screens. The first page is a single cached
 * ScanFragment, which the permission callback uses to open the camera once every permission is
 * granted. Page changes hide the keyboard and drive the ad logic: at most one first-page ad, then
 * a page-switch ad on every fourth counted switch. Back works as a double press: the first press
 * shows a toast and sets a flag, which a delayed Handler message clears after two seconds.
 */
package com.my.www.calculator.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ads.AdManagerRegistry;
import com.ads.config.AdConfig;
import com.ads.queue.SchedulerConfig;
import com.androidkun.xtablayout.XTabLayout;
import com.my.www.calculator.R;
import com.my.www.calculator.Strings;
import com.my.www.calculator.other.ResultCallback;
import com.my.www.calculator.other.config.RemoteConfigManager;
import com.my.www.calculator.other.util.ToastUtil;
import com.my.www.calculator.view.fragment.BasicsFragment;
import com.my.www.calculator.view.fragment.ConversionFragment;
import com.my.www.calculator.view.fragment.EquationFragment;
import com.my.www.calculator.view.fragment.ScanFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.fv)
    XTabLayout tabTitle;
    @BindView(R.id.h4)
    ViewPager vpMain;
    /**
     * Page titles; the list size also sets the page count and the offscreen limit.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * True between a first back press and the delayed message that resets it.
     */
    private boolean exitPending = false;

    // Clears the pending-exit flag once the double-back window has passed
    Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            exitPending = false;
        }
    };

    /**
     * Kept so that onAllGranted can reach the same instance the pager shows.
     */
    private ScanFragment scanFragment;
    @BindView(R.id.a2)
    FrameLayout adbannerContainer;
    /**
     * Counts page selections that did not trigger the first-page ad.
     */
    private int pageSwitchCount = 0;
    /**
     * Stays true until the first-page ad decision is made; once false it never becomes true again.
     */
    private boolean firstPage = true;

    /**
     * Set in onCreate to the most recently created MainActivity.
     */
    public static MainActivity instance;

    @Override
    protected int getLayoutId() {
        return R.layout.a2;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initData() {
        titles.add(Strings.get(""));
        titles.add(Strings.get(""));
        titles.add(Strings.get(""));
        titles.add(Strings.get(""));
        vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        // Created once and reused, so the pager and the permission callback share
                        // one instance; the other pages are created anew each time the pager asks
                        // for them.
                        if (scanFragment == null) {
                            scanFragment = new ScanFragment();
                        }
                        return scanFragment;
                    case 1:
                        return new BasicsFragment(1);
                    case 2:
                        return new EquationFragment();
                    case 3:
                        return new ConversionFragment();
                }
                // Positions outside 0 to 3 also get a BasicsFragment.
                return new BasicsFragment(1);
            }
        });
        // A limit equal to the page count keeps every page alive, so fragments and their state are
        // not destroyed when the user swipes away.
        vpMain.setOffscreenPageLimit(titles.size());
        // Starts on the second page rather than the scan page.
        vpMain.setCurrentItem(1);
        tabTitle.setupWithViewPager(vpMain);
    }

    @Override
    protected void initListeners() {
        setPermissionHandler(new ResultCallback() {
            @Override
            public void onGranted(List<String> permissions) {

            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.showToastResource(R.string.c6);
            }

            @Override
            public void onAllGranted() {
                if (scanFragment != null) {
                    // The camera opens only if the scan page has already been created.
                    scanFragment.openCamera();
                }
            }
        });
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                hideKeyboard();
                // While the flag is set, each selection rolls the remote percent again; a failed
                // roll turns off the first-page ad for good.
                if (firstPage && !SchedulerConfig.INSTANCE.rollPercent((int) RemoteConfigManager.firstPageAdPercent)) {
                    firstPage = false;
                }
                // Example: the roll succeeds and the user picks page 0, so the first-page ad fires
                // and this switch is not counted; picking page 3 instead leaves the flag set and
                // counts the switch.
                if (firstPage && (position == 0 || position == 2)) {
                    firstPage = false;
                    AdManagerRegistry.Companion.getInstance().dispatch(AdConfig.AdPlacements.getMainFirstPage());
                    return;
                }
                ++pageSwitchCount;
                // Only every fourth counted switch (counts 4, 8, 12 and so on) dispatches the
                // page-switch ad.
                if (pageSwitchCount % 4 != 0) {
                    return;
                }
                AdManagerRegistry.Companion.getInstance().dispatch(AdConfig.AdPlacements.getMainPageSwitch());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that it is already set while the superclass's creation
        // code runs.
        instance = this;
        super.onCreate(savedInstanceState);
    }

    private void hideKeyboard() {
        // peekDecorView returns null if the window has no decor view yet; the null checks below
        // skip hiding the keyboard in that case.
        View view = getWindow().peekDecorView();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Strings.get(""));
        if (view != null && inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                // A second press within two seconds falls through to the normal key handling.
                return super.onKeyDown(keyCode, event);
            } else {
                exitPending = true;
                ToastUtil.showToastResource(R.string.bo);
                exitHandler.sendEmptyMessageDelayed(0, 2000);
                // The first press is not passed to super, so only the toast and the timer happen.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Applies the same two-second double-press rule as onKeyDown to back events delivered
        // through onBackPressed.
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            ToastUtil.showToastResource(R.string.bo);
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    @OnClick({R.id.ce, R.id.ci})
    public void onViewClicked(View view) {
        // Unknown ids return before startActivity, so intent is never null when it is used.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ce:
                intent = new Intent(this, HistoryActivity.class);
                break;
            case R.id.ci:
                intent = new Intent(this, SettingActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loaded on every start, so the banner is requested again whenever the activity returns to
        // the foreground.
        AdManagerRegistry.Companion.getInstance().loadInto(AdConfig.AdPlacements.getMainBanner(), adbannerContainer);
    }
}
