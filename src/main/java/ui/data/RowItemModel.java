package ui.data;

/**
 * One row of a RoundRectList: an icon and a text on the left, a text and an icon on the right (each
 * may be null), and a mark that its builder may set (the list shows a marked row as any other).
 */
public class RowItemModel {
    public ImageViewModel iconLeft;
    public TextViewModel textLeft;
    public TextViewModel textRight;
    public ImageViewModel iconRight;
    public boolean marked;

    public RowItemModel(ImageViewModel iconLeft, TextViewModel textLeft, TextViewModel textRight,
                        ImageViewModel iconRight, boolean marked) {
        this.iconLeft = iconLeft;
        this.textLeft = textLeft;
        this.textRight = textRight;
        this.iconRight = iconRight;
        this.marked = marked;
    }
}
