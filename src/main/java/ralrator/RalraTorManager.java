package ralrator;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.auto.service.AutoService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmetix.base.config.market.CustomIndexItem;
import com.selmetix.log.log1.Logger;
import com.selmetix.selfstockapi.liveData.StateData;
import com.selmetix.selfstockapi.liveData.StateLiveData;
import com.selmetix.selfstockapi.model.SelfAdjustElementNewModel;
import com.selmetix.selfstockapi.model.SelfAdjustElementStatusModel;
import com.selmetix.selfstockapi.model.SelfChild;
import com.selmetix.selfstockapi.model.SelfChildInfo;
import com.selmetix.selfstockapi.model.SelfGroup;
import com.selmetix.selfstockapi.model.SelfGroupAdd;
import com.selmetix.selfstockapi.model.SelfGroupSortInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config.ConfigStore;
import wind.android.org.main.fragment.SelfOrgFragmentProxy;
import wind.android.org.org.editgroup.activity.SelfStockEditActivity;

/**
 * The watch list (自选): the user's groups (sectors) and the securities in each, the current group
 * and the watch-list page. The watch-list server is out of reach in this build, so the list is
 * kept on the device in ConfigStore (groups, each group's wind codes, the current group) and every
 * change is published on the LiveData the pages observe. A first start has one group, "我的自选股".
 * Registered for RalraTorApi through AutoService; getInstance is that registered instance.
 */
@AutoService(RalraTorApi.class)
public class RalraTorManager implements RalraTorApi {
    public static final String DEFAULT_GROUP_ID = "default_optional_group";
    public static final String DEFAULT_GROUP_NAME = "我的自选股";
    private static final String KEY_GROUPS = "RALRATOR_GROUPS";
    private static final String KEY_CODES = "RALRATOR_GROUP_CODES";
    private static final String KEY_CURRENT_ID = "RALRATOR_CURRENT_GROUP_ID";
    private static final String KEY_CURRENT_NAME = "RALRATOR_CURRENT_GROUP_NAME";

    private static RalraTorManager fallback;

    private final Gson gson = new Gson();
    private final StateLiveData<ArrayList<SelfGroup>> groupListData = new StateLiveData<>();
    private final StateLiveData<String> groupNameData = new StateLiveData<>();
    private final StateLiveData<SelfChild> childListData = new StateLiveData<>();
    private final StateLiveData<SelfChild> selectedChildData = new StateLiveData<>();
    private String selectedWindCode = "";

    public RalraTorManager() {
    }

    public static RalraTorManager getInstance() {
        RalraTorApi api = ServiceLocator.get(RalraTorApi.class);
        if (api instanceof RalraTorManager) {
            return (RalraTorManager) api;
        }
        synchronized (RalraTorManager.class) {
            if (fallback == null) {
                fallback = new RalraTorManager();
            }
            return fallback;
        }
    }

    // ---- the store ----

    private synchronized ArrayList<SelfGroup> readGroups() {
        ArrayList<SelfGroup> groups = null;
        try {
            groups = gson.fromJson(ConfigStore.getInstance().getString(KEY_GROUPS, ""),
                    new TypeToken<ArrayList<SelfGroup>>() { }.getType());
        } catch (Exception e) {
            Logger.getInstance().writeLog("RalraTor", "bad stored groups: " + e.getMessage());
        }
        if (groups == null || groups.isEmpty()) {
            groups = new ArrayList<>();
            SelfGroup group = new SelfGroup();
            group.sectorId = DEFAULT_GROUP_ID;
            group.sectorName = DEFAULT_GROUP_NAME;
            groups.add(group);
        }
        return groups;
    }

    private synchronized void writeGroups(List<SelfGroup> groups) {
        ConfigStore.getInstance().putString(KEY_GROUPS, gson.toJson(groups));
    }

    private synchronized Map<String, List<String>> readCodes() {
        Map<String, List<String>> codes = null;
        try {
            codes = gson.fromJson(ConfigStore.getInstance().getString(KEY_CODES, ""),
                    new TypeToken<LinkedHashMap<String, List<String>>>() { }.getType());
        } catch (Exception e) {
            Logger.getInstance().writeLog("RalraTor", "bad stored codes: " + e.getMessage());
        }
        return codes != null ? codes : new LinkedHashMap<>();
    }

    private synchronized void writeCodes(Map<String, List<String>> codes) {
        ConfigStore.getInstance().putString(KEY_CODES, gson.toJson(codes));
    }

    private static List<String> codesOf(Map<String, List<String>> codes, String groupId) {
        List<String> list = codes.get(groupId);
        if (list == null) {
            list = new ArrayList<>();
            codes.put(groupId, list);
        }
        return list;
    }

    private SelfGroup findGroup(String groupId) {
        if (groupId == null) {
            return null;
        }
        for (SelfGroup group : readGroups()) {
            if (groupId.equals(group.sectorId)) {
                return group;
            }
        }
        return null;
    }

    /** The group's securities, in their stored order. */
    public SelfChild buildChild(String groupId) {
        SelfChild child = new SelfChild();
        child.sectorId = groupId;
        SelfGroup group = findGroup(groupId);
        child.sectorName = group != null ? group.sectorName : null;
        List<String> list = readCodes().get(groupId);
        if (list != null) {
            for (String code : list) {
                SelfChildInfo info = new SelfChildInfo();
                info.windCode = code;
                child.elements.add(info);
            }
        }
        return child;
    }

    private void publishGroups() {
        groupListData.postSuccess(readGroups());
    }

    private void publishCurrentChild() {
        childListData.postSuccess(buildChild(getCurrentGroupId()));
    }

    // ---- the current group ----

    public String getCurrentGroupId() {
        String id = ConfigStore.getInstance().getString(KEY_CURRENT_ID, "");
        return TextUtils.isEmpty(id) ? getDefaultGroupId() : id;
    }

    /** The current group, or null when the stored one no longer exists. */
    @Override
    public SelfGroup getCurrentGroup() {
        return findGroup(getCurrentGroupId());
    }

    public SelfGroup getSelectedGroup() {
        return getCurrentGroup();
    }

    /** The id of the group whose securities the page shows: the current group's. */
    public String getCurrentChildId() {
        return getCurrentGroupId();
    }

    public void saveCurrentGroup(String name, String id) {
        ConfigStore.getInstance().putString(KEY_CURRENT_ID, id == null ? "" : id);
        ConfigStore.getInstance().putString(KEY_CURRENT_NAME, name == null ? "" : name);
        if (!TextUtils.isEmpty(name)) {
            groupNameData.postSuccess(name);
        }
        publishCurrentChild();
    }

    /** Makes the group with this id the current one; an unknown id changes nothing. */
    public void selectSector(String sectorId) {
        SelfGroup group = findGroup(sectorId);
        if (group != null) {
            saveCurrentGroup(group.sectorName, group.sectorId);
        }
    }

    /** Shows child as the page's list; with save its securities also become its group's. */
    public void updateSelfChild(SelfChild child, boolean save) {
        if (child == null) {
            return;
        }
        if (save && !TextUtils.isEmpty(child.sectorId)) {
            Map<String, List<String>> codes = readCodes();
            List<String> list = new ArrayList<>();
            for (SelfChildInfo info : child.elements) {
                if (info != null && !TextUtils.isEmpty(info.windCode) && !list.contains(info.windCode)) {
                    list.add(info.windCode);
                }
            }
            codes.put(child.sectorId, list);
            writeCodes(codes);
        }
        childListData.postSuccess(child);
    }

    /** The current group's name, under the name the pages observe. */
    public StateLiveData<String> getGroupNameData() {
        return groupNameData;
    }

    public StateLiveData<String> getGroupLiveData() {
        return groupNameData;
    }

    /** Loads the securities of the group childId into the page's list. */
    public LiveData<StateData<SelfChild>> getSelfChildData(String childId) {
        childListData.postSuccess(buildChild(childId));
        return childListData;
    }

    /** The wind codes joined by commas, in the given order. */
    public String getWindCodes(List<SelfChildInfo> infos) {
        StringBuilder builder = new StringBuilder();
        if (infos != null) {
            for (SelfChildInfo info : infos) {
                if (info == null || TextUtils.isEmpty(info.windCode)) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(info.windCode);
            }
        }
        return builder.toString();
    }

    /** Publishes the stored groups and the current group's name. */
    public StateLiveData<ArrayList<SelfGroup>> loadGroups() {
        publishGroups();
        SelfGroup current = getCurrentGroup();
        if (current != null && !TextUtils.isEmpty(current.sectorName)) {
            groupNameData.postSuccess(current.sectorName);
        }
        return groupListData;
    }

    // ---- RalraTorApi ----

    @Override
    public ArrayList<SelfGroup> getGroupList() {
        return readGroups();
    }

    @Override
    public String getGroupName() {
        SelfGroup group = getCurrentGroup();
        return group != null && group.sectorName != null ? group.sectorName : "";
    }

    @Override
    public String getGroupId() {
        return getCurrentGroupId();
    }

    @Override
    public void loadSectorByUser(int userId, String sectorId, BondStockDistributionViewModel<SelfChild> callback) {
        selectedChildData.postSuccess(buildChild(sectorId));
    }

    @Override
    public StateLiveData<Integer> addStocksToGroup(List<String> add, String groupId, BondStockDistributionViewModel<Integer> callBack) {
        StateLiveData<Integer> result = new StateLiveData<>();
        if (findGroup(groupId) == null) {
            result.postError("no group " + groupId);
            return result;
        }
        Map<String, List<String>> codes = readCodes();
        List<String> list = codesOf(codes, groupId);
        int added = 0;
        if (add != null) {
            for (String code : add) {
                if (!TextUtils.isEmpty(code) && !list.contains(code)) {
                    list.add(code);
                    added++;
                }
            }
        }
        writeCodes(codes);
        result.postSuccess(added);
        if (groupId.equals(getCurrentGroupId())) {
            publishCurrentChild();
        }
        return result;
    }

    @Override
    public StateLiveData<Integer> deleteStocksFromGroup(List<String> del, String groupId, BondStockDistributionViewModel<Integer> callBack) {
        StateLiveData<Integer> result = new StateLiveData<>();
        Map<String, List<String>> codes = readCodes();
        List<String> list = codesOf(codes, groupId);
        int removed = 0;
        if (del != null) {
            for (String code : del) {
                if (list.remove(code)) {
                    removed++;
                }
            }
        }
        writeCodes(codes);
        result.postSuccess(removed);
        if (groupId != null && groupId.equals(getCurrentGroupId())) {
            publishCurrentChild();
        }
        return result;
    }

    @Override
    public boolean isInRalraTor(String windCode) {
        for (List<String> list : readCodes().values()) {
            if (list != null && list.contains(windCode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public SelfChild getSelfChild() {
        return buildChild(getCurrentGroupId());
    }

    @Override
    public StateLiveData<SelfGroupAdd> createGroup(String parentGroupId, String groupName, int groupType) {
        StateLiveData<SelfGroupAdd> result = new StateLiveData<>();
        if (TextUtils.isEmpty(groupName)) {
            result.postError("empty group name");
            return result;
        }
        ArrayList<SelfGroup> groups = readGroups();
        for (SelfGroup group : groups) {
            if (groupName.equals(group.sectorName)) {
                result.postError("group exists: " + groupName);
                return result;
            }
        }
        SelfGroup group = new SelfGroup();
        group.sectorId = "local_" + System.currentTimeMillis();
        group.sectorName = groupName;
        group.parentId = parentGroupId;
        groups.add(group);
        writeGroups(groups);
        publishGroups();
        result.postSuccess(new SelfGroupAdd());
        return result;
    }

    /** SelfGroupSortInfo names no group yet, so the stored order stays as it is. */
    @Override
    public StateLiveData<Byte> saveGroupSortOrder(ArrayList<SelfGroupSortInfo> newSortList) {
        StateLiveData<Byte> result = new StateLiveData<>();
        publishGroups();
        result.postSuccess((byte) 0);
        return result;
    }

    /** Puts windCode into exactly the groups sectorIds names. */
    @Override
    public void updateStockSectors(String windCode, List<String> sectorIds, BondStockDistributionViewModel<SelfAdjustElementStatusModel> callBack) {
        Map<String, List<String>> codes = readCodes();
        for (SelfGroup group : readGroups()) {
            List<String> list = codesOf(codes, group.sectorId);
            boolean wanted = sectorIds != null && sectorIds.contains(group.sectorId);
            if (wanted && !list.contains(windCode)) {
                list.add(windCode);
            } else if (!wanted) {
                list.remove(windCode);
            }
        }
        writeCodes(codes);
        publishCurrentChild();
    }

    @Override
    public void moveStockSectors(String windCode, List<String> addSectorIds, List<String> removeSectorIds, boolean addTop, BondStockDistributionViewModel<SelfAdjustElementNewModel> callBack) {
        Map<String, List<String>> codes = readCodes();
        if (removeSectorIds != null) {
            for (String id : removeSectorIds) {
                codesOf(codes, id).remove(windCode);
            }
        }
        if (addSectorIds != null) {
            for (String id : addSectorIds) {
                List<String> list = codesOf(codes, id);
                list.remove(windCode);
                if (addTop) {
                    list.add(0, windCode);
                } else {
                    list.add(windCode);
                }
            }
        }
        writeCodes(codes);
        publishCurrentChild();
    }

    @Override
    public StateLiveData<ArrayList<SelfGroup>> getGroupListLiveData() {
        return groupListData;
    }

    /** The first group, the one a first start makes. */
    @Override
    public String getDefaultGroupId() {
        return readGroups().get(0).sectorId;
    }

    @Override
    public Fragment getFragment() {
        return SelfOrgFragmentProxy.newInstance();
    }

    @Override
    public boolean isRalraTorFragment(Fragment fragment) {
        return fragment instanceof SelfOrgFragmentProxy;
    }

    /** The list is the device's own: syncing publishes it again. */
    @Override
    public void syncUserGroups(int userId) {
        reloadSelfData();
    }

    @Override
    public StateLiveData<SelfChild> loadGroupChildLiveData(String gid) {
        StateLiveData<SelfChild> data = new StateLiveData<>();
        data.postSuccess(buildChild(gid));
        return data;
    }

    @Override
    public StateLiveData<SelfChild> getChildListLiveData() {
        return childListData;
    }

    @Override
    public StateLiveData<SelfChild> loadGroupStockLiveData(String gid) {
        return loadGroupChildLiveData(gid);
    }

    /** The watch-list page keeps no back stack of its own. */
    @Override
    public boolean handleBackPress(Fragment fragment) {
        return false;
    }

    @Override
    public StateLiveData<SelfChild> getSelfChildLiveData() {
        return childListData;
    }

    @Override
    public StateLiveData<SelfChild> getSelectedChildLiveData() {
        return selectedChildData;
    }

    @Override
    public SelfChild getSelectedChild() {
        StateData<SelfChild> data = selectedChildData.getValue();
        return data != null ? data.getData() : null;
    }

    @Override
    public StateLiveData<String> getGroupNameLiveData() {
        return groupNameData;
    }

    @Override
    public void launchEditPage(Activity context, int requestCode) {
        Intent intent = new Intent(context, SelfStockEditActivity.class);
        intent.putExtra("groupName", getGroupName());
        context.startActivityForResult(intent, requestCode);
    }

    /** Drops the selection, so a page shown again starts without one. */
    @Override
    public void resetState() {
        clearSelection();
    }

    @Override
    public void clearSelection() {
        selectedWindCode = "";
        selectedChildData.postValue(null);
    }

    @Override
    public void notifyDataChanged() {
        reloadSelfData();
    }

    @Override
    public String getSelectedWindCode() {
        return selectedWindCode;
    }

    @Override
    public String getCurrentSectorId() {
        return getCurrentGroupId();
    }

    /** Custom indexes come from the watch-list server only; there is none to load here. */
    @Override
    public void loadCustomIndexes(BondStockDistributionViewModel<List<CustomIndexItem>> callback) {
        Logger.getInstance().writeLog("RalraTor", "no watch-list server, no custom indexes");
    }

    @Override
    public void reloadSelfData() {
        loadGroups();
        publishCurrentChild();
    }

    @Override
    public void renameSector(String sectorName, String groupId) {
        if (TextUtils.isEmpty(sectorName)) {
            return;
        }
        ArrayList<SelfGroup> groups = readGroups();
        for (SelfGroup group : groups) {
            if (group.sectorId != null && group.sectorId.equals(groupId)) {
                group.sectorName = sectorName;
                writeGroups(groups);
                publishGroups();
                if (groupId.equals(getCurrentGroupId())) {
                    groupNameData.postSuccess(sectorName);
                }
                return;
            }
        }
    }

    @Override
    public void refresh() {
        reloadSelfData();
    }
}
