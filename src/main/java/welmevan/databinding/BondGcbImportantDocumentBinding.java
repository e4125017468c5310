package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.bondmarketimpl.gcb.view.BondGCBDiffWebView;

import ui.filterview.view.CommonFilterView;
import ui.wui.rainbow.RainbowHeaderView;

/**
 * View binding of layout/bond_gcb_important_document.xml: its root and the views filterView,
 * compareLayout, compareCheckBox, compareLabel, webView, bottomTabView, fl.
 */
public final class BondGcbImportantDocumentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CommonFilterView filterView;
    @NonNull
    public final LinearLayout compareLayout;
    @NonNull
    public final CheckBox compareCheckBox;
    @NonNull
    public final TextView compareLabel;
    @NonNull
    public final BondGCBDiffWebView webView;
    @NonNull
    public final RainbowHeaderView bottomTabView;
    @NonNull
    public final FrameLayout fl;

    private BondGcbImportantDocumentBinding(@NonNull LinearLayout rootView, @NonNull CommonFilterView filterView,
            @NonNull LinearLayout compareLayout, @NonNull CheckBox compareCheckBox, @NonNull TextView compareLabel,
            @NonNull BondGCBDiffWebView webView, @NonNull RainbowHeaderView bottomTabView, @NonNull FrameLayout fl) {
        this.rootView = rootView;
        this.filterView = filterView;
        this.compareLayout = compareLayout;
        this.compareCheckBox = compareCheckBox;
        this.compareLabel = compareLabel;
        this.webView = webView;
        this.bottomTabView = bottomTabView;
        this.fl = fl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BondGcbImportantDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BondGcbImportantDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.bond_gcb_important_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BondGcbImportantDocumentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = windinfo.android.brimelin.R.id.filter_view;
            CommonFilterView filterView = ViewBindings.findChildViewById(rootView, id);
            if (filterView == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.compare_layout;
            LinearLayout compareLayout = ViewBindings.findChildViewById(rootView, id);
            if (compareLayout == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.compare_check_box;
            CheckBox compareCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (compareCheckBox == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.compare_label;
            TextView compareLabel = ViewBindings.findChildViewById(rootView, id);
            if (compareLabel == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.web_view;
            BondGCBDiffWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.bottom_tab_view;
            RainbowHeaderView bottomTabView = ViewBindings.findChildViewById(rootView, id);
            if (bottomTabView == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.fl;
            FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
            if (fl == null) {
                break missingId;
            }
            return new BondGcbImportantDocumentBinding((LinearLayout) rootView, filterView, compareLayout,
                    compareCheckBox, compareLabel, webView, bottomTabView, fl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
