package columnsort;

/** A column that a list offers to put in order: its code, its name and whether it may move. */
public class SortItem {
    public final String code;
    public final String name;
    public final boolean movable;

    public SortItem(String code, String name, boolean movable) {
        this.code = code;
        this.name = name;
        this.movable = movable;
    }
}
