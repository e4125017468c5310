package wind.android.market.parse.model.content.imp.common;

import java.util.ArrayList;
import java.util.List;

import wind.android.market.parse.model.content.imp.commonmodel.CommonModel;

/**
 * A block of a market page's layout XML (a MorePlate element): its id, name and the list models
 * (ListView elements) it holds, in order.
 */
public class MorePlate {
    private String id;
    private String name;
    private final List<CommonModel> items = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addItem(CommonModel item) {
        if (item != null) {
            items.add(item);
        }
    }

    public List<CommonModel> getItem() {
        return items;
    }
}
