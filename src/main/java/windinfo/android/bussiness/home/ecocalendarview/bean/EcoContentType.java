package windinfo.android.bussiness.home.ecocalendarview.bean;

/** What a row of the economic calendar card is: a day's title or one of its events. */
public enum EcoContentType {
    TITLE,
    CONTENT
}
