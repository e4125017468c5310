package com.selmetix.peacall.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selmetix.peacall.home.main.modules.follow.HomeMainFollowFragment;

import page.HomeMainPage;
import res.R;

/**
 * The live home's first tab: it hosts the page of the first commit's home modules that this build
 * holds, the follow page (HomeMainFollowFragment: the shows of the followed speakers and
 * anchors), and tells it when it comes into view again.
 */
public class HomeFragmentMain extends BaseHomeFragment {
    static final String FOLLOW = "follow";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.home_main_content);
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentByTag(FOLLOW) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.home_main_content, new HomeMainFollowFragment(), FOLLOW)
                    .commitNow();
        }
    }

    @Override
    public void refresh() {
        Fragment page = isAdded() ? getChildFragmentManager().findFragmentByTag(FOLLOW) : null;
        if (page instanceof HomeMainPage && page.getView() != null) {
            ((HomeMainPage) page).onVisible();
        }
    }
}
