package viewdata;

import java.util.List;

import wind.android.market.parse.model.content.imp.common.Column;

/**
 * The view data that a market list view is built from: a list model's columns, request id, stock
 * type and display settings, copied over by the page's view generator.
 */
public class MessageParser {
    private List<Column> columns;
    private List<Object> listItems;
    private boolean autoLoading;
    private boolean expandable;
    private boolean expandAll;
    private String extra;
    private boolean fromServer;
    private boolean namefromserver;
    private String id;
    private String morePlate;
    private String shortcut;
    private String stockType;
    private List<Column> titleColumns;
    private List<Object> listDatas;
    private boolean loadDB;
    private int showColumnNum;
    private int fixedColumnNum;
    private String xml;

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    public void setListItems(List<Object> listItems) {
        this.listItems = listItems;
    }

    public void setAutoLoading(boolean autoLoading) {
        this.autoLoading = autoLoading;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public void setExpandAll(boolean expandAll) {
        this.expandAll = expandAll;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }

    public void setNamefromserver(boolean namefromserver) {
        this.namefromserver = namefromserver;
    }

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public void setMorePlate(String morePlate) {
        this.morePlate = morePlate;
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public void setTitleColumns(List<Column> titleColumns) {
        this.titleColumns = titleColumns;
    }

    public void setListDatas(List<Object> listDatas) {
        this.listDatas = listDatas;
    }

    public void setLoadDB(boolean loadDB) {
        this.loadDB = loadDB;
    }

    public int getShowColumnNum() {
        return showColumnNum;
    }

    public void setShowColumnNum(int showColumnNum) {
        this.showColumnNum = showColumnNum;
    }

    public void setFixedColumnNum(int fixedColumnNum) {
        this.fixedColumnNum = fixedColumnNum;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }
}
