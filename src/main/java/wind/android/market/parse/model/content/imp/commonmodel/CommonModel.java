package wind.android.market.parse.model.content.imp.commonmodel;

import java.util.ArrayList;
import java.util.List;

import wind.android.market.parse.model.content.imp.common.Column;
import wind.android.market.parse.model.content.imp.listModel.ListModel;

/**
 * A market list with what it shows: its columns (from its ListHead), the view class that shows it,
 * and the rows and title columns it is given.
 */
public class CommonModel extends ListModel {
    private final List<Column> columns = new ArrayList<>();
    private List<Column> titleColumns;
    private List<Object> listItems;
    private List<Object> listDatas;
    private int fixedColumnNum;
    private String viewClass;

    public List<Column> getColumns() {
        return columns;
    }

    public List<Column> getTitleColumns() {
        return titleColumns;
    }

    public void setTitleColumns(List<Column> titleColumns) {
        this.titleColumns = titleColumns;
    }

    public List<Object> getListItems() {
        return listItems;
    }

    public void setListItems(List<Object> listItems) {
        this.listItems = listItems;
    }

    public List<Object> getListDatas() {
        return listDatas;
    }

    public void setListDatas(List<Object> listDatas) {
        this.listDatas = listDatas;
    }

    public int getFixedColumnNum() {
        return fixedColumnNum;
    }

    public void setFixedColumnNum(int fixedColumnNum) {
        this.fixedColumnNum = fixedColumnNum;
    }

    public String getViewClass() {
        return viewClass;
    }

    public void setViewClass(String viewClass) {
        this.viewClass = viewClass;
    }

    /** Adds a ListHead's columns after those it has. */
    public void addColumns(List<Column> more) {
        if (more != null) {
            columns.addAll(more);
        }
    }
}
