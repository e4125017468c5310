package wind.android.org.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import wind.android.org.main.model.SelfRecommendStockModel;

/**
 * The grid of recommended securities: name over wind code, selected ones highlighted. A tap
 * turns an item's selection over and tells the listener.
 */
public class SelfRecommendAdapter extends BaseAdapter {
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private List<SelfRecommendStockModel> data = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public SelfRecommendAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SelfRecommendStockModel> data) {
        this.data = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SelfRecommendStockModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        SelfRecommendStockModel model = getItem(position);
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 16, 8, 16);
        view.setText(model.name + "\n" + model.windCode);
        view.setTextColor(model.isSelected ? Color.parseColor("#E0464B") : Color.GRAY);
        view.setOnClickListener(v -> {
            model.isSelected = !model.isSelected;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        return view;
    }
}
