package windinfo.android.bussiness.home.dragon.model;

import java.util.List;

/**
 * One answer of the dragon (龙虎榜) ranking query, posted on the message channel to DragonView:
 * the listed stocks, the trade date they are listed for, and whether the account's views of the
 * list have reached their limit (then the list is not refreshed).
 */
public class DragonStockModel {
    public List<DragonStock> list;
    public String date;
    public boolean isOverLimit;
    /** The ranking mode of the query (DragonView.mode). */
    public int mode;
}
