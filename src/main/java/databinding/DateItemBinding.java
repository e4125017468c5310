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

/**
 * View binding of layout/eco_date_item.xml: an economic-calendar date group row (date and day type).
 */
public final class DateItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDayType;

    private DateItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate, @NonNull TextView tvDayType) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvDayType = tvDayType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.eco_date_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateItemBinding bind(@NonNull View rootView) {
        TextView tvDate = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tvDate);
        TextView tvDayType = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tvDayType);
        if (tvDate == null || tvDayType == null) {
            throw new NullPointerException("Missing required view in eco_date_item");
        }
        return new DateItemBinding((LinearLayout) rootView, tvDate, tvDayType);
    }
}
