package model;

/** One picked entry of a pick list: its position and its caption (StockDatePopView). */
public class SelectionIndex {

    private final int index;
    private final String text;

    public SelectionIndex(int index, String text) {
        this.index = index;
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }
}
