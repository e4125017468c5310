package ui.dragsortlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list whose rows can be reordered by dragging: its DragSortController (the float view manager,
 * also set as the touch listener) picks a row up and drops it, and the DropListener moves the row
 * in the data. Dragging works only while drag is enabled.
 */
public class DragSortListView extends ListView {

    /** Told that the row at from was dropped at to. */
    public interface DropListener {
        void drop(int from, int to);
    }

    private DragSortController floatViewManager;
    private DropListener dropListener;
    private boolean dragEnabled = true;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatViewManager(DragSortController manager) {
        this.floatViewManager = manager;
    }

    public DragSortController getFloatViewManager() {
        return floatViewManager;
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
        if (!enabled && floatViewManager != null) {
            floatViewManager.cancelDrag();
        }
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /** Moves the row at from to to through the drop listener (nothing when they are equal). */
    void drop(int from, int to) {
        if (dropListener != null && from != to) {
            dropListener.drop(from, to);
        }
    }
}
