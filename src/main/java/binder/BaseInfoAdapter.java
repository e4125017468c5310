package binder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.wui.recyclerview.adapter.BaseViewHolder;

/**
 * An info list's adapter: its items, made into rows by its binder, and the copy of the items as
 * last loaded (its cache), which the list is shown from again.
 */
public class BaseInfoAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    private final BaseInfoBinder<T> binder;
    private final List<T> data = new ArrayList<>();
    private final List<T> cache = new ArrayList<>();
    private RecyclerView recyclerView;

    public BaseInfoAdapter(Context context, BaseInfoBinder<T> binder) {
        this.binder = binder;
        binder.attach(this, context);
    }

    /** Shows the items, and keeps them as the cache. */
    public void setData(List<T> items) {
        data.clear();
        cache.clear();
        if (items != null) {
            data.addAll(items);
            cache.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** The list the adapter is attached to; null before. */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Takes the item out of the list shown. */
    public void removeData(T item) {
        int index = data.indexOf(item);
        if (index >= 0) {
            data.remove(index);
            notifyItemRemoved(index);
        }
    }

    /** Takes the items out of the cache, so they are not shown again from it. */
    public void removeCacheItem(List<T> items) {
        cache.removeAll(items);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return binder.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        T item = data.get(position);
        binder.convert(holder, item, position);
        for (int id : binder.getChildClickViewIds()) {
            View child = holder.itemView.findViewById(id);
            if (child != null) {
                child.setOnClickListener(v -> binder.onChildClick(holder, v, item, holder.getBindingAdapterPosition()));
            }
        }
        holder.itemView.setOnLongClickListener(v -> binder.onLongClick(holder, v, item, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
