/*
 * Holds a fund's wind code, an estimated-date description and the bank cards it can be redeemed
 * to, as a serializable bean filled and read only through its setters and getters. Each accessor
 * wraps its one field access in a catch of Throwable, passes the class name and the throwable to
 * the shared Logger's tryCatchLog, and then returns null or does nothing, so callers never see an
 * exception from it.
 */
package com.lorletec.wfcinfo.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

public class FundChannelCardInfo
implements Serializable {
    /**
     * A fixed serial id keeps instances written by one build readable by another as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 857943473388940828L;
    protected String descriptionForEstimatedDate;
    /**
     * The getter and setter hand over this same array reference without copying it, so changing an
     * element of the returned array changes this object; null is stored and returned as is.
     */
    protected RedeemBankCard[] redeemBankCardList;
    protected String windCode;

    public String getDescriptionForEstimatedDate() {
        try {
            return this.descriptionForEstimatedDate;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundChannelCardInfo", throwable);
            return null;
        }
    }

    public RedeemBankCard[] getRedeemBankCardList() {
        try {
            return this.redeemBankCardList;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundChannelCardInfo", throwable);
            return null;
        }
    }

    public String getWindCode() {
        try {
            return this.windCode;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundChannelCardInfo", throwable);
            return null;
        }
    }

    public void setDescriptionForEstimatedDate(String descriptionForEstimatedDate) {
        try {
            this.descriptionForEstimatedDate = descriptionForEstimatedDate;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundChannelCardInfo", t);
        }
    }

    public void setRedeemBankCardList(RedeemBankCard[] redeemBankCardList) {
        try {
            this.redeemBankCardList = redeemBankCardList;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundChannelCardInfo", t);
        }
    }

    public void setWindCode(String windCode) {
        try {
            this.windCode = windCode;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.FundChannelCardInfo", t);
        }
    }
}
