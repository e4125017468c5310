package wind.android.market.parse.model.content.imp.listModel;

/**
 * A list of a market page as its layout XML's ListView element gives it: its request id (the block
 * whose rows it lists), name, stock type, how many columns it shows, and the flags of how it loads.
 */
public class ListModel {
    private String id;
    private String name;
    private int size;
    private boolean autoLoading;
    private boolean fromServer;
    private boolean namefromserver;
    private boolean expandAll;
    private boolean expandable;
    private String extra;
    private String morePlate;
    private String shortcut;
    private String xml;
    private int sortIndicator;
    private int sortTag;
    private boolean expand;
    private boolean head;
    private boolean loadDB;
    private boolean autoFitWidth;
    private String stockType;
    private int showColumnNum;
    private String param;

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isAutoLoading() {
        return autoLoading;
    }

    public void setAutoLoading(boolean autoLoading) {
        this.autoLoading = autoLoading;
    }

    public boolean isFromServer() {
        return fromServer;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }

    public boolean isNamefromserver() {
        return namefromserver;
    }

    public void setNamefromserver(boolean namefromserver) {
        this.namefromserver = namefromserver;
    }

    public boolean isExpandAll() {
        return expandAll;
    }

    public void setExpandAll(boolean expandAll) {
        this.expandAll = expandAll;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getMorePlate() {
        return morePlate;
    }

    public void setMorePlate(String morePlate) {
        this.morePlate = morePlate;
    }

    public String getShortcut() {
        return shortcut;
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    public void setSortIndicator(int sortIndicator) {
        this.sortIndicator = sortIndicator;
    }

    public void setSortTag(int sortTag) {
        this.sortTag = sortTag;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setHead(boolean head) {
        this.head = head;
    }

    public boolean isLoadDB() {
        return loadDB;
    }

    public void setLoadDB(boolean loadDB) {
        this.loadDB = loadDB;
    }

    public void setAutoFitWidth(boolean autoFitWidth) {
        this.autoFitWidth = autoFitWidth;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public int getShowColumnNum() {
        return showColumnNum;
    }

    public void setShowColumnNum(int showColumnNum) {
        this.showColumnNum = showColumnNum;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
