package sharemodel;

/**
 * A link share: the page's url, its title and a line of text about it.
 */
public class ShareContent {
    private final String url;
    private final String title;
    private final String content;

    public ShareContent(String url, String title, String content) {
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

    /** The text handed to another app: the title, the text and the url, each on its own line when present. */
    public String toShareText() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, content, url}) {
            if (part != null && !part.isEmpty()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
