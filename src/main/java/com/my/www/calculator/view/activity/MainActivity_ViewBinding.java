/*
 * Binds MainActivity's tab bar, pager and banner container by id. It routes both the settings and
 * history buttons to the same onViewClicked, which tells them apart by view id. The constructor
 * fails on a missing or mistyped view. Unbind may be called only once and clears the fields and
 * both listeners.
 */
package com.my.www.calculator.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.my.www.calculator.R;
import com.my.www.calculator.Strings;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View settingView;
    private View historyView;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.tabTitle = Utils.findRequiredViewAsType(source, R.id.fv, Strings.get(""), XTabLayout.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.h4, Strings.get(""), ViewPager.class);
        target.adbannerContainer = Utils.findRequiredViewAsType(source, R.id.a2, Strings.get(""), FrameLayout.class);
        settingView = Utils.findRequiredView(source, R.id.ci, Strings.get(""));
        // Passing the clicked view through lets onViewClicked choose the screen by its id.
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        historyView = Utils.findRequiredView(source, R.id.ce, Strings.get(""));
        historyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException(Strings.get(""));
        this.target = null;

        target.tabTitle = null;
        target.vpMain = null;
        target.adbannerContainer = null;

        // Removing each listener drops its reference back to the activity.
        settingView.setOnClickListener(null);
        settingView = null;
        historyView.setOnClickListener(null);
        historyView = null;
    }
}
