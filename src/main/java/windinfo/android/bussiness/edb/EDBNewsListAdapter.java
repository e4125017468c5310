/*
 * Binds news items to ListView rows that show a date and a title, colouring the title by the read
 * state ChangeColorUtils keeps under the item's first id. context and items are public fields the
 * caller must set, and getView needs context to inflate rows. Each row stores its position as its
 * tag and uses this adapter as its click listener. onClick marks the item read and recolours that
 * row at once.
 */
package windinfo.android.bussiness.edb;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.utils.Assist;

import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.ViewIds;
import resutil.ResourceUtils2;

import java.util.List;

import readstate.ChangeColorUtils;

@Deprecated
public class EDBNewsListAdapter extends BaseAdapter implements View.OnClickListener {

    public Context context;
    public List<EDBNewsModel> items;

    @Override
    public int getCount() {
        try {
            // A null list counts as empty.
            return items != null ? items.size() : 0;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsListAdapter", t);
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        try {
            if (items != null && position >= 0 && position < items.size()) {
                return items.get(position);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsListAdapter", t);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(LayoutRes2.item_edb_news, null);
            }
            // onClick reads this tag back to find the item.
            convertView.setTag(position);
            convertView.setOnClickListener(this);
            View lineTop = convertView.findViewById(ViewIds.line_top);
            TextView dateTv = convertView.findViewById(ViewIds.tv_edb_date);
            TextView titleTv = convertView.findViewById(ViewIds.tv_edb_title);
            // An out-of-range position returns the row unbound, so a reused view keeps its earlier
            // contents.
            if (position < 0 || items == null || position >= items.size()) {
                return convertView;
            }
            // The top divider is hidden only on the first row.
            lineTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            EDBNewsModel data = items.get(position);
            if (data != null) {
                String dateStr = EDBUtil.firstOf(data.getDates());
                if (dateStr != null) {
                    // If the conversion yields null the raw string is kept; an empty result shows
                    // "--".
                    String formattedDate = EDBUtil.formatDate(Assist.getDateByFormat2(dateStr,
                            "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"));
                    if (formattedDate != null) {
                        dateStr = formattedDate;
                    }
                }
                dateTv.setText(TextUtils.isEmpty(dateStr) ? "--" : dateStr);
                String name = EDBUtil.firstOrDefault(data.getTitles(), "--");
                titleTv.setText(name);
                // Read state is keyed by the first id.
                String ID = EDBUtil.firstOrDefault(data.getIds(), null);
                // Rows without an id are shown in the unread colour.
                titleTv.setTextColor(ID != null && ChangeColorUtils.isRead(ID)
                        ? ResourceUtils2.getColor(ColorIds.wind_neutral_second_text_color_black, ColorIds.wind_neutral_three_text_color_white)
                        : ResourceUtils2.getColor(ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white));
            } else {
                dateTv.setText("--");
                titleTv.setText("--");
            }
            return convertView;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsListAdapter", t);
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v != null) {
                Object tag = v.getTag();
                // Views without an Integer tag are ignored.
                if (!(tag instanceof Integer)) {
                    return;
                }
                int position = (int) tag;
                if (position >= 0 && items != null && items.size() > position) {
                    EDBNewsModel data = items.get(position);
                    if (data != null) {
                        String ID = EDBUtil.firstOrDefault(data.getIds(), null);
                        if (ID != null) {
                            // Only items with an id are marked; the title is recoloured directly
                            // because the list is not redrawn here.
                            ChangeColorUtils.markRead(ID);
                            TextView titleTv = v.findViewById(ViewIds.tv_edb_title);
                            titleTv.setTextColor(ResourceUtils2.getColor(ColorIds.wind_neutral_second_text_color_black, ColorIds.wind_neutral_three_text_color_white));
                        }
                    }
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsListAdapter", t);
        }
    }

}
