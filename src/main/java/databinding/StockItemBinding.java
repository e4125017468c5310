package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/stock_item.xml.
 */
public final class StockItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView stockName;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView priceRidity;

    private StockItemBinding(@NonNull LinearLayout rootView, @NonNull TextView stockName, @NonNull TextView price,
            @NonNull TextView priceRidity) {
        this.rootView = rootView;
        this.stockName = stockName;
        this.price = price;
        this.priceRidity = priceRidity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StockItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StockItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.stock_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StockItemBinding bind(@NonNull View rootView) {
        TextView stockName = ViewBindings.findChildViewById(rootView, R.id.stock_name);
        TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
        TextView priceRidity = ViewBindings.findChildViewById(rootView, R.id.price_ridity);
        if (stockName == null || price == null || priceRidity == null) {
            throw new NullPointerException("Missing required view in layout stock_item");
        }
        return new StockItemBinding((LinearLayout) rootView, stockName, price, priceRidity);
    }
}
