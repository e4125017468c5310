package sharecontent;

/**
 * The text of a share: a title, the subject line and the content (e.g. "label:value" lines).
 */
public class AxisTextLabels {
    public final String title;
    public final String subject;
    public final String content;

    public AxisTextLabels(String title, String subject, String content) {
        this.title = title;
        this.subject = subject;
        this.content = content;
    }

    /** The share as one text: the subject, then the content. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        if (subject != null && !subject.isEmpty()) {
            text.append(subject);
        }
        if (content != null && !content.isEmpty()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(content);
        }
        return text.toString();
    }
}
