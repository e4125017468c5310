package sharecontent;

/**
 * The text of a link share: the link, its title (also the subject line) and its description.
 */
public class ShareTextContent extends AxisTextLabels {
    public final String url;

    public ShareTextContent(String url, String title, String content) {
        super(title, title, content);
        this.url = url;
    }
}
