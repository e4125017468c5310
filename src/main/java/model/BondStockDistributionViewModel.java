package model;

/**
 * One new stock row of the home new-stock card: a listing of today (code, name, issue/open/close
 * prices) or an open subscription (subscribe date, amount and winning rate filled from quotes).
 * The icon toasts (WuiToastIcon*View) take their look from it too: plate, text colour, icon and
 * text size, each null for the toast's default.
 */
public class BondStockDistributionViewModel {
    private String windCode;
    private String securityName;
    private String subscribeDate;
    private String detailInfo;
    private String market;
    private String amount;
    private boolean listed;
    private String rate;
    private String connectType;
    private String issuePrice;
    private String registerDate;
    private String openPrice;
    private String closePrice;
    private String status;
    private String currency;

    public String getWindCode() { return windCode; }
    public void setWindCode(String windCode) { this.windCode = windCode; }
    public String getSecurityName() { return securityName; }
    public void setSecurityName(String securityName) { this.securityName = securityName; }
    public String getSubscribeDate() { return subscribeDate; }
    public void setSubscribeDate(String subscribeDate) { this.subscribeDate = subscribeDate; }
    public String getDetailInfo() { return detailInfo; }
    public void setDetailInfo(String detailInfo) { this.detailInfo = detailInfo; }
    public String getMarket() { return market; }
    public void setMarket(String market) { this.market = market; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public boolean isListed() { return listed; }
    public void setListed(boolean listed) { this.listed = listed; }
    public String getRate() { return rate; }
    public void setRate(String rate) { this.rate = rate; }
    public String getConnectType() { return connectType; }
    public void setConnectType(String connectType) { this.connectType = connectType; }
    public String getIssuePrice() { return issuePrice; }
    public void setIssuePrice(String issuePrice) { this.issuePrice = issuePrice; }
    public String getRegisterDate() { return registerDate; }
    public void setRegisterDate(String registerDate) { this.registerDate = registerDate; }
    public String getOpenPrice() { return openPrice; }
    public void setOpenPrice(String openPrice) { this.openPrice = openPrice; }
    public String getClosePrice() { return closePrice; }
    public void setClosePrice(String closePrice) { this.closePrice = closePrice; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }

    private Integer backgroundRes;
    private Integer textColor;
    private android.graphics.drawable.Drawable icon;
    private Float textSize;

    public Integer getBackgroundRes() { return backgroundRes; }
    public void setBackgroundRes(Integer backgroundRes) { this.backgroundRes = backgroundRes; }
    public Integer getTextColor() { return textColor; }
    public void setTextColor(Integer textColor) { this.textColor = textColor; }
    public android.graphics.drawable.Drawable getIcon() { return icon; }
    public void setIcon(android.graphics.drawable.Drawable icon) { this.icon = icon; }
    /** In dp; applied only when positive. */
    public Float getTextSize() { return textSize; }
    public void setTextSize(Float textSize) { this.textSize = textSize; }
}
