package wind.android.f5.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import wind.android.f5.model.StockTypeModel;
import wind.android.f5.view.adapter.OnStockTypeClickListener;

/**
 * The drop-down list of a security's types under the quote detail screen's title: one row per
 * type (its tag); a tap on a row is told to the item listener.
 */
public class StockTypePopup extends PopupWindow {
    private final Context context;
    private final LinearLayout list;
    private final List<StockTypeModel> types = new ArrayList<>();
    private OnStockTypeClickListener listener;

    public StockTypePopup(Context context) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnItemClickListener(OnStockTypeClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<StockTypeModel> data) {
        types.clear();
        if (data != null) {
            types.addAll(data);
        }
        list.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        for (final StockTypeModel type : types) {
            TextView row = new TextView(context);
            row.setText(type.getIcon());
            row.setTextColor(0xFF262626);
            row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(type);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
