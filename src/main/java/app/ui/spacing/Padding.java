/*
 * Interface with a four-side padding setter and one getter per side.
 */
package app.ui.spacing;

public interface Padding {
    void setPadding(int left, int top, int right, int bottom);

    int getSuperPaddingBottom();

    int getSuperPaddingLeft();

    int getSuperPaddingRight();

    int getSuperPaddingTop();
}
