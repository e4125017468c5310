package wind.android.f9.activity;

import wind.android.f9.activity.base.F5SeriesActivity;

/**
 * The F9 series screen of a bond's basic terms (extras windcode, tabIndex, showPopView): the menu
 * group that names this screen shows its tabs as this screen's pages. The pages of the group are
 * not in the first commit, so it makes none beyond F5SeriesActivity's.
 */
public class BasicTermsViewPagerActivity extends F5SeriesActivity {
}
