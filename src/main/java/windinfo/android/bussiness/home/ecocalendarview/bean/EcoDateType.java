package windinfo.android.bussiness.home.ecocalendarview.bean;

/** The day a group of the economic calendar card belongs to. */
public enum EcoDateType {
    TODAY,
    TOMORROW
}
