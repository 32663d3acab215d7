/*
 * Base fragment that inflates getLayoutId's layout, binds views with ButterKnife, then calls
 * initViews and initData in that order, forwards onResume to onResumed, and unbinds when the view
 * is destroyed.
 */
package com.my.www.calculator.view.fragment;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    private View rootView;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void onResumed();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Bound before the init hooks so subclasses can use bound fields in initViews and
        // initData.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound fields; unbinder is set only in onCreateView, so this relies on that
        // having run.
        unbinder.unbind();
    }

    public View findView(int id) {
        // rootView is null before onCreateView, so call this only after the view is created.
        return rootView.findViewById(id);
    }

    public boolean hasPermission(String permission, Activity activity) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    // request code 1: BaseActivity.onRequestPermissionsResult hands the result to its ResultCallback
    public void requestPermissions(String[] permissions, Activity activity) {
        ActivityCompat.requestPermissions(activity, permissions, 1);
    }
}
