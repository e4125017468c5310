package popup;

/**
 * Told which choice was made in an option popup (MiddlewareResourceIds): the choice's index and
 * its text.
 */
public interface MessageParser {
    void onOptionChosen(int type, String text);
}
