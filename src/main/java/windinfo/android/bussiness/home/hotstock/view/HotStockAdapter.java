/*
 * Supplies the rows of a hot-stock grid. It holds a list of HotStock entries and binds each entry
 * into a recycled item view that shows the name, the price and the change percent. It flashes a
 * cell when a stock's change percent differs from the value last drawn for that code.
 * replaceStocks swaps in new rows and triggers a redraw, and getView reads each row through
 * getStock. lastChangePercents persists across redraws and list replacements, so whether a cell
 * flashes depends on what earlier getView calls recorded. Most methods catch any Throwable and log
 * it, returning null or 0 instead of throwing.
 */
package windinfo.android.bussiness.home.hotstock.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetix.log.log1.Logger;
import com.milerix.base.util.FlashLayout;

import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ListUtils;
import app.config.NumberUtils2;

import theme.ColorUtils2;
import theme.ThemeUtils;

import format.NumberFormatter;

import windinfo.android.bussiness.home.hotstock.model.HotStock;

public class HotStockAdapter extends BaseAdapter {
    public Context context;
    /**
     * replaceStocks clears this list and adds the new entries into it, so the field keeps pointing
     * at the same list object for as long as the adapter lives.
     */
    public List<HotStock> stocks = new ArrayList<HotStock>();
    public boolean autoNotify = true;
    public boolean loadingMore = false;
    /**
     * Maps each windcode to the changePercent string last drawn for it. Nothing here ever removes
     * an entry, so the map survives replaceStocks, and a code that comes back later is compared
     * against its older value.
     */
    public Map<String, String> lastChangePercents = new HashMap<String, String> ();

    public HotStockAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the list is missing or the lookup throws; index bounds are left to
     * ListUtils.get.
     */
    public HotStock getStock(int pos) {
        try {
            if (stocks != null) {
                return ListUtils.get(stocks, pos);
            }
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockAdapter", th); }
        return null;
    }

    public List<HotStock> getStocks() {
        try {
            return stocks;
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockAdapter", th); }
        return null;
    }

    /**
     * A null argument keeps the current rows and does not redraw, while an empty list clears every
     * row and redraws.
     */
    public void replaceStocks(List<HotStock> stocks) {
        try {
            if (stocks == null) {
                return;
            }
            this.stocks.clear();
            ListUtils.addAll(this.stocks, stocks);
            notifyDataSetChanged();
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockAdapter", th); }
    }

    @Override
    public int getCount() {
        try {
            if (stocks != null) {
                return ListUtils.size(stocks);
            }
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockAdapter", th); }
        return 0;
    }

    @Override
    public Object getItem(int pos) {
        try {
            return getStock(pos);
        } catch (Throwable th) { Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockAdapter", th); }
        return null;
    }

    @Override
    public long getItemId(int pos) {
        // The id is the position, so ids do not follow a stock when replaceStocks reorders the
        // rows.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder = null;
            // Child views are looked up once per inflated item and cached in its tag, so a
            // recycled view skips findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, LayoutRes2.hot_stock_item_layout, null);
                holder.layout = convertView.findViewById(ViewIds.hot_item_layout_id);
                holder.nameView = convertView.findViewById(ViewIds.stock_name_id);
                holder.changeView = convertView.findViewById(ViewIds.stock_change_id);
                holder.changePercentView = convertView.findViewById(ViewIds.stock_change_percent_id);
                holder.opIcon = convertView.findViewById(ViewIds.hot_stock_op_icon_id);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HotStock stock = getStock(pos);
            if (stock != null) {
                // One colour derived from changePercent is reused for both number cells and for
                // the flash highlight.
                int textColor = ColorUtils2.getChangeColor(NumberUtils2.parse(stock.changePercent));
                try {
                    holder.nameView.setText(stock.name);
                    // A positive stopFlag shows "--" in both number cells, but their colour still
                    // follows changePercent.
                    if (stock.stopFlag > 0) {
                        holder.changeView.setText("--");
                        holder.changePercentView.setText("--");
                    } else {
                        // The change cell shows the price, not a change amount, formatted with two
                        // decimals.
                        holder.changeView.setText(NumberFormatter.format(NumberUtils2.parse(stock.price), 2));
                        holder.changePercentView.setText(NumberFormatter
                                .format(NumberUtils2.parse(stock.changePercent), 2) + "%");
                    }
                    // Colours are set on every bind so a recycled view never keeps the previous
                    // row's colours.
                    holder.changePercentView.setTextColor(textColor);
                    holder.changeView.setTextColor(textColor);
                    // Rows marked isRalraTor get a fixed blue name; other rows get the neutral
                    // colour chosen by the current theme from the black and white variants.
                    if (stock.isRalraTor) {
                        holder.nameView.setTextColor(context.getResources().
                                getColor(ColorIds.color_blue_style));
                    } else {
                        ThemeUtils.setTextColor(holder.nameView, context.getResources(),
                                ColorIds.wind_neutral_normal_text_color_black,
                                ColorIds.wind_neutral_normal_text_color_white);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
                // Flash the cell when the change percent differs from the one shown last time
                if (!lastChangePercents.containsKey(stock.windcode)) {
                    lastChangePercents.put(stock.windcode, stock.changePercent);
                } else if (!TextUtils.isEmpty(stock.windcode)
                        && lastChangePercents.containsKey(stock.windcode)) {
                    if (!stock.changePercent.equals(lastChangePercents.get(stock.windcode))) {
                        lastChangePercents.put(stock.windcode, stock.changePercent);
                        holder.layout.flash(textColor);
                    }
                }
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.view.HotStockAdapter", th);
            return null;
        }
        return convertView;
    }

    /**
     * Views cached for one inflated item; layout is the FlashLayout whose flash call provides the
     * change highlight.
     */
    public static class ViewHolder {

        public TextView nameView;
        public TextView changeView;
        public TextView changePercentView;
        public FlashLayout layout;
        public ImageView opIcon;
    }
}
