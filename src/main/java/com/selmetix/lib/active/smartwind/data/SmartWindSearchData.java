package com.selmetix.lib.active.smartwind.data;

import java.util.List;

/**
 * The answer of the smart-wind search (SmartWindSearchApi): code 0 on success, and its matches in
 * data, each the keyword that matched, the kind of entry (table) and the entry itself.
 */
public class SmartWindSearchData {
    public int code;
    public List<Item> data;

    public static class Item {
        public String keyword;
        public int table;
        public Content content;
    }

    /** A matched entry: its name, its code (word, a windCode), its kind's name and its page. */
    public static class Content {
        public String name;
        public String word;
        public String type;
        public String url;
    }
}
