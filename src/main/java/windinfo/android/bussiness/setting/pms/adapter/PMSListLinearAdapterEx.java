package windinfo.android.bussiness.setting.pms.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pmsgrid.PMSValues;
import windinfo.android.bussiness.setting.pms.model.PMSBaseModel;

/**
 * The list form of the PMS list: one row per product, its cells in the order of the sort header's
 * columns (codes "1" name, "2" net assets, "3" daily profit, "4" return, "5" daily excess return),
 * each as wide as the header's column above it once the header is laid out.
 */
public class PMSListLinearAdapterEx extends BaseAdapter {
    private final Context context;
    private List<PMSBaseModel> data = new ArrayList<>();
    private View headerView;
    private List<String> columnOrder = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5"));

    public PMSListLinearAdapterEx(Context context) {
        this.context = context;
    }

    public void setData(List<PMSBaseModel> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /** The header whose columns the rows' cells line up under. */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void updateColumnOrder(ArrayList<String> codes) {
        if (codes != null && !codes.isEmpty()) {
            columnOrder = new ArrayList<>(codes);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PMSBaseModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : new LinearLayout(context);
        row.removeAllViews();
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        PMSBaseModel model = getItem(position);
        for (int i = 0; i < columnOrder.size(); i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            String code = columnOrder.get(i);
            String value = cellOf(model, code);
            cell.setText(PMSValues.text(value));
            if (!"1".equals(code) && !"2".equals(code)) {
                cell.setTextColor(PMSValues.color(value));
            }
            int width = headerWidth(i);
            row.addView(cell, width > 0 ? new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }

    private int headerWidth(int index) {
        if (headerView instanceof ViewGroup && index < ((ViewGroup) headerView).getChildCount()) {
            return ((ViewGroup) headerView).getChildAt(index).getWidth();
        }
        return 0;
    }

    /** The model's value under a column code. */
    static String cellOf(PMSBaseModel model, String code) {
        switch (code) {
            case "1":
                return model.productName;
            case "2":
                return model.totalAsset;
            case "3":
                return model.dailyProfitAmount;
            case "4":
                return model.absoluteReturn;
            case "5":
                return model.relReturn;
            default:
                return null;
        }
    }
}
