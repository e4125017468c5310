/*
 * Backs a RecyclerView list of name/value rows built from CloudTextInfo entries. setDataList
 * copies the caller's entries into the adapter's own infos list, onCreateViewHolder inflates one
 * row layout per holder, and onBindViewHolder fills the name plus either the plain value view or
 * the "more" view, depending on the entry. Each method catches any Throwable and logs it rather
 * than letting it reach RecyclerView.
 */
package wind.android.f9.view.cloud;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

import res.IdRes2;
import res.LayoutRes2;

import ui.CTextView;

public class CloudTextInfoAdapter extends RecyclerView.Adapter {

    /**
     * Public and mutable; setDataList refills this same list in place rather than swapping the
     * reference.
     */
    public List<CloudTextInfo> infos = new ArrayList<>();

    @Override
    public int getItemCount() {
        try {
            return infos.size();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.CloudTextInfoAdapter", e);
        }
        // Reached only if reading the size threw, so the list then shows no rows.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof CloudTextInfoViewHolder) {
                CloudTextInfoViewHolder textHolder = ((CloudTextInfoViewHolder) holder);
                CloudTextInfo info = infos.get(position);
                // Null entries are skipped, so their holder keeps whatever text it showed last.
                if (info != null) {
                    String data = info.getValue();
                    // Null or empty values display as "--" in whichever view is used.
                    if (TextUtils.isEmpty(data)) {
                        data = "--";
                    }
                    // A show-more entry puts its value in moreView and blanks valueView; blanking
                    // matters because holders are recycled and may still carry an earlier row's
                    // value.
                    if (info.isShowMore()) {
                        textHolder.moreView.setVisibility(View.VISIBLE);
                        textHolder.valueView.setText("");
                        textHolder.nameView.setText(info.getName());
                        textHolder.moreView.setText(data);
                    } else {
                        // GONE rather than INVISIBLE, so a recycled holder also gives back the
                        // more view's space.
                        textHolder.moreView.setVisibility(View.GONE);
                        textHolder.nameView.setText(info.getName());
                        textHolder.valueView.setText(data);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.CloudTextInfoAdapter", e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // attachToRoot is false because RecyclerView attaches the row itself; passing parent
            // still lets the layout's params resolve against it.
            return new CloudTextInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.adapter_cloudtextinfo, parent, false));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.CloudTextInfoAdapter", e);
        }
        return null;
    }

    public void setDataList(List<CloudTextInfo> infoList) {
        try {
            // A null list is ignored and the current rows stay; an empty list clears them.
            if (infoList != null) {
                infos.clear();
                infos.addAll(infoList);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.CloudTextInfoAdapter", e);
        }
    }

    public static class CloudTextInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, valueView;
        public CTextView moreView;

        public CloudTextInfoViewHolder(View itemView) {
            super(itemView);
            // The three views are looked up once here so that binding does not search the
            // hierarchy again.
            this.nameView = (TextView) itemView.findViewById(IdRes2.tv_cloudname);
            this.valueView = (TextView) itemView.findViewById(IdRes2.tv_cloudvalue);
            this.moreView = (CTextView) itemView.findViewById(IdRes2.tv_cloudmore);
        }
    }
}
