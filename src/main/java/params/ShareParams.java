package params;

/**
 * What one share sends, as the share builders make it: type 0 sends title, text, image and link
 * together, type 1 only an image, type 2 only a link.
 */
public class ShareParams {
    private final int shareType;
    private final String title;
    private final String content;
    private final String url;
    private final String imagePath;
    private final String localImagePath;

    public ShareParams(int shareType, String title, String content, String url, String imagePath, String localImagePath) {
        this.shareType = shareType;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imagePath = imagePath;
        this.localImagePath = localImagePath;
    }

    public int getShareType() {
        return shareType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }
}
