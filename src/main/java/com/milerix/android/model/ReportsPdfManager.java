package com.milerix.android.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.sky.SkyProcessor;

import java.util.HashMap;
import java.util.Map;

import app.config.JsonUtils2;
import app.http2.HttpCallbacks;
import okhttp3.Call;

/**
 * Asks the research report service whether the user may open a report's PDF: the answer's
 * "hasPermission" grants it, and "readOnly" says whether it may only be read (not saved).
 */
public class ReportsPdfManager {
    private static final ReportsPdfManager INSTANCE = new ReportsPdfManager();

    /** Told the granted permission, or onErrorCallback when it is refused or the request fails. */
    public interface PdfPermissionCallback {
        void onSuccessCallback(boolean readOnly);

        void onErrorCallback();
    }

    public static ReportsPdfManager getInstance() {
        return INSTANCE;
    }

    public void requestPdfPermission(String siteId, String reportId, final PdfPermissionCallback callback) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("siteid", siteId == null ? "" : siteId);
        parameters.put("reportid", reportId);
        parameters.put("userid", String.valueOf(SkyProcessor.getInstance().getUserId()));
        RppService.invoke("PdfPermission", parameters, new HttpCallbacks.ResponseCallback<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject answer = null;
                try {
                    answer = TextUtils.isEmpty(response) ? null : JsonUtils2.parseObject(response);
                } catch (RuntimeException e) {
                    answer = null;
                }
                if (answer != null && answer.getBooleanValue("hasPermission")) {
                    callback.onSuccessCallback(answer.getBooleanValue("readOnly"));
                } else {
                    callback.onErrorCallback();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                callback.onErrorCallback();
            }
        });
    }
}
