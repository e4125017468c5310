package com.selmetix.lib.w3c.sdk;

import android.content.Context;

import java.util.Map;

/**
 * What the host app hands the W3C SDK through W3CConfig.Builder.setJumpFunction: answers to the
 * SDK's data queries, and jumps to the host's pages (e.g. app.w3c.InnerJumpFunction).
 */
public interface IJumpFunction {
    String getData(String type, String param);

    void getDataAsync(String type, String param, IDataCallback dataCallback);

    boolean jump(Context context, String jsonString);

    boolean jump(Context context, Map<String, Object> info);
}
