package com.selmetix.marketimpl.parse;

/**
 * One security inserted into a market list.
 */
public class InsertContentItem {
    private String name;
    private String nameEn;
    private String windCode;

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

    public String getWindCode() {
        return windCode;
    }

    public void setWindCode(String windCode) {
        this.windCode = windCode;
    }
}
