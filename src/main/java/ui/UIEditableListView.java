package ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows can be reordered by dragging: a long press on a row picks it up (when the drag
 * listener allows it), moving the finger over other rows moves it there through the adapter
 * (a MovableAdapter), and lifting the finger drops it and tells the listener.
 */
public class UIEditableListView extends ListView {
    private OnDragBtnListener dragListener;
    private boolean draggable;
    private int dragPosition = AdapterView.INVALID_POSITION;

    public UIEditableListView(Context context) {
        super(context);
        init();
    }

    public UIEditableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (!draggable || !(getAdapter() instanceof MovableAdapter)) {
                return false;
            }
            if (dragListener != null && !dragListener.onDragBegin(position)) {
                return false;
            }
            dragPosition = position;
            view.setPressed(true);
            return true;
        });
    }

    public void setDragListener(OnDragBtnListener dragListener) {
        this.dragListener = dragListener;
    }

    /** Shows the adapter's rows; draggable lets them be reordered (the adapter must be a MovableAdapter). */
    public void bindAdapter(boolean draggable, ListAdapter adapter) {
        this.draggable = draggable;
        setAdapter(adapter);
    }

    public boolean isDragging() {
        return dragPosition != AdapterView.INVALID_POSITION;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDragging()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) event.getX(), (int) event.getY());
                if (target != AdapterView.INVALID_POSITION && target != dragPosition) {
                    ((MovableAdapter) getAdapter()).move(dragPosition, target);
                    dragPosition = target;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = AdapterView.INVALID_POSITION;
                if (dragListener != null) {
                    dragListener.onDragEnd();
                }
                return true;
            default:
                return true;
        }
    }

    /** Hears a drag: whether the row at position may be picked up, and that a row was dropped. */
    public interface OnDragBtnListener {
        boolean onDragBegin(int position);

        void onDragEnd();
    }

    /** An adapter whose rows can be moved: the row at from goes to to, the ones between shift. */
    public interface MovableAdapter {
        void move(int from, int to);
    }
}
