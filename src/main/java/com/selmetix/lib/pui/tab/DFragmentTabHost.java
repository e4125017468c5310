package com.selmetix.lib.pui.tab;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * A tab host whose tabs are fragments: each tab names a fragment class, created with the tab's
 * arguments the first time the tab shows and then detached and attached again as tabs change
 * (its tag is the tab's). A TabInterceptor hears each tab picked before it shows, and may keep
 * the current one.
 */
public class DFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /** Hears the index of each tab picked; true keeps the tab that shows. */
    public interface TabInterceptor {
        boolean intercept(int index);
    }

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    private final ArrayList<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager manager;
    private int containerId;
    private TabInfo lastTab;
    private OnTabChangeListener onTabChangeListener;
    private TabInterceptor tabInterceptor;

    public DFragmentTabHost(Context context) {
        super(context);
    }

    public DFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Finds the tab bar and content views, and names where the tabs' fragments go. */
    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    public void setTabInterceptor(TabInterceptor interceptor) {
        tabInterceptor = interceptor;
    }

    /** Adds a tab showing a fragment of clss, created with args. */
    public void addTab(TabSpec spec, Class<?> clss, Bundle args) {
        spec.setContent(tag -> {
            View empty = new View(context);
            empty.setMinimumWidth(0);
            empty.setMinimumHeight(0);
            return empty;
        });
        TabInfo info = new TabInfo(spec.getTag(), clss, args);
        // A fragment kept from a former instance of the screen is found again by its tag.
        info.fragment = manager.findFragmentByTag(info.tag);
        if (info.fragment != null && !info.fragment.isDetached()) {
            manager.beginTransaction().detach(info.fragment).commitAllowingStateLoss();
        }
        tabs.add(info);
        addTab(spec);
        // TabHost picks the first tab as it adds it, which shows its fragment (onTabChanged); a
        // host that only records the tab gets the first fragment shown here.
        if (lastTab == null && info.tag.equals(getCurrentTabTag())) {
            onTabChanged(info.tag);
        }
    }

    @Override
    public void clearAllTabs() {
        super.clearAllTabs();
        tabs.clear();
        lastTab = null;
    }

    @Override
    public void setCurrentTab(int index) {
        if (tabInterceptor != null && tabInterceptor.intercept(index)) {
            return;
        }
        super.setCurrentTab(index);
    }

    /** The arguments a tab's fragment will be created with, for a tab not shown yet. */
    public void updateTabInfo(String tag, Bundle args) {
        TabInfo info = find(tag);
        if (info != null) {
            info.args = args;
        }
    }

    /** Creates the fragment of a tab that is not shown yet, so it is ready when it is picked. */
    public void preload(String tag) {
        TabInfo info = find(tag);
        if (info == null || info.fragment != null || manager == null) {
            return;
        }
        info.fragment = newFragment(info);
        manager.beginTransaction().add(containerId, info.fragment, info.tag).detach(info.fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = find(tabId);
        if (newTab != null && newTab != lastTab && manager != null) {
            FragmentTransaction ft = manager.beginTransaction();
            if (lastTab != null && lastTab.fragment != null) {
                ft.detach(lastTab.fragment);
            }
            if (newTab.fragment == null) {
                newTab.fragment = newFragment(newTab);
                ft.add(containerId, newTab.fragment, newTab.tag);
            } else {
                ft.attach(newTab.fragment);
            }
            lastTab = newTab;
            ft.commitAllowingStateLoss();
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private Fragment newFragment(TabInfo info) {
        Fragment fragment = manager.getFragmentFactory().instantiate(context.getClassLoader(), info.clss.getName());
        fragment.setArguments(info.args);
        return fragment;
    }

    private TabInfo find(String tag) {
        for (TabInfo info : tabs) {
            if (info.tag.equals(tag)) {
                return info;
            }
        }
        return null;
    }
}
