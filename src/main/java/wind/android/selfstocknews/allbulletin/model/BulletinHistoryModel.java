package wind.android.selfstocknews.allbulletin.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * One bulletin search: its keyword, the bulletin-type, security-type and date filters (each as the
 * query text sent and the label shown), the query it makes (commandStr) and the text the history
 * list shows. Two searches are the same when they send the same query over the same dates.
 */
public class BulletinHistoryModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String keyword;
    private String keywordShow;
    private String bulletinStr;
    private String bulletinShow;
    private String stocktypeStr;
    private String stocktypeShow;
    private String dateStr;
    private String dateShow;
    private String commandStr;
    private String showStr;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeywordShow() {
        return keywordShow;
    }

    public void setKeywordShow(String keywordShow) {
        this.keywordShow = keywordShow;
    }

    public String getBulletinStr() {
        return bulletinStr;
    }

    public void setBulletinStr(String bulletinStr) {
        this.bulletinStr = bulletinStr;
    }

    public String getBulletinShow() {
        return bulletinShow;
    }

    public void setBulletinShow(String bulletinShow) {
        this.bulletinShow = bulletinShow;
    }

    public String getStocktypeStr() {
        return stocktypeStr;
    }

    public void setStocktypeStr(String stocktypeStr) {
        this.stocktypeStr = stocktypeStr;
    }

    public String getStocktypeShow() {
        return stocktypeShow;
    }

    public void setStocktypeShow(String stocktypeShow) {
        this.stocktypeShow = stocktypeShow;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getDateShow() {
        return dateShow;
    }

    public void setDateShow(String dateShow) {
        this.dateShow = dateShow;
    }

    public String getCommandStr() {
        return commandStr;
    }

    public void setCommandStr(String commandStr) {
        this.commandStr = commandStr;
    }

    public String getShowStr() {
        return showStr;
    }

    public void setShowStr(String showStr) {
        this.showStr = showStr;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BulletinHistoryModel)) {
            return false;
        }
        BulletinHistoryModel other = (BulletinHistoryModel) o;
        return Objects.equals(commandStr, other.commandStr) && Objects.equals(dateStr, other.dateStr);
    }

    @Override
    public int hashCode() {
        return Objects.hash(commandStr, dateStr);
    }
}
