package wind.android.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import wind.android.news.model.NewsPlayColumn;
import windinfo.android.brimelin.R;

/**
 * The grid of the columns the news player can read: each shows its icon and name, the one playing
 * is marked, and a tap hands its position to the item click listener.
 */
public class NewsPlayColumnAdapter extends RecyclerView.Adapter<NewsPlayColumnAdapter.ColumnHolder> {
    private static final int COLOR_SELECTED = Color.parseColor("#E0464B");
    private static final int COLOR_NORMAL = Color.parseColor("#808080");

    /** Hears a tap on a column. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final LayoutInflater inflater;
    private final List<NewsPlayColumn> columns = new ArrayList<>();
    private String selectedCode;
    private OnItemClickListener onItemClickListener;

    public NewsPlayColumnAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Shows columns, marking the one of selectedCode. */
    public void refreshData(List<NewsPlayColumn> data, String selectedCode) {
        columns.clear();
        if (data != null) {
            columns.addAll(data);
        }
        this.selectedCode = selectedCode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ColumnHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColumnHolder(inflater.inflate(R.layout.item_news_play_column, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ColumnHolder holder, int position) {
        NewsPlayColumn column = columns.get(position);
        boolean selected = TextUtils.equals(column.getColumnCode(), selectedCode);
        holder.image.setImageResource(column.getColumnImage());
        holder.name.setText(column.getColumnName());
        holder.name.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        holder.itemView.setSelected(selected);
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    static class ColumnHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ColumnHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_image);
            name = itemView.findViewById(R.id.item_name);
        }
    }
}
