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

    public ConversionFragment_ViewBinding(ConversionFragment paramConversionActivity, View paramView) {
        this.target = paramConversionActivity;
        paramConversionActivity.tvIn = Utils.findRequiredViewAsType(paramView, R.id.go, Strings.get(""), TextView.class);
        paramConversionActivity.textIn = Utils.findRequiredViewAsType(paramView, R.id.g1, Strings.get(""), EditText.class);
        paramConversionActivity.seekBar1 = Utils.findRequiredViewAsType(paramView, R.id.f3, Strings.get(""), SeekBar.class);
        paramConversionActivity.seekBar2 = Utils.findRequiredViewAsType(paramView, R.id.f4, Strings.get(""), SeekBar.class);
        paramConversionActivity.tvOut = Utils.findRequiredViewAsType(paramView, R.id.gs, Strings.get(""), TextView.class);
        paramConversionActivity.textOut = Utils.findRequiredViewAsType(paramView, R.id.g4, Strings.get(""), TextView.class);
    }

    @Override
    public void unbind() {
        ConversionFragment conversionActivity = this.target;
        if (conversionActivity == null) {
            throw new IllegalStateException(Strings.get(""));
        }
        this.target = null;
        conversionActivity.tvIn = null;
        conversionActivity.textIn = null;
        conversionActivity.seekBar1 = null;
        conversionActivity.seekBar2 = null;
        conversionActivity.tvOut = null;
        conversionActivity.textOut = null;
    }
}
