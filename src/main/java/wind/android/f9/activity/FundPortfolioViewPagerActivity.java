package wind.android.f9.activity;

import wind.android.f9.activity.base.F5SeriesActivity;

/**
 * The F9 series screen of a security's fund portfolio: the menu group that names this screen (activityName)
 * shows its tabs as this screen's pages, and picking it makes F9 fetch the code's report date
 * first (F9NetManager.cacheGroupModel). The pages of the group are not in the first commit, so it
 * makes none beyond F5SeriesActivity's.
 */
public class FundPortfolioViewPagerActivity extends F5SeriesActivity {
}
