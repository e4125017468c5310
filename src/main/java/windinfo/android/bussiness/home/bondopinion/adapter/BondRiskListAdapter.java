package windinfo.android.bussiness.home.bondopinion.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.base.config.news.NewsTitleModel;

import java.util.ArrayList;
import java.util.List;

import app.config.ResourceUtils2;
import app.ids.ColorIds;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.home.bondopinion.view.BondRiskView;

/**
 * The rows of one page of the bond risk card: each risk news item's bond name and title. A tapped
 * row opens the item through the card (BondRiskView.jumpToNewsList).
 */
public class BondRiskListAdapter extends RecyclerView.Adapter<BondRiskListAdapter.Holder> {
    private final Context context;
    private List<NewsTitleModel> data = new ArrayList<>();

    public BondRiskListAdapter(Context context) {
        this.context = context;
    }

    /** Shows the given items (none for null). */
    public void setData(List<NewsTitleModel> items) {
        data = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_bond_risk, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NewsTitleModel item = data.get(position);
        holder.nameText.setText(TextUtils.isEmpty(item.stockName) ? "--" : item.stockName);
        holder.titleText.setText(item.title);
        holder.nameText.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black,
                ColorIds.wind_neutral_normal_text_color_white));
        holder.titleText.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_second_text_color_black,
                ColorIds.wind_neutral_second_text_color_white));
        holder.itemView.setOnClickListener(v -> {
            for (ViewParent p = v.getParent(); p != null; p = p.getParent()) {
                if (p instanceof BondRiskView) {
                    ((BondRiskView) p).jumpToNewsList(item);
                    return;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView titleText;

        Holder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.bond_risk_name);
            titleText = itemView.findViewById(R.id.bond_risk_title);
        }
    }
}
