// Stand-in for lib_zxing (com.uuzuche.lib_zxing), which no registry serves: only what this app calls.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Full-screen camera preview that decodes QR codes from the preview frames (zxing). The first
 * code read ends the activity with RESULT_OK and extras result_type 1 and result_string (the
 * text); a camera that cannot be opened ends it with result_type 2.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    static final String RESULT_TYPE = "result_type";
    static final String RESULT_STRING = "result_string";
    static final int RESULT_SUCCESS = 1;
    static final int RESULT_FAILED = 2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Camera camera;
    private boolean decoding;
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        setContentView(preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            finishWith(RESULT_FAILED, null);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (done || decoding || data == null || camera == null) {
            return;
        }
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decoding = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        decoding = false;
                        if (text != null) {
                            finishWith(RESULT_SUCCESS, text);
                        } else if (camera != null && !done) {
                            camera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        }, "qr-decode").start();
    }

    /** The QR code text in a YUV (NV21) preview frame, or null when there is none. */
    static String decode(byte[] yuv, int width, int height) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // This stub reads only QR codes, while the library's scanner also decodes one-dimensional
        // barcodes and Data Matrix codes.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (NotFoundException | IllegalArgumentException e) {
            return null;
        }
    }

    private void finishWith(int type, String text) {
        if (done) {
            return;
        }
        done = true;
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_TYPE, type);
        if (text != null) {
            bundle.putString(RESULT_STRING, text);
        }
        Intent result = new Intent();
        result.putExtras(bundle);
        setResult(type == RESULT_SUCCESS ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }
}
