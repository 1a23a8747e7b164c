// Stand-in for com.modiface.mfecommon.camera.MFEAndroidCameraParameters (ModiFace SDK, not served here).
package com.modiface.mfecommon.camera;

public class MFEAndroidCameraParameters {

    public boolean isFrontCamera = true;
}
