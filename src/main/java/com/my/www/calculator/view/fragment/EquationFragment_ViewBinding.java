/*
 * Binds and unbinds EquationFragment's four views. The constructor looks up each required view by
 * id in source and casts it to its type, and unbind releases the binding and clears the fields.
 */
package com.my.www.calculator.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.www.calculator.R;
import com.my.www.calculator.Strings;

public class EquationFragment_ViewBinding implements Unbinder {
    private EquationFragment target;

    public EquationFragment_ViewBinding(EquationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
        // string describes the field in that error.
        target.rvNumeric = Utils.findRequiredViewAsType(source, R.id.ej, Strings.decode(""), RecyclerView.class);
        target.imgKh = Utils.findRequiredViewAsType(source, R.id.ch, Strings.decode(""), ImageView.class);
        target.etText1 = Utils.findRequiredViewAsType(source, R.id.bs, Strings.decode(""), EditText.class);
        target.etText2 = Utils.findRequiredViewAsType(source, R.id.bt, Strings.decode(""), EditText.class);
    }

    @Override
    public void unbind() {
        EquationFragment target = this.target;
        // Unbinding works once. target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException(Strings.decode(""));
        this.target = null;

        target.rvNumeric = null;
        target.imgKh = null;
        target.etText1 = null;
        target.etText2 = null;
    }
}
