package windinfo.android.bussiness.limitupseizeup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.ids.ViewIds;
import limitup.bean.Stats;
import limitup.sort.LimitSortFactory;
import windinfo.android.bussiness.limitupseizeup.LimitSort;
import windinfo.android.bussiness.limitupseizeup.bean.LimitUpDetailModel;
import windinfo.android.bussiness.limitupseizeup.view.LittleTrendView;
import windinfo.android.bussiness.moneyflow.adapter.CommonViewHolder;
import windinfo.android.brimelin.R;

/**
 * The rows of a limit-up list: the stock's name and code, then one cell a column of its sort type
 * (LimitSortFactory), 85 dp wide as the header's: the latest price and change rate follow the
 * pushed quote, the trend column draws the day's little trend, which it asks for through the
 * callback (code and the list's day) the first time the row shows; the other columns show the
 * row's field of the column's name. The latest price shows on the latest day, the close on a past
 * day (lastFlag).
 */
public class LimitUpAdapter extends BaseLimitUpAdapter<LimitUpDetailModel> {
    private List<LimitSort> columns = new ArrayList<>();
    private final Map<String, Stats> trends = new HashMap<>();
    private final Set<String> trendsAsked = new HashSet<>();
    private boolean lastFlag = true;
    private String date;

    public LimitUpAdapter(Context context) {
        super(context);
    }

    public void setSortType(int sortType) {
        columns = LimitSortFactory.createSorts(sortType);
    }

    public void setLastFlag(boolean lastFlag) {
        this.lastFlag = lastFlag;
        notifyDataSetChanged();
    }

    /** The day the list shows; the trends of another day are asked again. */
    public void setDate(String date) {
        this.date = date;
        trends.clear();
        trendsAsked.clear();
    }

    public void updateTrend(Stats stats) {
        if (stats == null || stats.label == null) {
            return;
        }
        trends.put(stats.label, stats);
        notifyRowOf(stats.label);
    }

    public void updateQuote(String windCode, double changeRange, double newPrice, double changeRangeRate) {
        for (LimitUpDetailModel row : data) {
            if (row != null && TextUtils.equals(row.windCode, windCode)) {
                row.newPrice = newPrice;
                row.changeRangeRate = changeRangeRate;
            }
        }
        notifyRowOf(windCode);
    }

    private void notifyRowOf(String windCode) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null && TextUtils.equals(data.get(i).windCode, windCode)) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getMoveLayoutId() {
        return ViewIds.item_move_layout;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_limit_up;
    }

    @Override
    public void initItemViews(CommonViewHolder viewHolder) {
        LinearLayout move = viewHolder.getView(ViewIds.item_move_layout);
        for (LimitSort column : columns) {
            View cell;
            if (column == LimitSort.TREND) {
                cell = new LittleTrendView(context);
            } else {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setTextSize(14);
                cell = text;
            }
            cell.setTag(column);
            move.addView(cell, new LinearLayout.LayoutParams(SizeUtils.dp2px(85f), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void bindItem(CommonViewHolder viewHolder, LimitUpDetailModel item, int position) {
        if (item == null) {
            return;
        }
        ((TextView) viewHolder.getView(ViewIds.stock_name)).setText(item.stockName);
        ((TextView) viewHolder.getView(ViewIds.stock_code)).setText(item.windCode);
        LinearLayout move = viewHolder.getView(ViewIds.item_move_layout);
        for (int i = 0; i < move.getChildCount(); i++) {
            View cell = move.getChildAt(i);
            LimitSort column = (LimitSort) cell.getTag();
            cell.setVisibility(column.getIndex() == 10 && !lastFlag || column.getIndex() == -3 && lastFlag ? View.GONE : View.VISIBLE);
            if (cell instanceof LittleTrendView) {
                bindTrend((LittleTrendView) cell, item.windCode);
            } else {
                bindText((TextView) cell, column, item);
            }
        }
    }

    private void bindTrend(LittleTrendView view, String windCode) {
        Stats stats = trends.get(windCode);
        if (stats != null) {
            view.setViewData(stats);
        } else {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.INVISIBLE);
            }
            if (windCode != null && trendsAsked.add(windCode) && callback != null) {
                callback.onResult(windCode, date);
            }
        }
    }

    private void bindText(TextView text, LimitSort column, LimitUpDetailModel item) {
        String value = item.fields == null ? null : item.fields.get(column.name());
        double rate = item.changeRangeRate;
        if (column == LimitSort.NEW_PRICE && !Double.isNaN(item.newPrice)) {
            value = String.format(Locale.US, "%.2f", item.newPrice);
        } else if (column == LimitSort.CHANGE_RATE && !Double.isNaN(rate)) {
            value = String.format(Locale.US, "%+.2f%%", rate);
        }
        text.setText(TextUtils.isEmpty(value) ? "--" : value);
        if (column == LimitSort.CHANGE_RATE && !Double.isNaN(rate) && rate != 0) {
            text.setTextColor(rate > 0 ? Color.RED : Color.rgb(0, 160, 60));
        } else {
            text.setTextColor(Color.GRAY);
        }
    }
}
