// Stand-in for com.modiface.mfecommon.camera.MFEAndroidCameraErrorCallback (ModiFace SDK, not served here).
package com.modiface.mfecommon.camera;

public interface MFEAndroidCameraErrorCallback {
    void onCameraFailedToStart(String errorMessage, Throwable cause);
}
