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

    /** The flash layout and value text under the names the BBQ tables' cells use. */
    @NonNull
    public final FlashLayout flashLayout;

    @NonNull
    public final TextView valueText;

    /** Shown in place of the value where it does not apply (a BBQ trade's source). */
    @NonNull
    public final View secondaryView;

    private BondBrokerQuotesTimeCellBinding(@NonNull FlashLayout rootView, @NonNull FlashLayout flashView, @NonNull TextView tvValue,
            @NonNull View secondaryView) {
        this.rootView = rootView;
        this.flashView = flashView;
        this.tvValue = tvValue;
        this.flashLayout = flashView;
        this.valueText = tvValue;
        this.secondaryView = secondaryView;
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
        View secondaryView = ViewBindings.findChildViewById(rootView, R.id.secondary_view);
        if (secondaryView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.secondary_view)));
        }
        return new BondBrokerQuotesTimeCellBinding((FlashLayout) rootView, (FlashLayout) rootView, tvValue, secondaryView);
    }
}
