package wind.android.market.parse.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import wind.android.f9.view.cloud.CloudXmlModel;
import wind.android.f9.view.cloud.ICloudListView;
import wind.android.f9.view.cloud.ICloudViewData;
import wind.android.market.parse.view.adapter.DefaultExpandableAapter;

/**
 * The expandable list of a layout configuration (CloudViewCreator): its groups are the names that
 * the configuration's tag lists (comma-separated), in order; each group shows the items that
 * processData hands it, under its name.
 */
public class DefaultExpandListView extends ExpandableListView implements ICloudViewData, ICloudListView {
    /** The groups in order, each a name with its items. */
    protected List<Map.Entry<String, List<String>>> groups = new ArrayList<>();
    /** The items of the groups, by group name. */
    protected Map<String, List<String>> params = new LinkedHashMap<>();
    protected DefaultExpandableAapter dataAdapter;

    public DefaultExpandListView(Context context) {
        super(context);
    }

    @Override
    public void setViewData(CloudXmlModel viewData) {
        Map<String, List<String>> heads = new LinkedHashMap<>();
        if (viewData != null && !TextUtils.isEmpty(viewData.getTag())) {
            for (String name : viewData.getTag().split(",")) {
                heads.put(name.trim(), new ArrayList<>());
            }
        }
        initItemHead(heads);
    }

    /** Makes one group a name of netDatas, with the items it holds, and the adapter that shows them. */
    public void initItemHead(Map<String, List<String>> netDatas) {
        params = netDatas;
        groups = new ArrayList<>(netDatas.entrySet());
        dataAdapter = new DefaultExpandableAapter(getContext());
        for (Map.Entry<String, List<String>> group : groups) {
            DefaultExpandableAapter.GroupModel model = new DefaultExpandableAapter.GroupModel(group.getKey());
            model.childData = group.getValue();
            dataAdapter.getGroupData().add(model);
        }
        setAdapter(dataAdapter);
    }

    /** Hands the group at index the items that data holds under its name, and shows them. */
    public void processData(int index, Map<String, List<String>> data) {
        if (dataAdapter == null || index < 0 || index >= groups.size()) {
            return;
        }
        List<String> items = data.get(groups.get(index).getKey());
        dataAdapter.getGroupData().get(index).childData = items == null ? new ArrayList<>() : items;
        dataAdapter.notifyDataSetChanged();
    }

    @Override
    public void setHeader(boolean isHeader, boolean fixedHeader) {
    }

    @Override
    public void addHead(View view, boolean isHeader) {
        addHeaderView(view);
    }

    @Override
    public void addFoot(View view) {
        addFooterView(view);
    }
}
