package alice;

import ad.model.AliceUserModel;

import com.alibaba.fastjson.JSON;
import com.selmetix.sky.ServerConfig;

import java.io.IOException;
import java.io.UncheckedIOException;

import app.http2.HttpClient;
import http.HttpCallback;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Fetches the signed-in user's Alice entries (AliceUserModel) from the Alice server. The first
 * commit names no address for the list: this build asks USER_PATH on the server that the server
 * list names ServerConfig.ALICE_URL_KEY and reads the answer as the
 * model's JSON. The callback hears the model on the main thread, or onError when the server
 * cannot be reached or answers with an error.
 */
public class AliceUserManager {
    /** The user's Alice entries on the Alice server (named by this build). */
    public static final String USER_PATH = "/alice/user";

    private static final AliceUserManager INSTANCE = new AliceUserManager();

    public interface UserCallback {
        void onSuccess(AliceUserModel aliceUserModel);

        void onError();
    }

    public static AliceUserManager getInstance() {
        return INSTANCE;
    }

    public void fetchUser(final UserCallback callback) {
        String url = ServerConfig.getInstance().getUrl(ServerConfig.ALICE_URL_KEY) + USER_PATH;
        HttpClient.get(url, new HttpCallback<AliceUserModel>() {
            @Override
            public AliceUserModel onParseResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("Alice user list: HTTP " + response.code());
                    }
                    return JSON.parseObject(response.body().string(), AliceUserModel.class);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }

            @Override
            public void onResponse(AliceUserModel result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                callback.onError();
            }
        });
    }
}
