package newsres;

import windinfo.android.brimelin.R;

/** Drawable ids of the news rows (values from R). */
public final class NewsDrawables {
    private NewsDrawables() {
    }

    public static final int icon_news_recommend_big_b = R.drawable.icon_news_recommend_big_b;
    public static final int icon_news_recommend_big_w = R.drawable.icon_news_recommend_big_w;
}
