package windinfo.android.bussiness.home.newstockcenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import model.BondStockDistributionViewModel;
import windinfo.android.brimelin.R;

/**
 * Rows of the home new-stock card: name and code, then for a listing its issue, open and close
 * prices, for a subscription its subscribe date and detail, and the amount and winning rate once
 * the quotes have filled them.
 */
public class NewStockListAdapter extends BaseAdapter {
    private final Context context;
    private final List<BondStockDistributionViewModel> dataList = new ArrayList<>();

    public NewStockListAdapter(Context context) {
        this.context = context;
    }

    /** The rows shown; never null. */
    public List<BondStockDistributionViewModel> getDataList() {
        return dataList;
    }

    /** Replaces the rows with a copy of data (null clears them) and redraws. */
    public void setData(List<BondStockDistributionViewModel> data) {
        dataList.clear();
        if (data != null) {
            for (BondStockDistributionViewModel model : data) {
                if (model != null) {
                    dataList.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public BondStockDistributionViewModel getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    context.getResources().getDisplayMetrics());
            row.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.addView(title);
            TextView info = new TextView(context);
            info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            row.addView(info);
            TextView quote = new TextView(context);
            quote.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            row.addView(quote);
        }
        BondStockDistributionViewModel model = getItem(position);
        TextView title = (TextView) row.getChildAt(0);
        TextView info = (TextView) row.getChildAt(1);
        TextView quote = (TextView) row.getChildAt(2);
        if (model == null) {
            return row;
        }
        title.setText(text(model.getSecurityName()) + "  " + text(model.getWindCode()));
        StringBuilder line = new StringBuilder();
        if (model.isListed()) {
            line.append(context.getString(R.string.new_stock_listed_info, text(model.getIssuePrice()),
                    text(model.getOpenPrice()), text(model.getClosePrice())));
        } else {
            line.append(context.getString(R.string.new_stock_subscribe_info, text(model.getSubscribeDate())));
        }
        if (!TextUtils.isEmpty(model.getDetailInfo())) {
            line.append("  ").append(model.getDetailInfo());
        }
        info.setText(line);
        boolean quoted = !TextUtils.isEmpty(model.getAmount()) || !TextUtils.isEmpty(model.getRate());
        quote.setVisibility(quoted ? View.VISIBLE : View.GONE);
        if (quoted) {
            quote.setText(context.getString(R.string.new_stock_amount_rate, text(model.getAmount()), text(model.getRate())));
        }
        return row;
    }

    private static String text(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }
}
