package ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import ui.adapter.RoundRectListAdapter;
import ui.data.RowItemModel;
import ui.listener.TouchEventListener;

/**
 * A short list of option rows in one block (a settings page's choices): the rows of its adapter,
 * divided by a line, on the item background. Each touch on a row goes to the touch listener with
 * the row's view (its tag is the row's RoundRectListAdapter.ViewHolder); a change of the adapter's
 * data shows the rows again.
 */
public class RoundRectList extends LinearLayout {
    public RoundRectListAdapter adapter;
    private TouchEventListener touchListener;
    private Drawable divider;
    private int dividerHeight;
    private int itemBackground;

    public RoundRectList(Context context) {
        this(context, null);
    }

    public RoundRectList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDividerHeight(Drawable divider, int height) {
        this.divider = divider;
        this.dividerHeight = height;
        showRows();
    }

    /** The rows, each rowWidth by rowHeight px. */
    public void setList(List<RowItemModel> items, int rowWidth, int rowHeight) {
        adapter = new RoundRectListAdapter(getContext(), items, rowWidth, rowHeight);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                showRows();
            }
        });
        showRows();
    }

    public void setTouchListener(TouchEventListener listener) {
        this.touchListener = listener;
    }

    /** The rows' background colour. */
    public void setItemBackGroundBg(int color) {
        itemBackground = color;
        showRows();
    }

    private void showRows() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i > 0 && divider != null && dividerHeight > 0) {
                View line = new View(getContext());
                line.setBackground(divider);
                addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
            }
            View row = adapter.getView(i, null, this);
            if (itemBackground != 0) {
                row.setBackgroundColor(itemBackground);
            }
            row.setOnTouchListener(this::onRowTouch);
            addView(row);
        }
    }

    private boolean onRowTouch(View row, MotionEvent event) {
        if (touchListener != null) {
            touchListener.touchEvent(row, event);
        }
        return true;
    }
}
