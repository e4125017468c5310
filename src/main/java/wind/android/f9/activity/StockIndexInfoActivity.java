package wind.android.f9.activity;

import com.selmetix.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import wind.android.f9.activity.base.F5SeriesActivity;
import wind.android.f9.fragment.ConfigStockIndexForcastFragment;
import wind.android.f9.fragment.ConfigStockIndexInfoFragment;
import wind.android.f9.fragment.ConfigStockIndexTrackFragment;

/**
 * The F9 series screen of an index (opened from an index's toolbar when the newer F9 screen is off):
 * the pages of the index menu group (f5_xml_viewpager_index) in its order: the index's profile, its
 * consensus forecast and the funds that track it.
 */
public class StockIndexInfoActivity extends F5SeriesActivity {
    @Override
    public List<BaseFragment> createFragments() {
        List<BaseFragment> pages = new ArrayList<>();
        pages.add(new ConfigStockIndexInfoFragment());
        pages.add(new ConfigStockIndexForcastFragment());
        pages.add(new ConfigStockIndexTrackFragment());
        return pages;
    }
}
