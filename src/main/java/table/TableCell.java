package table;

/**
 * One cell of a data platform table: its value as the reply gives it (a number, a text, a
 * boolean, or null for an empty cell).
 */
public class TableCell {
    private final Object value;

    public TableCell(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
