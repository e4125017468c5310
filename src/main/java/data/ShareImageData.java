package data;

/**
 * One share as the WFC pages describe it: title, text, link and image (a web address, or a local
 * file such as the bundled logo). shareType 0 sends them all, 1 only the image, 2 only the link.
 * reportParams, when present, is the query text of the share-channel report.
 */
public class ShareImageData {
    private String title;
    private String content;
    private String url;
    private String imagePath;
    private String localImagePath;
    private String value;
    private String reportParams;
    private int imageType;
    private int shareType;
    private int shareFlag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getReportParams() {
        return reportParams;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }
}
