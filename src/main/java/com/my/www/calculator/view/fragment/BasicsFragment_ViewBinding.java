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

    public BasicsFragment_ViewBinding(BasicsFragment paramBasicsActivity, View paramView) {
        this.target = paramBasicsActivity;
        paramBasicsActivity.inText = Utils.findRequiredViewAsType(paramView, R.id.bm, Strings.get(""), EditText.class);
        paramBasicsActivity.outText = Utils.findRequiredViewAsType(paramView, R.id.g4, Strings.get(""), TextView.class);
        paramBasicsActivity.rvNumeric = Utils.findRequiredViewAsType(paramView, R.id.ej, Strings.get(""), RecyclerView.class);
    }

    @Override
    public void unbind() {
        BasicsFragment basicsActivity = this.target;
        if (basicsActivity == null) {
            throw new IllegalStateException(Strings.get(""));
        }
        this.target = null;
        basicsActivity.inText = null;
        basicsActivity.outText = null;
        basicsActivity.rvNumeric = null;
    }
}
