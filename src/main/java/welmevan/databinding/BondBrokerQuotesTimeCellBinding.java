package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.base.util.FlashLayout;

import windinfo.android.brimelin.R;

/**
 * Binds a text cell of the bond quote tables (time, source, data): a FlashLayout root (flashView) that
 * flashes when the value changes, around its value text.
 */
public final class BondBrokerQuotesTimeCellBinding implements ViewBinding {
    @NonNull
    private final FlashLayout rootView;

    @NonNull
    public final FlashLayout flashView;

    @NonNull
    public final TextView tvValue;

    private BondBrokerQuotesTimeCellBinding(@NonNull FlashLayout rootView, @NonNull FlashLayout flashView, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.flashView = flashView;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public FlashLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BondBrokerQuotesTimeCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BondBrokerQuotesTimeCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bond_broker_quotes_time_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static BondBrokerQuotesTimeCellBinding bind(@NonNull View rootView) {
        TextView tvValue = ViewBindings.findChildViewById(rootView, R.id.tv_value);
        if (tvValue == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tv_value)));
        }
        return new BondBrokerQuotesTimeCellBinding((FlashLayout) rootView, (FlashLayout) rootView, tvValue);
    }
}
