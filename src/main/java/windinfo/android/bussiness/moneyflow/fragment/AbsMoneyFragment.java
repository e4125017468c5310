package windinfo.android.bussiness.moneyflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.config.ResourceUtils2;
import app.ids.ColorIds;
import v7.ThemeUtils;

/**
 * A page of the money flow screen. It shows its layout (getLayoutId) with its presenter
 * (createPresenter), lets the page find its views (onPrepare, then initViews), and tells it when it
 * comes into sight and goes out of it (onVisible / onInVisible: the pager resumes only the page in
 * sight). onPageSelected hears the pager's pick.
 */
public abstract class AbsMoneyFragment extends Fragment {
    public View rootView;
    public Object presenter;
    /** Whether the page is in sight. */
    public boolean isVisible;
    /** The text colours of a picked and of an unpicked tab, in the app's theme (initBase). */
    public int selectedTextColor;
    public int unselectedTextColor;

    public abstract int getLayoutId();

    public abstract Object createPresenter();

    public abstract void onPrepare();

    public abstract void initViews();

    public void onPageSelected(int position) {
    }

    public void onVisible() {
    }

    public void onInVisible() {
    }

    /** Takes the tab colours of the app's theme. */
    public void initBase() {
        selectedTextColor = ResourceUtils2.getThemeColor(ColorIds.text_color_1_black, ColorIds.text_color_1_white);
        // The grey of the money flow lists' column titles (StockMoneyFlowListView).
        unselectedTextColor = ThemeUtils.selectColor(-6974059, -9408400);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        presenter = createPresenter();
        onPrepare();
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        onVisible();
    }

    @Override
    public void onPause() {
        isVisible = false;
        onInVisible();
        super.onPause();
    }
}
