/*
 * Feeds a list of strings into rows of a list view for a landscape chart selector, one text cell
 * per item framed by four border lines. Rows are recycled through a holder kept in each view's
 * tag. Border colours are set only when a row is first inflated. Text, text colour, bottom-line
 * visibility and background are reapplied on every bind, because a recycled row may have shown
 * another position. The selected index is only stored and returned through its getter and setter.
 */
package com.selmetix.f5.header.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmetix.init.config.CommonValue;

import java.util.ArrayList;
import java.util.List;

import app.config.FeatureGate;
import app.config.ListUtils;
import app.config.ResourceUtils2;

import ui.bell.ViewSelector;

import resources.ColorResources;
import resources.DrawableRes2;
import resources.IdRes2;
import resources.LayoutIds;

public class LandscapeKlineAdapter extends BaseAdapter {

    /**
     * The adapter owns this list, and setItems replaces its contents instead of the reference, so
     * getCount and getView always read the same final field.
     */
    public final List<String> items = new ArrayList<String>();

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * -1 means no row is selected; the setter stores any value without checking it against the
     * item count.
     */
    public int selectedIndex = -1;

    /**
     * Clears before appending, so repeated calls replace the items instead of adding to them;
     * nothing here notifies the list, so the caller must trigger a refresh.
     */
    public void setItems(List<String> list) {
        items.clear();
        ListUtils.addAll(items, list);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getCount() {
        return ListUtils.size(items);
    }

    @Override
    public Object getItem(int i) {
        return ListUtils.get(items, i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across setItems calls.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        KlineItemHolder itemHolder = null;
        // Only a freshly inflated row gets a new holder and border colours; a recycled row reuses
        // both from its tag.
        if (view == null) {
            itemHolder = new KlineItemHolder();
            view = View.inflate(viewGroup.getContext(), LayoutIds.f5_landscape_kline_item, null);
            itemHolder.nameView = view.findViewById(IdRes2.name);
            itemHolder.leftLine = view.findViewById(IdRes2.left_line);
            itemHolder.rightLine = view.findViewById(IdRes2.right_line);
            itemHolder.topLine = view.findViewById(IdRes2.top_line);
            itemHolder.bottomLine = view.findViewById(IdRes2.bottom_line);
            view.setTag(itemHolder);
            // 设置边框线颜色
            int bgColor = CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? 0xFF282828 : 0xFFE2E2E2;
            // When the gate is on, its single border colour overrides both theme colours.
            if (FeatureGate.isEnabled()) {
                bgColor = 0xFF383838;
            }
            itemHolder.leftLine.setBackgroundColor(bgColor);
            itemHolder.rightLine.setBackgroundColor(bgColor);
            itemHolder.topLine.setBackgroundColor(bgColor);
            itemHolder.bottomLine.setBackgroundColor(bgColor);
        } else {
            itemHolder = (KlineItemHolder) view.getTag();
        }
        itemHolder.nameView.setText(ListUtils.get(items, i));
        // Text colour as a packed ARGB int, with a separate value for the black style, set again
        // on every bind.
        int id = -10066330;
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
            id = -6710887;
        }
        itemHolder.nameView.setTextColor(id);
        // Hidden first so a recycled row that was last in the list loses its bottom border; with
        // the gate on, only index getCount() - 1 shows it, e.g. index 4 of 5 items.
        itemHolder.bottomLine.setVisibility(View.GONE);
        if (FeatureGate.isEnabled() && i == getCount() - 1) {
            itemHolder.bottomLine.setVisibility(View.VISIBLE);
        }
        // 根据主题设置背景
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
            // The selector background is rebuilt on every bind from the theme's list-title colour
            // and the shared selector drawable.
            itemHolder.nameView.setBackgroundDrawable(ViewSelector.bgSelector(view.getContext(), new ColorDrawable(ResourceUtils2.getColor(ColorResources.fixed_list_title_bg_black)), ResourceUtils2.getDrawable(DrawableRes2.listview_selector)));
        } else {
            itemHolder.nameView.setBackgroundDrawable(ViewSelector.bgSelector(view.getContext(), new ColorDrawable(ResourceUtils2.getColor(ColorResources.fixed_list_title_bg_white)), ResourceUtils2.getDrawable(DrawableRes2.listview_selector)));
        }
        return view;
    }

    /**
     * Cached in each row's tag so getView avoids repeated findViewById calls.
     */
    public static final class KlineItemHolder {
        public TextView nameView;
        public View leftLine;
        public View rightLine;
        public View topLine;
        public View bottomLine;
    }
}
