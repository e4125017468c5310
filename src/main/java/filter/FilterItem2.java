package filter;

/**
 * One option of a filter: its Chinese and English titles and whether it is selected.
 */
public class FilterItem2 {
    public String title;
    public String titleEn;
    public boolean selected;
}
