package windinfo.android.bussiness.moneyflow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the money-flow and limit-up lists. A subclass names the row layout and the
 * part of it that scrolls sideways (getMoveLayoutId), looks up the row's views once in
 * initItemViews and fills them in bindItem. Rows hand clicks to the listener that the list sets.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    private static final String LOG_TAG = "windinfo.android.bussiness.moneyflow.adapter.CommonAdapter";

    public Context context;
    /** The key of the column configuration in use (ColumnEditConfig). */
    public String columnType;
    public List<T> data = new ArrayList<>();
    public CommonViewHolder.OnItemClickListener2 listener;
    /** The period tab whose values the rows show (the industry list's tabs). */
    public int tabIndex;

    public CommonAdapter(Context context) {
        this.context = context;
    }

    /** The id of the row's part that scrolls sideways with the header. */
    public abstract int getMoveLayoutId();

    /** The row layout. */
    public abstract int getItemLayoutId();

    /** Looks up the views of a new row. */
    public abstract void initItemViews(CommonViewHolder viewHolder);

    /** Shows one item in its row. */
    public abstract void bindItem(CommonViewHolder viewHolder, T item, int position);

    public void setColumnKey(String columnKey) {
        this.columnType = columnKey;
    }

    /** Shows a copy of the given list; null shows nothing. The caller notifies the change. */
    public void setData(List<T> list) {
        this.data = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    public void clear() {
        this.data.clear();
    }

    /** The item at position, or null outside the list. */
    public T getItem(int position) {
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    public void setOnItemClickListener(CommonViewHolder.OnItemClickListener2 listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
        CommonViewHolder holder = new CommonViewHolder(itemView);
        holder.setListener(listener);
        try {
            initItemViews(holder);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // The listener may have been set after the row was made.
        holder.setListener(listener);
        try {
            bindItem(holder, getItem(position), position);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
