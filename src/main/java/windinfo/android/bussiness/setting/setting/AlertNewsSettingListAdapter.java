package windinfo.android.bussiness.setting.setting;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import windinfo.android.bussiness.bulletinalert.model.ESubscribe;

/**
 * The news tab of the alert management list: its heading, then the news catalogs the user can
 * follow (of the news subscription, current, when there is one).
 */
public class AlertNewsSettingListAdapter extends AlertSettingRowsAdapter<String> {
    public AlertNewsSettingListAdapter(Context context) {
        super(context);
    }

    public void setData(List<String> interestCatalogs, ESubscribe current) {
        replaceData(interestCatalogs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = row(convertView);
        row.setText(data.get(position));
        row.setTypeface(null, position == 0 ? Typeface.BOLD : Typeface.NORMAL);
        return row;
    }
}
