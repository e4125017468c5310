package columnsort;

/** A column in the order the user chose (SortManager.getColumns). */
public class SortEntry {
    private final String code;
    private final String name;

    public SortEntry(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
