package f5.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import f5.R;

/**
 * Binding for f5_item_fund_income_list_layout: its root LinearLayout and the views that bind finds in it by id.
 */
public final class FundIncomeListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvKey;

    @NonNull
    public final TextView tvXValue;

    @NonNull
    public final TextView tvYValue;

    @NonNull
    public final TextView tvZValue;

    private FundIncomeListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvKey, @NonNull TextView tvXValue, @NonNull TextView tvYValue, @NonNull TextView tvZValue) {
        this.rootView = rootView;
        this.tvKey = tvKey;
        this.tvXValue = tvXValue;
        this.tvYValue = tvYValue;
        this.tvZValue = tvZValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds a view inflated from f5_item_fund_income_list_layout; throws when one of its views is missing. */
    @NonNull
    public static FundIncomeListItemBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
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
            return new FundIncomeListItemBinding((LinearLayout) rootView, tvKey, tvXValue, tvYValue, tvZValue);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
