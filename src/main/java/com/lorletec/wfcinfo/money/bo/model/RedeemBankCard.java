/*
 * Holds one redemption target for a fund: the channel and bound card ids, held share and a value
 * figure as doubles, redemption limits and minimum shares as text, and an estimated-date
 * description. It serves as the element type of FundChannelCardInfo's redeemBankCardList, and
 * being Serializable lets that array be serialized with its owner. Each getter and setter reads or
 * writes one field inside a catch of Throwable that logs through Logger.getInstance().tryCatchLog
 * under this class's name and then returns null or 0, or skips the write.
 */
package com.lorletec.wfcinfo.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

public class RedeemBankCard
implements Serializable {
    /**
     * A fixed serial id keeps serialized cards readable across builds while fields stay
     * compatible.
     */
    private static final long serialVersionUID = 5497994679855741609L;
    protected int bindCardID;
    protected int channelID;
    /**
     * Stored as a double, so values like 0.1 are kept in binary floating point, not exactly.
     */
    protected double cityValue;
    protected String descriptionForEstimatedDate;
    /**
     * Both redemption limits and the minimum share count are plain text as set, with nothing here
     * checking that min is not above max.
     */
    protected String redeemLimitMax;
    protected String redeemLimitMin;
    protected String redeemMinShares;
    /**
     * Defaults to 0.0 when never set, which reads the same as a real zero share.
     */
    protected double share;

    public int getBindCardID() {
        try {
            return this.bindCardID;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.RedeemBankCard", throwable);
            return 0;
        }
    }

    public int getChannelID() {
        try {
            return this.channelID;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.RedeemBankCard", throwable);
            return 0;
        }
    }

    /**
     * On a caught Throwable this returns 0.0, which a caller can't distinguish from a stored zero.
     */
    public double getCityValue() {
        try {
            return this.cityValue;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.RedeemBankCard", throwable);
            return 0.0;
        }
    }

    public String getDescriptionForEstimatedDate() {
        try {
            return this.descriptionForEstimatedDate;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.RedeemBankCard", throwable);
            return null;
        }
    }

    public String getRedeemLimitMax() {
        try {
            return this.redeemLimitMax;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.RedeemBankCard", throwable);
            return null;
        }
    }

    public String getRedeemLimitMin() {
        try {
            return this.redeemLimitMin;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.RedeemBankCard", throwable);
            return null;
        }
    }

    public String getRedeemMinShares() {
        try {
            return this.redeemMinShares;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.RedeemBankCard", throwable);
            return null;
        }
    }

    public double getShare() {
        try {
            return this.share;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.RedeemBankCard", throwable);
            return 0.0;
        }
    }

    /**
     * Setters store the value as given with no range or sign check, so negative or zero ids are
     * kept unchanged.
     */
    public void setBindCardID(int bindCardID) {
        try {
            this.bindCardID = bindCardID;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.RedeemBankCard", t);
        }
    }

    public void setChannelID(int channelID) {
        try {
            this.channelID = channelID;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.RedeemBankCard", t);
        }
    }

    public void setCityValue(double cityValue) {
        try {
            this.cityValue = cityValue;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.RedeemBankCard", t);
        }
    }

    public void setDescriptionForEstimatedDate(String descriptionForEstimatedDate) {
        try {
            this.descriptionForEstimatedDate = descriptionForEstimatedDate;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.RedeemBankCard", t);
        }
    }

    public void setRedeemLimitMax(String redeemLimitMax) {
        try {
            this.redeemLimitMax = redeemLimitMax;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.RedeemBankCard", t);
        }
    }

    public void setRedeemLimitMin(String redeemLimitMin) {
        try {
            this.redeemLimitMin = redeemLimitMin;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.RedeemBankCard", t);
        }
    }

    public void setRedeemMinShares(String redeemMinShares) {
        try {
            this.redeemMinShares = redeemMinShares;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.RedeemBankCard", t);
        }
    }

    public void setShare(double share) {
        try {
            this.share = share;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.RedeemBankCard", t);
        }
    }
}
