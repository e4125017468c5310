/*
 * Serializable wrapper around a list of FavoriteInfo entries, read and written through one getter
 * and setter.
 */
package com.lorletec.wfcinfo.money.favorite.model;

import java.io.Serializable;
import java.util.List;

public class FavoriteInfoResult implements Serializable
{
    private static final long serialVersionUID = 8144680334603693728L;
    /**
     * Null until setDataList is called; the getter returns the stored list itself.
     */
    private List<FavoriteInfo> dataList;

    public List<FavoriteInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<FavoriteInfo> dataList) {
        this.dataList = dataList;
    }
}
