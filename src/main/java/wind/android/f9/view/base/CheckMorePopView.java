package wind.android.f9.view.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import wind.android.f9.model.CheckItemData;

/**
 * The drop-down of a filter option whose items may be picked several at a time: a check box per
 * item, as its status has it, and a confirm button, which writes the boxes into the items' status,
 * closes the list and hands the items to the listener. Closed without confirming, nothing changes.
 */
public class CheckMorePopView extends LinearLayout {

    public interface OnConfirmListener {
        void onConfirm(List<CheckItemData> items);
    }

    private final PopupWindow popupWindow;
    private final LinearLayout rows;
    private final List<CheckBox> boxes = new ArrayList<>();
    private List<CheckItemData> items = new ArrayList<>();
    private OnConfirmListener listener;

    public CheckMorePopView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> confirm());
        addView(confirm, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setData(List<CheckItemData> items) {
        this.items = items != null ? items : new ArrayList<>();
        rows.removeAllViews();
        boxes.clear();
        for (CheckItemData item : this.items) {
            CheckBox box = new CheckBox(getContext());
            box.setText(item.name);
            box.setChecked(item.status);
            boxes.add(box);
            rows.addView(box);
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        if (anchor != null && !popupWindow.isShowing()) {
            for (int i = 0; i < boxes.size(); i++) {
                boxes.get(i).setChecked(items.get(i).status);
            }
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void confirm() {
        for (int i = 0; i < boxes.size(); i++) {
            items.get(i).status = boxes.get(i).isChecked();
        }
        popupWindow.dismiss();
        if (listener != null) {
            listener.onConfirm(items);
        }
    }
}
