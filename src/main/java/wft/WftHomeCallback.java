package wft;

/**
 * The activity that embeds the live home (WftHomeActivity) and owns the window's colours: the
 * home hands it the status bar colour of its tab, and tells it when its guide shows or closes.
 */
public interface WftHomeCallback {
    void changeStatusBarColor(int color);

    void onGuideShow(boolean show);
}
