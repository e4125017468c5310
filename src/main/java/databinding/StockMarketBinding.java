package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/stock_market.xml: the list that the page's config-report cards are shown in.
 */
public final class StockMarketBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvStockOverview;

    private StockMarketBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
        this.rvStockOverview = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static StockMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.stock_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StockMarketBinding bind(@NonNull View rootView) {
        if (!(rootView instanceof RecyclerView)) {
            throw new NullPointerException("Missing required view in stock_market");
        }
        return new StockMarketBinding((RecyclerView) rootView);
    }
}
