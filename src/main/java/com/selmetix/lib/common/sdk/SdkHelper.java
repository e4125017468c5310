package com.selmetix.lib.common.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.selmetix.init.jump.JumpRouter;

/**
 * Runs the action that a launch of the live home asks for ("launch_action"): the action names
 * the page to open (a function id), and params are the page's extras.
 */
public final class SdkHelper {
    private SdkHelper() {
    }

    public static boolean handleAction(Activity activity, String actionName, Bundle params) {
        return JumpRouter.build(actionName, postcard -> {
            if (params != null) {
                postcard.with(params);
            }
        }).navigate(activity);
    }
}
