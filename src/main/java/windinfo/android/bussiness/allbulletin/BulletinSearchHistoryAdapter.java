package windinfo.android.bussiness.allbulletin;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import welsatia.net.BulletSearchPresenter;
import wind.android.selfstocknews.allbulletin.model.BulletinHistoryModel;

/**
 * The bulletin search's history: one row per earlier search, showing what it searched (its showStr)
 * with a delete button. A delete drops the search from the presenter's store and from the rows, and
 * the listener hears which one went.
 */
public class BulletinSearchHistoryAdapter extends BaseAdapter {

    /** Hears an entry deleted. */
    public interface OnHistoryDeleteListener {
        void onHistoryDelete(BulletinHistoryModel model);
    }

    private final Context context;
    private final List<BulletinHistoryModel> items = new ArrayList<>();
    private BulletSearchPresenter presenter;
    private OnHistoryDeleteListener listener;

    public BulletinSearchHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setPresenter(BulletSearchPresenter presenter) {
        this.presenter = presenter;
    }

    public void setOnHistoryDeleteListener(OnHistoryDeleteListener listener) {
        this.listener = listener;
    }

    /** Shows a copy of items. */
    public void setData(List<BulletinHistoryModel> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BulletinHistoryModel model = items.get(position);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setPadding(padding, padding, padding, padding);
        text.setText(model.getShowStr());
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView delete = new TextView(context);
        delete.setText("×");
        delete.setPadding(padding, padding, padding, padding);
        // The delete button takes its own taps, so the row's click (a search again) does not fire.
        delete.setOnClickListener(v -> delete(model));
        row.addView(delete);
        return row;
    }

    private void delete(BulletinHistoryModel model) {
        if (presenter != null) {
            presenter.removeHistory(model);
        }
        items.remove(model);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onHistoryDelete(model);
        }
    }
}
