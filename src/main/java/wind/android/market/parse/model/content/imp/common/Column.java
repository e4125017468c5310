package wind.android.market.parse.model.content.imp.common;

/**
 * One column of a market list as its layout XML (a ListHead's Column) describes it: the indicator
 * id whose values it shows, its header name, whether it sorts (and its sort tag), whether its
 * values take the colour of their sign, and the decimals it shows.
 */
public class Column {
    private int id;
    private String name;
    private int sortTag;
    private boolean sortable;
    private boolean colorchangeable;
    private String extra;
    private boolean defaultIndicator;
    private int precision;
    private boolean fromServer;
    private boolean namefromserver;
    private int compareIndicator;
    private String cloud;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortTag(int sortTag) {
        this.sortTag = sortTag;
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public boolean isColorchangeable() {
        return colorchangeable;
    }

    public void setColorchangeable(boolean colorchangeable) {
        this.colorchangeable = colorchangeable;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setDefaultIndicator(boolean defaultIndicator) {
        this.defaultIndicator = defaultIndicator;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }

    public void setNamefromserver(boolean namefromserver) {
        this.namefromserver = namefromserver;
    }

    public void setCompareIndicator(int compareIndicator) {
        this.compareIndicator = compareIndicator;
    }

    public void setCloud(String cloud) {
        this.cloud = cloud;
    }
}
