/*
 * Static camera helpers: one sets JPEG output and, where offered, continuous focus; one turns the
 * preview to match the screen's rotation; one turns a Bitmap into a single-line Base64 JPEG
 * string.
 */
package com.my.www.calculator.other.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Base64;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ImageUtils {

    public static void configureCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Only set when listed, because Camera.setParameters rejects an unsupported focus mode
        // with an exception.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
    }

    /**
     * Turns the preview so that it stands upright on the screen.
     */
    public static void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        // The front camera's preview is mirrored, so the sum is negated: sensor 270 at rotation 0
        // gives (360 - 270) % 360 = 90; a back camera with sensor 90 gives 90 at rotation 0 and 0
        // at rotation 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    public static String encodeToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Quality 90 JPEG; NO_WRAP leaves out line breaks, so the whole picture is one line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
