package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import ui.UIEditView;
import ui.wui.weight.ScrollStockTabView;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.search.view.SearchKeywordView;

/**
 * View binding of layout/wind_search.xml (the search screen).
 */
public final class WindSearchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout keyboardRootLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final RelativeLayout searchBar;

    @NonNull
    public final UIEditView searchEditView;

    @NonNull
    public final ScrollStockTabView tabView;

    @NonNull
    public final SearchKeywordView keywordView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final FrameLayout keyboardContainer;

    private WindSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
            @NonNull RelativeLayout searchBar, @NonNull UIEditView searchEditView,
            @NonNull ScrollStockTabView tabView, @NonNull SearchKeywordView keywordView,
            @NonNull ViewPager2 viewPager, @NonNull FrameLayout keyboardContainer) {
        this.rootView = rootView;
        this.keyboardRootLayout = rootView;
        this.backButton = backButton;
        this.searchBar = searchBar;
        this.searchEditView = searchEditView;
        this.tabView = tabView;
        this.keywordView = keywordView;
        this.viewPager = viewPager;
        this.keyboardContainer = keyboardContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WindSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WindSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.wind_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WindSearchBinding bind(@NonNull View rootView) {
        ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton == null) {
            throw missing(rootView, R.id.backButton);
        }
        RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, R.id.searchBar);
        if (searchBar == null) {
            throw missing(rootView, R.id.searchBar);
        }
        UIEditView searchEditView = ViewBindings.findChildViewById(rootView, R.id.searchEditView);
        if (searchEditView == null) {
            throw missing(rootView, R.id.searchEditView);
        }
        ScrollStockTabView tabView = ViewBindings.findChildViewById(rootView, R.id.tabView);
        if (tabView == null) {
            throw missing(rootView, R.id.tabView);
        }
        SearchKeywordView keywordView = ViewBindings.findChildViewById(rootView, R.id.keywordView);
        if (keywordView == null) {
            throw missing(rootView, R.id.keywordView);
        }
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
        if (viewPager == null) {
            throw missing(rootView, R.id.viewPager);
        }
        FrameLayout keyboardContainer = ViewBindings.findChildViewById(rootView, R.id.keyboardContainer);
        if (keyboardContainer == null) {
            throw missing(rootView, R.id.keyboardContainer);
        }
        return new WindSearchBinding((RelativeLayout) rootView, backButton, searchBar, searchEditView, tabView,
                keywordView, viewPager, keyboardContainer);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
