package f5.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import f5.R;

/**
 * Binding for f5_item_fund_list_layout: its root ConstraintLayout and the views that bind finds in it by id.
 */
public final class FundListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layoutXValue;

    @NonNull
    public final TextView tvKey;

    @NonNull
    public final TextView tvXValue;

    @NonNull
    public final TextView tvYValue;

    @NonNull
    public final TextView tvZValue;

    @NonNull
    public final TextView tvPValue;

    private FundListItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutXValue, @NonNull TextView tvKey, @NonNull TextView tvXValue, @NonNull TextView tvYValue, @NonNull TextView tvZValue, @NonNull TextView tvPValue) {
        this.rootView = rootView;
        this.layoutXValue = layoutXValue;
        this.tvKey = tvKey;
        this.tvXValue = tvXValue;
        this.tvYValue = tvYValue;
        this.tvZValue = tvZValue;
        this.tvPValue = tvPValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binds a view inflated from f5_item_fund_list_layout; throws when one of its views is missing. */
    @NonNull
    public static FundListItemBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.layout_x_value;
            LinearLayout layoutXValue = ViewBindings.findChildViewById(rootView, id);
            if (layoutXValue == null) {
                break missingId;
            }
            id = R.id.tv_key;
            TextView tvKey = ViewBindings.findChildViewById(rootView, id);
            if (tvKey == null) {
                break missingId;
            }
            id = R.id.tv_x_value;
            TextView tvXValue = ViewBindings.findChildViewById(rootView, id);
            if (tvXValue == null) {
                break missingId;
            }
            id = R.id.tv_y_value;
            TextView tvYValue = ViewBindings.findChildViewById(rootView, id);
            if (tvYValue == null) {
                break missingId;
            }
            id = R.id.tv_z_value;
            TextView tvZValue = ViewBindings.findChildViewById(rootView, id);
            if (tvZValue == null) {
                break missingId;
            }
            id = R.id.tv_p_value;
            TextView tvPValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPValue == null) {
                break missingId;
            }
            return new FundListItemBinding((ConstraintLayout) rootView, layoutXValue, tvKey, tvXValue, tvYValue, tvZValue, tvPValue);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
