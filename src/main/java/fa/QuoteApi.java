package fa;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selmetix.bondf5impl.ui.view.QuotePriceView;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/bond_f5_market_quotes_item.xml, one row of a bond's market quotes.
 */
public final class QuoteApi implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView subNameView;
    @NonNull
    public final QuotePriceView bidView;
    @NonNull
    public final QuotePriceView ofrView;
    @NonNull
    public final TextView yieldView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView emptyView;

    private QuoteApi(@NonNull View rootView) {
        this.rootView = rootView;
        nameView = rootView.findViewById(R.id.bond_f5_quotes_name);
        subNameView = rootView.findViewById(R.id.bond_f5_quotes_sub_name);
        bidView = rootView.findViewById(R.id.bond_f5_quotes_bid);
        ofrView = rootView.findViewById(R.id.bond_f5_quotes_ofr);
        yieldView = rootView.findViewById(R.id.bond_f5_quotes_yield);
        priceView = rootView.findViewById(R.id.bond_f5_quotes_price);
        timeView = rootView.findViewById(R.id.bond_f5_quotes_time);
        emptyView = rootView.findViewById(R.id.bond_f5_quotes_empty);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates a row, not yet attached to a parent. */
    @NonNull
    public static QuoteApi inflate(@NonNull LayoutInflater inflater) {
        return new QuoteApi(inflater.inflate(R.layout.bond_f5_market_quotes_item, null, false));
    }
}
