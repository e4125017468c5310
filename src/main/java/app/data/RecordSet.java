/*
 * Mutable container pairing two string lists with a list of Record entries.
 */
package app.data;

import java.util.List;

public class RecordSet {
    public List<String> names, tags;
    public List<Record> records;
}
