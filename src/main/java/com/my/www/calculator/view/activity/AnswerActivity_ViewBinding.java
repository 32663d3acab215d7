/*
 * Connects AnswerActivity's annotated fields to views in its layout and wires the close button to
 * onViewClicked. The constructor looks up every view by id and fails if a view is missing or of
 * the wrong type. Unbind reverses this once, clearing the fields and the listener so the
 * activity's views can be released.
 */
package com.my.www.calculator.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.mathview_mathjax.MathView;
import com.my.www.calculator.R;
import com.my.www.calculator.Strings;

public class AnswerActivity_ViewBinding implements Unbinder {
    private AnswerActivity target;

    private View clickView;

    public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
        this.target = target;

        target.tvText1 = Utils.findRequiredViewAsType(source, R.id.gu, Strings.get(""), TextView.class);
        target.tvText2 = Utils.findRequiredViewAsType(source, R.id.gv, Strings.get(""), TextView.class);
        target.mvAnswer = Utils.findRequiredViewAsType(source, R.id.dc, Strings.get(""), MathView.class);
        target.adbannerContainer = Utils.findRequiredViewAsType(source, R.id.a2, Strings.get(""), FrameLayout.class);
        clickView = Utils.findRequiredView(source, R.id.cj, Strings.get(""));
        // The debouncing listener ignores rapid repeated clicks, so finish is not triggered twice
        // from one burst of taps.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AnswerActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException(Strings.get(""));
        this.target = null;

        target.tvText1 = null;
        target.tvText2 = null;
        target.mvAnswer = null;
        target.adbannerContainer = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
