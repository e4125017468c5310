package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/activity_http_setting.xml.
 */
public final class ActivityHttpSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView currentAddressText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button testButton;

    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final LinearLayout resultContainer;

    private ActivityHttpSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView currentAddressText, @NonNull RecyclerView recyclerView, @NonNull Button testButton, @NonNull ProgressBar progressView, @NonNull LinearLayout resultContainer) {
        this.rootView = rootView;
        this.currentAddressText = currentAddressText;
        this.recyclerView = recyclerView;
        this.testButton = testButton;
        this.progressView = progressView;
        this.resultContainer = resultContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHttpSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHttpSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.activity_http_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHttpSettingBinding bind(@NonNull View rootView) {
        TextView currentAddressText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.currentAddressText);
        if (currentAddressText == null) {
            throw new NullPointerException("Missing required view with ID: currentAddressText");
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: recyclerView");
        }
        Button testButton = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.testButton);
        if (testButton == null) {
            throw new NullPointerException("Missing required view with ID: testButton");
        }
        ProgressBar progressView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.progressView);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: progressView");
        }
        LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.resultContainer);
        if (resultContainer == null) {
            throw new NullPointerException("Missing required view with ID: resultContainer");
        }
        return new ActivityHttpSettingBinding((LinearLayout) rootView, currentAddressText, recyclerView, testButton, progressView, resultContainer);
    }
}
