/*
 * An item with labels, a highlighted label form, a start timestamp and a duration; sorting orders
 * items by ascending timestamp only.
 */
package ui.highlight;

import android.text.SpannableString;

import java.util.List;

public class TimedItem implements Comparable<TimedItem> {
    public List<String> labels; // 原始标签列表
    public SpannableString spannableLabel; // 高亮处理后的标签
    public List<TagRange> ranges; // 标签的位置范围
    public long timestamp;

    public long duration;

    public String label;
    public int level;

    /** Where the item ends: its start plus its duration. */
    public long getEndTimestamp() {
        return timestamp + duration;
    }

    @Override
    public int compareTo(TimedItem o) {
        // Only timestamp is compared, so items with the same start are equal for sorting whatever
        // their duration, label or level.
        long diff = this.timestamp - o.timestamp;
        if (diff > 0) return 1;
        if (diff < 0) return -1;
        return 0;
    }
}
