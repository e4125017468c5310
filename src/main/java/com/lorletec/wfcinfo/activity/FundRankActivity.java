/*
 * Displays a fund ranking screen: sets the layout, titles the navigation bar and places one
 * FundRankFragment in rank_container, kept in rankFragment.
 */
package com.lorletec.wfcinfo.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.lorletec.wfcinfo.fragment.FundRankFragment;
import com.selmetix.base.BaseActivity;

import windinfo.android.brimelin.R;

public class FundRankActivity extends BaseActivity {

    public FundRankFragment rankFragment;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fund_rank);
        navigationBar.setTitle("基金排行");
        showRankFragment();

    }

    private void showRankFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking the fragment up first reuses the one the FragmentManager restores after the
        // activity is recreated, so a second copy is not stacked in the container.
        rankFragment = (FundRankFragment) fragmentManager.findFragmentById(R.id.rank_container);
        if (rankFragment == null) {
            rankFragment = new FundRankFragment();
            fragmentManager.beginTransaction().add(R.id.rank_container, rankFragment).commit();
        }
    }
}
