package ro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/overseas_bond_history_cell.xml (one quote cell of an overseas bond row):
 * the cell's text, which is also its root.
 */
public final class BondHistoryCellBinding implements ViewBinding {
    @NonNull
    public final TextView cellText;

    private BondHistoryCellBinding(@NonNull TextView cellText) {
        this.cellText = cellText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return cellText;
    }

    @NonNull
    public static BondHistoryCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.overseas_bond_history_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BondHistoryCellBinding((TextView) root);
    }
}
