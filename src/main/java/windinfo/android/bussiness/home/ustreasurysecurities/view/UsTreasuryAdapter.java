/*
 * Adapter that renders US Treasury rows, each with name, price, basis-point change and percent
 * change, and briefly flashes a row when its change value differs from the one last drawn.
 * setItems copies the given list into the adapter's own list, so later changes to the caller's
 * list are not seen until setItems is called again. getView reuses row views through ViewHolder,
 * colors price and both change fields from the parsed change, and keeps a per-code memory of the
 * last change so a flash fires only on a real change.
 */
package windinfo.android.bussiness.home.ustreasurysecurities.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.config.ListUtils;
import app.config.NumberUtils2;
import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.ViewIds;

import com.selmetix.log.log1.Logger;
import com.milerix.base.util.FlashLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import v7.ChangeColorUtils;
import v7.ThemeUtils;

import windinfo.android.bussiness.home.ustreasurysecurities.model.TreasuryInfo;

public class UsTreasuryAdapter extends BaseAdapter {

    public Context context;
    /**
     * Adapter-owned list; setItems replaces its contents instead of keeping the caller's list.
     */
    public List<TreasuryInfo> items = new ArrayList<>();
    public boolean changeEnabled = true;
    public boolean rangeEnabled = false;
    /**
     * Last change string drawn for each windCode, used only to decide whether a row should flash.
     */
    public Map<String, String> lastChanges = new HashMap<>();

    public UsTreasuryAdapter(Context context) {
        this.context = context;
    }

    public TreasuryInfo getItemAt(int position) {
        try {
            // Item lookup goes through ListUtils.get, and any exception is logged and turned into
            // null, so callers such as onItemClick must handle a null result.
            return items != null ? ListUtils.get(items, position) : null;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.ustreasurysecurities.view.UsTreasuryAdapter", e);
        }
        return null;
    }

    public void setItems(List<TreasuryInfo> newItems) {
        try {
            // A null list is ignored and the old rows are kept; any other list, even an empty one,
            // replaces the current rows.
            if (newItems != null) {
                items.clear();
                ListUtils.addAll(items, newItems);
                notifyDataSetChanged();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.ustreasurysecurities.view.UsTreasuryAdapter", e);
        }
    }

    @Override
    public int getCount() {
        try {
            return items != null ? ListUtils.size(items) : 0;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.ustreasurysecurities.view.UsTreasuryAdapter", e);
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        try {
            return getItemAt(position);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.ustreasurysecurities.view.UsTreasuryAdapter", e);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow row order rather than bond codes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder;
            // A new row inflates the layout and caches its child views in a ViewHolder stored as
            // the tag; a recycled row reads that holder back.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = View.inflate(context, LayoutRes2.item_us_treasury_layout, null);
                holder.marketLayout = convertView.findViewById(ViewIds.market_item_layout_id);
                holder.nameView = convertView.findViewById(ViewIds.bond_name_id);
                holder.priceView = convertView.findViewById(ViewIds.bond_price_id);
                holder.changeView = convertView.findViewById(ViewIds.bond_change_id);
                holder.changePercentView = convertView.findViewById(ViewIds.bond_change_percent_id);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TreasuryInfo info = getItemAt(position);
            if (info != null) {
                // One color from the numeric change is shared by price, change and percent, so all
                // three follow the sign of the change.
                int color = ChangeColorUtils.getChangeColor(NumberUtils2.parseNumber(info.change));
                try {
                    holder.nameView.setText(info.name);
                    holder.priceView.setText(info.price);

                    // A real value gets a basis-point suffix, for example "-3" shows as "-3bp";
                    // the placeholder "--" is shown as is.
                    if (!TextUtils.equals(info.change, "--")) {
                        holder.changeView.setText(info.change+"bp");
                    } else {
                        holder.changeView.setText(info.change);
                    }

                    holder.changeView.setTextColor(color);

                    // Empty or "--" ranges both show as "--"; otherwise the percent sign is
                    // appended, for example "0.12" shows as "0.12%".
                    if (!TextUtils.isEmpty(info.changeRange) && !TextUtils.equals(info.changeRange, "--")) {
                        holder.changePercentView.setText(info.changeRange + "%");
                    } else {
                        holder.changePercentView.setText("--");
                    }
                    holder.changePercentView.setTextColor(color);

                    holder.priceView.setTextColor(color);

                    // 债券名称使用中性文字颜色
                    ThemeUtils.applyTextColor(holder.nameView, context.getResources(),
                            ColorIds.wind_neutral_normal_text_color_black,
                            ColorIds.wind_neutral_normal_text_color_white);
                } catch (Exception e) {
                    // A failure while filling text or colors is logged here, and the flash check
                    // below still runs.
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                }


                // 涨跌值变化时闪烁提示
                if (!lastChanges.containsKey(info.windCode)) {
                    lastChanges.put(info.windCode, info.change);
                } else if (!TextUtils.isEmpty(info.windCode)) {
                    if (lastChanges.containsKey(info.windCode)) {
                        if (!info.change.equals(lastChanges.get(info.windCode))) {
                            lastChanges.put(info.windCode, info.change);
                            holder.marketLayout.flash(color);
                        }
                    }
                }
            }
            return convertView;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.ustreasurysecurities.view.UsTreasuryAdapter", e);
        }
        return null;
    }

    /**
     * Cached child views of one row, stored as the row view's tag so recycled rows skip the
     * lookups.
     */
    public static class ViewHolder {
        public TextView nameView;
        public TextView priceView;
        public TextView changeView;
        public TextView changePercentView;
        public FlashLayout marketLayout;
    }
}
