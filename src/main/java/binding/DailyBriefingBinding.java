package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/daily_briefing.xml.
 */
public final class DailyBriefingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout briefingContainer;

    @NonNull
    public final LinearLayout briefingEntry;

    @NonNull
    public final ImageView briefingIcon;

    @NonNull
    public final TextView briefingHint;

    private DailyBriefingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout briefingContainer,
            @NonNull LinearLayout briefingEntry, @NonNull ImageView briefingIcon, @NonNull TextView briefingHint) {
        this.rootView = rootView;
        this.briefingContainer = briefingContainer;
        this.briefingEntry = briefingEntry;
        this.briefingIcon = briefingIcon;
        this.briefingHint = briefingHint;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyBriefingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.daily_briefing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailyBriefingBinding bind(@NonNull View rootView) {
        LinearLayout briefingContainer = ViewBindings.findChildViewById(rootView, R.id.briefing_container);
        LinearLayout briefingEntry = ViewBindings.findChildViewById(rootView, R.id.briefing_entry);
        ImageView briefingIcon = ViewBindings.findChildViewById(rootView, R.id.briefing_icon);
        TextView briefingHint = ViewBindings.findChildViewById(rootView, R.id.briefing_hint);
        if (briefingContainer == null || briefingEntry == null || briefingIcon == null || briefingHint == null) {
            throw new NullPointerException("Missing required view in daily_briefing");
        }
        return new DailyBriefingBinding((FrameLayout) rootView, briefingContainer, briefingEntry, briefingIcon,
                briefingHint);
    }
}
