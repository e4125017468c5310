package databinding;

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

/**
 * View binding of layout/eco_content_item.xml: an economic-calendar event row (time, name, current/forecast/former values, reminder icon, today marks).
 */
public final class ContentItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View topSpace;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final View todayHighlight;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final View todayDivider;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView todayBadge;

    @NonNull
    public final TextView tvPresent;

    @NonNull
    public final TextView tvForecast;

    @NonNull
    public final TextView tvPrevious;

    @NonNull
    public final ImageView ivAlert;

    private ContentItemBinding(@NonNull LinearLayout rootView, @NonNull View topSpace, @NonNull FrameLayout contentLayout, @NonNull View todayHighlight, @NonNull TextView tvTime, @NonNull View todayDivider, @NonNull TextView tvName, @NonNull TextView todayBadge, @NonNull TextView tvPresent, @NonNull TextView tvForecast, @NonNull TextView tvPrevious, @NonNull ImageView ivAlert) {
        this.rootView = rootView;
        this.topSpace = topSpace;
        this.contentLayout = contentLayout;
        this.todayHighlight = todayHighlight;
        this.tvTime = tvTime;
        this.todayDivider = todayDivider;
        this.tvName = tvName;
        this.todayBadge = todayBadge;
        this.tvPresent = tvPresent;
        this.tvForecast = tvForecast;
        this.tvPrevious = tvPrevious;
        this.ivAlert = ivAlert;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.eco_content_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentItemBinding bind(@NonNull View rootView) {
        View topSpace = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.topSpace);
        FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.contentLayout);
        View todayHighlight = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.todayHighlight);
        TextView tvTime = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tvTime);
        View todayDivider = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.todayDivider);
        TextView tvName = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tvName);
        TextView todayBadge = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.todayBadge);
        TextView tvPresent = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tvPresent);
        TextView tvForecast = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tvForecast);
        TextView tvPrevious = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tvPrevious);
        ImageView ivAlert = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.ivAlert);
        if (topSpace == null || contentLayout == null || todayHighlight == null || tvTime == null || todayDivider == null || tvName == null || todayBadge == null || tvPresent == null || tvForecast == null || tvPrevious == null || ivAlert == null) {
            throw new NullPointerException("Missing required view in eco_content_item");
        }
        return new ContentItemBinding((LinearLayout) rootView, topSpace, contentLayout, todayHighlight, tvTime, todayDivider, tvName, todayBadge, tvPresent, tvForecast, tvPrevious, ivAlert);
    }
}
