package windinfo.android.bussiness.netdisk.httpserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.sky.ServerConfig;

import app.http2.HttpCallbacks;
import app.http2.HttpClient;
import okhttp3.Call;

/**
 * Posts cloud disk requests to the disk server that the server list names (SERVER_NAME). The
 * answer is {"code": 0 on success, "message", "data": the operation's result}; the callback gets
 * data as clazz, or error(code, message); a failed connection is code -1.
 */
public final class HttpRequestSender {
    public static final String SERVER_NAME = "clouddisk";

    private HttpRequestSender() {
    }

    public static <T> void postJson(RequestData request, final ResponseCallback<T> callback, final Class<T> clazz) {
        String url = ServerConfig.getInstance().getServerUrl(SERVER_NAME) + "/" + request.serviceCode + "/" + request.functionCode;
        HttpClient.post(url, request.toJson(), new HttpCallbacks.ResponseCallback<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject answer;
                try {
                    answer = JSON.parseObject(response);
                } catch (RuntimeException e) {
                    answer = null;
                }
                if (answer == null) {
                    callback.error(-2, "unreadable answer");
                    return;
                }
                int code = answer.getIntValue("code");
                if (code != 0) {
                    callback.error(code, answer.getString("message"));
                    return;
                }
                String data = answer.getString("data");
                callback.call(clazz == null || data == null ? null : JSON.parseObject(data, clazz));
            }

            @Override
            public void onFailure(Call call, Exception e) {
                callback.error(-1, e == null ? null : e.getMessage());
            }
        });
    }
}
