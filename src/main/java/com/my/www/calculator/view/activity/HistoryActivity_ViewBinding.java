/*
 * Looks up HistoryActivity's RecyclerView and banner container by id, and fails if either is
 * missing or of the wrong type. Unbind clears both fields and may be called only once; a second
 * call throws because target is already null.
 */
package com.my.www.calculator.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.www.calculator.R;
import com.my.www.calculator.Strings;

public class HistoryActivity_ViewBinding implements Unbinder {
    private HistoryActivity target;

    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        this.target = target;

        target.recyHistory = Utils.findRequiredViewAsType(source, R.id.ed, Strings.get(""), RecyclerView.class);
        target.adbannerContainer = Utils.findRequiredViewAsType(source, R.id.a2, Strings.get(""), FrameLayout.class);
    }

    @Override
    public void unbind() {
        HistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException(Strings.get(""));
        this.target = null;

        target.recyHistory = null;
        target.adbannerContainer = null;
    }
}
