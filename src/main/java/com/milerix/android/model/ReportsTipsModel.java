package com.milerix.android.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.config.JsonUtils2;
import app.http2.HttpCallbacks;
import okhttp3.Call;

/** Fetches the report tips of a broker's site from the research report service. */
public class ReportsTipsModel {
    private static final ReportsTipsModel INSTANCE = new ReportsTipsModel();

    /** Gets the tips, or onErrorCallBack when the request fails or answers no JSON object. */
    public interface TipsGetCallBack {
        void onSuccessCallBack(ReportsTips reportsTips);

        void onErrorCallBack();
    }

    public static ReportsTipsModel getInstance() {
        return INSTANCE;
    }

    public void requestReportTips(String siteId, final TipsGetCallBack callBack) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("siteid", siteId == null ? "" : siteId);
        RppService.invoke("ReportTips", parameters, new HttpCallbacks.ResponseCallback<String>() {
            @Override
            public void onResponse(String response) {
                boolean ok = false;
                try {
                    ok = !TextUtils.isEmpty(response) && JsonUtils2.parseObject(response) != null;
                } catch (RuntimeException e) {
                    ok = false;
                }
                if (ok) {
                    callBack.onSuccessCallBack(new ReportsTips(response));
                } else {
                    callBack.onErrorCallBack();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                callBack.onErrorCallBack();
            }
        });
    }
}
