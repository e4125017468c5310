package ui.chart.config;

import android.view.Gravity;

/**
 * A chart's title line: its text (none by default, the pages then putting their titles above the
 * chart), where it stands across the chart (a horizontal Gravity) and the space under it.
 */
public class TitleConfig {
    private float paddingBottom;
    private int titleGravity = Gravity.LEFT;
    private String content = "";

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public int getTitleGravity() {
        return titleGravity;
    }

    public void setTitleGravity(int titleGravity) {
        this.titleGravity = titleGravity;
    }

    public String getContent() {
        return content;
    }

    /** The title that the chart writes above its plot; null or empty for none. */
    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }
}
