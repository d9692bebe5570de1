/*
 * Switches the rear torch on or off, either through the camera2 CameraManager or through an
 * already opened legacy Camera's parameters. Both paths print and swallow any exception, so
 * callers get no signal that the switch failed.
 */
package com.dorbevo.common.hardware.camera;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import java.lang.ref.WeakReference;

public class CameraCompatHelper {

    public static void changeFlashLight(Context context, boolean open) {
        // Below Android N this method does nothing at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                String[] ids = cameraManager.getCameraIdList();
                // Every camera that reports a flash unit and faces backward is switched, so a
                // device with two such cameras has both torches changed; a missing characteristic
                // counts as no flash or an unknown facing, which skips that camera.
                for(String id : ids){
                    CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
                    Boolean available = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    if(null == available) available = false;
                    Integer facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                    if(null == facing) facing = -1;
                    if(available && facing == CameraCharacteristics.LENS_FACING_BACK){
                        cameraManager.setTorchMode(id, open);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void changeFlashLight(Camera camera, boolean open) {
        if (null == camera) {
            return;
        }
        try {
            WeakReference<Camera> weakReference = new WeakReference<Camera>(camera);
            if (null != weakReference.get()) {
                // The new flash mode takes effect only once setParameters writes the modified
                // parameters back to the camera.
                Camera.Parameters parameters = weakReference.get().getParameters();
                if (open) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    weakReference.get().setParameters(parameters);
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    weakReference.get().setParameters(parameters);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
