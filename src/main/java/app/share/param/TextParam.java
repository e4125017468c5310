package app.share.param;

/**
 * A text to share to WeChat (TextMessageBuilder).
 */
public class TextParam {
    private final String text;

    public TextParam(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }
}
