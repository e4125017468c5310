/*
 * Carries one fund's purchase status: the fund code, channel and bound card ids, purchase limits,
 * risk text and an estimated-date description, as a serializable bean. Every getter and setter
 * touches a single field inside a catch of Throwable that logs through
 * Logger.getInstance().tryCatchLog under this class's name, then falls back to null or 0 for
 * getters and to no change for setters. No method checks or relates the fields, so callers own
 * validation and must set the fields they need before reading them.
 */
package com.lorletec.wfcinfo.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or retyping members changes it and stops older serialized instances from loading.
 */
public class FundStatusInfo
implements Serializable {
    /**
     * These codes are Strings, not ints, so any comparison against them must use equals rather
     * than ==.
     */
    public static final String NEEDRISK = "0";
    public static final String UNNEEDRISK = "1";
    /**
     * Both ids are primitives that start at 0, so an unset id can't be told apart from a real id
     * of 0.
     */
    protected int bindCardID;
    protected int channelID;
    protected String descriptionForEstimatedDate;
    protected String fundCode;
    /**
     * Limits are kept as text exactly as set; any number parsing or range check happens in the
     * callers.
     */
    protected String purchaseLimitMax;
    protected String purchaseLimitMin;
    protected String riskInfo;

    public int getBindCardID() {
        try {
            return this.bindCardID;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundStatusInfo", throwable);
            return 0;
        }
    }

    public int getChannelID() {
        try {
            return this.channelID;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundStatusInfo", throwable);
            return 0;
        }
    }

    public String getDescriptionForEstimatedDate() {
        try {
            return this.descriptionForEstimatedDate;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundStatusInfo", throwable);
            return null;
        }
    }

    public String getFundCode() {
        try {
            return this.fundCode;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundStatusInfo", throwable);
            return null;
        }
    }

    public String getPurchaseLimitMax() {
        try {
            return this.purchaseLimitMax;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundStatusInfo", throwable);
            return null;
        }
    }

    public String getPurchaseLimitMin() {
        try {
            return this.purchaseLimitMin;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundStatusInfo", throwable);
            return null;
        }
    }

    public String getRiskInfo() {
        try {
            return this.riskInfo;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundStatusInfo", throwable);
            return null;
        }
    }

    public void setBindCardID(int bindCardID) {
        try {
            this.bindCardID = bindCardID;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundStatusInfo", t);
        }
    }

    public void setChannelID(int channelID) {
        try {
            this.channelID = channelID;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundStatusInfo", t);
        }
    }

    public void setDescriptionForEstimatedDate(String descriptionForEstimatedDate) {
        try {
            this.descriptionForEstimatedDate = descriptionForEstimatedDate;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundStatusInfo", t);
        }
    }

    public void setFundCode(String fundCode) {
        try {
            this.fundCode = fundCode;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundStatusInfo", t);
        }
    }

    public void setPurchaseLimitMax(String purchaseLimitMax) {
        try {
            this.purchaseLimitMax = purchaseLimitMax;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundStatusInfo", t);
        }
    }

    public void setPurchaseLimitMin(String purchaseLimitMin) {
        try {
            this.purchaseLimitMin = purchaseLimitMin;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundStatusInfo", t);
        }
    }

    public void setRiskInfo(String riskInfo) {
        try {
            this.riskInfo = riskInfo;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundStatusInfo", t);
        }
    }

    /**
     * Only fundCode, channelID and bindCardID appear in the text; the limits, risk text and
     * description are left out.
     */
    @Override
    public String toString() {
        try {
            // For fundCode "000001", channelID 3 and bindCardID 7 this yields "FundStatusInfo--->
            // fundCode = 000001; channelID = 3; bindCardID = 7"; a null fundCode prints as "null".
            return "FundStatusInfo---> fundCode = " + this.fundCode + "; channelID = " + this.channelID + "; bindCardID = " + this.bindCardID;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundStatusInfo", throwable);
            return null;
        }
    }
}
