package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.wui.rainbow.RainbowHeaderView;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/index_wind_funds.xml.
 */
public final class IndexWindFundsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout selectionContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView introText;

    @NonNull
    public final RainbowHeaderView tabView;

    @NonNull
    public final ListView listView;

    private IndexWindFundsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout selectionContainer,
            @NonNull TextView titleText, @NonNull TextView introText, @NonNull RainbowHeaderView tabView,
            @NonNull ListView listView) {
        this.rootView = rootView;
        this.selectionContainer = selectionContainer;
        this.titleText = titleText;
        this.introText = introText;
        this.tabView = tabView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndexWindFundsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndexWindFundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.index_wind_funds, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndexWindFundsBinding bind(@NonNull View rootView) {
        LinearLayout selectionContainer = ViewBindings.findChildViewById(rootView, R.id.selection_container);
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        TextView introText = ViewBindings.findChildViewById(rootView, R.id.intro_text);
        RainbowHeaderView tabView = ViewBindings.findChildViewById(rootView, R.id.tab_view);
        ListView listView = ViewBindings.findChildViewById(rootView, R.id.list_view);
        if (selectionContainer == null || titleText == null || introText == null || tabView == null
                || listView == null) {
            throw new NullPointerException("Missing required view in layout index_wind_funds");
        }
        return new IndexWindFundsBinding((LinearLayout) rootView, selectionContainer, titleText, introText,
                tabView, listView);
    }
}
