/*
 * Connects BasicsFragment's three view fields to the views with matching layout ids inside the
 * given root, and clears them again on unbind; the binding drops its target on the first unbind,
 * so a second call throws IllegalStateException.
 */
package com.my.www.calculator.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.www.calculator.R;
import com.my.www.calculator.Strings;

public class BasicsFragment_ViewBinding implements Unbinder {
    private BasicsFragment target;

    public BasicsFragment_ViewBinding(BasicsFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type.
        target.inText = Utils.findRequiredViewAsType(source, R.id.bm, Strings.get(""), EditText.class);
        target.outText = Utils.findRequiredViewAsType(source, R.id.g4, Strings.get(""), TextView.class);
        target.rvNumeric = Utils.findRequiredViewAsType(source, R.id.ej, Strings.get(""), RecyclerView.class);
    }

    @Override
    public void unbind() {
        BasicsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException(Strings.get(""));
        }
        this.target = null;
        target.inText = null;
        target.outText = null;
        target.rvNumeric = null;
    }
}
