package com.selmetix.base.config.apppermission.config;

/**
 * The Alice chat entry pages that the app's configuration names, as paths on the Alice server: for
 * a visitor, a trial user and a paying (enterprise) user.
 */
public class AliceConfigModel {
    private String openUrl;
    private String trialUrl;
    private String enterpriseUrl;

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getTrialUrl() {
        return trialUrl;
    }

    public void setTrialUrl(String trialUrl) {
        this.trialUrl = trialUrl;
    }

    public String getEnterpriseUrl() {
        return enterpriseUrl;
    }

    public void setEnterpriseUrl(String enterpriseUrl) {
        this.enterpriseUrl = enterpriseUrl;
    }
}
