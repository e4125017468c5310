package com.selmetix.info.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the news detail page opens with: the news items it pages through (infoModels), the one at
 * position first, the column name shown as its title, and where the jump comes from (gateWay,
 * infoId, infoType).
 */
public class WindInfoDetailJumpModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Object> infoModels = new ArrayList<>();
    private String columnName;
    private int position;
    private int gateWay;
    private String infoId;
    private String infoType;

    public List<Object> getInfoModels() {
        return infoModels;
    }

    public void setInfoModels(List<Object> infoModels) {
        this.infoModels = infoModels == null ? new ArrayList<>() : infoModels;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getGateWay() {
        return gateWay;
    }

    public void setGateWay(int gateWay) {
        this.gateWay = gateWay;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }
}
