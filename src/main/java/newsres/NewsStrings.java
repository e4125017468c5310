package newsres;

import windinfo.android.brimelin.R;

/** String ids of the news rows (values from R). */
public final class NewsStrings {
    private NewsStrings() {
    }

    public static final int news_early_warning = R.string.news_early_warning;
}
