package wind.android.f9.activity;

import wind.android.f9.activity.base.F5SeriesActivity;

/**
 * The F9 series screen of a security's company information (A shares): the menu group that names this screen
 * (activityName) shows its tabs as this screen's pages; a tool bar entry or an event row opens it at
 * a tab ("tabIndex"). The pages of the group are not in the first commit, so it makes none beyond
 * F5SeriesActivity's.
 */
public class CompanyInfoViewPagerActivity extends F5SeriesActivity {
}
