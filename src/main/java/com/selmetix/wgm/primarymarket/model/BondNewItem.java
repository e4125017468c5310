package com.selmetix.wgm.primarymarket.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One bond of the primary market's new issues, as its detail page (BondNewDetailActivity) gets it in
 * its intent: the issue's terms as display texts (filled from the issue's JSON by field name), each
 * empty or null when the issue does not give it.
 */
public class BondNewItem implements Serializable {
    private String bondName;
    private String projectName;
    private String date;
    private String nomIssuerName;
    private String creditSimpCompanyName;
    private String progress;
    private String struct;
    private String guaranteeName;
    private String expireBondRate;
    private String expireScale;
    private String bondTerm;
    private String currencyCodeName;
    private String rateType;
    private String bondTypeDesc;
    private String IPT;
    private String FPT;
    private String issueMode;
    private String issuePrice;
    private String issueRate;
    private String bondRate;
    private String closeDate;
    private String dueDate;
    private String minDealUnit;
    private String denomination;
    private String mainBank;
    private String underwriterDesc;

    /**
     * The page's title. An issue that has a bond name shows it; one still in an earlier stage (the
     * list of that progress) has only its project's name, which shows instead.
     */
    public String getTitleByProgress(String progressType) {
        return TextUtils.isEmpty(bondName) ? projectName : bondName;
    }

    public String getDate() {
        return date;
    }

    public String getNomIssuerName() {
        return nomIssuerName;
    }

    public String getCreditSimpCompanyName() {
        return creditSimpCompanyName;
    }

    public String getProgress() {
        return progress;
    }

    public String getStruct() {
        return struct;
    }

    public String getGuaranteeName() {
        return guaranteeName;
    }

    public String getExpireBondRate() {
        return expireBondRate;
    }

    public String getExpireScale() {
        return expireScale;
    }

    public String getBondTerm() {
        return bondTerm;
    }

    public String getCurrencyCodeName() {
        return currencyCodeName;
    }

    public String getRateType() {
        return rateType;
    }

    public String getBondTypeDesc() {
        return bondTypeDesc;
    }

    public String getIPT() {
        return IPT;
    }

    public String getFPT() {
        return FPT;
    }

    public String getIssueMode() {
        return issueMode;
    }

    public String getIssuePrice() {
        return issuePrice;
    }

    public String getIssueRate() {
        return issueRate;
    }

    public String getBondRate() {
        return bondRate;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getMinDealUnit() {
        return minDealUnit;
    }

    public String getDenomination() {
        return denomination;
    }

    public String getMainBank() {
        return mainBank;
    }

    public String getUnderwriterDesc() {
        return underwriterDesc;
    }
}
