package app.share.param;

import android.graphics.Bitmap;

/**
 * An image to share to WeChat (ImageMessageBuilder), given as one of: a bitmap, a file path, a
 * URL or the image's bytes. The absent sources are empty.
 */
public class ChatSendSource {
    private Bitmap bitmap;
    private String path = "";
    private String url = "";
    private byte[] bytes = new byte[0];

    public static ChatSendSource ofBitmap(Bitmap bitmap) {
        ChatSendSource source = new ChatSendSource();
        source.bitmap = bitmap;
        return source;
    }

    public static ChatSendSource ofPath(String path) {
        ChatSendSource source = new ChatSendSource();
        source.path = path == null ? "" : path;
        return source;
    }

    public static ChatSendSource ofUrl(String url) {
        ChatSendSource source = new ChatSendSource();
        source.url = url == null ? "" : url;
        return source;
    }

    public static ChatSendSource ofBytes(byte[] bytes) {
        ChatSendSource source = new ChatSendSource();
        source.bytes = bytes == null ? new byte[0] : bytes;
        return source;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
