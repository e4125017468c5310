package com.selmetix.init.jump;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.selmetix.init.jump.interceptor.JumpInterceptors;
import com.selmetix.log.log1.Logger;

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
