/*
 * Wraps the legacy android.hardware.Camera for still capture from a live preview. A lazily created
 * shared instance opens a camera by id, sets up a portrait preview on a SurfaceHolder, and
 * receives each preview frame as its own PreviewCallback. A caller asks for an image by setting a
 * flag. The next frame is converted to a Bitmap, checked for a face with the platform
 * FaceDetector, and passed to the callback only when a face is found. openCamera must run before
 * startPreview: while camera is null startPreview does nothing, and startPreview uses the callback
 * stored by openCamera.
 */
package com.veltania.tools.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.view.SurfaceHolder;

import com.veltania.util.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraManager implements Camera.PreviewCallback{
    private Camera camera;
    private Camera.Parameters parameters;
    private int cameraId;

    private boolean isPreviewing = false;
    private float previewRate = -1.0f;

    private static CameraManager cameraManager = null;

    private CameraCallback callback;
    private FaceDetector faceDetector;
    private FaceDetector.Face[] faces;
    private boolean isGoogleFaceDetectOn;
    private boolean obtainImageFlag;

    private CameraManager() {
        cameraId = -1;
        isGoogleFaceDetectOn = false;
        obtainImageFlag = false;
    }

    /**
     * Picks the supported preview size whose height/width ratio is closest to the surface's
     * width/height ratio. Preview sizes are listed landscape, so swapping the sides compares them
     * with a portrait surface. Example: a 1080x1920 surface gives 0.5625, which a 1920x1080 size
     * matches with difference 0. Because the test is strictly less-than, the first of several
     * equal matches is kept.
     */
    private Camera.Size getBestCameraResolution(Camera.Parameters parameters, int surfaceWidth, int surfaceHeight) {
        float surfaceRatio = (float) surfaceWidth / (float) surfaceHeight;
        Camera.Size bestSize = null;
        List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
        // Any real ratio difference is far below 100, so the first listed size becomes the initial
        // pick.
        float tmpDiff = 100.0f;
        for (Camera.Size size : sizeList) {
            float tmpRatio = (float) size.height / (float) size.width;
            if (Math.abs(tmpRatio - surfaceRatio) < tmpDiff) {
                tmpDiff = Math.abs(tmpRatio - surfaceRatio);
                bestSize = size;
            }
        }
        return bestSize;
    }

    public static synchronized CameraManager getInstance() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    public void openCamera(CameraCallback cameraCallback, int cameraId) {
        this.callback = cameraCallback;
        camera = Camera.open(cameraId);
        this.cameraId = cameraId;
    }

    public void startPreview(SurfaceHolder surfaceHolder, int surfaceWidth, int surfaceHeight) {
        // A call made while previewing stops the preview and returns, so repeated calls toggle it.
        if (isPreviewing) {
            camera.stopPreview();
            isPreviewing = false;
            return;
        }
        if (camera != null) {
            parameters = camera.getParameters();
            // Registering this object routes every frame to onPreviewFrame.
            camera.setPreviewCallback(this);

            Camera.Size bestSize = getBestCameraResolution(parameters, surfaceWidth, surfaceHeight);
            int previewWidth = bestSize.width;
            int previewHeight = bestSize.height;

            parameters.setPreviewSize(previewWidth, previewHeight);
            //以竖屏方式显示
            camera.setDisplayOrientation(90);

            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            // Size and focus mode take effect only here, before the preview starts.
            camera.setParameters(parameters);
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                isPreviewing = true;
                // cameraOpen is reported only after the preview has started. If setPreviewDisplay
                // throws an IOException, isPreviewing stays false and no callback is made.
                callback.cameraOpen();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void closeCamera() {
        if (camera != null) {
            // The preview callback is cleared before release so that no frame is delivered for a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            isPreviewing = false;
            previewRate = -1f;
            camera.release();
            camera = null;
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public Camera.Parameters getCameraParams() {
        if (camera != null) {
            parameters = camera.getParameters();
            return parameters;
        }
        return null;
    }

    public int getCameraId() {
        return cameraId;
    }

    public void obtainCameraImage() {
        //obtain image in onPreviewFrame
        obtainImageFlag = true;
    }

    private int detectFace(Bitmap bitmap) {
        // Works on a rotated RGB_565 copy, the format FaceDetector accepts. The caller still
        // receives the unrotated bitmap. With a maximum of one face, the result is 0 or 1.
        bitmap = ImageUtil.rotateBitmap(bitmap.copy(Bitmap.Config.RGB_565, true), 270);
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        FaceDetector faceDetector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 1);
        return faceDetector.findFaces(bitmap, faces);
    }

    public interface CameraCallback {
        void cameraOpen();
        void obtainCameraImage(Bitmap bitmap);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Only one frame is converted per request. The flag is reset below even when conversion
        // throws, so a failed frame ends the request.
        if (obtainImageFlag) {
            Camera.Parameters parameters = camera.getParameters();
            int imageFormat = parameters.getPreviewFormat();
            int w = parameters.getPreviewSize().width;
            int h = parameters.getPreviewSize().height;

            Rect rect = new Rect(0, 0, w, h);
            YuvImage yuvImg = new YuvImage(data, imageFormat, w, h, null);
            try {
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                // YuvImage has no direct Bitmap conversion, so the whole frame is encoded as JPEG
                // at quality 100 and then decoded back.
                yuvImg.compressToJpeg(rect, 100, bout);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bout.toByteArray(), 0, bout.size());
                int num = detectFace(bitmap);
                if (num == 1) {
                    callback.obtainCameraImage(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            obtainImageFlag = false;
        }
    }
}
