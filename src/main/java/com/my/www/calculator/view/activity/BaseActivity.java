/*
 * Base for the app's screens. onCreate locks portrait orientation, inflates the subclass layout,
 * binds views with ButterKnife, builds the title-bar holder, and then calls the subclass hooks
 * initData, initListeners and initWindow in that order. Resume and pause report screen and session
 * start and end to the analytics facade, and initWindow runs again on every resume. Permission
 * results for request code 1 are split into denied and granted lists and passed to a callback that
 * a subclass registers with setPermissionHandler.
 */
package com.my.www.calculator.view.activity;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ads.analytics.AnalyticsFacade;
import com.my.www.calculator.other.ResultCallback;
import com.my.www.calculator.other.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    private ViewHolder titleBar;
    /**
     * Set by a subclass through setPermissionHandler; while it is null, permission results are
     * worked out but not delivered.
     */
    private ResultCallback permissionHandler;

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initListeners();

    protected abstract void initWindow();

    public ViewHolder getTitleBar() {
        return titleBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        // Built before initData because subclasses call getTitleBar() inside initData and
        // initListeners.
        titleBar = new ViewHolder(this);
        initData();
        initListeners();
        initWindow();
        AnalyticsFacade.INSTANCE.trackActivityOpen(getApplicationContext(), getClass());
    }

    @Override
    public void onPause() {
        super.onPause();

        AnalyticsFacade.INSTANCE.endScreen(getClass());
        AnalyticsFacade.INSTANCE.endSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsFacade.INSTANCE.trackScreen(getClass());
        AnalyticsFacade.INSTANCE.startSession(this);
        // Runs again on each resume, so window settings made in initWindow (such as system UI
        // flags) are applied again when the screen comes back to the foreground.
        initWindow();
    }

    protected void setPermissionHandler(ResultCallback callback) {
        permissionHandler = callback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and an empty result array is ignored. Example:
        // permissions [A, B] with results [GRANTED, DENIED] gives onDenied([B]) and then
        // onGranted([A]), and onAllGranted is not called.
        if (requestCode == 1 && grantResults.length > 0) {
            List<String> deniedItems = new ArrayList<>();
            List<String> authorizedItems = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedItems.add(permissions[i]);
                } else {
                    authorizedItems.add(permissions[i]);
                }
            }
            if (permissionHandler != null) {
                if (deniedItems.isEmpty()) {
                    permissionHandler.onAllGranted();
                } else {
                    permissionHandler.onDenied(deniedItems);
                    permissionHandler.onGranted(authorizedItems);
                }
            }
        }
    }
}
