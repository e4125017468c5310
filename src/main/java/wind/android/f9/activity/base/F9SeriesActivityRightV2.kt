package wind.android.f9.activity.base

/**
 * The F9 screen that a tablet opens on the right-hand side when a menu entry is picked (started
 * with "tablet_right_mode"): the same screen, whose title then never opens the menu.
 */
class F9SeriesActivityRightV2 : F9SeriesActivityV2()
