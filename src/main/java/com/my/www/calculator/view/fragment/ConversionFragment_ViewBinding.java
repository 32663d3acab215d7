/*
 * Connects ConversionFragment's six view fields to the views with matching layout ids inside the
 * given root, and nulls all six again on unbind. The binding holds its target only until unbind,
 * so a second unbind finds it null and throws IllegalStateException. Each lookup throws if its
 * view is missing or has another type.
 */
package com.my.www.calculator.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.www.calculator.R;
import com.my.www.calculator.Strings;

public class ConversionFragment_ViewBinding implements Unbinder {
    private ConversionFragment target;

    public ConversionFragment_ViewBinding(ConversionFragment target, View source) {
        this.target = target;
        target.tvIn = Utils.findRequiredViewAsType(source, R.id.go, Strings.get(""), TextView.class);
        target.textIn = Utils.findRequiredViewAsType(source, R.id.g1, Strings.get(""), EditText.class);
        target.seekBar1 = Utils.findRequiredViewAsType(source, R.id.f3, Strings.get(""), SeekBar.class);
        target.seekBar2 = Utils.findRequiredViewAsType(source, R.id.f4, Strings.get(""), SeekBar.class);
        target.tvOut = Utils.findRequiredViewAsType(source, R.id.gs, Strings.get(""), TextView.class);
        target.textOut = Utils.findRequiredViewAsType(source, R.id.g4, Strings.get(""), TextView.class);
    }

    @Override
    public void unbind() {
        ConversionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException(Strings.get(""));
        }
        // Dropping the target first is what makes a repeated unbind fail instead of clearing
        // nothing.
        this.target = null;
        target.tvIn = null;
        target.textIn = null;
        target.seekBar1 = null;
        target.seekBar2 = null;
        target.tvOut = null;
        target.textOut = null;
    }
}
