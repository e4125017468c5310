/*
 * Binds LiveDataBean items into recommendation rows for a header-capable adapter. Each data holder
 * inflates a row layout and wraps its LiveDataBeansItemView set to type 2000. Binding passes the
 * item to the holder and tags the row with its position. The holder attaches a click listener, but
 * onItemClick is empty, so clicks do nothing.
 */
package com.selmetix.peacall.live.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.lib.active.live.list.LiveDataBeansItemView;
import com.selmetix.lib.pui.clever.BaseCleverHolder;
import com.selmetix.lib.pui.clever.CleverHeaderAdapter;

import res.IdRes2;
import res.LayoutRes2;

public class LiveRecommendListAdapter extends CleverHeaderAdapter<LiveDataBean> {

    public LayoutInflater inflater;

    public LiveRecommendListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override public void onBindDataHolder(BaseCleverHolder holder, int position) {
        int dataSize = dataSize();

        // Positions outside the data range bind nothing, so the holder keeps whatever it showed
        // before.
        if (position >= 0 && position < dataSize) {
            holder.setData(getItem(position));
            // The position is stored under its own tag key, so other code can read the row's index
            // from the view.
            holder.getView().setTag(IdRes2.lib_live_recommend_item_position, position);
        }
    }

    @Override public BaseCleverHolder onCreateDataHolder(ViewGroup parent, int itemType) {
        View itemView = inflater.inflate(LayoutRes2.lib_live_item_list_live_recommend, parent, false);
        LiveDataBeansItemView itemLive = itemView.findViewById(IdRes2.item);
        itemLive.setType(2000);
        return new ItemHolder(itemLive);
    }

    public class ItemHolder extends BaseCleverHolder<LiveDataBean> {

        public LiveDataBeansItemView itemView;

        public ItemHolder(LiveDataBeansItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        @Override public void setData(final LiveDataBean data) {
            super.setData(data);
            itemView.setData(data);
            // The listener is set again on every bind, so it always captures the current item.
            itemView.setOnClickListener((v) -> onItemClick(data, v));
        }

        public final void onItemClick(LiveDataBean data, View v) {
            // 没有设置点击监听，点击不做处理
        }
    }

    public interface ItemClickListener {
    }
}
