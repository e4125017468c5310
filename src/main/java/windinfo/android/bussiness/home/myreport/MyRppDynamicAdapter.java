package windinfo.android.bussiness.home.myreport;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.ResourceUtils2;
import app.ids.ColorIds;
import model.RppDynamicBean;
import ui.wui.adapter.ListBaseAdapter;
import windinfo.android.brimelin.R;

/**
 * The rows of one list of the home report card: each report's title, and under it its author and
 * store time, in the colours of the current style.
 */
public class MyRppDynamicAdapter extends ListBaseAdapter<RppDynamicBean> {

    public MyRppDynamicAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.my_report_item_view, parent, false);
        }
        TextView titleView = view.findViewById(R.id.rpp_title);
        TextView infoView = view.findViewById(R.id.rpp_info);
        RppDynamicBean bean = getItemData(position);
        titleView.setText(bean == null ? "" : bean.getTitle());
        String author = bean == null || bean.getAuthorName() == null ? "" : bean.getAuthorName();
        String time = bean == null || bean.getStoreTime() == null ? "" : bean.getStoreTime();
        infoView.setText(TextUtils.isEmpty(author) ? time : TextUtils.isEmpty(time) ? author : author + "  " + time);
        titleView.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black,
                ColorIds.wind_neutral_normal_text_color_white));
        infoView.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_second_text_color_black,
                ColorIds.wind_neutral_second_text_color_white));
        return view;
    }
}
