/*
 * A serializable holder of a timestamp, a list of code strings and FavoriteDetail rows, exposed as
 * public fields with no accessors or logging.
 */
package windinfo.android.bussiness.wfc.money.favorite.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OptionModel implements Serializable {

    private static final long serialVersionUID = -3669797824868004826L;
    
    // 时间戳
    public long time;
    // 基金代码列表
    public ArrayList<String> windCodes;
    // 基金数据
    public ArrayList<FavoriteDetail> data;
}
