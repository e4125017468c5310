/*
 * Shows economic-data news rows in a RecyclerView, each row with a top divider, a date and a
 * title. The title colour marks whether that item's id has been read. Binding writes the row
 * position into the item view's tag and sets the adapter itself as the click listener. onClick
 * reads the tag back, marks the item read, recolours the title at once and forwards the position
 * to ItemClickListener2. Every callback logs throwables rather than letting them reach
 * RecyclerView.
 */
package windinfo.android.bussiness.edb;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.utils.Assist;

import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

import app.config.ResourceUtils2;

import readstate.ChangeColorUtils;

import ui.wui.adapter.RecyclerBaseAdapter;

/**
 * Rows come from dataList, the base class's list, which the constructor fills from the caller's
 * list.
 */
public class EDBNewsRecyclerAdapter extends RecyclerBaseAdapter<EDBNewsModel> implements View.OnClickListener {

    public static class NewsViewHolder extends RecyclerView.ViewHolder {

        public View lineTop;
        public TextView dateText;
        public TextView titleText;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);

            lineTop = itemView.findViewById(ViewIds.line_top);
            dateText = itemView.findViewById(ViewIds.tv_edb_date);
            titleText = itemView.findViewById(ViewIds.tv_edb_title);
        }
    }

    public ItemClickListener2 itemClickListener;

    /**
     * A null list becomes an empty one, and a non-null list is copied into a new ArrayList, so
     * later changes to the caller's list do not reach the adapter.
     */
    public EDBNewsRecyclerAdapter(Context context, List<EDBNewsModel> data) {
        super(context);
        if(data == null){
            data = new ArrayList<>();
        }
        dataList = new ArrayList<>(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return createNewsViewHolder(parent, viewType);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsRecyclerAdapter", e);
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast assumes every holder came from createNewsViewHolder; a different holder
            // type would fail here and be logged.
            bindNewsViewHolder((NewsViewHolder)holder, position);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsRecyclerAdapter", e);
        }
    }

    public void bindNewsViewHolder(@NonNull NewsViewHolder holder, int position) {
        try {
            bindNewsItem(holder,position);
            // The position tag is how onClick finds the model, since a single listener instance
            // serves every row.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsRecyclerAdapter", e);
        }
    }


    public final void bindNewsItem(@NonNull NewsViewHolder holder, int position) {
        try {
            // For an out-of-range position nothing is written, so a recycled holder keeps whatever
            // it showed before.
            if(position >= 0 && dataList != null && dataList.size() > position) {
                // The divider is hidden only on the first row, so dividers appear between rows and
                // never above the list.
                holder.lineTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

                EDBNewsModel model = dataList.get(position);
                if (model != null) {
                    // The first non-empty entry of the date list is used.
                    String date = EDBUtil.firstNonEmpty(model.getDates());

                    String dateText = null;

                    if (date != null) {
                        final String FORMAT_SRC = "yyyy-MM-dd'T'HH:mm:ss'Z'";
                        final String FORMAT_DST = "yyyy-MM-dd HH:mm:ss";

                        // The date is first converted from the ISO-style UTC pattern to the plain
                        // pattern and then passed to toDateText. If that chain yields null, the
                        // raw date string is shown as it is.
                        dateText = EDBUtil.toDateText(Assist.getDateByFormat2(date, FORMAT_SRC, FORMAT_DST));
                    }

                    if(dateText != null){
                        date = dateText;
                    }

                    // A missing or empty date shows "--".
                    holder.dateText.setText(TextUtils.isEmpty(date) ? "--" : date);


                    String titleString = EDBUtil.firstNonEmptyOrDefault(model.getTitles(), "--");
                    holder.titleText.setText(titleString);

                    String id = EDBUtil.firstNonEmptyOrDefault(model.getIds(), null);

                    // Without an id the title is shown in the unread colour.
                    {
                        // With no id the item can never count as read, so its title always takes
                        // the normal colour.
                        boolean used = id != null && ChangeColorUtils.isRead(id);

                        int color;
                        // Read items get the secondary text colour and unread ones the normal
                        // colour, each given as a black and a white colour id.
                        if (used) {
                            color = ResourceUtils2.getColor(ColorIds.wind_neutral_second_text_color_black, ColorIds.wind_neutral_three_text_color_white);
                        } else {
                            color = ResourceUtils2.getColor(ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white);
                        }
                        holder.titleText.setTextColor(color);
                    }

                } else {
                    // A null model shows placeholders, but the title colour is left as the
                    // recycled holder had it.
                    holder.dateText.setText("--");
                    holder.titleText.setText("--");
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsRecyclerAdapter", e);
        }
    }

    @NonNull
    public NewsViewHolder createNewsViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // attachToRoot is false because RecyclerView attaches the view itself; parent is
            // passed only so the layout params are applied.
            return new NewsViewHolder(LayoutInflater.from(getContext()).inflate(LayoutRes2.item_edb_news, parent, false));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsRecyclerAdapter", e);
            return null;
        }
    }

    public void setItemClickListener(ItemClickListener2 itemClickListener) {
        try {
            this.itemClickListener = itemClickListener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsRecyclerAdapter", e);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            try {
                Object obj = v.getTag();
                // Clicks on views without an Integer tag are ignored entirely, including the outer
                // listener.
                if (obj instanceof Integer) {
                    int position = (int) obj;

                    if(position >= 0 && dataList != null && dataList.size() > position){
                        EDBNewsModel model = dataList.get(position);
                        if(model != null){

                            String id = EDBUtil.firstNonEmptyOrDefault(model.getIds(), null);

                            if(id != null) {
                                // The item is marked read and the title recoloured here without
                                // rebinding, so the change shows before any refresh. The colour
                                // matches the read colour used in bindNewsItem.
                                ChangeColorUtils.markRead(id);

                                TextView titleView = v.findViewById(ViewIds.tv_edb_title);
                                titleView.setTextColor(ResourceUtils2.getColor(ColorIds.wind_neutral_second_text_color_black, ColorIds.wind_neutral_three_text_color_white));
                            }
                        }
                    }

                    // The outer listener is called for any Integer tag, even when the position is
                    // out of range, the model is null or the id is missing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBNewsRecyclerAdapter", e);
            }
        }
    }

    public interface ItemClickListener2 {

        void onItemClick(int position);
    }
}
