package windinfo.android.bussiness.home.esg;

import android.view.View;
import android.widget.TextView;

import ui.wui.weight.viewflipper.CustomFlipperView;

/**
 * One line of the ESG card's flipping banner: a title and its date, shown in
 * layout/view_home_wind_esg.xml.
 */
public class WindEsgModel implements CustomFlipperView.Item {
    public String title;
    public String date;

    public WindEsgModel() {
    }

    public WindEsgModel(String title, String date) {
        this.title = title;
        this.date = date;
    }

    @Override
    public void bindView(View view) {
        TextView titleView = view.findViewById(windinfo.android.brimelin.R.id.esg_banner_title);
        TextView dateView = view.findViewById(windinfo.android.brimelin.R.id.esg_banner_date);
        if (titleView != null) {
            titleView.setText(title == null ? "" : title);
        }
        if (dateView != null) {
            dateView.setText(date == null ? "" : date);
        }
    }
}
