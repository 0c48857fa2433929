/*
 * Checks whether the running process holds a permission.
 */
package com.cyratra.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermissionUtils {

    /**
     * True when this process holds the permission.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        // Checks this process's own pid and uid, so the answer is for this app and not for an app
        // calling in.
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
