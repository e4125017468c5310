package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row holder of the login module's list adapters (CleverHeaderAdapter), typed by the row's
 * data.
 */
public class BondStockDistributionViewModel<T> extends RecyclerView.ViewHolder {

    public BondStockDistributionViewModel(View itemView) {
        super(itemView);
    }
}
