/*
 * Opens the camera preview on a surface and tries to read a barcode or QR code from every preview
 * frame, returning the first decoded text to the caller under the "value" extra. The camera opens
 * only when both the surface exists and the camera permission is granted, so openCamera is called
 * from surfaceCreated and from the permission result, and it returns early until both hold.
 * surfaceDestroyed releases the camera. Each frame goes through onPreviewFrame, which decodes the
 * luminance data with ZXing and finishes the screen on the first hit.
 */
package com.oblania.ordergoods.szx.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;

import java.io.IOException;

/**
 * 扫码：从相机预览帧中识别条码/二维码，结果以 "value" 带回
 */
public class ScanAct extends BaseAct implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed, so a non-null value means a live
     * preview target exists.
     */
    private SurfaceHolder holder;
    /**
     * Non-null only between a successful Camera.open and release; openCamera checks it so the
     * camera is never opened twice.
     */
    private Camera camera;

    /**
     * The caller receives RESULT_OK with the decoded text in the "value" extra through
     * onActivityResult under requestCode.
     */
    public static void action(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ScanAct.class), requestCode);
    }

    public static void action(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ScanAct.class), requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
        ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
        // If permission is missing, the camera cannot open yet; whichever comes last, surface
        // creation or the grant callback, is the call to openCamera that succeeds.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, is handled the same as
        // a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            toastFail("未获得相机权限");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder must be stored before openCamera, because openCamera returns early while
        // holder is null.
        this.holder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        // The preview callback is cleared before stopping and releasing so no frame is delivered
        // to a released camera.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void openCamera() {
        // Returns without action when there is no surface yet, a camera is already open, or
        // permission is still missing.
        if (holder == null || camera != null
                || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            // This rotates only the on-screen preview; the frame bytes passed to onPreviewFrame
            // keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            toastFail("无法打开相机");
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frame dimensions come from the camera's current preview size, because the raw byte array
        // carries no width or height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        onPreviewFrame(data, size.width, size.height);
    }

    /**
     * 识别一帧 YUV(NV21) 预览图，识别到则带回结果并关闭页面
     *
     * @return 识别出的文字，未识别到为 null
     */
    public String onPreviewFrame(byte[] yuv, int width, int height) {
        // Frames can still arrive after finish() until the surface is destroyed; this check keeps
        // the result from being set and finish() from being called a second time.
        if (isFinishing()) return null;
        // The crop rectangle is the full frame, starting at 0,0 with the full width and height, so
        // the whole image is searched and not flipped horizontally.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
        try {
            // decode throws NotFoundException when no code is found in this frame; that returns
            // null and the preview keeps feeding later frames.
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            setResult(RESULT_OK, new Intent().putExtra("value", text));
            finish();
            return text;
        } catch (NotFoundException e) {
            return null;
        }
    }
}
