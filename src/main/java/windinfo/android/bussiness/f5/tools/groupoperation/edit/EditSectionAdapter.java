/*
 * Feeds the group list shown in the move-to-group popup. The adapter keeps its own copy of the
 * groups plus the id of the selected group. setSections replaces both and refreshes the list, but
 * only on the main thread. getView then draws each row, highlighting the one whose sectorId
 * matches the selected id.
 */
package windinfo.android.bussiness.f5.tools.groupoperation.edit;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetix.selfstockapi.model.SelfGroup;

import app.ids.ViewIds;
import app.ids.LayoutRes2;

import app.config.ListUtils;

import async.AsyncRunner;

import java.util.ArrayList;
import java.util.List;

import v7.ThemeUtils;

/**
 * Title: 自选分组修改列表
 */
class EditSectionAdapter extends BaseAdapter {

    public Context context;
    public List<SelfGroup> sectionList; // 自选分组列表对象
    public String selectedSectorId; // 当前选中分组 id

    public EditSectionAdapter(Context context) {
        this.context = context;
        this.sectionList = new ArrayList<>();
    }

    public List<SelfGroup> getSectionList() {
        return sectionList;
    }

    /**
     * Returns null for any position outside 0..size-1, so getItem never throws for a stale index.
     */
    public SelfGroup getSection(int position) {
        if (sectionList == null || position < 0 || position >= ListUtils.size(sectionList)) {
            return null;
        }
        return ListUtils.get(sectionList, position);
    }

    private void updateOnMainThread(List<SelfGroup> list, String selectedSectorId, Message msg) {
        setSections(list, selectedSectorId);
    }

    public void setSections(final List<SelfGroup> list, final String selectedSectorId) {
        // Rows are changed and notifyDataSetChanged is called only on the main looper. From any
        // other thread the work is handed to AsyncRunner, whose callback calls setSections again;
        // the list changes only when that call finds itself on the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // Entries are copied into the adapter's own list, so later changes to the caller's
            // list do not show until the next setSections. A null list leaves the adapter empty.
            sectionList.clear();
            if (list != null) {
                ListUtils.addAll(sectionList, list);
            }
            this.selectedSectorId = selectedSectorId;
            notifyDataSetChanged();
        } else {
            AsyncRunner.create(msg -> {
                updateOnMainThread(list, selectedSectorId, msg);
            }).start(0);
        }
    }

    @Override
    public int getCount() {
        return (sectionList != null) ? ListUtils.size(sectionList) : 0;
    }

    @Override
    public Object getItem(int position) {
        return getSection(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes2.cell_edit_section, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(ViewIds.section_name);
            holder.checkView = (ImageView) convertView.findViewById(ViewIds.sel_imageview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SelfGroup group = ListUtils.get(sectionList, position);
        if (group != null) {
            holder.nameView.setText(group.sectorName);
            // The match ignores case, and a null selectedSectorId highlights no row. Both branches
            // set colour and check visibility, because a recycled row keeps the state it was last
            // given.
            if (group.sectorId.equalsIgnoreCase(selectedSectorId)) {
                holder.nameView.setTextColor(Color.parseColor("#50AFC6"));
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.nameView.setTextColor(ThemeUtils.pickColor(Color.WHITE, Color.BLACK));
                holder.checkView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Caches the name and check views of one row so they are looked up once per inflated row.
     */
    public static class ViewHolder {
        public TextView nameView;
        public ImageView checkView;
    }

}
