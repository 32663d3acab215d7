package com.my.www.calculator.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.www.calculator.R;
import com.my.www.calculator.view.customview.FocusSurfaceView;

public class ScanFragment_ViewBinding implements Unbinder {
    private ScanFragment target;

    private View mathView;

    private View calorieView;

    private View cameraView;

    public ScanFragment_ViewBinding(final ScanFragment target, View source) {
        this.target = target;

        View view;
        target.svPre = Utils.findRequiredViewAsType(source, R.id.sv_pre, "field 'svPre'", FocusSurfaceView.class);
        target.imgCamera = Utils.findRequiredViewAsType(source, R.id.img_camera, "field 'imgCamera'", ImageView.class);
        target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
        target.tvMath = Utils.findRequiredViewAsType(source, R.id.tv_math, "field 'tvMath'", TextView.class);
        target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tvCalorie'", TextView.class);
        target.llNames = Utils.findRequiredViewAsType(source, R.id.ll_names, "field 'llNames'", LinearLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.rlCounttip = Utils.findRequiredViewAsType(source, R.id.rl_counttip, "field 'rlCounttip'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.gq, "method 'onViewClicked'");
        mathView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gj, "method 'onViewClicked'");
        calorieView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cd, "method 'onViewClicked'");
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svPre = null;
        target.imgCamera = null;
        target.tvFail = null;
        target.tvMath = null;
        target.tvCalorie = null;
        target.llNames = null;
        target.tvCount = null;
        target.rlCounttip = null;

        mathView.setOnClickListener(null);
        mathView = null;
        calorieView.setOnClickListener(null);
        calorieView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
    }
}
