package ak;

import androidx.annotation.NonNull;

import app.http2.HttpClient;

import base.config.RtcConfig;

import dk.JsonResultCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The smart-wind search of securities by a keyword (the finance links of a live session), on the
 * same smart-wind service as the keyword match (/dataService/smartsearchmatch). The answer's text
 * goes to the callback as it comes; see SmartWindSearchData for its fields.
 */
public final class SmartWindSearchApi {

    private SmartWindSearchApi() {
    }

    /** Asks for at most count matches of keyword; a failed call or HTTP status reports error(-1, ...). */
    public static void search(String keyword, int count, final JsonResultCallback<?> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("key", keyword);
            params.put("count", count);
        } catch (JSONException e) {
            callback.error(-1, e.getMessage());
            return;
        }
        Request request;
        try {
            request = new Request.Builder()
                    .url(RtcConfig.getSmartWindUrl("/dataService/smartsearch"))
                    .post(RequestBody.create(MediaType.parse("application/json"), params.toString()))
                    .build();
        } catch (IllegalArgumentException e) {
            // The server list names no host yet.
            callback.error(-1, e.getMessage());
            return;
        }
        HttpClient.okHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.error(-1, e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try (Response answer = response) {
                    if (!answer.isSuccessful() || answer.body() == null) {
                        callback.error(-1, "HTTP " + answer.code());
                        return;
                    }
                    callback.callJsonStrEx(answer.body().string());
                }
            }
        });
    }
}
