package com.milerix.android.model;

import com.selmetix.sky.ServerConfig;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import app.config.JsonUtils2;
import app.http2.HttpCallbacks;
import app.http2.HttpClient;

/**
 * Calls one command of the research report service (RCHostWeb's Service, as the report detail
 * page's footprint does): the form field Content holds {"Invokes":[{"Name":..,"Parameters":..}]}.
 */
final class RppService {
    private RppService() {
    }

    static void invoke(String name, Map<String, String> parameters, HttpCallbacks.ResponseCallback<String> callback) {
        String baseUrl = ServerConfig.getInstance().getUrl(ServerConfig.KEY_RPP);
        String url = String.format(Locale.ROOT, "%s/RCHostWeb/Service?Name=%s&_r=%s", baseUrl, name,
                Math.abs(new Random().nextInt()));
        Map<String, Object> invoke = new HashMap<>();
        invoke.put("Name", name);
        invoke.put("Parameters", parameters);
        Map<String, Object> content = new HashMap<>();
        content.put("Invokes", new Object[]{invoke});
        Map<String, String> params = new HashMap<>();
        params.put("Content", JsonUtils2.toJson(content));
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        HttpClient.post(url, params, headers, callback);
    }
}
