package com.google.zxing;

// Stand-in for zxing's capture screen (camera-device code, not a served package). It opens the
// camera in onResume with a preview callback and previews onto R.id.preview_view once that
// surface exists. Each preview frame (NV21, the camera's preview size) is decoded by zxing core
// on the callback's thread, the main thread; a decoded frame goes to handleDecode, and frames in
// the next two seconds are skipped so one card is read once.

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

public class CaptureActivity extends ActionBarActivity implements SurfaceHolder.Callback {

    private static final long PAUSE_AFTER_DECODE_MS = 2000;

    protected InactivityTimer inactivityTimer;
    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceHolder surface;
    private long lastDecode = -PAUSE_AFTER_DECODE_MS;
    private final Camera.PreviewCallback frames = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            decode(data, camera.getParameters().getPreviewSize());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_activity);
        inactivityTimer = new InactivityTimer(this);
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        inactivityTimer.onActivity();
        CameraManager.get().openDriver(frames);
        if (surface != null) startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        inactivityTimer.cancel();
        CameraManager.get().closeDriver();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
    }

    private void startPreview() {
        try {
            CameraManager.get().startPreview(surface);
        } catch (IOException e) {
            Log.w("CaptureActivity", "no preview", e);
        }
    }

    private void decode(byte[] data, Camera.Size size) {
        if (data == null || SystemClock.uptimeMillis() - lastDecode < PAUSE_AFTER_DECODE_MS) return;
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return;
        } finally {
            reader.reset();
        }
        lastDecode = SystemClock.uptimeMillis();
        Bitmap thumb = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        handleDecode(result, thumb);
    }

    /** Called on the main thread with each decoded frame and its greyscale thumbnail. */
    public void handleDecode(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
    }

    protected void playBeepSoundAndVibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(200L);
    }
}
