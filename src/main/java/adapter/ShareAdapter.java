package adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.init.config.CommonValue;

import java.util.ArrayList;
import java.util.List;

import share.R;
import sharekit.ShareItem;

/**
 * One line of a share panel's channels: each item shows its channel's name, in the text colour of
 * the panel's style, and is tagged with the channel's name for the click listener.
 */
public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }

    private List<ShareItem> data = new ArrayList<>();
    private CommonValue.StyleType style = CommonValue.StyleType.STYLE_BLACK;
    private OnItemClickListener2 listener;

    public void setData(List<ShareItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setStyle(CommonValue.StyleType style) {
        this.style = style;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShareItem item = data.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.getName());
        view.setTag(item.getChannel().name());
        view.setTextColor(ContextCompat.getColor(view.getContext(), style == CommonValue.StyleType.STYLE_WHITE
                ? R.color.wind_neutral_normal_text_color_white : R.color.wind_neutral_normal_text_color_black));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
