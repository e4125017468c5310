package ui.menu;

/**
 * An item of a menu or single-select popup: the text it shows and its colour (0 for the popup's
 * own text colour).
 */
public interface IMenu {
    String getText();

    int getColor();
}
