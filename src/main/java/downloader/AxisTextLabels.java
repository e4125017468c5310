package downloader;

import com.blankj.utilcode.util.Utils;

import java.io.File;

import app.http2.HttpCallbacks;
import app.http2.HttpClient;
import download.singletask.SingleTaskResult;
import okhttp3.Call;

/**
 * Downloads a file that a web page offers (e.g. the agent page's "save file") into the app's
 * download folder under the given name, replacing a file of that name, through the app's HTTP
 * client.
 */
public final class AxisTextLabels {
    private AxisTextLabels() {
    }

    public static void downloadFile(String url, String fileName, DownloadCallback callback) {
        File dir = new File(Utils.getApp().getCacheDir(), "download");
        String base = fileName == null ? "" : new File(fileName).getName();
        String name = base.isEmpty() || base.equals(".") || base.equals("..") ? String.valueOf(System.currentTimeMillis()) : base;
        HttpClient.download(url, new HttpCallbacks.FileCallback(dir.getPath(), name) {
            @Override
            public void onResponse(File response) {
                callback.onSuccess(new SingleTaskResult(url, response.getPath()));
            }

            @Override
            public void onFailure(Call call, Exception e) {
                callback.onError(new SingleTaskResult(url, ""), e);
            }
        });
    }
}
