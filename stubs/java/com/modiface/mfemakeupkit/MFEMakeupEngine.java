// Stand-in for com.modiface.mfemakeupkit.MFEMakeupEngine (ModiFace SDK, not served here): no camera and no face
// tracking. Once started (with the camera permission granted) its "camera picture" is a face placeholder drawn as
// shapes, and the applied look's lip colour is drawn on the lips as a solid shape; captures are that picture.
package com.modiface.mfemakeupkit;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.modiface.mfecommon.camera.MFEAndroidCameraErrorCallback;
import com.modiface.mfecommon.camera.MFEAndroidCameraParameters;
import com.modiface.mfemakeupkit.effects.MFEMakeupLook;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the ModiFace SDK, the engine's picture here is only drawn shapes. The lip oval takes the
 * colour of the last lip layer's product, and views registered through attachView are invalidated
 * on each change of state or look. Captures are fixed 480 by 640 drawings, not camera frames. The
 * constructor keeps none of its arguments, so the engine error callback is never called in this
 * stub.
 */
public class MFEMakeupEngine {

    public enum Region { US }

    public enum ErrorSeverity { }

    public enum ErrorType { }

    public interface MFEMakeupEngineErrorCallback {
        void onMakeupEngineError(ErrorSeverity severity, ErrorType type, ArrayList<Throwable> errors);
    }

    public interface CaptureOutputCompletionHandler {
        void onCaptureOutput(Bitmap combinedBitmap, Bitmap originBitmap);
    }

    private static final int CAPTURE_WIDTH = 480;
    private static final int CAPTURE_HEIGHT = 640;

    private final List<View> views = new ArrayList<>();
    private MFEAndroidCameraErrorCallback cameraErrorCallback;
    private volatile MFEMakeupLook look;
    private volatile boolean running;
    private volatile boolean paused;

    public MFEMakeupEngine(Context context, Region region, MFEMakeupEngineErrorCallback errorCallback) {
    }

    public void loadResources(Context context, Runnable completion) {
        completion.run();
    }

    public void setCameraParameters(Context context, MFEAndroidCameraParameters parameters) {
        // Front and back cameras show the same picture.
    }

    public void setCameraErrorCallback(MFEAndroidCameraErrorCallback callback) {
        cameraErrorCallback = callback;
    }

    public void startRunningWithCamera(Context context) {
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (cameraErrorCallback != null) {
                cameraErrorCallback.onCameraFailedToStart("Camera permission not granted", new SecurityException("CAMERA"));
            }
            return;
        }
        running = true;
        invalidateViews();
    }

    public void setMakeupLook(MFEMakeupLook look) {
        this.look = look;
        invalidateViews();
    }

    public void clearMakeupLook() {
        setMakeupLook(null);
    }

    public void captureOutputWithCompletionHandler(CaptureOutputCompletionHandler handler) {
        if (!running || paused) {
            handler.onCaptureOutput(null, null);
            return;
        }
        Bitmap origin = Bitmap.createBitmap(CAPTURE_WIDTH, CAPTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        drawPicture(new Canvas(origin), CAPTURE_WIDTH, CAPTURE_HEIGHT, false);
        Bitmap combined = Bitmap.createBitmap(CAPTURE_WIDTH, CAPTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        drawPicture(new Canvas(combined), CAPTURE_WIDTH, CAPTURE_HEIGHT, true);
        handler.onCaptureOutput(combined, origin);
    }

    public void onPause() {
        paused = true;
        invalidateViews();
    }

    public void onResume(Context context) {
        paused = false;
        invalidateViews();
    }

    public void close() {
        running = false;
        invalidateViews();
        synchronized (views) {
            views.clear();
        }
    }

    /** Called by MFEBeforeAfterMakeupView.setup so that the view is redrawn when the picture changes. */
    public void attachView(View view) {
        synchronized (views) {
            if (!views.contains(view)) views.add(view);
        }
    }

    /** Draws the camera picture (black until the camera runs), with the look's lip colour when withLook. */
    public void drawPicture(Canvas canvas, int width, int height, boolean withLook) {
        if (!running || paused) {
            canvas.drawColor(Color.BLACK);
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawColor(Color.rgb(200, 200, 205));
        float cx = width / 2f;
        float fw = width * 0.3f;
        float fh = height * 0.32f;
        float cy = height / 2f;
        paint.setColor(Color.rgb(233, 190, 160));
        canvas.drawOval(new RectF(cx - fw, cy - fh, cx + fw, cy + fh), paint);
        paint.setColor(Color.rgb(60, 45, 40));
        canvas.drawOval(new RectF(cx - fw * 0.55f, cy - fh * 0.3f, cx - fw * 0.25f, cy - fh * 0.18f), paint);
        canvas.drawOval(new RectF(cx + fw * 0.25f, cy - fh * 0.3f, cx + fw * 0.55f, cy - fh * 0.18f), paint);
        MFEMakeupLook current = look;
        paint.setColor(withLook && current != null && !current.lipLayers.isEmpty()
                ? current.lipLayers.get(current.lipLayers.size() - 1).product.color
                : Color.rgb(196, 130, 125));
        canvas.drawOval(new RectF(cx - fw * 0.38f, cy + fh * 0.42f, cx + fw * 0.38f, cy + fh * 0.62f), paint);
    }

    private void invalidateViews() {
        synchronized (views) {
            for (View view : views) view.postInvalidate();
        }
    }
}
