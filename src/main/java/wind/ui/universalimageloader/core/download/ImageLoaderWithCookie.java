package wind.ui.universalimageloader.core.download;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Universal Image Loader's downloader that sends, with each image request, the cookies the app's
 * web views hold for that address, so images behind the web login load too.
 */
public class ImageLoaderWithCookie extends BaseImageDownloader {

    public ImageLoaderWithCookie(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        String cookie = null;
        try {
            cookie = CookieManager.getInstance().getCookie(url);
        } catch (RuntimeException e) {
            // No web view support on this device: the image is asked for without cookies.
        }
        if (!TextUtils.isEmpty(cookie)) {
            connection.setRequestProperty("Cookie", cookie);
        }
        return connection;
    }
}
