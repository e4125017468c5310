package briefingbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/f6_daily_briefing_view.xml.
 */
public final class F6DailyBriefingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout briefingLayout;

    @NonNull
    public final ImageView frameImage;

    @NonNull
    public final View redDot;

    private F6DailyBriefingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout briefingLayout,
            @NonNull ImageView frameImage, @NonNull View redDot) {
        this.rootView = rootView;
        this.briefingLayout = briefingLayout;
        this.frameImage = frameImage;
        this.redDot = redDot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static F6DailyBriefingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.f6_daily_briefing_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static F6DailyBriefingBinding bind(@NonNull View rootView) {
        LinearLayout briefingLayout = ViewBindings.findChildViewById(rootView, R.id.briefing_layout);
        ImageView frameImage = ViewBindings.findChildViewById(rootView, R.id.frame_image);
        View redDot = ViewBindings.findChildViewById(rootView, R.id.red_dot);
        if (briefingLayout == null || frameImage == null || redDot == null) {
            throw new NullPointerException("Missing required view in f6_daily_briefing_view");
        }
        return new F6DailyBriefingBinding((LinearLayout) rootView, briefingLayout, frameImage, redDot);
    }
}
