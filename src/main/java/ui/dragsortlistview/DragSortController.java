package ui.dragsortlistview;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Starts and ends drags on a DragSortListView (set it as the list's float view manager and touch
 * listener): a touch that goes down on a row's drag handle (the view with the drag handle id; the
 * whole row when none is set) picks the row up, and lifting the finger over another row drops it
 * there. Nothing is dragged unless sorting is enabled here and drag is enabled on the list.
 */
public class DragSortController implements View.OnTouchListener {
    /** Drag mode: the row is picked up when the finger goes down on it. */
    public static final int ON_DOWN = 0;

    private final DragSortListView listView;
    private int dragHandleId;
    private boolean removeEnabled;
    private boolean sortEnabled = true;
    private int dragInitMode = ON_DOWN;
    private int dragPosition = AdapterView.INVALID_POSITION;

    public DragSortController(DragSortListView listView) {
        this.listView = listView;
    }

    public void setDragHandleId(int id) {
        this.dragHandleId = id;
    }

    public void setRemoveEnabled(boolean enabled) {
        this.removeEnabled = enabled;
    }

    public boolean isRemoveEnabled() {
        return removeEnabled;
    }

    public void setSortEnabled(boolean enabled) {
        this.sortEnabled = enabled;
    }

    public boolean isSortEnabled() {
        return sortEnabled;
    }

    public void setDragInitMode(int mode) {
        this.dragInitMode = mode;
    }

    public int getDragInitMode() {
        return dragInitMode;
    }

    public boolean isDragging() {
        return dragPosition != AdapterView.INVALID_POSITION;
    }

    void cancelDrag() {
        dragPosition = AdapterView.INVALID_POSITION;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (listView == null || !sortEnabled || !listView.isDragEnabled()) {
            cancelDrag();
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int position = listView.pointToPosition(x, y);
                if (position != AdapterView.INVALID_POSITION && isOnDragHandle(position, x, y)) {
                    dragPosition = position;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                return isDragging();
            case MotionEvent.ACTION_UP:
                if (!isDragging()) {
                    return false;
                }
                int from = dragPosition;
                cancelDrag();
                int to = listView.pointToPosition(x, y);
                if (to == AdapterView.INVALID_POSITION) {
                    int count = listView.getCount();
                    to = y < 0 ? 0 : count - 1;
                }
                if (to >= 0) {
                    listView.drop(from, to);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = isDragging();
                cancelDrag();
                return wasDragging;
            default:
                return isDragging();
        }
    }

    /** Whether (x, y) in list coordinates lies on the drag handle of the row at position. */
    private boolean isOnDragHandle(int position, int x, int y) {
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (row == null) {
            return false;
        }
        if (dragHandleId == 0) {
            return true;
        }
        View handle = row.findViewById(dragHandleId);
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        handle.getHitRect(rect);
        View parent = (View) handle.getParent();
        while (parent != null && parent != row) {
            rect.offset(parent.getLeft(), parent.getTop());
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        rect.offset(row.getLeft(), row.getTop());
        return rect.contains(x, y);
    }
}
