package com.selmetix.marketimpl.parse;

/**
 * One sub-plate (a list of securities) of a market section.
 */
public class SubPlateItem {
    private String id;
    private String name;
    private String nameEn;
    private String recordFuncId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getRecordFuncId() {
        return recordFuncId;
    }

    public void setRecordFuncId(String recordFuncId) {
        this.recordFuncId = recordFuncId;
    }
}
