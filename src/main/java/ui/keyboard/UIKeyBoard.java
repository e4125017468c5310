package ui.keyboard;

/**
 * The app's own on-screen keypad, one for the process. Screens ask whether it shows before they
 * handle the back key, and close it first.
 */
public class UIKeyBoard {
    private static final UIKeyBoard KEY_BOARD = new UIKeyBoard();

    /** True while the keypad shows. */
    public boolean isShownKeyBorad;

    public static UIKeyBoard getKeyBoard() {
        return KEY_BOARD;
    }

    public void closeMyKeyBoard() {
        isShownKeyBorad = false;
    }
}
