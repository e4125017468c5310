package ph;

/**
 * Marks a list adapter whose rows are news messages; the live news list implements it. No file of
 * the first commit calls a member of it.
 */
public interface MessageParser {
}
