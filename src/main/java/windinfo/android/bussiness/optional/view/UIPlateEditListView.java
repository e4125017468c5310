package windinfo.android.bussiness.optional.view;

import android.content.Context;
import android.util.AttributeSet;

import ui.UIEditableListView;

/**
 * The list of the group (plate) editing screens: groups to check and reorder by dragging.
 */
public class UIPlateEditListView extends UIEditableListView {
    public UIPlateEditListView(Context context) {
        super(context);
    }

    public UIPlateEditListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
