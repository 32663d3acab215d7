/*
 * Looks up three fixed views by id in either an activity or a fragment, depending on which
 * constructor built it. Each getter uses the fragment's findView when activity is null, so exactly
 * one of the two fields is set. Every call repeats the lookup; nothing is cached.
 */
package com.my.www.calculator.other.util;

import android.widget.ImageView;
import android.widget.TextView;

import com.my.www.calculator.R;
import com.my.www.calculator.view.activity.BaseActivity;
import com.my.www.calculator.view.fragment.BaseFragment;

public class ViewHolder {
    private BaseActivity activity;
    private BaseFragment fragment;

    public ViewHolder(BaseActivity activity) {
        this.activity = activity;
    }

    public ViewHolder(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public ImageView getImageView() {
        return activity == null ? (ImageView) fragment.findView(R.id.ck) : (ImageView) activity.findViewById(R.id.ck);
    }

    public TextView getTextView() {
        return activity == null ? (TextView) fragment.findView(R.id.gw) : (TextView) activity.findViewById(R.id.gw);
    }

    public ImageView getSecondaryImageView() {
        return activity == null ? (ImageView) fragment.findView(R.id.cl) : (ImageView) activity.findViewById(R.id.cl);
    }
}
