package windinfo.android.bussiness.edb.domain.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of starred EDB indicators, as it is stored in the user's data.
 */
public class EDBGroupModel {
    public String Name;
    public List<EDBStarModel> childList;

    public String getName() {
        return Name;
    }

    /**
     * A copy with its own indicator list; the indicators themselves are shared.
     */
    @Override
    public EDBGroupModel clone() {
        EDBGroupModel copy = new EDBGroupModel();
        copy.Name = Name;
        copy.childList = childList == null ? null : new ArrayList<>(childList);
        return copy;
    }
}
