package com.milerix.android.model;

/**
 * A news topic of the market config: its display name and its code.
 */
public class NewsTopicModel {
    private String codeName;
    private String code;

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
