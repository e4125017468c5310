package b60;

/**
 * One picked entry of a pick list, with the value the caller gave it: its position, its caption
 * (name) and its value (e.g. the request value of a filter).
 */
public class SelectionIndex implements picker.SelectionIndex {
    private int index;
    private String name;
    private int value;

    public SelectionIndex() {
    }

    public SelectionIndex(int index, String name, int value) {
        this.index = index;
        this.name = name;
        this.value = value;
    }

    @Override
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /** Same as getIndex; for the callers that use this name. */
    public int position() {
        return index;
    }

    /** Same as getValue; for the callers that use this name. */
    public int value() {
        return value;
    }
}
