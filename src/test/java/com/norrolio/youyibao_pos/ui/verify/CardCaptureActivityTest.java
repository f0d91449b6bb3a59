/*
 * Tests the card scanner screen. A QR code drawn into a fake NV21 preview frame is fed to the
 * camera's preview callback: a known card opens CardInfoActivity, while an unknown one toasts and
 * closes the scanner. The tests also check that the flash button toggles torch mode, and that the
 * toolbar button switches to manual number entry, which opens the card or shows the server's
 * error.
 */
package com.norrolio.youyibao_pos.ui.verify;

import android.hardware.Camera;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norrolio.youyibao_pos.AppTest;
import com.norrolio.youyibao_pos.MainActivity;
import com.norrolio.youyibao_pos.R;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardCaptureActivityTest extends AppTest {

    @Before
    public void freshCamera() {
        // CameraManager.get() is static and shared across tests, so its driver is closed before
        // each one to keep one test's camera state out of the next.
        CameraManager.get().closeDriver();
    }

    /** Shows the code to the camera as one NV21 preview frame. */
    private static void scan(String code) throws Exception {
        Camera cam = CameraManager.get().getCamera();
        Camera.Size size = cam.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        // An NV21 frame is a full-size Y plane followed by interleaved chroma at half that size,
        // w*h*3/2 bytes in all, so 640x480 gives 460800.
        byte[] frame = new byte[w * h * 3 / 2];
        // Y 255 makes the frame white and chroma 128 makes it colourless; the dark modules of the
        // QR code are then set to Y 0.
        Arrays.fill(frame, 0, w * h, (byte) 255);
        Arrays.fill(frame, w * h, frame.length, (byte) 128);
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 400, 400);
        // This centres the 400x400 code, so the preview must be at least 400 by 400.
        int left = (w - 400) / 2, top = (h - 400) / 2;
        for (int y = 0; y < 400; y++)
            for (int x = 0; x < 400; x++)
                if (qr.get(x, y)) frame[(top + y) * w + left + x] = 0;
        shadowOf(cam).invokePreviewCallback(frame);
    }

    private CardCaptureActivity openScanner() {
        login();
        MainActivity main = start(MainActivity.class);
        return open(main, R.id.main_btn1, CardCaptureActivity.class);
    }

    @Test
    public void scannedCardOpensItsDetail() throws Exception {
        CardCaptureActivity capture = openScanner();
        scan("66000001");
        CardInfoActivity info = next(capture, CardInfoActivity.class);
        assertEquals("会员卡号:66000001", ((TextView) info.findViewById(R.id.card_number)).getText().toString());
        assertEquals("金卡会员", ((TextView) info.findViewById(R.id.card_name)).getText().toString());
    }

    @Test
    public void unknownCodeToastsAndClosesScanner() throws Exception {
        CardCaptureActivity capture = openScanner();
        scan("99999999");
        waitFor(() -> toast() != null);
        assertEquals("您扫描的会员卡不存在", toast());
        // After the failed lookup the scanner finishes itself and starts nothing.
        assertTrue(capture.isFinishing());
        assertNull(shadowOf(capture).getNextStartedActivity());
    }

    @Test
    public void flashButtonTogglesTorch() {
        CardCaptureActivity capture = openScanner();
        Camera cam = CameraManager.get().getCamera();
        capture.findViewById(R.id.flash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, cam.getParameters().getFlashMode());
        capture.findViewById(R.id.flash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, cam.getParameters().getFlashMode());
    }

    @Test
    public void typedNumberOpensCardOrShowsServersError() throws Exception {
        login();
        CardCaptureActivity capture = start(CardCaptureActivity.class);
        VerifyActivity verify = open(capture, R.id.toolbar_rightbtn, VerifyActivity.class);
        // Opening manual entry closes the scanner.
        assertTrue(capture.isFinishing());
        EditText number = (EditText) verify.findViewById(R.id.verify_number);
        number.setText("66000002");
        CardInfoActivity info = open(verify, R.id.verify_submit, CardInfoActivity.class);
        assertEquals("会员卡号:66000002", ((TextView) info.findViewById(R.id.card_number)).getText().toString());

        // The same VerifyActivity is reused after the card screen; a bad code leaves it open and
        // shows the server's msg.
        number.setText("12345");
        verify.findViewById(R.id.verify_submit).performClick();
        waitFor(() -> toast() != null);
        assertEquals(api("act=pCardDetail&id=1&code=12345").get("msg").asText(), toast());
        assertFalse(verify.isFinishing());
    }
}
