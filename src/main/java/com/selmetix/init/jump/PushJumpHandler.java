package com.selmetix.init.jump;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.log.log1.Logger;

/**
 * Opens what a push message points at. A message's target is its tag (MsgTag: the function id of
 * the page) with an optional id; the jump itself goes through the jump factories
 * (JumpDispatcher), as the launch extras of a push do.
 */
public final class PushJumpHandler {
    public static final PushJumpHandler instance = new PushJumpHandler();

    private PushJumpHandler() {
    }

    /**
     * The jump extras of a message: content is its text, json holds "MsgTag" and optionally "Id".
     * Null when the message names no target.
     */
    public Bundle parsePushBundle(String content, String json) {
        try {
            JSONObject object = TextUtils.isEmpty(json) ? null : JSON.parseObject(json);
            String tag = object == null ? null : object.getString("MsgTag");
            if (TextUtils.isEmpty(tag)) {
                return null;
            }
            Bundle bundle = new Bundle();
            bundle.putString("pushType", tag);
            bundle.putString("functionId", tag);
            bundle.putString("jumpFrom", "push");
            bundle.putString("content", content);
            String id = object.getString("Id");
            if (!TextUtils.isEmpty(id)) {
                bundle.putString("id", id);
            }
            return bundle;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.init.jump.PushJumpHandler", t);
            return null;
        }
    }

    /** Opens the target of a bundle from parsePushBundle; pushType is its function id. */
    public boolean jumpByPushType(Context context, String pushType, Bundle bundle) {
        if (context == null || bundle == null || TextUtils.isEmpty(pushType)) {
            return false;
        }
        bundle.putString("functionId", pushType);
        return JumpDispatcher.instance.dispatch(context, bundle);
    }
}
