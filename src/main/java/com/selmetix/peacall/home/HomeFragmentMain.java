package com.selmetix.peacall.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selmetix.lib.pui.widget.MultiOptionView;
import com.selmetix.peacall.home.main.BaseHomeMainChildFragment;
import com.selmetix.peacall.home.main.modules.follow.HomeMainFollowFragment;
import com.selmetix.peacall.home.main.modules.hot.HomeMainHotHolderFragment;
import com.selmetix.peacall.home.main.modules.recommend.HomeMainRecommendHolderFragment;
import com.selmetix.peacall.home.main.modules.speaker.HomeMainSpeakerHolderFragment;

import page.HomeMainPage;
import res.R;

/**
 * The live home's first tab: a row of the first commit's home modules that this build holds, the
 * follow page (HomeMainFollowFragment: the shows of the followed speakers and anchors), the hot
 * page and the recommended page (the live server's H5 pages) and the speakers' page (their
 * banner and list, HomeMainSpeakerHolderFragment), and below it the picked one. A
 * page is made when it is first picked; picking the shown one again takes it back to its top and
 * loads it again.
 */
public class HomeFragmentMain extends BaseHomeFragment {
    static final String FOLLOW = "follow";
    static final String HOT = "hot";
    static final String RECOMMEND = "recommend";
    static final String SPEAKER = "speaker";
    private static final String[] PAGES = {FOLLOW, HOT, RECOMMEND, SPEAKER};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        MultiOptionView options = new MultiOptionView(inflater.getContext());
        options.setId(R.id.home_main_options);
        root.addView(options, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.home_main_content);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MultiOptionView options = view.findViewById(R.id.home_main_options);
        options.setOptions(new String[]{getString(R.string.lib_home_main_tab_follow),
                getString(R.string.lib_home_main_tab_hot), getString(R.string.lib_home_main_tab_recommend),
                getString(R.string.lib_home_main_tab_speaker)}, index -> {
            showPage(PAGES[index]);
            return kotlin.Unit.INSTANCE;
        });
        if (getChildFragmentManager().findFragmentByTag(FOLLOW) == null) {
            showPage(FOLLOW);
        }
    }

    private void showPage(String tag) {
        Fragment shown = getChildFragmentManager().findFragmentByTag(tag);
        if (shown != null && !shown.isHidden()) {
            if (shown instanceof BaseHomeMainChildFragment && shown.getView() != null) {
                ((BaseHomeMainChildFragment) shown).scrollTopAndRefresh();
            }
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (String other : PAGES) {
            Fragment page = getChildFragmentManager().findFragmentByTag(other);
            if (page != null && !other.equals(tag)) {
                transaction.hide(page);
            }
        }
        if (shown == null) {
            transaction.add(R.id.home_main_content, newPage(tag), tag);
        } else {
            transaction.show(shown);
        }
        transaction.commitNow();
    }

    private static Fragment newPage(String tag) {
        if (HOT.equals(tag)) {
            return new HomeMainHotHolderFragment();
        }
        if (RECOMMEND.equals(tag)) {
            return new HomeMainRecommendHolderFragment();
        }
        if (SPEAKER.equals(tag)) {
            return new HomeMainSpeakerHolderFragment();
        }
        return new HomeMainFollowFragment();
    }

    @Override
    public void refresh() {
        for (String tag : PAGES) {
            Fragment page = isAdded() ? getChildFragmentManager().findFragmentByTag(tag) : null;
            if (page == null || page.getView() == null || page.isHidden()) {
                continue;
            }
            if (page instanceof HomeMainPage) {
                ((HomeMainPage) page).onVisible();
            } else if (page instanceof BaseHomeMainChildFragment) {
                ((BaseHomeMainChildFragment) page).scrollTopAndRefresh();
            }
        }
    }
}
