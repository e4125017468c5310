/*
 * Holds the app-wide list of EDB groups in one lazily created shared instance, plus a name-keyed
 * map built from that list. setGroups replaces the list and rebuilds the map through
 * buildGroupMap, while getGroup and containsStarCode read the list by index. containsStarCode
 * takes that index from EDBPlatePresenter.currentGroupIndex. Every method catches any Throwable,
 * logs it and returns null or false instead of throwing.
 */
package windinfo.android.bussiness.edb;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;

import app.ids.StringRes2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ListUtils;
import config.ResourceUtils2;

import windinfo.android.bussiness.edb.domain.model.EDBGroupModel;
import windinfo.android.bussiness.edb.domain.model.EDBStarModel;

public class EDBPlateData {

    /**
     * Set by getInstance; it is public, so other code can also read or replace it directly.
     */
    public static EDBPlateData instance;

    public List<EDBGroupModel> groups = new ArrayList<>();

    /**
     * Null until buildGroupMap runs on a non-empty list; keys are exact group names, so lookups
     * here are case-sensitive.
     */
    public Map<String, EDBGroupModel> groupMap;

    /**
     * String resource ids taken from StringRes2 and exposed as int constants for other classes.
     */
    public static final int DEFAULT_GROUP = StringRes2.default_group;
    public static final int DEFAULT_GROUP_NOT_SUPPORT = StringRes2.default_group_not_support;
    public static final int NEW_GROUP = StringRes2.new_group;
    public static final int EDIT_GROUP = StringRes2.edit_group;


    public static final int RECENT_BROWSE = StringRes2.recent_browse;



    public static EDBPlateData getInstance() {
        try {
            // Double-checked: the outer test skips locking once the instance exists, and the inner
            // test keeps two threads that both saw null from each creating an instance.
            if (instance == null) {
                synchronized (EDBPlateData.class) {
                    if (instance == null) {
                        instance = new EDBPlateData();
                    }
                }
            }

            return instance;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBPlateData.class.getName(), e);
        }
        return null;
    }
    
    public EDBGroupModel getGroup(int index) {
        try {
            // A null or empty list is not left empty: a group named with the default-group string
            // is appended and returned, whatever the index.
            if (groups == null || ListUtils.isEmpty(groups)) {
                if (groups == null) {
                    groups = new ArrayList<>();
                }
                EDBGroupModel model = new EDBGroupModel();
                model.Name = ResourceUtils2.getString(StringRes2.default_group);
                ListUtils.add(groups, model);
                return model;
            }

            // An out-of-range index falls back to the first group; with three groups, index 5 and
            // index -1 both return the group at position 0.
            if (index < 0 || index >= ListUtils.size(groups)) {
                return ListUtils.get(groups, 0);
            }

            return ListUtils.get(groups, index);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBPlateData.class.getName(), e);
        }
        return null;
    }

    public List<EDBGroupModel> getGroups() {
        try {
            // Returns the live list, not a copy, so a caller's changes alter this shared state.
            return groups;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBPlateData.class.getName(), e);
        }
        return null;
    }

    public Map<String, EDBGroupModel> getGroupMap() {
        try {
            return groupMap;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBPlateData.class.getName(), e);
        }
        return null;
    }

    /**
     * Skips null groups and empty names. On a non-empty list it clears existing entries first, so
     * names from a list replaced by setGroups do not stay in the map.
     */
    public void buildGroupMap() {
        try {
            if (ListUtils.isNotEmpty(groups)) {

                if (groupMap == null) {
                    groupMap = new HashMap<>();
                }
                groupMap.clear();

                for (int i = 0;i < ListUtils.size(groups); ++i) {
                    EDBGroupModel group = ListUtils.get(groups,i);
                    if (group != null && !TextUtils.isEmpty(group.Name)) {
                        groupMap.put(group.Name, group);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBPlateData.class.getName(), e);
        }
    }


    /**
     * 分组是否存在
     * @param name
     * @return
     */
    public boolean containsGroup(String name) {
        try {
            if (groups != null && !ListUtils.isEmpty(groups)) {
                for (int i = 0;i < ListUtils.size(groups); ++i) {
                    EDBGroupModel group = ListUtils.get(groups,i);
                    // equalsIgnoreCase treats "Work" and "work" as the same group, unlike
                    // groupMap, which keys by exact name; a null name never matches.
                    if (group != null && !TextUtils.isEmpty(group.Name) && group.Name.equalsIgnoreCase(name)) {
                        return true;
                    }
                }
            }

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBPlateData.class.getName(), e);
        }

        return false;
    }


    /**
     * 是否存在代码
     * @param code
     * @return
     */
    public boolean containsStarCode(String code) {
        try {
            // Going through getGroup means an out-of-range index checks group 0, and an empty
            // group list gets the default group added as a side effect.
            EDBGroupModel currentGroup = getGroup(EDBPlatePresenter.currentGroupIndex);
            // A null or empty code, or a current group without a name, gives false before any star
            // is checked.
            if (!TextUtils.isEmpty(code) && currentGroup != null && !TextUtils.isEmpty(currentGroup.Name)) {
                if (currentGroup.childList != null && !ListUtils.isEmpty(currentGroup.childList)) {

                    for (int i = 0;i < ListUtils.size(currentGroup.childList); ++i) {
                        EDBStarModel star = ListUtils.get(currentGroup.childList,i);
                        // Exact, case-sensitive match on the star code.
                        if (star != null && !TextUtils.isEmpty(star.Code) && star.Code.equals(code)) {
                            return true;
                        }
                    }
                }
            }


        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBPlateData.class.getName(), e);
        }
        return false;
    }



    public void setGroups(List<EDBGroupModel> groups) {
        try {
            // Stores the caller's list itself, so later edits to it are seen here, but groupMap
            // only reflects the list as it was at this call.
            this.groups = groups;
            buildGroupMap();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EDBPlateData.class.getName(), e);
        }
    }
}
