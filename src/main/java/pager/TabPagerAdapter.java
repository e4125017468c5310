package pager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import windinfo.android.bussiness.moneyflow.fragment.MoneyWindAFragment;

/**
 * The pages of the money flow screen's tab bar, one a title: the first tab (A股) is the A-share
 * page (MoneyWindAFragment); for the others the first commit holds no page, so each shows its
 * title (SelfPagerAdapter.ModulePage).
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles = new String[0];

    public TabPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setTitles(String[] titles) {
        this.titles = titles == null ? new String[0] : titles;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new MoneyWindAFragment();
        }
        return SelfPagerAdapter.ModulePage.newInstance(titles[position]);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
