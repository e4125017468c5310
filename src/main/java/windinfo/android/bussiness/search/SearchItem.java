package windinfo.android.bussiness.search;

/**
 * One hit of the function search: the name shown for a function or a thematic data page.
 */
public class SearchItem {
    public String name;
}
