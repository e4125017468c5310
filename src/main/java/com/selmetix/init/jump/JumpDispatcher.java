package com.selmetix.init.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.selmetix.init.jump.interceptor.JumpInterceptors;
import com.selmetix.log.log1.Logger;

import scheme.SchemeDispatcher;

/**
 * Hands the jump that a launch carries (a push, another app, a web page) to the jump factories.
 * The extras name the target in "functionId" and where the launch came from in "jumpFrom"; the
 * factories read their other parameters from the same extras. "webSetting" is no jump: the main
 * screen handles it itself.
 */
public final class JumpDispatcher {
    public static final JumpDispatcher INSTANCE = new JumpDispatcher();
    public static final JumpDispatcher instance = INSTANCE;

    private JumpDispatcher() {
    }

    /**
     * Readies the intent that opens the main screen after the splash. A launch from another app
     * ("wftapp") carries its jump in the URI it opened the app with: the URI's query parameters
     * (functionId, data, extends...) become extras of the intent, so that the main screen hands
     * them to the jump factories.
     */
    public void dispatch(String jumpFrom, Intent target) {
        if (target == null) {
            return;
        }
        Logger.getInstance().writeLog("jump", "dispatch launch, jumpFrom=" + jumpFrom);
        if (!"wftapp".equals(jumpFrom)) {
            return;
        }
        Uri uri = SchemeDispatcher.getInstance().takeUri();
        if (uri == null || uri.isOpaque()) {
            return;
        }
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            if (value != null) {
                target.putExtra(name, value);
            }
        }
    }

    /**
     * Returns true when an interceptor or a factory took the jump.
     */
    public boolean dispatch(Context context, Bundle extras) {
        if (context == null || extras == null) {
            return false;
        }
        String functionId = extras.getString("functionId");
        if (TextUtils.isEmpty(functionId) || "webSetting".equals(functionId)) {
            return false;
        }
        String jumpFrom = extras.getString("jumpFrom");
        if (TextUtils.isEmpty(jumpFrom)) {
            jumpFrom = "other";
        }
        Logger.getInstance().writeLog("jump", "dispatch functionId=" + functionId + ", jumpFrom=" + jumpFrom);
        JumpRequest request = new JumpRequest(functionId, new Postcard().with(new Bundle(extras))).withJumpFrom(jumpFrom);
        return JumpInterceptors.INSTANCE.getDispatcher().dispatchWithFunction(context, request);
    }
}
