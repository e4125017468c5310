package wind.android.f9.model;

/**
 * One piece of a text cut up for translation: its content, whether a line break followed it in
 * the text, and the number of the line it belongs to.
 */
public class TextSegmentWithLineBreaks {
    private final String content;
    private final boolean endsWithLineBreak;
    private final int lineBreakIndex;

    public TextSegmentWithLineBreaks(String content, boolean endsWithLineBreak, int lineBreakIndex) {
        this.content = content;
        this.endsWithLineBreak = endsWithLineBreak;
        this.lineBreakIndex = lineBreakIndex;
    }

    public String getContent() {
        return content;
    }

    public boolean isEndsWithLineBreak() {
        return endsWithLineBreak;
    }
}
