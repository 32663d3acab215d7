package com.my.www.calculator.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.draneria.mathview_mathjax.MathView;
import com.my.www.calculator.R;
import com.my.www.calculator.Strings;

public class AnswerActivity_ViewBinding implements Unbinder {
    private AnswerActivity target;

    private View clickView;

    public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
        this.target = target;

        target.tvText1 = butterknife.a.b_2.a(source, R.id.gu, Strings.get(""), TextView.class);
        target.tvText2 = butterknife.a.b_2.a(source, R.id.gv, Strings.get(""), TextView.class);
        target.mvAnswer = butterknife.a.b_2.a(source, R.id.dc, Strings.get(""), MathView.class);
        target.adbannerContainer = butterknife.a.b_2.a(source, R.id.a2, Strings.get(""), FrameLayout.class);
        clickView = butterknife.a.b_2.a(source, R.id.cj, Strings.get(""));
        clickView.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void a() {
        AnswerActivity target = this.target;
        if (target == null) throw new IllegalStateException(Strings.get(""));
        this.target = null;

        target.tvText1 = null;
        target.tvText2 = null;
        target.mvAnswer = null;
        target.adbannerContainer = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
