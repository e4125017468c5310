package com.selmetix.marketimpl.parse;

/**
 * One tab of a market page, as the market configuration lists it.
 */
public class TabItem {
    private String shareFuncId;

    public String getShareFuncId() {
        return shareFuncId;
    }

    public void setShareFuncId(String shareFuncId) {
        this.shareFuncId = shareFuncId;
    }
}
