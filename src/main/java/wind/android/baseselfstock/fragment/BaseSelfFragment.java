package wind.android.baseselfstock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import windinfo.android.common.BaseFragment4WinfInfo;

/**
 * Base of the watch-list pages. A page either makes its own view in createView, or keeps the
 * base's title bar and body and fills the body with setContentView. rootView is the page's view;
 * once it exists initView, initData and loadData run in that order.
 */
public class BaseSelfFragment extends BaseFragment4WinfInfo {
    public View rootView;

    /** The tag the page logs under. */
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    /** The page's own view, or null to keep the base's title bar and body. */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        if (view == null) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        rootView = view;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        initView();
        initData();
        loadData();
    }
}
