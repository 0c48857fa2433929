/*
 * Runs one runtime-permission request at a time through a shared instance and sorts the answer
 * into callbacks. requestPermissions records the list and callback and asks with code 1000; the
 * activity must pass its own onRequestPermissionsResult arguments here. Each recorded permission
 * is then counted as granted, as needing a rationale when the system still offers one, or as
 * denied, and the callbacks that apply run in that order, followed by onAllGranted.
 */
package com.weltavia.hindinews.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PermissionManager {

    private static PermissionManager instance;
    private ArrayList<String> requestedPermissions;
    private ArrayList<String> permissions;
    private ArrayList<String> grantedPermissions;
    private PermissionCallback callback;

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                instance = new PermissionManager();
            }
        }
        return instance;
    }

    public abstract static class PermissionCallback {
        public abstract void onPermissionsResult(ArrayList<String> requestedPermissions, ArrayList<String> grantedPermissions, boolean allGranted);

        public abstract void onRationaleRequired(ArrayList<String> requestedPermissions, ArrayList<String> rationalPermissions);

        public abstract void onPermissionsDenied(ArrayList<String> requestedPermissions, ArrayList<String> deniedPermissions);

        public abstract void onAllGranted();
    }


    /**
     * Asks for the permissions with request code 1000; the activity hands the result to
     * onRequestPermissionsResult, which reports it to the callback.
     */
    public void requestPermissions(Activity activity, ArrayList<String> permissions, PermissionCallback callback) {
        // Both this field and permissions are assigned the caller's list, so they refer to one
        // list object.
        this.requestedPermissions = permissions;
        this.permissions = permissions;
        // A fresh list per request; grants are added to it while the result is handled.
        this.grantedPermissions = new ArrayList<>();
        this.callback = callback;
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), 1000);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Without a recorded request or callback, and for any other request code or an empty grant
        // array, the result is ignored.
        if (this.permissions == null) return;
        if (this.callback == null) return;

        if (requestCode == 1000) {
            if (grantResults.length > 0) {
                // Maps each returned permission name to its grant value, so the recorded list can
                // be checked in its own order rather than the system's.
                Map<String, Integer> permissionResultMap = new HashMap<>();
                for (int index = 0; index < permissions.length; index++) {
                    permissionResultMap.put(permissions[index], grantResults[index]);
                }
                final ArrayList<String> deniedPermissions = new ArrayList<>();
                final ArrayList<String> rationaleRequiredPermissions = new ArrayList<>();
                for (int index = 0; index < this.permissions.size(); index++) {
                    String permission = this.permissions.get(index);
                    int result = permissionResultMap.get(permission);
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        // The contains check keeps a permission from being listed twice if results
                        // arrive more than once for one request.
                        if (!grantedPermissions.contains(permission))
                            grantedPermissions.add(permission);
                    } else {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                            deniedPermissions.add(permission);
                        } else {
                            rationaleRequiredPermissions.add(permission);
                        }
                    }
                }

                //to indicate some permissions are granted
                if (grantedPermissions.size() > 0) {
                    // allGranted is true only when the counts match; for three requested and two
                    // granted the callback gets false.
                    if (grantedPermissions.size() == requestedPermissions.size()) {
                        callback.onPermissionsResult(requestedPermissions, grantedPermissions, true);
                    } else {
                        callback.onPermissionsResult(requestedPermissions, grantedPermissions, false);
                    }
                }

                //to indicate some permissions need rationale to grant
                if (rationaleRequiredPermissions.size() > 0) {
                    callback.onRationaleRequired(requestedPermissions, rationaleRequiredPermissions);

                    // When every requested permission needs a rationale, onAllGranted is called
                    // here and the method returns before the denied check.
                    if (rationaleRequiredPermissions.size() == requestedPermissions.size()) {
                        callback.onAllGranted();
                        return;
                    }
                }

                //to indicate some permissions are denied
                if (deniedPermissions.size() > 0) {
                    callback.onPermissionsDenied(requestedPermissions, deniedPermissions);
                }

                //always signals that handling is finished
                callback.onAllGranted();
            }
        }
    }

}
