/*
 * Binds a list of IRSMarketInfo rows (name, price, change with a BP suffix) to recycled list-item
 * views. setItems replaces the backing list's contents and notifies the list. getView inflates a
 * row or reuses one through its ViewHolder, then fills it from the item at that position. Each row
 * is coloured by the sign of its change. A per-code map of the last change text shown makes the
 * row's FlashLayout flash when that text changes between binds.
 */
package windinfo.android.bussiness.home.irs.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetix.log.log1.Logger;
import com.milerix.base.util.FlashLayout;

import app.config.ListUtils;
import app.config.NumberUtils2;
import app.ids.ColorIds;
import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import v7.ColorUtils2;
import v7.ThemeUtils;

import windinfo.android.bussiness.home.irs.model.IRSMarketInfo;

public class IRSMarketAdapter extends BaseAdapter {

    /**
     * setItems replaces the contents of this list without replacing the list object.
     */
    public List<IRSMarketInfo> items = new ArrayList<>();
    public Context context;
    public boolean enabled = true;
    public boolean pending = false;
    /**
     * Maps each windCode to the changeRange last bound for it; it is keyed by code, not position,
     * so a recycled row compares against the right value.
     */
    public Map<String, String> lastChangeRanges = new HashMap<>();

    public IRSMarketAdapter(Context context) {
        this.context = context;
    }

    public IRSMarketInfo getMarketInfo(int pos) {
        try {
            if (items != null)
                return ListUtils.safeGet(items, pos);
            return null;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.view.IRSMarketAdapter", e);
            return null;
        }
    }

    public void setItems(List<IRSMarketInfo> listItems) {

        try {
            // A null list is ignored and the current rows stay; an empty list clears them.
            if (listItems == null)
                return;
            items.clear();
            ListUtils.addAll(items, listItems);

            notifyDataSetChanged();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.view.IRSMarketAdapter", e);
        }
    }

    @Override
    public int getCount() {
        try {
            if (items != null)
                return ListUtils.size(items);
            return 0;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.view.IRSMarketAdapter", e);
            return 0;
        }
    }

    @Override
    public Object getItem(int pos) {
        try {
            return getMarketInfo(pos);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.view.IRSMarketAdapter", e);
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the row slot, not the item, across
        // setItems.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder vh;
            // First use inflates the layout and stores its children in the view's tag; recycled
            // views take them back from the tag.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = View.inflate(context, LayoutRes2.item_irs_market_layout, null);
                vh.layout = (FlashLayout) convertView.findViewById(ViewIds.irs_item_layout_id);
                vh.nameView = (TextView) convertView.findViewById(ViewIds.irs_name_id);
                vh.priceView = (TextView) convertView.findViewById(ViewIds.irs_price_id);
                vh.arrowView = (ImageView) convertView.findViewById(ViewIds.irs_change_arrow);
                vh.changeView = (TextView) convertView.findViewById(ViewIds.irs_change_id);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            IRSMarketInfo info = getMarketInfo(position);
            // A missing item leaves a recycled view showing whatever it held before.
            if (info == null)
                return convertView;

            int color = ColorUtils2.getChangeColor(NumberUtils2.parseFloat(info.changeRange));
            try {
                vh.nameView.setText(info.name);
                vh.priceView.setText(info.price);

                float val = NumberUtils2.parseFloat(info.changeRange);

                color = ColorUtils2.getChangeColor(NumberUtils2.parseFloat(info.changeRange));
                // Minus signs are stripped because colour and arrow show direction: if "-1.25"
                // parses to -1.25 it shows "1.25BP" with the green triangle, while "0.50" shows
                // "0.50BP" with the red one.
                String show_plus = info.changeRange != null ? info.changeRange.replace("-", "") : null;
                vh.priceView.setTextColor(color);
                vh.changeView.setTextColor(color);

                if (val > 0) {
                    vh.changeView.setText(String.format("%sBP", show_plus));
                    vh.arrowView.setVisibility(View.VISIBLE);
                    vh.arrowView.setImageResource(DrawableRes2.icon_triangle_red);
                } else if (val < 0) {
                    vh.changeView.setText(String.format("%sBP", show_plus));
                    vh.arrowView.setVisibility(View.VISIBLE);
                    vh.arrowView.setImageResource(DrawableRes2.icon_triangle_green);
                } else {
                    // A value that reads as zero hides the arrow and still shows the raw text when
                    // present, otherwise "--".
                    vh.arrowView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(show_plus)) {
                        vh.changeView.setText(String.format("%sBP", show_plus));
                    } else {
                        vh.changeView.setText("--");
                    }
                }
                ThemeUtils.setThemeTextColor(vh.nameView, context.getResources(),
                        ColorIds.wind_neutral_normal_text_color_black,
                        ColorIds.wind_neutral_normal_text_color_white);
            } catch (Exception e) {
                // A binding failure is logged, and the flash check below still runs for this row.
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }

            // Flash the row when the change range of a known code differs from the last one shown
            if (!lastChangeRanges.containsKey(info.windCode)) {
                // The first bind of a code only records its value, so a row does not flash on
                // first display.
                lastChangeRanges.put(info.windCode, info.changeRange);
            } else if (!TextUtils.isEmpty(info.windCode)) {
                // A null or empty code is recorded once by the first branch and then skipped here,
                // so such rows never flash.
                if (lastChangeRanges.containsKey(info.windCode)) {
                    if (!TextUtils.equals(info.changeRange, lastChangeRanges.get(info.windCode))) {
                        lastChangeRanges.put(info.windCode, info.changeRange);
                        // Flashes in the row's change colour; repeated binds with unchanged text,
                        // as when scrolling, do not flash.
                        vh.layout.flash(color);
                    }
                }
            }
            return convertView;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.irs.view.IRSMarketAdapter", e);
            return null;
        }
    }

    public static class ViewHolder {
        public TextView nameView;
        public TextView priceView;
        public TextView changeView;
        public ImageView arrowView;
        public FlashLayout layout;
    }
}
