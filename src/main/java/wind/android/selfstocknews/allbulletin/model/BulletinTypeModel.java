package wind.android.selfstocknews.allbulletin.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One node of the bulletin type tree, as the code table answers it (code, codename, parentcode,
 * level, extvalue, sort): its children are leafList, and selectTag is 1 while the node is picked in
 * the type tree page.
 */
public class BulletinTypeModel implements Serializable {
    public String code;
    public String codeName;
    public String parentCode;
    public int level;
    public String extValue;
    public int sort;
    public int selectTag;
    public List<BulletinTypeModel> leafList = new ArrayList<>();

    public List<BulletinTypeModel> getLeafList() {
        return leafList;
    }
}
