package windinfo.android.bussiness.setting.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import windinfo.android.bussiness.bulletinalert.model.AlertSubscribeLocal;

/**
 * The bulletin tabs of the alert management list: one row a subscription, its name and the
 * securities it watches.
 */
public class AlertBulletinSettingListAdapter extends AlertSettingRowsAdapter<AlertSubscribeLocal> {
    public AlertBulletinSettingListAdapter(Context context) {
        super(context);
    }

    public void setData(List<AlertSubscribeLocal> subscribes) {
        replaceData(subscribes);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = row(convertView);
        AlertSubscribeLocal item = data.get(position);
        String codes = TextUtils.join(", ", item.getWindCodes());
        row.setText(TextUtils.isEmpty(codes) ? item.getName() : item.getName() + "\n" + codes);
        return row;
    }
}
