package com.my.www.calculator.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.my.www.calculator.R;
import com.my.www.calculator.Strings;

public class HistoryActivity_ViewBinding implements Unbinder {
    private HistoryActivity target;

    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        this.target = target;

        target.recyLanguageChoice = butterknife.a.b_2.a(source, R.id.ed, Strings.get(""), RecyclerView.class);
        target.adbannerContainer = butterknife.a.b_2.a(source, R.id.a2, Strings.get(""), FrameLayout.class);
    }

    @Override
    public void a() {
        HistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException(Strings.get(""));
        this.target = null;

        target.recyLanguageChoice = null;
        target.adbannerContainer = null;
    }
}
