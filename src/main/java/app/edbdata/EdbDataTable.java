package app.edbdata;

/**
 * One table of an EDB data reply: header[0] is the indicator's frequency label and header[1] its
 * code; each row holds a date in column 0 and the value in column 1.
 */
public class EdbDataTable {
    public String[] header = new String[0];
    public String[][] rows = new String[0][];
}
