package com.google.zxing.camera;

// Stand-in for the CameraManager of zxing's capture screen (not a served package): one shared
// android.hardware.Camera, opened with a preview callback that receives every preview frame.

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

    private static final CameraManager INSTANCE = new CameraManager();
    private Camera camera;

    public static CameraManager get() {
        return INSTANCE;
    }

    /** The open camera, or null when none is open. */
    public Camera getCamera() {
        return camera;
    }

    public void openDriver(Camera.PreviewCallback callback) {
        if (camera == null) {
            camera = Camera.open();
            // The capture screen starts with the torch off.
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
        camera.setPreviewCallback(callback);
    }

    public void startPreview(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) camera.stopPreview();
    }

    public void closeDriver() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
