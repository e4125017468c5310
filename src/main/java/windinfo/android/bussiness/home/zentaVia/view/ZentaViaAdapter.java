/*
 * Feeds a grid of market quote cells from a list of MarketInfo rows. setMarkets refills the list
 * and asks for a redraw. getView then reuses cell views through ViewHolder, formats the change as
 * basis points or percent, colors it, and compares it with the value last drawn for the same code
 * to decide whether to flash the cell. lastChanges is shared by every getView call and setMarkets
 * does not clear it, so a refreshed list that brings a new change for a known code makes that cell
 * flash on its next bind.
 */
package windinfo.android.bussiness.home.zentaVia.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

import theme.ChangeColorUtils;
import theme.ColorUtils2;
import theme.ThemeUtils;

import windinfo.android.bussiness.home.zentaVia.model.MarketInfo;

/**
 * 外盘指数的adapter
 */

public class ZentaViaAdapter extends BaseAdapter {

    public Context context;
    /**
     * The adapter keeps its own list instance; setMarkets refills it instead of swapping the
     * reference.
     */
    public List<MarketInfo> marketList = new ArrayList<>();
    public boolean sortable = true;
    public boolean loading = false;

    /**
     * Keyed by windCode; holds the changeRange string last drawn for that code.
     */
    public Map<String, String> lastChanges = new HashMap<>();      //上次刷新数据,用来做数据更新时的闪动

    public ZentaViaAdapter(Context context) {
        this.context = context;
    }

    /**
     * getItem delegates here, so both return the same row for a position.
     */
    public MarketInfo getMarketAt(int position) {
        MarketInfo marketPojo = null;
        try {
            if (marketList != null) {
                marketPojo = ListUtils.get(marketList, position);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.zentaVia.view.ZentaViaAdapter", e);
        }
        return marketPojo;
    }

    public void setMarkets(final List<MarketInfo> markets) {
        try {
            // A null list is ignored, which keeps the current rows and skips the redraw; an empty
            // list clears the grid.
            if (markets != null) {
                marketList.clear();
                ListUtils.addAll(this.marketList, markets);
                notifyDataSetChanged();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.zentaVia.view.ZentaViaAdapter", e);
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        try {
            if (marketList != null) {
                count = ListUtils.size(marketList);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.zentaVia.view.ZentaViaAdapter", e);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object object = null;
        try {
            object = getMarketAt(position);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.zentaVia.view.ZentaViaAdapter", e);
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        try {
            ViewHolder mViewHolder;
            // The first bind of a slot inflates the cell and caches its child views in the tag,
            // and later binds read them back from the tag. This is why each bind below has to set
            // the text and colors again.
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                view = View.inflate(context, LayoutRes2.item_global_market_layout, null);
                mViewHolder.flashLayout = view.findViewById(ViewIds.market_item_layout_id);
                mViewHolder.nameView = view.findViewById(ViewIds.bond_name_id);
                mViewHolder.priceView = view.findViewById(ViewIds.bond_price_id);
                mViewHolder.changeView = view.findViewById(ViewIds.change_percent_id);
                view.setTag(mViewHolder);
            } else {
                view = convertView;
                mViewHolder = (ViewHolder) view.getTag();
            }
            MarketInfo marketInfo = getMarketAt(position);
            if (marketInfo != null) {
                //有些指数有涨跌，有些有涨跌幅。
                int changefont;
                String changRaneageShow = "";
                // These two codes report their change in basis points, so they use the bp color
                // rule and a "bp" suffix. All other codes use the percent color rule, so
                // changeRange "1.25" shows as "1.25%".
                if ("10YRNOTE.GBM".equalsIgnoreCase(marketInfo.windCode) || "TB10Y.WI".equalsIgnoreCase(marketInfo.windCode)) {
                    changefont = ChangeColorUtils.getBpChangeColor(NumberUtils2.toDouble(marketInfo.changeRange));
                    changRaneageShow = marketInfo.changeRange + "bp";
                } else {
                    changefont = ColorUtils2.getChangeColor(NumberUtils2.toDouble(marketInfo.changeRange));
                    changRaneageShow = marketInfo.changeRange + "%";
                }
                try {
                    mViewHolder.nameView.setText(marketInfo.name);
                    mViewHolder.priceView.setText(marketInfo.price);
                    // The default "--" or an empty value is shown bare, so no unit suffix is added
                    // to a placeholder.
                    if (TextUtils.isEmpty(marketInfo.changeRange) || TextUtils.equals(marketInfo.changeRange, "--")) {
                        mViewHolder.changeView.setText("--");
                    } else {
                        mViewHolder.changeView.setText(changRaneageShow);
                    }
                    mViewHolder.changeView.setTextColor(changefont);
                    // The price takes the change color, so a rising quote tints both fields alike.
                    mViewHolder.priceView.setTextColor(changefont);
                    ThemeUtils.setTextColor(mViewHolder.nameView, context.getResources(), ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), ex);
                }
                // The first time a code is seen, its value is only recorded, because a flash needs
                // a known earlier value. For example, "0.5" then "0.7" for the same code records
                // 0.5 silently and flashes on 0.7, while a repeated "0.7" does nothing.
                if (!lastChanges.containsKey(marketInfo.windCode)) {
                    lastChanges.put(marketInfo.windCode, marketInfo.changeRange);
                } else if (!TextUtils.isEmpty(marketInfo.windCode) && lastChanges.containsKey(marketInfo.windCode) && !marketInfo.changeRange.equals(lastChanges.get(marketInfo.windCode))) {
                    lastChanges.put(marketInfo.windCode, marketInfo.changeRange);
                    mViewHolder.flashLayout.flash(changefont);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.zentaVia.view.ZentaViaAdapter", e);
            return null;
        }
        return view;
    }

    public static class ViewHolder {
        public FlashLayout flashLayout;
        public TextView nameView; // 名称
        public TextView priceView;
        public TextView changeView;

    }
}
