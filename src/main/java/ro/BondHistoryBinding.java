package ro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.wgm.view.LabelView;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/overseas_bond_history_item.xml (a row of the overseas bond quote list):
 * its root and the views checkBox, nameText, greenBondIcon, codeText, labelView and container.
 */
public final class BondHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView checkBox;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView greenBondIcon;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final LabelView labelView;
    @NonNull
    public final LinearLayout container;

    private BondHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkBox, @NonNull TextView nameText,
            @NonNull ImageView greenBondIcon, @NonNull TextView codeText, @NonNull LabelView labelView,
            @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.greenBondIcon = greenBondIcon;
        this.codeText = codeText;
        this.labelView = labelView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BondHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.overseas_bond_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static BondHistoryBinding bind(@NonNull View rootView) {
        int id = R.id.check_box;
        ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
        if (checkBox != null) {
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
                id = R.id.green_bond_icon;
                ImageView greenBondIcon = ViewBindings.findChildViewById(rootView, id);
                if (greenBondIcon != null) {
                    id = R.id.code_text;
                    TextView codeText = ViewBindings.findChildViewById(rootView, id);
                    if (codeText != null) {
                        id = R.id.label_view;
                        LabelView labelView = ViewBindings.findChildViewById(rootView, id);
                        if (labelView != null) {
                            id = R.id.container;
                            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
                            if (container != null) {
                                return new BondHistoryBinding((LinearLayout) rootView, checkBox, nameText, greenBondIcon,
                                        codeText, labelView, container);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
