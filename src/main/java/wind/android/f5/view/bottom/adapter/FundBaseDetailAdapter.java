package wind.android.f5.view.bottom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;

import java.util.ArrayList;
import java.util.List;

import format.NumberFormatter;
import skydata.SkyResult;
import wind.android.f5.view.base.CFundCommonView;
import wind.android.f5.view.bottom.adapter.base.StockAdapter;

/**
 * The rows under a fund page's tabs, one text a row. The first tab (the fund's profile) shows the
 * fund's basic information (report FactSheet2.Fund.FundBasicInformation23, as the page asks it);
 * a tab whose rows no request of the first commit gives shows none.
 */
public abstract class FundBaseDetailAdapter extends StockAdapter {
    public final int type;
    public final CFundCommonView view;
    public final String windCode;
    public int tabIndex;
    public final List<String> rows = new ArrayList<>();

    public FundBaseDetailAdapter(int type, CFundCommonView view, String windCode) {
        this.type = type;
        this.view = view;
        this.windCode = windCode;
    }

    @Override
    public void requestData() {
        if (tabIndex == 0) {
            String request = "report name=FactSheet2.Fund.FundBasicInformation23 windCode=[" + windCode + "] date=["
                    + NumberFormatter.getCurrentDate() + "] lan=" + (AppLanguageUtils.isEnglish() ? "en" : "cn");
            SkyFund.request(request, new SkyLogInfo("基金资料"), new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    List<String> values = new ArrayList<>();
                    if (result != null && !result.data.isEmpty() && result.data.get(0) instanceof List) {
                        for (Object value : (List<?>) result.data.get(0)) {
                            values.add(value == null ? "--" : value.toString());
                        }
                    }
                    view.post(() -> {
                        if (tabIndex == 0) {
                            setRows(values);
                        }
                    });
                }

                @Override
                public void OnSkyError(int code, int serialNum) {
                }
            });
        } else {
            setRows(new ArrayList<>());
        }
    }

    public void setRows(List<String> values) {
        rows.clear();
        rows.addAll(values);
        notifyDataSetChanged();
    }

    @Override
    public void switchTab(String windCode, int index) {
        tabIndex = index;
        rows.clear();
        notifyDataSetChanged();
        requestData();
    }

    /** The tabs' rows come whole; there is no next page. */
    @Override
    public void loadMore(String windCode, int index) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void dispose() {
        rows.clear();
    }

    /** The rows are texts; they take no quote subscription. */
    @Override
    public void refreshSubscription() {
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setText(rows.get(position));
        return text;
    }
}
