package com.selmetix.account.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A drop-down list under a view: a tap on a row tells the item listener its position and closes
 * the list.
 */
public class SpinerPopWindow extends PopupWindow {
    private final ListView listView;
    private SpinerAdapter.OnItemClickListener itemListener;

    public SpinerPopWindow(Context context) {
        super(context);
        listView = new ListView(context);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (itemListener != null) {
                itemListener.onItemClick(position);
            }
        });
    }

    public void setAdapter(SpinerAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setItemListener(SpinerAdapter.OnItemClickListener listener) {
        itemListener = listener;
    }
}
