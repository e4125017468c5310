package newsres;

import windinfo.android.brimelin.R;

/** View ids of a news row (layout item_hot_news_row; values from R). */
public final class NewsViewIds {
    private NewsViewIds() {
    }

    public static final int layout = R.id.layout;
    public static final int title = R.id.title;
    public static final int tv_title = R.id.tv_title;
    public static final int subject = R.id.subject;
    public static final int textView_newTime = R.id.textView_newTime;
    public static final int newtime_1 = R.id.newtime_1;
    public static final int source_type_id = R.id.source_type_id;
    public static final int news_item_image = R.id.news_item_image;
    public static final int name = R.id.name;
    public static final int code = R.id.code;
    public static final int time = R.id.time;
    public static final int otheryear = R.id.otheryear;
}
