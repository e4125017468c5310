/*
 * Shows SelfGroup entries as tree nodes in a RecyclerView, with an edit button above the list.
 * initView inflates the layout and styles the list and the edit icon. It then calls fillGroups to
 * build TreeNode objects in treeNodes, and after that wraps that list in an AxisTextLabels
 * adapter. refreshGroups refills the list and swaps in a new adapter, and a tap on the edit button
 * goes to the ItemListener given to setItemListener. Each method catches and logs any Throwable
 * instead of throwing.
 */
package wind.android.org.org.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import res.ColorIds;
import res.DrawableIds;
import res.LayoutIds;
import res.ViewIds;

import com.selmetix.log.log1.Logger;
import com.selmetix.selfstockapi.model.SelfGroup;
import com.milerix.base.ui.treelist.model.TreeNode;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import adapter.AxisTextLabels;

import ui.recyclerview.touch.RecycleViewDivider;

import wind.android.org.main.view.MaxCountLayoutManager;

public class AllPlateView extends LinearLayout {
    public int dividerColor;
    public List<SelfGroup> groups;
    public OptionalPlateSelectView.ItemListener listener;
    public RecyclerView recyclerView;
    public AxisTextLabels adapter;
    public LinearLayout plateContainer;
    public List<TreeNode> treeNodes = new ArrayList<>();
    /**
     * 22dp converted to pixels, used for both sides of the edit icon's bounds. Field initializers
     * run before the constructor bodies call initView, so this value and treeNodes are ready
     * there.
     */
    public int iconSize = NumberUtils2.dp2px(22f);

    public AllPlateView(Context context, List<SelfGroup> groups) {
        super(context);
        this.groups = groups;
        initView();
    }

    /**
     * groups is not assigned here or in the next constructor, so initView fills from a null list.
     */
    public AllPlateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AllPlateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        try {
            LayoutInflater.from(getContext()).inflate(LayoutIds.all_optional_plate_layout, this);
            dividerColor = ResourceUtils2.getThemeColor(ColorIds.adf_list_divider_color_black,
                    ColorIds.adf_list_divider_color_white);
            plateContainer = findViewById(ViewIds.optional_plate);
            recyclerView = findViewById(ViewIds.recycleview);
            recyclerView.addItemDecoration(new RecycleViewDivider(getContext(),
                    1, 1, dividerColor));
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            MaxCountLayoutManager layoutManager = new MaxCountLayoutManager(getContext());
            layoutManager.setMaxCount(12);
            recyclerView.setLayoutManager(layoutManager);
            TextView textView = findViewById(ViewIds.tv_edit);
            Drawable drawable = ResourceUtils2.getDrawable(DrawableIds.group_edit);
            // setCompoundDrawables draws with the drawable's existing bounds, unlike the
            // WithIntrinsicBounds variant, so the bounds must be set first or the icon has no
            // size.
            drawable.setBounds(0, 0, iconSize, iconSize);
            textView.setCompoundDrawables(drawable, null, null, null);
            fillGroups(groups);
            adapter = new AxisTextLabels(recyclerView, getContext(), treeNodes, 0,
                    DrawableIds.wind_icon_arrow_up, DrawableIds.wind_icon_arrow_down);
            recyclerView.setAdapter(adapter);
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.AllPlateView", tr);
        }
    }

    public final void fillGroups(List<SelfGroup> selfGroups) {
        try {
            // Cleared first so a repeated call replaces the nodes instead of appending to them. On
            // an empty list the view ends with no nodes, and this call does not register the edit
            // listener.
            treeNodes.clear();
            if (ListUtils.size(selfGroups) == 0)
                return;
            for (int i = 0; i < ListUtils.size(selfGroups); i++) {
                SelfGroup group = ListUtils.get(selfGroups, i);
                TreeNode node = new TreeNode(group.sectorId, group.parentId, group.sectorName);
                node.setData(group);
                ListUtils.add(this.treeNodes, node);
            }
            // Re-registered on each non-empty fill; setOnClickListener replaces the earlier
            // handler.
            findViewById(ViewIds.tv_edit).setOnClickListener(v -> {
                onEditClick(v);
            });
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.AllPlateView", tr);
        }
    }

    public final void onEditClick(View v) {
        try {
            if (this.listener != null) {
                // The edit action names no group, so null is passed; nothing happens until
                // setItemListener has run.
                this.listener.onEditClick(null);
            }
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.AllPlateView", tr);
        }
    }

    public void refreshGroups(List<SelfGroup> groups) {
        try {
            fillGroups(groups);
            // A fresh adapter is built over the refilled list instead of notifying the old one, so
            // an adapter obtained earlier from getmAdapter is no longer the one attached.
            adapter = new AxisTextLabels(recyclerView, this.getContext(), treeNodes, 0,
                    DrawableIds.wind_icon_arrow_up, DrawableIds.wind_icon_arrow_down);
            recyclerView.setAdapter(adapter);
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.AllPlateView", tr);
        }
    }

    public AxisTextLabels getmAdapter() {
        try {
            return adapter;
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.AllPlateView", tr);
            return null;
        }
    }

    public void setItemListener(OptionalPlateSelectView.ItemListener listener) {
        try {
            this.listener = listener;
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.AllPlateView", tr);
        }
    }
}
