package sharecontent;

/**
 * A web page to share: its link, title and text (the web channels send them).
 */
public class ShareWebContent {
    private final String url;
    private final String title;
    private final String content;

    public ShareWebContent(String url, String title, String content) {
        this.url = url;
        this.title = title;
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
