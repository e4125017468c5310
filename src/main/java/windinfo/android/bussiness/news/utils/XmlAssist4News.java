package windinfo.android.bussiness.news.utils;

/**
 * Names of the news list models (the codeName of a NewsTopicModel): which list a news column
 * shows.
 */
public final class XmlAssist4News {
    /** The hot news list. */
    public static final String MODEL_HOT = "hot";
    /** A plain news column. */
    public static final String MODEL_NEWS = "news";

    private XmlAssist4News() {
    }
}
