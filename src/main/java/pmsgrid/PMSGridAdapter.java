package pmsgrid;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import windinfo.android.bussiness.setting.pms.model.PMSBaseModel;

/**
 * The grid of the PMS list: one card per product with its name, net assets, daily profit and
 * return; a tap on a card goes to the click listener with its position.
 */
public class PMSGridAdapter extends RecyclerView.Adapter<PMSGridAdapter.CardHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<PMSBaseModel> dataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setDataList(List<PMSBaseModel> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout card = new LinearLayout(parent.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (10 * parent.getResources().getDisplayMetrics().density);
        card.setPadding(padding, padding, padding, padding);
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CardHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        PMSBaseModel model = dataList.get(position);
        holder.name.setText(model.productName);
        holder.asset.setText(PMSValues.text(model.totalAsset));
        holder.profit.setText(PMSValues.text(model.dailyProfitAmount));
        holder.profit.setTextColor(PMSValues.color(model.dailyProfitAmount));
        holder.gain.setText(PMSValues.text(model.absoluteReturn));
        holder.gain.setTextColor(PMSValues.color(model.absoluteReturn));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /** A card's views: name, net assets, daily profit, return. */
    public static class CardHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView asset;
        public final TextView profit;
        public final TextView gain;

        CardHolder(LinearLayout card) {
            super(card);
            name = add(card, 15);
            asset = add(card, 18);
            profit = add(card, 13);
            gain = add(card, 13);
        }

        private static TextView add(LinearLayout card, int size) {
            TextView text = new TextView(card.getContext());
            text.setTextSize(size);
            text.setGravity(Gravity.START);
            text.setTextColor(Color.GRAY);
            card.addView(text);
            return text;
        }
    }
}
