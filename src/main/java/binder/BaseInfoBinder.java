package binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.Set;

import ui.wui.recyclerview.adapter.BaseViewHolder;

/**
 * Makes and fills the rows of an info list (BaseInfoAdapter) from the layout getLayoutId names.
 * A tap on a view whose id was added with addChildClickViewIds goes to onChildClick; a long press
 * on a row goes to onLongClick.
 */
public abstract class BaseInfoBinder<T> {
    private final Set<Integer> childClickViewIds = new LinkedHashSet<>();
    private BaseInfoAdapter<T> adapter;
    private Context context;

    /** Called by the adapter the binder is given to. */
    void attach(BaseInfoAdapter<T> adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    public BaseInfoAdapter<T> getAdapter() {
        return adapter;
    }

    public Context getContext() {
        return context;
    }

    public abstract int getLayoutId();

    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBinderViewHolder(parent, viewType);
    }

    public BaseInfoViewHolder<T> createBinderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new BaseInfoViewHolder<>(view);
    }

    public void addChildClickViewIds(int... ids) {
        for (int id : ids) {
            childClickViewIds.add(id);
        }
    }

    Set<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    /** Fills the row with the item at position. */
    public abstract void convert(BaseViewHolder<T> holder, T data, int position);

    public void onChildClick(BaseViewHolder<T> holder, View view, T data, int position) {
    }

    /** Whether the long press was used; not by default. */
    public boolean onLongClick(BaseViewHolder<T> holder, View view, T data, int position) {
        return false;
    }
}
