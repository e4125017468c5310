package windinfo.android.bussiness.moneyflow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.init.config.UIScreen;

import app.ids.LayoutRes2;
import app.ids.ViewIds;
import moneyflow.format.MoneyFlowHelper;
import moneyflow.model.MoneyFlowDetailModel;
import v7.ChangeColorUtils;

/**
 * The rows of the industry money flow list (IndustryMoneyFlowListActivity): the industry's name and code,
 * then, in the header's order, the net inflow, its rate and the days of net inflow of the period that
 * the level picks, the rise (81) and the amount (59). The columns follow the header's sideways scroll.
 */
public class MarketMoneyIndustryListAdapter extends BaseMoneyAdapter {
    /** Per level (the page's tabs: today, 5, 10, 20, 60 days): the net inflow, its rate, its days. */
    private static final int[][] PERIOD_INDICATORS = {{390, 391, 389}, {392, 393, 394}, {395, 396, 397},
            {398, 399, 400}, {401, 402, 403}};

    private int level;
    private boolean initialized;
    private LinearLayout titleView;

    public MarketMoneyIndustryListAdapter(Context context) {
        super(context);
    }

    public void setLevel(int level) {
        this.level = Math.max(0, Math.min(PERIOD_INDICATORS.length - 1, level));
    }

    @Override
    public void setData(java.util.List<MoneyFlowDetailModel> list) {
        super.setData(list);
        initialized = false;
    }

    @Override
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    @Override
    public void setTitleView(LinearLayout titleView) {
        this.titleView = titleView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewGroup cells;
        if (row == null) {
            // sized as the page sizes its headers: the name 26% of the screen, each column 23.5%
            row = LayoutInflater.from(mContext).inflate(LayoutRes2.item_market_money_industry, parent, false);
            int width = UIScreen.getScreenWidth(mContext);
            row.findViewById(ViewIds.layout_fix).getLayoutParams().width = (int) (width * 0.26);
            cells = row.findViewById(ViewIds.scroll_title_bar);
            for (int i = 0; i < cells.getChildCount(); i++) {
                cells.getChildAt(i).getLayoutParams().width = (int) (width * 0.235);
            }
        } else {
            cells = row.findViewById(ViewIds.scroll_title_bar);
        }
        if (!initialized) {
            MoneyFlowDetailModel item = items.get(position);
            ((TextView) row.findViewById(ViewIds.stock_name)).setText(item.getDate());
            ((TextView) row.findViewById(ViewIds.stock_code)).setText(item.getName());
            int[] period = PERIOD_INDICATORS[level];
            double inflow = item.getIndicator(period[0]);
            double rate = item.getIndicator(period[1]);
            double days = item.getIndicator(period[2]);
            double rise = item.getIndicator(81);
            setCell(cells, 0, MoneyFlowHelper.formatAmountSpanned(inflow), inflow);
            setCell(cells, 1, MoneyFlowHelper.formatPercentPrecise(rate, 3), rate);
            setCell(cells, 2, String.valueOf((int) days), days);
            setCell(cells, 3, MoneyFlowHelper.formatPercent(rise), rise);
            setCell(cells, 4, MoneyFlowHelper.formatAmountAdaptiveSpanned(item.getIndicator(59)), 0);
        }
        if (titleView != null && cells.getScrollX() != titleView.getScrollX()) {
            cells.scrollTo(titleView.getScrollX(), 0);
        }
        return row;
    }

    private static void setCell(ViewGroup cells, int index, CharSequence text, double value) {
        TextView cell = (TextView) cells.getChildAt(index);
        cell.setText(text);
        cell.setTextColor(ChangeColorUtils.getChangeColor(value));
    }
}
