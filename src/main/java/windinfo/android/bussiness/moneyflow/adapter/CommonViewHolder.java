/*
 * Caches an item's child views by id and passes taps and long presses on the whole item to a
 * listener, as the holder's current layout position. The constructor registers the holder as the
 * item view's click and long-click handler. setListener supplies the receiver later, and until
 * then events are dropped. textViews starts empty and only has content once an adapter fills it.
 * Most methods catch any Throwable, log it with LOG_TAG and fall back to null or false.
 */
package windinfo.android.bussiness.moneyflow.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;

/**
 * 通用列表ViewHolder，缓存子View并转发点击、长按事件
 */
public class CommonViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener,
        View.OnClickListener {

    private static final String LOG_TAG = "windinfo.android.bussiness.moneyflow.adapter.CommonViewHolder";

    /** 事件监听器 */
    public OnItemClickListener2 listener;

    /** 控件集合 */
    public SparseArray<View> views;
    public List<TextView> textViews;

    /**
     * 构造函数
     *
     * @param itemView 子项View
     */
    public CommonViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        // Keyed by resource id and filled lazily by getView.
        this.views = new SparseArray<View>();
        this.textViews = new ArrayList<>();
    }

    /**
     * 根据id获取View（使用缓存机制，提高性能）
     *
     * @param viewId View的资源ID
     * @return View对象
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        try {
            View view = this.views.get(viewId);
            // A cache miss searches the item's view tree once. If the id is absent, null is stored
            // and the search runs again on the next call.
            if (view == null) {
                view = itemView.findViewById(viewId);
                this.views.put(viewId, view);
            }
            // The cast is unchecked, so asking for the wrong subtype fails at the caller's
            // assignment rather than inside this method.
            return (T) view;

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }

        return null;
    }

    /**
     * Reads the position-th entry of textViews, which stays empty until an adapter fills it, as
     * MoneyFlowStockDetailAdapter.initItemViews does.
     */
    public TextView getTextView(int position) {
        try {
            return ListUtils.get(this.textViews, position);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }

        return null;
    }

    /**
     * 设置事件监听器
     *
     * @param listener 事件监听器
     */
    public void setListener(OnItemClickListener2 listener) {
        try {
            this.listener = listener;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (null != this.listener) {
                // getLayoutPosition can be RecyclerView.NO_POSITION (-1) while the item is being
                // removed or laid out, and that value is passed on unchanged.
                this.listener.onItemClick(getLayoutPosition());
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }

    }

    @Override
    public boolean onLongClick(View v) {
        try {
            if (null != this.listener) {
                this.listener.onItemLongClick(getLayoutPosition());
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }

        // Returning false leaves the long press unconsumed, so a click can still be delivered when
        // the finger lifts.
        return false;
    }

    /**
     * 列表项事件监听接口
     */
    public interface OnItemClickListener2 {
        /**
         * Both callbacks receive the layout position, not an item id.
         */
        public void onItemClick(int position);

        public void onItemLongClick(int position);
    }
}
