package welmevan.databinding;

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

import ui.UIFixedScrollListView;
import ui.wui.rainbow.RainbowHeaderView;
import windinfo.android.brimelin.R;

/**
 * Binds the older BBQ list page: its tab bar with the filter button, the sortable header, the rows,
 * the empty text, the tip of new rows and the load-more mark.
 */
public final class BBQFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View tabBackground;
    @NonNull
    public final RainbowHeaderView tabBar;
    @NonNull
    public final View filterButton;
    @NonNull
    public final ImageView filterIcon;
    @NonNull
    public final BBQHeaderBinding header;
    @NonNull
    public final UIFixedScrollListView listView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView newDataTip;
    @NonNull
    public final View loadingMore;

    private BBQFragmentBinding(@NonNull LinearLayout rootView, @NonNull View tabBackground, @NonNull RainbowHeaderView tabBar,
            @NonNull View filterButton, @NonNull ImageView filterIcon, @NonNull BBQHeaderBinding header,
            @NonNull UIFixedScrollListView listView, @NonNull TextView emptyText, @NonNull TextView newDataTip,
            @NonNull View loadingMore) {
        this.rootView = rootView;
        this.tabBackground = tabBackground;
        this.tabBar = tabBar;
        this.filterButton = filterButton;
        this.filterIcon = filterIcon;
        this.header = header;
        this.listView = listView;
        this.emptyText = emptyText;
        this.newDataTip = newDataTip;
        this.loadingMore = loadingMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BBQFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BBQFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bbq_base_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static BBQFragmentBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.tab_background, R.id.tab_bar, R.id.filter_button, R.id.filter_icon, R.id.header, R.id.list_view,
                R.id.empty_text, R.id.new_data_tip, R.id.loading_more};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new BBQFragmentBinding((LinearLayout) rootView, views[0], (RainbowHeaderView) views[1], views[2], (ImageView) views[3],
                BBQHeaderBinding.bind(views[4]), (UIFixedScrollListView) views[5], (TextView) views[6], (TextView) views[7], views[8]);
    }
}
