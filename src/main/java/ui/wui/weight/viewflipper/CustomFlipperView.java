package ui.wui.weight.viewflipper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * A flipper of data items: setData inflates one child of the given layout per item and lets the
 * item fill it (Item.bindView); the children then flip in turn while flipping.
 */
public class CustomFlipperView extends ViewFlipper {

    /** One item of the flipper; fills the child view inflated for it. */
    public interface Item {
        void bindView(View view);
    }

    private List<? extends Item> dataList;

    public CustomFlipperView(Context context) {
        super(context);
    }

    public CustomFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the children with one view of layoutId per item. */
    public void setData(List<? extends Item> data, int layoutId) {
        stopFlipping();
        removeAllViews();
        dataList = data == null ? null : new ArrayList<>(data);
        if (data == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Item item : data) {
            View child = inflater.inflate(layoutId, this, false);
            if (item != null) {
                item.bindView(child);
            }
            addView(child);
        }
    }

    /** The items shown, or null before setData. */
    public List<? extends Item> getDataList() {
        return dataList;
    }
}
