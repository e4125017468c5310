package ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ui.data.ImageViewModel;
import ui.data.RowItemModel;
import ui.data.TextViewModel;

/**
 * The rows of a RoundRectList, each rowWidth by rowHeight px: its left icon and text, its right
 * text and icon. Each row's view carries its ViewHolder (with the row's index) as its tag.
 */
public class RoundRectListAdapter extends BaseAdapter {
    /** A row's views and its index in the list. */
    public static class ViewHolder {
        public int itemIndex;
        public ImageView iconLeft;
        public TextView textLeft;
        public TextView textRight;
        public ImageView iconRight;
    }

    private final Context context;
    private final List<RowItemModel> items;
    private final int rowWidth;
    private final int rowHeight;

    public RoundRectListAdapter(Context context, List<RowItemModel> items, int rowWidth, int rowHeight) {
        this.context = context;
        this.items = items == null ? new ArrayList<>() : items;
        this.rowWidth = rowWidth;
        this.rowHeight = rowHeight;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RowItemModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LinearLayout row;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            row = (LinearLayout) convertView;
            holder = (ViewHolder) convertView.getTag();
        } else {
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, 0, padding, 0);
            holder = new ViewHolder();
            holder.iconLeft = new ImageView(context);
            holder.textLeft = new TextView(context);
            holder.textRight = new TextView(context);
            holder.iconRight = new ImageView(context);
            row.addView(holder.iconLeft);
            row.addView(holder.textLeft, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(holder.textRight);
            row.addView(holder.iconRight);
            row.setTag(holder);
        }
        row.setLayoutParams(new ViewGroup.LayoutParams(rowWidth > 0 ? rowWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                rowHeight > 0 ? rowHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.itemIndex = position;
        RowItemModel item = getItem(position);
        bind(holder.iconLeft, item.iconLeft);
        bind(holder.textLeft, item.textLeft);
        bind(holder.textRight, item.textRight);
        bind(holder.iconRight, item.iconRight);
        return row;
    }

    private static void bind(ImageView view, ImageViewModel model) {
        if (model == null || model.imageId == 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setImageResource(model.imageId);
        if (model.width > 0 && model.height > 0) {
            view.setLayoutParams(new LinearLayout.LayoutParams(model.width, model.height));
        } else {
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private static void bind(TextView view, TextViewModel model) {
        if (model == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(model.text);
        view.setTextSize(model.textSize);
        view.setTextColor(model.color == -1 ? Color.GRAY : model.color);
    }
}
