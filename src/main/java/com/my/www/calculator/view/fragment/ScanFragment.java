/*
 * A camera screen that takes a still picture and sends it to a presenter for either formula
 * recognition or label recognition, then opens a result screen from the presenter's callback. The
 * camera is opened from setUserVisibleHint, surfaceCreated and button taps once permission exists,
 * and surfaceDestroyed releases it. capturing covers the time from the shutter until the presenter
 * calls back. recognizing marks a shown failure, during which the shutter key resets the view
 * instead. solveMode picks which recognition call the picture goes to.
 */
package com.my.www.calculator.view.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ads.analytics.AnalyticsFacade;
import com.my.www.calculator.R;
import com.my.www.calculator.Strings;
import com.my.www.calculator.presenter.CalculatorPresenter;
import com.my.www.calculator.model.bean.LabelAnnotationsBean;
import com.my.www.calculator.model.bean.LatexBean;
import com.my.www.calculator.other.util.ImageUtils;
import com.my.www.calculator.other.util.ResourceUtil;
import com.my.www.calculator.other.util.ToastUtil;
import com.my.www.calculator.view.activity.MainActivity;
import com.my.www.calculator.view.activity.ScanAnswerActivity;
import com.my.www.calculator.view.activity.ThingsActivity;
import com.my.www.calculator.view.customview.FocusSurfaceView;
import com.my.www.calculator.view.listener.ScanView;

import java.util.List;

public class ScanFragment extends BasePresenterFragment<CalculatorPresenter, ScanView> implements SurfaceHolder.Callback, ScanView {

    /**
     * The permission prompt appears at most once on becoming visible. After that, only a button
     * tap asks again.
     */
    private boolean mayAskPermission = true;
    @BindView(R.id.sv_pre)
    FocusSurfaceView svPre;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.tv_fail)
    TextView tvFail;
    @BindView(R.id.tv_math)
    TextView tvMath;
    @BindView(R.id.tv_calorie)
    TextView tvCalorie;
    @BindView(R.id.ll_names)
    LinearLayout llNames;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rl_counttip)
    RelativeLayout rlCounttip;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    /**
     * Set only by showError. While it is set, the preview stays stopped and the shutter key resets
     * through setMode. setMode clears it.
     */
    private boolean recognizing = false;
    private boolean capturing = false;
    /**
     * Set when opening the camera threw. The next openCamera call or any tap retries the open.
     */
    private boolean cameraFailed = false;
    private boolean flashOn = false;
    /**
     * Created lazily, with the start and end translation captured at creation, and then reused.
     */
    private ObjectAnimator showAnimator, hideAnimator;
    private int count;
    /**
     * Mirrors the user-visible hint, so surfaceCreated opens the camera only while the fragment is
     * shown.
     */
    private boolean visible = false;
    /**
     * true sends pictures to recognizeLatex and false sends them to recognizeLabels. It starts in
     * solve mode.
     */
    private boolean solveMode = true;

    @Override
    protected int getLayoutId() {
        return R.layout.au;
    }

    @Override
    public void showLatex(LatexBean bean) {
        // Ends the capture. Error text takes precedence over a formula, and an empty formula opens
        // nothing.
        capturing = false;
        if (!TextUtils.isEmpty(bean.getError())) {
            showError(bean.getError());
            return;
        }
        if (!TextUtils.isEmpty(bean.getLatex())) {
            Intent intent = new Intent(getActivity(), ScanAnswerActivity.class);
            intent.putExtra(Strings.decode(""), bean.getLatex());
            startActivity(intent);
        }
    }

    @Override
    public void showError(String err) {
        // Puts the screen in the failure state, so the shutter key becomes a reset and the icon
        // switches. One specific error string gets its own message, and every other error gets a
        // generic resource.
        recognizing = true;
        capturing = false;
        updateControls();
        if (err.equals(Strings.decode(""))) {
            tvFail.setText(Strings.decode(""));
        } else {
            tvFail.setText(getString(R.string.bl));
        }
    }

    @Override
    public void showLabels(List<LabelAnnotationsBean> labels) {
        capturing = false;
        // Labels travel through a static field, set before the screen starts.
        ThingsActivity.cachedLabels = labels;
        Intent intent = new Intent(getActivity(), ThingsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initViews() {
        bindPresenter(new CalculatorPresenter());
        surfaceHolder = svPre.getHolder();
        // The surface lifecycle drives opening and releasing the camera through the callbacks
        // below.
        surfaceHolder.addCallback(this);
        updateControls();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResumed() {

    }

    public void openCamera() {
        // Acts only when there is no camera or the last open failed. Any previous camera is
        // released first: surfaceDestroyed ignores its argument, so null is passed. An exception
        // at any step sets cameraFailed, which forces a full reopen next time even if camera is
        // non-null. Success after a failure shows a recovery toast.
        if (camera == null || cameraFailed) {
            surfaceDestroyed(null);
            try {
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                camera.setPreviewDisplay(surfaceHolder);
                ImageUtils.configureCameraParameters(camera);
                ImageUtils.setCameraDisplayOrientation(MainActivity.instance, 0, camera);
                restartPreview();
                if (cameraFailed) {
                    cameraFailed = false;
                    ToastUtil.showToastResource(R.string.cj);
                }
            } catch (Exception e) {
                AnalyticsFacade.INSTANCE.trackException(e);
                cameraFailed = true;
                ToastUtil.showToastResource(R.string.bj);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Runs only while the fragment is visible and permission is granted. Otherwise
        // setUserVisibleHint or a tap opens the camera later.
        if (visible && hasPermission(Strings.decode(""), MainActivity.instance)) {
            // a camera opened before this surface existed has no preview on it: open it again here
            surfaceDestroyed(holder);
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Nulling after release lets openCamera's null check see the camera as closed.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @OnClick({R.id.gq, R.id.gj, R.id.cd})
    public void onViewClicked(View view) {
        // Without permission, a tap only requests it. With no camera or a failed one, a tap only
        // retries opening. During a capture, the tap is refused with a toast.
        if (hasPermission(Strings.decode(""), MainActivity.instance)) {
            if (cameraFailed || camera == null) {
                openCamera();
                return;
            }
            if (capturing) {
                ToastUtil.showToastResource(R.string.bq);
                return;
            }
            switch (view.getId()) {
                case R.id.gq:
                    // solve
                    setMode(true);
                    break;
                case R.id.gj:
                    // identify
                    setMode(false);
                    break;
                case R.id.cd:
                    // photo/cancel
                    if (recognizing) {
                        // Reapplying the current mode clears the failure state and restarts the
                        // preview without switching mode.
                        setMode(solveMode);
                    } else {
                        // take a photo
                        capturing = true;
                        // capturing is set before takePicture, so a second tap is refused. If the
                        // call throws, the flag is cleared and the preview restarted.
                        try {
                            camera.takePicture(null, null, new Camera.PictureCallback() {
                                @Override
                                public void onPictureTaken(byte[] data, Camera camera) {
                                    try {
                                        // Errors while stopping the preview are ignored, so the
                                        // picture is still sent.
                                        ScanFragment.this.camera.stopPreview();
                                    } catch (Exception ignore) {
                                    }
                                    // The picture is cropped to the view's frame, base64-encoded
                                    // and sent by mode. capturing stays set until a presenter
                                    // callback clears it.
                                    if (solveMode) {
                                        getPresenter().recognizeLatex(ImageUtils.encodeToBase64(svPre.cropPicture(data)));
                                    } else {
                                        getPresenter().recognizeLabels(ImageUtils.encodeToBase64(svPre.cropPicture(data)));
                                    }

                                    ToastUtil.showToastResource(R.string.bq);
                                }
                            });
                        } catch (Exception ex) {
                            AnalyticsFacade.INSTANCE.trackException(ex);
                            ToastUtil.showToast(Strings.decode(""));
                            capturing = false;
                            restartPreview();
                        }
                    }
                    break;
            }
        } else {
            requestPermissions(new String[]{Strings.decode("")}, MainActivity.instance);
        }
    }

    /**
     * Ignored while a capture is running. A shown failure is always cleared, with preview restart
     * and hint text, even when the mode is unchanged. Only a real change slides llNames and swaps
     * the highlight colours. The animators keep the positions from their creation: starting at 0,
     * a first switch to identify runs 0 to -54dp, and the show animator created later runs from
     * there back to 0.
     */
    private void setMode(boolean solveMode) {
        if (capturing) {
            return;
        }
        if (this.recognizing) {
            this.recognizing = false;
            updateControls();
            restartPreview();
            tvFail.setText(this.solveMode ? R.string.bh : R.string.bg);
        }
        if (this.solveMode == solveMode) {
            return;
        }
        this.solveMode = solveMode;
        if (this.solveMode) {
            if (showAnimator == null) {
                showAnimator = ObjectAnimator.ofFloat(llNames, Strings.decode(""), llNames.getTranslationX(),
                        llNames.getTranslationX() + ResourceUtil.dpToPx(54.0F)).setDuration(300);
            }
            showAnimator.start();
        } else {
            if (hideAnimator == null) {
                hideAnimator = ObjectAnimator.ofFloat(llNames, Strings.decode(""), llNames.getTranslationX(),
                        llNames.getTranslationX() - ResourceUtil.dpToPx(54.0F)).setDuration(300);
            }
            hideAnimator.start();
        }
        tvMath.setTextColor(ResourceUtil.getColor(this.solveMode ? R.color.b0 : R.color.as));
        tvCalorie.setTextColor(ResourceUtil.getColor(!this.solveMode ? R.color.b0 : R.color.as));
        tvFail.setText(this.solveMode ? R.string.bh : R.string.bg);
    }

    /**
     * Refreshes the counter text and the shutter icon. The failure state takes priority over the
     * flash icon.
     */
    private void updateControls() {
        tvCount.setText(String.valueOf(count));
        if (recognizing) {
            imgCamera.setImageResource(R.mipmap.x);
        } else if (flashOn) {
            imgCamera.setImageResource(R.mipmap.q);
        } else {
            imgCamera.setImageResource(R.mipmap.w);
        }
    }

    /**
     * Does nothing without a camera. cancelAutoFocus after startPreview drops any pending
     * autofocus.
     */
    private void restartPreview() {
        if (camera != null) {
            camera.startPreview();
            camera.cancelAutoFocus();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        // The first time the fragment becomes visible without permission, it requests permission.
        // Later visible calls without permission wait for a tap. With permission, it opens the
        // camera, and openCamera does nothing if the camera is already open and working.
        if (isVisibleToUser && mayAskPermission && !hasPermission(Strings.decode(""), MainActivity.instance)) {
            mayAskPermission = false;
            requestPermissions(new String[]{Strings.decode("")}, MainActivity.instance);
        } else if (isVisibleToUser && hasPermission(Strings.decode(""), MainActivity.instance)) {
            openCamera();
        }
    }
}
