/*
 * Describes one bank card a user can choose: bank id and name, the card number, a masked form of
 * it, and whether it is available, as a serializable bean. Fields are private and reached only
 * through the accessors, each of which catches any Throwable, hands it to the shared Logger's
 * tryCatchLog with this class's name, and returns false, 0 or null, or leaves the field unchanged.
 */
package com.lorletec.wfcinfo.money.bo.model;

import com.selmetix.log.log1.Logger;

import java.io.Serializable;

public class OptionalCard
implements Serializable {
    /**
     * A fixed id of 1 keeps the serialized form stable across builds while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A new card starts with available false until setAvailable(true) is called.
     */
    private boolean available;
    private int bankID;
    private String bankName;
    /**
     * The full number and its masked form are stored separately; setting one never updates the
     * other, so callers must keep them in step.
     */
    private String cardNo;
    private String cardNoMask;

    public int getBankID() {
        try {
            return this.bankID;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.OptionalCard", throwable);
            return 0;
        }
    }

    public String getBankName() {
        try {
            return this.bankName;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.OptionalCard", throwable);
            return null;
        }
    }

    public String getCardNo() {
        try {
            return this.cardNo;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.OptionalCard", throwable);
            return null;
        }
    }

    public String getCardNoMask() {
        try {
            return this.cardNoMask;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.OptionalCard", throwable);
            return null;
        }
    }

    /**
     * The "is" prefix lets bean-style tools treat this as the getter of the boolean property
     * available.
     */
    public boolean isAvailable() {
        try {
            return this.available;
        }
        catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.OptionalCard", throwable);
            return false;
        }
    }

    public void setAvailable(boolean available) {
        try {
            this.available = available;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.OptionalCard", t);
        }
    }

    public void setBankID(int bankID) {
        try {
            this.bankID = bankID;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.OptionalCard", t);
        }
    }

    public void setBankName(String bankName) {
        try {
            this.bankName = bankName;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.OptionalCard", t);
        }
    }

    public void setCardNo(String cardNo) {
        try {
            this.cardNo = cardNo;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.OptionalCard", t);
        }
    }

    public void setCardNoMask(String cardNoMask) {
        try {
            this.cardNoMask = cardNoMask;
        }
        catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.model.OptionalCard", t);
        }
    }
}
