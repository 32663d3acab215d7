/*
 * Connects ScanFragment's view fields and clicks to its layout: the constructor finds each view by
 * id and sets the target's field, and unbind clears them all so the fragment holds no views after
 * its view is destroyed.
 */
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
import com.my.www.calculator.Strings;
import com.my.www.calculator.view.customview.FocusSurfaceView;

public class ScanFragment_ViewBinding implements Unbinder {
    private ScanFragment target;

    private View solveView;
    private View identifyView;
    private View shutterView;

    public ScanFragment_ViewBinding(final ScanFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // third argument is only the description Utils puts into that error.
        target.svPre = Utils.findRequiredViewAsType(source, R.id.sv_pre, Strings.get(""), FocusSurfaceView.class);
        target.imgCamera = Utils.findRequiredViewAsType(source, R.id.img_camera, Strings.get(""), ImageView.class);
        target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, Strings.get(""), TextView.class);
        target.tvMath = Utils.findRequiredViewAsType(source, R.id.tv_math, Strings.get(""), TextView.class);
        target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, Strings.get(""), TextView.class);
        target.llNames = Utils.findRequiredViewAsType(source, R.id.ll_names, Strings.get(""), LinearLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, Strings.get(""), TextView.class);
        target.rlCounttip = Utils.findRequiredViewAsType(source, R.id.rl_counttip, Strings.get(""), RelativeLayout.class);
        solveView = Utils.findRequiredView(source, R.id.gq, Strings.get(""));
        // solveView, identifyView and shutterView all call target.onViewClicked, which tells them
        // apart by the view passed; DebouncingOnClickListener ignores further clicks on these
        // views until the main thread runs the re-enable it posts after the first.
        solveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        identifyView = Utils.findRequiredView(source, R.id.gj, Strings.get(""));
        identifyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        shutterView = Utils.findRequiredView(source, R.id.cd, Strings.get(""));
        shutterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ScanFragment target = this.target;
        // A second unbind finds target null and throws, so unbind runs once per binding.
        if (target == null) throw new IllegalStateException(Strings.get(""));
        this.target = null;

        // Nulling the fields lets the destroyed views be collected while the fragment lives on.
        target.svPre = null;
        target.imgCamera = null;
        target.tvFail = null;
        target.tvMath = null;
        target.tvCalorie = null;
        target.llNames = null;
        target.tvCount = null;
        target.rlCounttip = null;

        // Listeners are removed before the fields are dropped so the views no longer reach back to
        // the fragment.
        solveView.setOnClickListener(null);
        solveView = null;
        identifyView.setOnClickListener(null);
        identifyView = null;
        shutterView.setOnClickListener(null);
        shutterView = null;
    }
}
