package windinfo.android.bussiness.wfc.money.product.topnewgrid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.DragAdapter;

/**
 * The grid of the shown categories, at its full content height. A long press puts it in edit mode
 * (its listener hears 4098); in edit mode the pressed item is dragged over the others, and the
 * DragAdapter moves it to the position under the finger.
 */
public class DragGrid extends GridView {
    public static final int STATE_NORMAL = 4097;
    public static final int STATE_EDIT = 4098;

    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }

    private boolean editMode;
    private int dragPosition = INVALID_POSITION;
    private OnStateChangeListener stateListener;

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (!editMode) {
                startEditing();
                if (stateListener != null) {
                    stateListener.onStateChanged(STATE_EDIT);
                }
            }
            dragPosition = position;
            return true;
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editMode && dragPosition != INVALID_POSITION && getAdapter() instanceof DragAdapter) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                int target = pointToPosition((int) event.getX(), (int) event.getY());
                if (target != INVALID_POSITION && target != dragPosition) {
                    ((DragAdapter) getAdapter()).moveItem(dragPosition, target);
                    dragPosition = target;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                dragPosition = INVALID_POSITION;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void startEditing() {
        editMode = true;
    }

    public void stopEditing() {
        editMode = false;
        dragPosition = INVALID_POSITION;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateListener = listener;
    }
}
