/*
 * Fills a ListView with ThematicDataItem rows, each showing the item's title and an icon. The icon
 * comes from a drawable whose name is built from the item's function id, with a fixed fallback
 * drawable when no such drawable exists. The item list comes in through setItems, and getCount,
 * getItem and getView all read it back through getItemAt, so a null list behaves like an empty
 * one. Row views are recycled through a ViewHolder kept in each view's tag. The list-reading
 * methods and getView catch Throwable, log it and return null or 0 instead of throwing.
 */
package windinfo.android.bussiness.thematicdata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetix.log.log1.Logger;

import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.ViewIds;

import java.util.List;

import app.config.ListUtils;

import windinfo.android.WindInfoInit;

public class ThematicDataAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference. Changes made to it appear on the next getCount or
     * getView, but only after the caller calls notifyDataSetChanged.
     */
    public List<ThematicDataItem> items;
    /**
     * Used both to inflate row layouts and to resolve drawable names into resource ids.
     */
    public Context context;

    public ThematicDataAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null for a null list. Any Throwable from ListUtils.get, such as one for a bad
     * position, is logged and also becomes null.
     */
    public ThematicDataItem getItemAt(int position) {
        try {
            return items != null ? ListUtils.get(items, position) : null;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.thematicdata.ThematicDataAdapter", e);
            return null;
        }
    }

    /**
     * Only stores the reference and does not notify observers, so callers must call
     * notifyDataSetChanged afterwards.
     */
    public void setItems(List<ThematicDataItem> items) {
        try {
            this.items = items;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.thematicdata.ThematicDataAdapter", e);
            return;
        }
    }

    @Override
    public int getCount() {
        try {
            return items != null ? ListUtils.size(items) : 0;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.thematicdata.ThematicDataAdapter", e);
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        try {
            return getItemAt(position);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.thematicdata.ThematicDataAdapter", e);
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids change whenever rows are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            final ViewHolder holder;
            View view = convertView;

            // A new row caches its two child views in the holder once. A recycled row reuses that
            // holder, so convertView must have been inflated by this adapter.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(context, LayoutRes2.adapter_thematic_data, null);
                holder.titleView = (TextView) view.findViewById(ViewIds.title_tv);
                holder.iconView = (ImageView) view.findViewById(ViewIds.icon_iv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // When the item is null, the row is returned untouched, so a recycled view keeps the
            // previous row's title and icon.
            if (getItemAt(position) != null) {

                holder.titleView.setText(getItemAt(position).getTitle());
                // Clearing the icon first stops a recycled row from showing the previous item's
                // icon when the lookup below returns early or the function id is empty.
                holder.iconView.setImageDrawable(null);

                try {
                    // Without an application or its info, the row comes back with the title set
                    // and the icon cleared.
                    if (WindInfoInit.getApplication() == null) {
                        return view;
                    }
                    // 取appic资源，先通过方法取到ApplicationInfo，再通过ApplicationInfo的packageName去取resid；
                    ApplicationInfo appInfo = WindInfoInit.getApplication().getApplicationInfo();
                    if (appInfo == null) {
                        return view;
                    }
                    // 获取resourceid后，根据id设置imageview的图片；
                    if (!TextUtils.isEmpty(getItemAt(position).getFunctionId())) {
                        // The drawable name is built from the function id. For example, id
                        // 922601750042 looks up find_thematic_data_922601750042 in the app
                        // package. Items with an empty id show no icon.
                        String result = "find_thematic_data_"
                                + getItemAt(position).getFunctionId();
                        int pictureId = context.getResources().getIdentifier(result,
                                "drawable", appInfo.packageName);
                        // getIdentifier returns 0 when no drawable has that name.
                        if (pictureId != 0) {
                            holder.iconView.setImageResource(pictureId);
                        } else {// 不能忽略没有获取到appic相关资源的情况
                            holder.iconView
                                    .setImageResource(DrawableRes2.find_thematic_data_922601000001);

                        }
                    }

                } catch (Exception e) {
                    // A failed icon lookup is logged and swallowed, so the row is still returned
                    // with its title.
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
            }
            return view;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(
                    "windinfo.android.bussiness.thematicdata.ThematicDataAdapter", e);
            return null;
        }
    }

    /**
     * Stored in each row view's tag, so findViewById runs only when a row is first inflated.
     */
    public static class ViewHolder {
        public TextView titleView;
        public ImageView iconView;
    }

}
