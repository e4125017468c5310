package windinfo.android.bussiness.alice.model;

/**
 * What the Alice chat page hands over to share: the link's title, text and address, the text for
 * Weibo, and the share target (0 the app's chat, 3 Weibo, 4 a WeChat friend, 5 WeChat Moments).
 */
public class AliceShareData {
    private String title;
    private String content;
    private String url;
    private String weiboContent;
    private int shareType;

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

    public String getWeiboContent() {
        return weiboContent;
    }

    public void setWeiboContent(String weiboContent) {
        this.weiboContent = weiboContent;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
