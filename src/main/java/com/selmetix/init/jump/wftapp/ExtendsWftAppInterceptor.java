/*
 * Intercepts function jumps based on the "extends" JSON carried in the jump params. When it is
 * present and parses, the interceptor stores its category and data time in ConfigStore. It claims
 * the jump only when needCheckCodeType is "1", after handing the company code to
 * ChatSendSource.checkCodeType. With no extends value, it blocks the jump when the network is down
 * by logging it and showing a network error toast.
 */
package com.selmetix.init.jump.wftapp;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.auto.service.AutoService;
import com.selmetix.init.jump.interceptor.IJumpInterceptor;
import com.selmetix.log.log1.Logger;

import app.ids.StringRes2;

import app.config.ConfigStore;
import app.config.ToastUtils2;
import app.config.JsonUtils2;

import wi.JumpParams;

import xi.ChatSendSource;

@AutoService(IJumpInterceptor.class)
public class ExtendsWftAppInterceptor implements IJumpInterceptor {

    @Override
    public String getName() {
        return "ExtendsWftAppInterceptor";
    }

    @Override
    public int priority() {
        return 0;
    }

    @Override
    public boolean jumpWithFunction(@NonNull Context context, @NonNull String fucId, @NonNull String title, @NonNull JumpParams jumpParams) {

        // Only this key matters; no other jump param is read.
        String extension = jumpParams.getString("extends");
        if (!TextUtils.isEmpty(extension)) {
            JSONObject extendJsonObject = JsonUtils2.parseObject(extension);
            if (extendJsonObject == null) {
                // An extends value that does not parse leaves the jump unclaimed and stores
                // nothing.
                return false;
            }
            // Stores the values before the code type check, so they are saved even when the jump
            // is not claimed.
            saveExtensionSomeData(extendJsonObject);
            if (needCheckCodeType(extendJsonObject)) {
                String companyCode = extendJsonObject.getString("companyCode");
                ChatSendSource.INSTANCE.checkCodeType(context, companyCode);
                return true;
            }
        }
        else {
            // 无网络时拦截功能点跳转
            if (!NetworkUtils.isConnected()) {
                Logger.getInstance().writeLog("interceptor", "网络异常，功能点跳转被拦截:functionID=" + fucId);
                ToastUtils2.showToast(StringRes2.network_error);
                return true;
            }
        }

        // false lets the jump go on to other handling.
        return false;

    }

    private boolean needCheckCodeType(JSONObject jsonObject) {
        // The match ignores case, so "1" claims the jump and any other value or a missing key does
        // not.
        return "1".equalsIgnoreCase(jsonObject.getString("needCheckCodeType"));
    }

    private void saveExtensionSomeData(JSONObject jsonObject) {

        //保存extends中携带的参数
        String category = jsonObject.getString("functionCategory");
        String dataTime = jsonObject.getString("dataTime");
        // The same category goes under the login, register and launch keys; a missing or empty
        // value is stored as "", which clears any earlier value.
        ConfigStore.getInstance().putString("login_category", TextUtils.isEmpty(category) ? "" : category);
        ConfigStore.getInstance().putString("register_category", TextUtils.isEmpty(category) ? "" : category);
        ConfigStore.getInstance().putString("launch_category", TextUtils.isEmpty(category) ? "" : category);

        ConfigStore.getInstance().putString("data_time", TextUtils.isEmpty(dataTime) ? "" : dataTime);
    }


}
