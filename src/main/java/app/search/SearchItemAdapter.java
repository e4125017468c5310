/*
 * Shows search results as a RecyclerView list and opens a linked page when a row is tapped.
 * setData and clearData replace the items list and refresh the view. onBindViewHolder fills in
 * each row's name and type and attaches a click listener that calls openLink with that row's url,
 * type and windCode. openLink converts these into a page URL and asks LiveRouter to open it from
 * the host, which must be a Fragment or an Activity.
 */
package app.search;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.lib.active.smartwind.data.DataModel;
import com.selmetix.lib.active.smartwind.data.LinkData;

import res.IdRes2;
import res.LayoutRes2;

import java.util.ArrayList;
import java.util.List;

import router.LiveRouter;

public class SearchItemAdapter extends RecyclerView.Adapter<SearchItemAdapter.ViewHolder> {

    public List<DataModel> items;
    /**
     * The Fragment or Activity used to launch pages; with any other object, openLink does nothing.
     */
    public Object host;
    /**
     * Put into every opened page's bundle as live_id.
     */
    public int liveId;

    public SearchItemAdapter(Object host, int liveId) {
        this.host = host;
        this.liveId = liveId;
        items=new ArrayList<>();
    }

    private void onItemClick(int position, String content, View v) {
        openLink(items.get(position).url, content, items.get(position).type, items.get(position).windCode);
    }

    public void clearData(){
        items.clear();
        notifyDataSetChanged();
    }

    public final void openLink(String url, String name, String type, String windCode) {
        // Keeps the raw url, because the parameter is reassigned below; both versions are sent to
        // the page.
        String originUrl = url;
        url = LinkData.transferToUrl(DataModel.changeContentType(type), url, windCode);
        // If the conversion gives an empty or null URL, the tap is ignored.
        if (!TextUtils.isEmpty(url)) {
            Bundle b = new Bundle();
            b.putString("stock_commom_url", url);
            b.putBoolean("has_fragment_head", true);
            b.putString("fragment_head_title", name);
            b.putString("link_type", type);
            b.putBoolean("add_uplink", true);
            b.putInt("live_id", liveId);
            b.putString("link_wind_code", windCode);
            b.putString("origin_url", originUrl);
            if (host instanceof Fragment) {
                LiveRouter.getInstance().getPageRouter().openFromFragment((Fragment) host, b, 12288);
            } else if (host instanceof Activity) {
                LiveRouter.getInstance().getPageRouter().openFromActivity((Activity) host, b, 12288);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The label is the name followed by a space and windCode when a code exists, so name Alpha
        // with code 123 gives "Alpha 123". The same label becomes the opened page's header title.
        String content = items.get(position).name;
        if (items.get(position).windCode != null) {
            content += " " + items.get(position).windCode;
        }
        holder.nameView.setText(content);
        holder.typeView.setText(items.get(position).type);
        // Copied into an effectively final local so the lambda can capture it.
        String label = content;
        holder.root.setOnClickListener(v -> onItemClick(position, label, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.layout_smart_wind_search_item, parent, false);
        return new ViewHolder(item);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list stay
     * hidden until setData is called again. list must not be null.
     */
    public void setData(List<DataModel> list){
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Caches the three views of one row so binding doesn't repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout root;
        public TextView typeView;
        public TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(IdRes2.rtc_smart_wind_search_item_root);
            typeView = itemView.findViewById(IdRes2.rtc_smart_wind_search_item_type);
            nameView = itemView.findViewById(IdRes2.rtc_smart_wind_search_item_name);
        }
    }

}
