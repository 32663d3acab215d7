package com.my.www.calculator.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.my.www.calculator.R;
import com.my.www.calculator.Strings;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View ciView;
    private View ceView;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.tabTitle = butterknife.a.b_2.a(source, R.id.fv, Strings.get(""), XTabLayout.class);
        target.vpMain = butterknife.a.b_2.a(source, R.id.h4, Strings.get(""), ViewPager.class);
        target.adbannerContainer = butterknife.a.b_2.a(source, R.id.a2, Strings.get(""), FrameLayout.class);
        ciView = butterknife.a.b_2.a(source, R.id.ci, Strings.get(""));
        ciView.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        ceView = butterknife.a.b_2.a(source, R.id.ce, Strings.get(""));
        ceView.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void a() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException(Strings.get(""));
        this.target = null;

        target.tabTitle = null;
        target.vpMain = null;
        target.adbannerContainer = null;

        ciView.setOnClickListener(null);
        ciView = null;
        ceView.setOnClickListener(null);
        ceView = null;
    }
}
