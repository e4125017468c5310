package windinfo.android.bussiness.edb.domain.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply to an EDB directory search: the indicators found (first page), the total count, and
 * whether the account's rights limited the result.
 */
public class EdbResponse {
    private List<EDBTreeItemEx> treeItemList = new ArrayList<>();
    private int total;
    private boolean limited;

    public List<EDBTreeItemEx> getTreeItemList() {
        return treeItemList;
    }

    public void setTreeItemList(List<EDBTreeItemEx> treeItemList) {
        this.treeItemList = treeItemList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isLimited() {
        return limited;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }
}
