package com.selmetix.base.config.gps;

import android.Manifest;
import android.app.Activity;

import com.selmetix.sky.SkyProcessor;
import com.selmetix.util.permission.PermissionHelper;

/**
 * The location check of a logged-in account, started when the user opens a quotes page: it asks
 * once per run of the app for the coarse location permission that the check needs. The check of
 * the location itself belongs to the login server, which this build does not have, so nothing is
 * sent.
 */
public final class LoginLocationCheckHelper {
    private static volatile boolean checked;

    private LoginLocationCheckHelper() {
    }

    public static void check(Activity activity) {
        if (activity == null || checked || !SkyProcessor.isLoggedIn()) {
            return;
        }
        checked = true;
        PermissionHelper.requestPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION,
                new PermissionHelper.PermissionCallback() {
                    // Either answer ends the check here: the location would go to the login server.
                    @Override
                    public void onPermissionGot() {
                    }

                    @Override
                    public void onPermissionDenied(String permission) {
                    }

                    @Override
                    public void onPermissionDeniedAndNeverAskAgain() {
                    }
                });
    }
}
