package com.selmetix.lib.pui.clever;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a {@link CleverHeaderAdapter}: its view and the item it shows. Subclasses bind the item
 * in setData and call this one to keep it.
 */
public class BaseCleverHolder<T> extends RecyclerView.ViewHolder {

    private T data;

    public BaseCleverHolder(View view) {
        super(view);
    }

    public View getView() {
        return itemView;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
