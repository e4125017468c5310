package com.selmetix.lib.pui.sheet;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.blankj.util.SizeUtils;

/**
 * A bottom sheet of text items, one a row; a tap on a row tells the callback its index. With a
 * cancel row, a tap on it only closes the sheet.
 */
public class SimpleActionSheet extends ActionSheet {

    public interface SimpleActionSheetCallback {
        void onAction(int index);
    }

    private String[] items = new String[0];
    private SimpleActionSheetCallback callback;
    private boolean withCancel;

    public void show(FragmentManager fm, String[] items, SimpleActionSheetCallback callback, boolean withCancel) {
        this.items = items;
        this.callback = callback;
        this.withCancel = withCancel;
        show(fm);
    }

    @Override
    public View buildContent(RelativeLayout container, LayoutInflater inflater) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            list.addView(row(inflater, items[i], v -> {
                if (callback != null) {
                    callback.onAction(index);
                }
            }));
        }
        if (withCancel) {
            list.addView(row(inflater, inflater.getContext().getString(android.R.string.cancel), v -> dismiss()));
        }
        return list;
    }

    private static TextView row(LayoutInflater inflater, String text, View.OnClickListener click) {
        TextView row = new TextView(inflater.getContext());
        int pad = SizeUtils.dp2px(16f);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.parseColor("#FF333333"));
        row.setText(text);
        row.setOnClickListener(click);
        return row;
    }
}
