/*
 * Turns a list of space-separated suggestion strings into list rows, showing each entry's first
 * token as a name and its second token as a detail in two TextViews of a configurable layout.
 * Callers set the suggestions, the two TextView ids and, optionally, a click listener or an
 * ItemViewProvider. getCount and getView then read those fields when the list is drawn. When a
 * provider is set, it builds every row itself, skipping the holder and click binding. Every method
 * that catches does so for any Throwable, logs it with the class name and returns a neutral value
 * such as null or 0.
 */
package com.lorletec.wfcinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorletec.wfcinfo.utils.SuggestSharePreferenceUtil;
import com.selmetix.log.log1.Logger;

import java.util.ArrayList;

import listener.OnItemClickListener2;

/**
 * Overrides the ArrayAdapter count, item and view methods so rows come from the suggestions field
 * rather than the base adapter's own item list.
 */
public class SearchSuggestionAdapter extends ArrayAdapter{
    public boolean enabled;
    public ArrayList<String> suggestions; //搜索栏推荐内容列表
    public OnItemClickListener2 itemClickListener;
    public int layoutId; //自定义布局
    public int firstTextViewId; //自定义layout中物品详细信息TextView的id
    public int secondTextViewId; //自定义layout中物品名称TextView的id
    public ItemViewProvider itemViewProvider; //自定义view提供者
    public int selectedPosition=-1;
    public ViewHolder holder; //item中View的容器
    public Context context;
    /**
     * When non-null, this view is used in place of inflating the layout whenever no recycled row
     * is supplied.
     */
    public View cachedView; //缓存要显示的视图
    public SuggestSharePreferenceUtil suggestionStore;

    public class ViewHolder{
        public TextView detailView = null;
        public TextView nameView = null;
    }

    /**
     * The resource id goes to the base class and is also kept as layoutId, the layout inflated for
     * each new row; the base adapter receives no items.
     */
    public SearchSuggestionAdapter(Context context,int textViewResourceId){
        super(context, textViewResourceId);
        this.enabled = false;
        this.suggestions = null;
        this.context=context;
        this.layoutId = textViewResourceId;
        suggestionStore=SuggestSharePreferenceUtil.getInstance(context);
    }

    /**
     * The click handler reads the listener through this getter, so the listener current at click
     * time is used, not the one present when the row was bound.
     */
    public static OnItemClickListener2 getItemClickListener(SearchSuggestionAdapter adapter) {
        try{
            return adapter.itemClickListener;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.adapter.SearchSuggestionAdapter",e);
            return null;
        }
    }

    //返回全部推荐词
    public ArrayList<String> getSuggestions() {
        try{
            return suggestions;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.adapter.SearchSuggestionAdapter",e);
            return null;
        }
    }

    //返回指定位置推荐词
    public String getSuggestionAt(int i) {
        try{
            // An index outside the list, or a null list, is caught and yields null.
            return suggestions.get(i);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.adapter.SearchSuggestionAdapter",e);
            return null;
        }
    }

    //设置推荐内容
    public void setSuggestions(ArrayList<String> suggestions){
        try{
            this.suggestions=suggestions;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.adapter.SearchSuggestionAdapter",e);
        }
    }

    @Override
    public int getCount() {
        try{
            // Until setSuggestions supplies a list, suggestions is null; the resulting exception
            // is caught and the list reports 0 rows.
            return suggestions.size();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.adapter.SearchSuggestionAdapter",e);
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        try{
            return getSuggestionAt(i);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.adapter.SearchSuggestionAdapter",e);
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    //取得要显示的样式
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try{
            if(null != itemViewProvider){
                // The provider's view is returned as is, so the text and click binding below are
                // not applied to it.
                return itemViewProvider.createView(convertView,position);
            }
            if (convertView == null) {
                // The holder is stored as the row's tag, so when the row is recycled the else
                // branch finds the same TextViews without looking them up again.
                holder = new ViewHolder();
                //读取缓冲样式
                if(cachedView!=null){
                    convertView = cachedView;
                }else{
                    convertView = LayoutInflater.from(context).inflate(layoutId,null);
                }
                //把控件分别装入容器中
                holder.detailView =  convertView.findViewById(firstTextViewId);
                holder.nameView =  convertView.findViewById(secondTextViewId);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            if (suggestions != null) {
                // Entries are split on single spaces. For example, "Apple 3kg fresh" puts "Apple"
                // in nameView (secondTextViewId) and "3kg" in detailView (firstTextViewId);
                // "fresh" is not shown.
                String[] details = getSuggestionAt(position).split(" ");
                String name = details[0];
                // An empty first token clears nameView, so a recycled row keeps no earlier
                // text.
                if (holder.nameView != null && name != null && !name.equals("")) {
                    //设置物品名称
                    holder.nameView.setText(name);
                } else if (holder.nameView != null) {
                    holder.nameView.setText("");
                }
                // The detail is set when the entry has at least two tokens, and cleared otherwise.
                if (holder.detailView != null&& details.length>1) {
                    //设置物品描述
                    holder.detailView.setText(details[1]);
                } else if (holder.detailView != null) {
                    holder.detailView.setText("");
                }
                // A listener is attached only if one was set before this row was bound.
                if (itemClickListener != null) {
                    //监听物品选择
                    convertView.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {
                            try{
                                // The position is the one captured when this row was bound.
                                SearchSuggestionAdapter.getItemClickListener(SearchSuggestionAdapter.this).onItemClick(view, position);
                            }catch (Throwable e){
                                Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.adapter.SearchSuggestionAdapter$1",e);
                            }
                        }
                    });
                }
            }
            return convertView;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.adapter.SearchSuggestionAdapter",e);
            return null;
        }
    }

    //设置自定义view提供者
    public void setItemViewProvider(ItemViewProvider provider){
        try{
            this.itemViewProvider = provider;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.adapter.SearchSuggestionAdapter",e);
        }
    }

    //设置推荐列表的item监听
    public void setItemClickListener(OnItemClickListener2 itemListener){
        try{
            this.itemClickListener = itemListener;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.adapter.SearchSuggestionAdapter",e);
        }
    }

    //设置自定义布局中的描述TextViewId
    public void setFirstTextViewId(int firstTextViewId) {
        try{
            this.firstTextViewId = firstTextViewId;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.adapter.SearchSuggestionAdapter",e);
        }
    }

    //设置自定义布局中的名称TextViewId
    public void setSecondTextViewId(int secondTextViewId) {
        try{
            this.secondTextViewId = secondTextViewId;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.adapter.SearchSuggestionAdapter",e);
        }
    }

    /**
     * Receives the recycled view, which may be null, and the position, and returns the complete
     * row to display.
     */
    public interface ItemViewProvider{
        View createView(View convertView, int position);
    }
}
