package com.selmetix.lib.wft.view.appelt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup menu of texts under its anchor; a tap on an entry closes it and hands the entry to the
 * click listener.
 */
public class TextPopupView {

    public interface OnItemClickListener {
        void onItemClick(TextPopupModel model);
    }

    private final Context context;
    private final List<TextPopupModel> items = new ArrayList<>();
    private OnItemClickListener clickListener;
    private PopupWindow popupWindow;

    public TextPopupView(Context context) {
        this.context = context;
    }

    public void setData(List<String> texts) {
        items.clear();
        for (String text : texts) {
            items.add(new TextPopupModel(text));
        }
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void showPopView(View anchor) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (TextPopupModel model : items) {
            TextView item = new TextView(context);
            item.setText(model.getShowString());
            item.setTextColor(Color.parseColor("#FF333333"));
            item.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(12), SizeUtils.dp2px(16), SizeUtils.dp2px(12));
            item.setOnClickListener(v -> {
                popupWindow.dismiss();
                if (clickListener != null) {
                    clickListener.onItemClick(model);
                }
            });
            list.addView(item);
        }
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(anchor);
    }
}
