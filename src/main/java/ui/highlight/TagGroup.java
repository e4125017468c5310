/*
 * A titled group of timed items with an int key, an optional parent group and item lists in a
 * SparseArray keyed by int.
 */
package ui.highlight;

import android.util.SparseArray;

import java.util.List;

public class TagGroup {
    public List<TimedItem> items;
    public int key;
    public TagGroup parent = null;
    public String title; // 组标题
    public SparseArray<List<TimedItem>> itemsByDate;
}
