package windinfo.android.bussiness.home.convertibleBond.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.config.NumberUtils2;
import app.ids.LayoutRes2;
import app.ids.ViewIds;
import format.NumberFormatter;
import theme.ColorUtils2;

import java.util.ArrayList;
import java.util.List;

import windinfo.android.bussiness.home.convertibleBond.model.CbModel;

/**
 * Cells of the home convertible-bond grid (the hot-stock cell): the bond's name, its price and its
 * change percent, both coloured by the change; "--" until the quote push has filled them.
 */
public class CbAdapter extends BaseAdapter {
    private final Context context;
    private final List<CbModel> models = new ArrayList<>();

    public CbAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the cells with the given bonds (null clears them); the caller redraws. */
    public void setData(List<CbModel> data) {
        models.clear();
        if (data != null) {
            models.addAll(data);
        }
    }

    /** The bond at the position, or null outside the cells. */
    public CbModel getModel(int position) {
        return position >= 0 && position < models.size() ? models.get(position) : null;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, LayoutRes2.hot_stock_item_layout, null);
        }
        TextView nameView = convertView.findViewById(ViewIds.stock_name_id);
        TextView priceView = convertView.findViewById(ViewIds.stock_change_id);
        TextView percentView = convertView.findViewById(ViewIds.stock_change_percent_id);
        View opIcon = convertView.findViewById(ViewIds.hot_stock_op_icon_id);
        if (opIcon != null) {
            opIcon.setVisibility(View.GONE);
        }
        CbModel model = getModel(position);
        if (model == null) {
            return convertView;
        }
        nameView.setText(model.name);
        if (TextUtils.isEmpty(model.price)) {
            priceView.setText("--");
        } else {
            priceView.setText(NumberFormatter.format(NumberUtils2.parse(model.price), 3));
        }
        if (TextUtils.isEmpty(model.changePercent)) {
            percentView.setText("--");
        } else {
            percentView.setText(NumberFormatter.format(NumberUtils2.parse(model.changePercent), 2) + "%");
        }
        int color = ColorUtils2.getChangeColor(TextUtils.isEmpty(model.changePercent) ? 0 : NumberUtils2.parse(model.changePercent));
        priceView.setTextColor(color);
        percentView.setTextColor(color);
        return convertView;
    }
}
