package ui.wui.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that keeps the item it shows: bindModel stores it (dataModel) with its position.
 */
public class ContentViewHolder extends RecyclerView.ViewHolder {
    protected Object dataModel;

    public ContentViewHolder(View itemView) {
        super(itemView);
    }

    public void bindModel(Object dataModel, int position) {
        this.dataModel = dataModel;
    }
}
