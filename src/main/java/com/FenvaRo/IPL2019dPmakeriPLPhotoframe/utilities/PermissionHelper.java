/*
 * Collects whichever of the camera and storage permissions are not yet granted and asks for only
 * those, in one request under code 200. The user's answer arrives later through the activity's
 * permission-result callback with that code.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * Checks the camera and storage permissions the home screen needs, and requests the missing ones.
 */
public final class PermissionHelper {

    private static final int REQUEST_CODE = 200;

    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionHelper() {
    }

    /** True when all are granted; otherwise requests the missing ones and returns false. */
    public static boolean checkPermissions(Activity activity) {
        // Keeps the order of PERMISSIONS. If only the camera is granted, the request covers just
        // the two storage permissions.
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Returns before the user answers, so the caller has to check again once the result comes
        // back.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }
}
