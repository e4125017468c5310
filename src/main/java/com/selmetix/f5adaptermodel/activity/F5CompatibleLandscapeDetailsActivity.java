package com.selmetix.f5adaptermodel.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.selmetix.base.cache.F5Session;

import java.util.ArrayList;
import java.util.List;

import pager.SpeedPagerAdapter;
import wind.android.f5.activity.BaseSpeedActivity;
import wind.android.f5.view.F5ViewPagerScroll;

/**
 * The quote detail pages in landscape. The codes come through the session's hand-over slot
 * (F5Session.getTransferCodes, taken and cleared here), the page to start on as the extra
 * "position". Leaving gives RESULT_OK with the page on show as "index", so the portrait screen
 * turns to it.
 */
public class F5CompatibleLandscapeDetailsActivity extends BaseSpeedActivity implements F5ViewPagerScroll.PageSelectedListener {
    private F5ViewPagerScroll viewPager;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        hideNavigationBar(true);
        String[] codes = F5Session.getInstance().getTransferCodes();
        F5Session.getInstance().setTransferCodes(null);
        if (codes == null) {
            codes = F5Session.getInstance().getWindCodes();
        }
        List<String> windCodes = new ArrayList<>();
        for (String code : codes) {
            if (code != null && !code.isEmpty()) {
                windCodes.add(code);
            }
        }
        position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), windCodes.size() - 1));
        viewPager = new F5ViewPagerScroll(this);
        setContentView(viewPager);
        viewPager.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        SpeedPagerAdapter adapter = new SpeedPagerAdapter(this, viewPager.getViewPager(), getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setPageSelectedListener(this);
        viewPager.setWindCodes(windCodes, position);
    }

    @Override
    public void onPageChangeCheck(int currentPosition) {
        position = currentPosition;
    }

    @Override
    public void onPageSelected(int selected, ViewPager pager) {
        position = selected;
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("index", position));
        super.finish();
    }
}
