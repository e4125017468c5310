package search;

/**
 * What a product search asks for: which search, how many results, and the security types and
 * markets to keep. An empty filter keeps every type or market.
 */
public class SearchOptions {
    public static final int MODE_DEFAULT = 0;
    public static final int TYPE_DEFAULT = 0;
    public static final int[] DEFAULT_TYPES = {};
    public static final int[] DEFAULT_MARKETS = {};
    /** The primary filter is the type filter (DEFAULT_TYPES), the secondary the market filter. */
    public static final int[] DEFAULT_PRIMARY_FILTER = DEFAULT_TYPES;
    public static final int[] DEFAULT_SECONDARY_FILTER = DEFAULT_MARKETS;
    /** The WFC product search's primary and secondary types: the default type and mode. */
    public static final int PRIMARY_TYPE = TYPE_DEFAULT;
    public static final int SECONDARY_TYPE = MODE_DEFAULT;

    private int searchType;
    private int mode = MODE_DEFAULT;
    private int type = TYPE_DEFAULT;
    private int count;
    private int[] typeFilter = DEFAULT_TYPES;
    private int[] marketFilter = DEFAULT_MARKETS;

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTypeFilter(int[] typeFilter) {
        this.typeFilter = typeFilter;
    }

    public void setMarketFilter(int[] marketFilter) {
        this.marketFilter = marketFilter;
    }

    /**
     * The same as setCount, under the name the WFC product search uses (its level 3 matches the
     * count of 3 that a product search without options asks for).
     */
    public void setLevel(int level) {
        setCount(level);
    }

    /** The same as setType, under the name the WFC product search uses. */
    public void setPrimaryType(int type) {
        setType(type);
    }

    /** The same as setMode, under the name the WFC product search uses. */
    public void setSecondaryType(int mode) {
        setMode(mode);
    }

    /** The same as setTypeFilter, under the name the search view uses. */
    public void setPrimaryFilter(int[] typeFilter) {
        setTypeFilter(typeFilter);
    }

    /** The same as setMarketFilter, under the name the search view uses. */
    public void setSecondaryFilter(int[] marketFilter) {
        setMarketFilter(marketFilter);
    }
}
