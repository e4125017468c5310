/*
 * Start and end offsets of a highlighted label range with its span.
 */
package ui.highlight;

public class TagRange {
    public int start;   // 起始位置
    public int end;     // 结束位置
    public HighlightSpan span;

}
