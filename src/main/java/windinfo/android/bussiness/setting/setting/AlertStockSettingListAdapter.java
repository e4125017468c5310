package windinfo.android.bussiness.setting.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import fundcode.FundCodeUtil;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.bulletinalert.model.SubsribeAggregate;

/**
 * The stock tab of the alert management list: one row a security with its name (once known) and
 * code, and the prices above and below which the user is alerted.
 */
public class AlertStockSettingListAdapter extends AlertSettingRowsAdapter<SubsribeAggregate> {
    public AlertStockSettingListAdapter(Context context) {
        super(context);
    }

    public void setData(List<SubsribeAggregate> aggregates) {
        replaceData(aggregates);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = row(convertView);
        SubsribeAggregate item = data.get(position);
        StringBuilder text = new StringBuilder();
        String name = FundCodeUtil.getCodeInfo(item.code).shortName;
        if (!TextUtils.isEmpty(name)) {
            text.append(name).append(' ');
        }
        text.append(item.code);
        if (!TextUtils.isEmpty(item.above)) {
            text.append('\n').append(context.getString(R.string.price_alert_above)).append(' ').append(item.above);
        }
        if (!TextUtils.isEmpty(item.below)) {
            text.append('\n').append(context.getString(R.string.price_alert_below)).append(' ').append(item.below);
        }
        row.setText(text);
        return row;
    }
}
