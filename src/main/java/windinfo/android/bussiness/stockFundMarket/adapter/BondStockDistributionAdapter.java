package windinfo.android.bussiness.stockFundMarket.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.config.ResourceUtils2;
import app.ids.ColorIds;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.stockFundMarket.model.BondStockDistributionModel;

/**
 * The rows of the bond outstanding distribution table: category, number of bonds, outstanding face
 * value and its share. Heading and total rows (text size type 1) are bold and larger; the
 * sub-category rows (type 2) are indented.
 */
public class BondStockDistributionAdapter extends BaseAdapter {
    private final Context context;
    private final List<BondStockDistributionModel> data = new ArrayList<>();

    public BondStockDistributionAdapter(Context context) {
        this.context = context;
    }

    /** Shows rows in place of the ones shown so far. */
    public void setData(List<BondStockDistributionModel> rows) {
        data.clear();
        if (rows != null) {
            data.addAll(rows);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BondStockDistributionModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_bond_stock_distribution, parent, false);
        BondStockDistributionModel row = getItem(position);
        boolean heading = row.getTextSizeType() == 1;
        int color = ResourceUtils2.getColor(ColorIds.wind_neutral_import_text_color_black,
                ColorIds.wind_neutral_import_text_color_white);
        TextView name = bindText(view, R.id.name_tv, row.getName(), heading, color);
        name.setPadding(heading ? 0 : dp(12), 0, 0, 0);
        bindText(view, R.id.number_tv, String.valueOf(row.getBondNumber()), heading, color);
        bindText(view, R.id.surface_total_tv, String.format(Locale.US, "%.2f", row.getSurfaceTotal()), heading, color);
        bindText(view, R.id.surface_ratio_tv, String.format(Locale.US, "%.2f", row.getSurfaceTotalRatio()), heading, color);
        return view;
    }

    private TextView bindText(View row, int id, String text, boolean heading, int color) {
        TextView textView = row.findViewById(id);
        textView.setText(text == null ? "" : text);
        textView.setTextSize(heading ? 15 : 13);
        textView.setTypeface(null, heading ? Typeface.BOLD : Typeface.NORMAL);
        textView.setTextColor(color);
        return textView;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
