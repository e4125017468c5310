package mr;

import android.net.Uri;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Time-stamped signing of stream pull addresses. The signature goes into the path, in front of the
 * stream's path, as "/{md5}/{time}" where time is the signing moment in seconds as lowercase hex and
 * md5 is the hex MD5 of key + stream path + time. The address keeps ending in the stream's name, so a
 * caller may still append the container suffix (".flv").
 */
public final class TimeFormat {

    private TimeFormat() {
    }

    /**
     * Signs url with key. A null url gives ""; an empty key, or an address without host, gives the
     * url unchanged.
     */
    public static String signUrl(String url, String key) {
        if (url == null) {
            return "";
        }
        if (TextUtils.isEmpty(key)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getEncodedAuthority();
        if (TextUtils.isEmpty(host) || uri.getScheme() == null) {
            return url;
        }
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        String time = Long.toHexString(System.currentTimeMillis() / 1000L);
        String hash = md5(key + path + time);
        StringBuilder signed = new StringBuilder()
                .append(uri.getScheme()).append("://").append(host)
                .append('/').append(hash).append('/').append(time)
                .append(path);
        if (uri.getEncodedQuery() != null) {
            signed.append('?').append(uri.getEncodedQuery());
        }
        return signed.toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
