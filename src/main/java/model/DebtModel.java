package model;

/**
 * One bond of the bond watchlist (debt.optional.DebtOptionalPresenter): its code, name, term and rating,
 * its best bid and offer (price, yield change, count or amount, valuations, quote time) from the bond
 * cloud query or its pushes, its real-time quote (yield, date, change, ask, bid, amount) and its CSI
 * and China bond valuations. A model holds only what its source gave; the rest stays null.
 */
@lombok.Getter
public class DebtModel {
    private String windCode;
    private String bondName;
    private String term;
    private String rating;
    private String agencyName;
    private String bidPrice;
    private String bidVolume;
    private String bidCount;
    private String bidValuation;
    private String bidInternalValuation;
    private String bidTime;
    private String ofrPrice;
    private String ofrVolume;
    private String ofrAmount;
    private String ofrValuation;
    private String ofrInternalValuation;
    private String ofrTime;
    private String realYield;
    private String realDate;
    private String realChange;
    private String realAsk;
    private String realBid;
    private String realAmount;
    private String csiPrice;
    private String csiYield;
    private String csiFlag;
    private String cnbdPrice;
    private String cnbdYield;
    private String cnbdFlag;
    private int quoteType;
    private long quoteTimestamp;
    private double remainingTerm;

    public String getWindCode() {
        return windCode;
    }

    public void setWindCode(String windCode) {
        this.windCode = windCode;
    }

    public String getBondName() {
        return bondName;
    }

    public void setBondName(String bondName) {
        this.bondName = bondName;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setBidVolume(String bidVolume) {
        this.bidVolume = bidVolume;
    }

    public void setBidCount(String bidCount) {
        this.bidCount = bidCount;
    }

    public void setBidValuation(String bidValuation) {
        this.bidValuation = bidValuation;
    }

    public void setBidInternalValuation(String bidInternalValuation) {
        this.bidInternalValuation = bidInternalValuation;
    }

    public void setBidTime(String bidTime) {
        this.bidTime = bidTime;
    }

    public String getOfrPrice() {
        return ofrPrice;
    }

    public void setOfrPrice(String ofrPrice) {
        this.ofrPrice = ofrPrice;
    }

    public void setOfrVolume(String ofrVolume) {
        this.ofrVolume = ofrVolume;
    }

    public void setOfrAmount(String ofrAmount) {
        this.ofrAmount = ofrAmount;
    }

    public void setOfrValuation(String ofrValuation) {
        this.ofrValuation = ofrValuation;
    }

    public void setOfrInternalValuation(String ofrInternalValuation) {
        this.ofrInternalValuation = ofrInternalValuation;
    }

    public void setOfrTime(String ofrTime) {
        this.ofrTime = ofrTime;
    }

    public void setRealYield(String realYield) {
        this.realYield = realYield;
    }

    public void setRealDate(String realDate) {
        this.realDate = realDate;
    }

    public void setRealChange(String realChange) {
        this.realChange = realChange;
    }

    public void setRealAsk(String realAsk) {
        this.realAsk = realAsk;
    }

    public void setRealBid(String realBid) {
        this.realBid = realBid;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public void setCsiPrice(String csiPrice) {
        this.csiPrice = csiPrice;
    }

    public void setCsiYield(String csiYield) {
        this.csiYield = csiYield;
    }

    public void setCsiFlag(String csiFlag) {
        this.csiFlag = csiFlag;
    }

    public void setCnbdPrice(String cnbdPrice) {
        this.cnbdPrice = cnbdPrice;
    }

    public void setCnbdYield(String cnbdYield) {
        this.cnbdYield = cnbdYield;
    }

    public void setCnbdFlag(String cnbdFlag) {
        this.cnbdFlag = cnbdFlag;
    }

    public int getQuoteType() {
        return quoteType;
    }

    public void setQuoteType(int quoteType) {
        this.quoteType = quoteType;
    }

    public long getQuoteTimestamp() {
        return quoteTimestamp;
    }

    public void setQuoteTimestamp(long quoteTimestamp) {
        this.quoteTimestamp = quoteTimestamp;
    }

    public void setRemainingTerm(double remainingTerm) {
        this.remainingTerm = remainingTerm;
    }
}
