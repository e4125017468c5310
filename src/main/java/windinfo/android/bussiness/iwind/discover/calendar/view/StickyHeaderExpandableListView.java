package windinfo.android.bussiness.iwind.discover.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list whose top group's title stays pinned at the top while its rows scroll under
 * it; the next group's title pushes it up as it arrives.
 */
public class StickyHeaderExpandableListView extends ExpandableListView {
    private View header;
    private int headerGroup = -1;

    public StickyHeaderExpandableListView(Context context) {
        super(context);
    }

    public StickyHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (adapter == null || getChildCount() == 0 || getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= 0) {
            return;
        }
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        if (group < 0 || group >= adapter.getGroupCount()) {
            return;
        }
        if (group != headerGroup || header == null) {
            header = adapter.getGroupView(group, true, group == headerGroup ? header : null, this);
            headerGroup = group;
        }
        header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, getWidth(), header.getMeasuredHeight());
        int offset = 0;
        if (getChildCount() > 1) {
            long next = getExpandableListPosition(getFirstVisiblePosition() + 1);
            View nextView = getChildAt(1);
            if (getPackedPositionType(next) == PACKED_POSITION_TYPE_GROUP && nextView.getTop() < header.getMeasuredHeight()) {
                offset = nextView.getTop() - header.getMeasuredHeight();
            }
        }
        canvas.save();
        canvas.translate(0, offset);
        header.draw(canvas);
        canvas.restore();
    }
}
