package com.selmetix.infolist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.selmetix.infolist.view.InfoTabBar;
import com.selmetix.view.alert.WAlertView;

/**
 * View binding of layout/fragment_info_news.xml: its root and the views alertView, tabBar and
 * viewPager.
 */
public final class FragmentInfoNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WAlertView alertView;

    @NonNull
    public final InfoTabBar tabBar;

    @NonNull
    public final ViewPager viewPager;

    private FragmentInfoNewsBinding(@NonNull LinearLayout rootView, @NonNull WAlertView alertView,
            @NonNull InfoTabBar tabBar, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.alertView = alertView;
        this.tabBar = tabBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInfoNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.fragment_info_news, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInfoNewsBinding bind(@NonNull View rootView) {
        return new FragmentInfoNewsBinding((LinearLayout) rootView,
                rootView.findViewById(windinfo.android.brimelin.R.id.alertView),
                rootView.findViewById(windinfo.android.brimelin.R.id.tabBar),
                rootView.findViewById(windinfo.android.brimelin.R.id.viewPager));
    }
}
