package windinfo.android.bussiness.setting.pms.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A group of the PMS list (one tab): its id, its name and its products in the server's order. */
public class PMSListDataModel implements Serializable {
    public String groupID;
    public String groupName;
    public ArrayList<PMSBaseModel> childs = new ArrayList<>();
}
