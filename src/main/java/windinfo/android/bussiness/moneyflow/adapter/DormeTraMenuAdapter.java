/*
 * Backs a list-style menu of self-selected stock groups. setGroups replaces the adapter's own
 * list, getCount and getGroup read that list, and getView inflates or reuses a row holding one
 * TextView that shows the group's sectorName. Colors are resolved once, by initColors in the
 * constructor. The row whose group is the one held by the RalraTorApi service from ServiceLocator
 * is painted in selectedColor, and other rows use textColor. Most methods log any Throwable and
 * return a neutral value.
 */
package windinfo.android.bussiness.moneyflow.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmetix.log.log1.Logger;
import com.selmetix.selfstockapi.model.SelfGroup;

import app.ids.ViewIds;
import app.ids.LayoutRes2;
import app.ids.ColorIds;

import ralrator.RalraTorApi;
import ralrator.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import v7.ThemeUtils;

/**
 * 自选股分组菜单适配器
 * <p>
 * 以列表形式展示自选股分组名称，按主题设置文本颜色，当前选中的分组以高亮色显示。
 */
public class DormeTraMenuAdapter extends BaseAdapter {

    private static final String LOG_TAG = "windinfo.android.bussiness.moneyflow.adapter.DormeTraMenuAdapter";

    /**
     * These defaults stay in effect if initColors throws; otherwise they are replaced by
     * theme-resolved colors.
     */
    public int textColor = Color.BLACK;
    public int selectedColor = Color.RED;

    public final RalraTorApi ralraTorManager;

    public Context             context;
    public List<SelfGroup>     groups;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public DormeTraMenuAdapter(Context context) {
        // Resolved once per adapter, and getView asks it for the current group on every row.
        this.ralraTorManager = ServiceLocator.get(RalraTorApi.class);
        this.context = context;
        this.groups = new ArrayList<SelfGroup>();

        initColors();
    }

    public SelfGroup getGroup(int position) {
        try {
            // Positions at or past the end yield null; for example, position 3 with three groups.
            // Negative positions go on to ListUtils.get.
            if (position >= ListUtils.size(this.groups)) {
                return null;
            } else {
                return ListUtils.get(this.groups, position);
            }

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }

        return null;
    }

    /**
     * 初始化颜色
     */
    public final void initColors() {
        try {
            Resources res = context.getResources();
            // Picks between the two color resources according to the theme. Because initColors is
            // final, the constructor's call cannot reach a subclass override that would run before
            // the subclass's fields are set.
            this.textColor = ThemeUtils.getThemeColor(res, ColorIds.text_color_1_black, ColorIds.text_color_1_white);
            this.selectedColor = ResourceUtils2.getColor(ColorIds.color_blue_style);

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }
    }

    public void setGroups(List<SelfGroup> groups) {
        try {
            // Null or empty input is ignored, so the menu keeps the previous groups instead of
            // going blank.
            if(null == groups || ListUtils.isEmpty(groups)) {
                return;
            }

            // Elements are copied into the adapter's own list. Observers are not notified here, so
            // a redraw depends on the caller.
            this.groups.clear();
            ListUtils.addAll(this.groups, groups);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }
    }

    @Override
    public int getCount() {
        try {
            return ListUtils.size(this.groups);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }

        return  0;
    }

    @Override
    public Object getItem(int position) {
        try {
            return getGroup(position);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }

        return  null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            GroupViewHolder holder = null;
            // Rows are reused through the view tag: a new row stores its holder with setTag, and a
            // recycled row reads it back.
            if(null == convertView) {
                convertView = LayoutInflater.from(context).inflate(LayoutRes2.item_money_flow_optional_menu, null);
                holder = new GroupViewHolder();
                holder.groupNameView = (TextView) convertView.findViewById(ViewIds.stock_group_name);

                convertView.setTag(holder);

            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }

            SelfGroup group = getGroup(position);
            // With no group at this position, the row is returned as it is and keeps any text and
            // color from its earlier use.
            if(null == group) {
                return convertView;
            }
            // This is a reference comparison: only the same SelfGroup instance that the service
            // holds is highlighted, not an equal copy.
            if (this.ralraTorManager.getCurrentGroup() == group) {
                holder.groupNameView.setTextColor(selectedColor);
            } else {
                holder.groupNameView.setTextColor(textColor);
            }
            holder.groupNameView.setText(group.sectorName);

            return convertView;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }

        return null;
    }

    public static class GroupViewHolder {
        public TextView groupNameView;
    }

}
