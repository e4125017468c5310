package binder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import ui.wui.recyclerview.adapter.BaseViewHolder;

/**
 * A row of an info list, with its views looked up by id once and kept.
 */
public class BaseInfoViewHolder<T> extends BaseViewHolder<T> {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseInfoViewHolder(View itemView) {
        super(itemView);
    }

    /** The row's view of the id; null when the row has none. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
    }

    /** Hides the view (GONE) when gone is true, else shows it. */
    public void setGone(int viewId, boolean gone) {
        getView(viewId).setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /** Shows the view when visible is true, else leaves its room empty (INVISIBLE). */
    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
