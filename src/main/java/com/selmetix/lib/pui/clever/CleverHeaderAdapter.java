package com.selmetix.lib.pui.clever;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with header views above its items, and one footer view under them when set. The headers come first, in the order they were
 * added; the subclass makes and binds the item rows, by their position in the data (the headers not
 * counted) and by the type that getItemDataType gives.
 */
public abstract class CleverHeaderAdapter<T> extends RecyclerView.Adapter<BaseCleverHolder<?>> {

    /** Header rows take the view types below this one, one each. */
    private static final int HEADER_TYPE_BASE = -10000;
    /** The footer row's view type. */
    private static final int FOOTER_TYPE = -20000;

    protected final Context mContext;
    private final List<View> headers = new ArrayList<>();
    private View footer;
    private final List<T> items = new ArrayList<>();

    public CleverHeaderAdapter(Context context) {
        this.mContext = context;
    }

    public abstract BaseCleverHolder<?> onCreateDataHolder(ViewGroup parent, int viewType);

    public abstract void onBindDataHolder(BaseCleverHolder<?> holder, int position);

    /** The view type of the item at positionInData; 0 unless a subclass tells them apart. */
    public int getItemDataType(int positionInData) {
        return 0;
    }

    public void addHeader(View header) {
        if (!headers.contains(header)) {
            headers.add(header);
            notifyDataSetChanged();
        }
    }

    /** The view under the items (the last row); null takes it away. */
    public void setFooter(View footer) {
        this.footer = footer;
        notifyDataSetChanged();
    }

    public int headerCount() {
        return headers.size();
    }

    /** Replaces the items; null clears them. */
    public void setData(List<? extends T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return items;
    }

    public T getItem(int positionInData) {
        return items.get(positionInData);
    }

    public int dataSize() {
        return items.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + items.size() + (footer == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE_BASE - position;
        }
        if (footer != null && position == getItemCount() - 1) {
            return FOOTER_TYPE;
        }
        return getItemDataType(position - headers.size());
    }

    @Override
    public BaseCleverHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE && footer != null) {
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            return new BaseCleverHolder<Object>(footer);
        }
        int headerIndex = HEADER_TYPE_BASE - viewType;
        if (headerIndex >= 0 && headerIndex < headers.size()) {
            View header = headers.get(headerIndex);
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new BaseCleverHolder<Object>(header);
        }
        return onCreateDataHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseCleverHolder<?> holder, int position) {
        if (position >= headers.size() && position - headers.size() < items.size()) {
            onBindDataHolder(holder, position - headers.size());
        }
    }
}
