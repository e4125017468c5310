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
 * View binding of layout/view_c52_header.xml (C52HeaderView: amount and count of the three bond
 * types): its root and the views firstAmountText, firstCountText, secondAmountText, secondCountText, thirdAmountText, thirdCountText.
 */
public final class ViewC52HeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView firstAmountText;

    @NonNull
    public final TextView firstCountText;

    @NonNull
    public final TextView secondAmountText;

    @NonNull
    public final TextView secondCountText;

    @NonNull
    public final TextView thirdAmountText;

    @NonNull
    public final TextView thirdCountText;

    private ViewC52HeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView firstAmountText, @NonNull TextView firstCountText, @NonNull TextView secondAmountText, @NonNull TextView secondCountText, @NonNull TextView thirdAmountText, @NonNull TextView thirdCountText) {
        this.rootView = rootView;
        this.firstAmountText = firstAmountText;
        this.firstCountText = firstCountText;
        this.secondAmountText = secondAmountText;
        this.secondCountText = secondCountText;
        this.thirdAmountText = thirdAmountText;
        this.thirdCountText = thirdCountText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewC52HeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewC52HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.view_c52_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewC52HeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = windinfo.android.brimelin.R.id.first_amount_text;
            TextView firstAmountText = ViewBindings.findChildViewById(rootView, id);
            if (firstAmountText == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.first_count_text;
            TextView firstCountText = ViewBindings.findChildViewById(rootView, id);
            if (firstCountText == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.second_amount_text;
            TextView secondAmountText = ViewBindings.findChildViewById(rootView, id);
            if (secondAmountText == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.second_count_text;
            TextView secondCountText = ViewBindings.findChildViewById(rootView, id);
            if (secondCountText == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.third_amount_text;
            TextView thirdAmountText = ViewBindings.findChildViewById(rootView, id);
            if (thirdAmountText == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.third_count_text;
            TextView thirdCountText = ViewBindings.findChildViewById(rootView, id);
            if (thirdCountText == null) {
                break missingId;
            }
            return new ViewC52HeaderBinding((LinearLayout) rootView, firstAmountText, firstCountText, secondAmountText, secondCountText, thirdAmountText, thirdCountText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
