package app.share.param;

import android.graphics.Bitmap;

/**
 * A link to share to WeChat (WebpageMessageBuilder): its address, title and description, and the
 * thumbnail from the first source that is given (bytes, bitmap, URL, else a file path), drawn at
 * thumbWidth x thumbHeight with JPEG quality.
 */
public class WebpageParam {
    private final String url;
    private final String title;
    private final String description;
    private byte[] thumbBytes = new byte[0];
    private Bitmap thumbBitmap;
    private String thumbUrl = "";
    private String thumbPath = "";
    private int thumbWidth = 150;
    private int thumbHeight = 150;
    private int quality = 85;

    public WebpageParam(String url, String title, String description) {
        this.url = url;
        this.title = title;
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getThumbBytes() {
        return thumbBytes;
    }

    public WebpageParam setThumbBytes(byte[] thumbBytes) {
        this.thumbBytes = thumbBytes == null ? new byte[0] : thumbBytes;
        return this;
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }

    public WebpageParam setThumbBitmap(Bitmap thumbBitmap) {
        this.thumbBitmap = thumbBitmap;
        return this;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public WebpageParam setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl == null ? "" : thumbUrl;
        return this;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public WebpageParam setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath == null ? "" : thumbPath;
        return this;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public int getQuality() {
        return quality;
    }

    public WebpageParam setThumbSize(int width, int height, int quality) {
        this.thumbWidth = width;
        this.thumbHeight = height;
        this.quality = quality;
        return this;
    }
}
