package newscontent;

/**
 * The body of a news item or report as a detail page shows it: title, text, store time, source
 * site and the reader's permission on it.
 */
public class NewsContent {
    private String title;
    private String text;
    private String storeTime;
    private String siteName;
    private short permission;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getStoreTime() {
        return storeTime;
    }

    public void setStoreTime(String storeTime) {
        this.storeTime = storeTime;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setPermission(short permission) {
        this.permission = permission;
    }
}
