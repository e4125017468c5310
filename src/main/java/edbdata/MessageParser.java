package edbdata;

/**
 * An EDB series as its reply gives it: rows of cells, column 0 the date (yyyyMMdd) and column 1
 * the value.
 */
public class MessageParser {
    public String[][] rows;
}
