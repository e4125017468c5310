package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/address_item.xml.
 */
public final class AddressItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final TextView speedText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView statusText;

    private AddressItemBinding(@NonNull LinearLayout rootView, @NonNull TextView addressText, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView speedText, @NonNull TextView timeText, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.addressText = addressText;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.speedText = speedText;
        this.timeText = timeText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.address_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressItemBinding bind(@NonNull View rootView) {
        TextView addressText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.addressText);
        if (addressText == null) {
            throw new NullPointerException("Missing required view with ID: addressText");
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: progressBar");
        }
        TextView progressText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.progressText);
        if (progressText == null) {
            throw new NullPointerException("Missing required view with ID: progressText");
        }
        TextView speedText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.speedText);
        if (speedText == null) {
            throw new NullPointerException("Missing required view with ID: speedText");
        }
        TextView timeText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.timeText);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: timeText");
        }
        TextView statusText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.statusText);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: statusText");
        }
        return new AddressItemBinding((LinearLayout) rootView, addressText, progressBar, progressText, speedText, timeText, statusText);
    }
}
