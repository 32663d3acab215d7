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
        ImageView imageView = activity == null ? (ImageView) fragment.findView(R.id.ck) : (ImageView) activity.findViewById(R.id.ck);
        return imageView;
    }

    public TextView getTextView() {
        TextView tv = activity == null ? (TextView) fragment.findView(R.id.gw) : (TextView) activity.findViewById(R.id.gw);
        return tv;
    }

    public ImageView getSecondaryImageView() {
        ImageView imageView = activity == null ? (ImageView) fragment.findView(R.id.cl) : (ImageView) activity.findViewById(R.id.cl);
        return imageView;
    }
}
