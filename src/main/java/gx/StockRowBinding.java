package gx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/wm_chat_row_stock.xml.
 */
public final class StockRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView codeView;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final TextView changeLabel;

    @NonNull
    public final TextView volumeLabel;

    @NonNull
    public final TextView amountLabel;

    private StockRowBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.container = rootView;
        this.nameView = rootView.findViewById(R.id.nameView);
        this.codeView = rootView.findViewById(R.id.codeView);
        this.priceLabel = rootView.findViewById(R.id.priceLabel);
        this.changeLabel = rootView.findViewById(R.id.changeLabel);
        this.volumeLabel = rootView.findViewById(R.id.volumeLabel);
        this.amountLabel = rootView.findViewById(R.id.amountLabel);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StockRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wm_chat_row_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StockRowBinding bind(@NonNull View rootView) {
        return new StockRowBinding((LinearLayout) rootView);
    }
}
