/*
 * Keeps the user's EDB indicator groups in step with one server-side user-data entry stored under
 * GDK_EDB_INDICATOR_IN_GROUP. loadGroups reads that entry as a JSON list, caches it in the
 * EDBPlateData singleton, shows it through GroupsView and fills in missing indicator descriptions.
 * Each edit method either changes the cached groups or builds a new list from them, then passes
 * the whole list to saveGroups. saveGroups writes the list back as UTF-8 JSON and reports the
 * outcome through SaveCallback. Both listeners may be null and are checked before each use, so
 * replies that arrive after detachCallbacks reach nobody.
 */
package windinfo.android.bussiness.edb;

import android.text.TextUtils;

import com.selmetix.db.CommDao;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.MyAccount;
import com.selmetix.sky.business.responseMod.SkyGetUserDataModel;
import com.selmetix.sky.business.responseMod.SkySaveUserDataModel;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.RequestInfo;
import com.selmetix.sky.protocol.processor.IRequestCall;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config.ListUtils;
import util.ResourceUtils2;
import app.config.JsonUtils2;

import app.event.EventNames;

import group.GroupItem;

import skydata.SkyResult;

import windinfo.android.bussiness.edb.domain.model.EDBGroupModel;
import windinfo.android.bussiness.edb.domain.model.EDBStarModel;
import windinfo.android.bussiness.edb.domain.model.EdbDetailInfoModel;
import windinfo.android.bussiness.edb.domain.model.EdbDetailInfoTipModel;

/**
 * Most methods return -1 when they reject their input before sending any request, and 0 when they
 * catch an exception. Otherwise they return the int from the MyAccount request call.
 */
public class EDBPlatePresenter{
    /**
     * Receives the loaded groups and load errors; every callback that uses it checks it for null
     * first.
     */
    public GroupsView view;
    /**
     * Receives the outcome of each saveGroups request; a save whose reply comes while this is null
     * reports nothing.
     */
    public SaveCallback callback;
    /**
     * Static, so every presenter instance shares it. It selects the group for addStar,
     * removeStarByCode and moveStarToTop, and nothing in this class changes it.
     */
    public static int currentGroupIndex = 0;
    /**
     * Set only by addGroup. saveGroups reads it and clears it at once, so the name lives only for
     * the one save it belongs to.
     */
    public String pendingGroupName;

    public void setView(GroupsView view){
        try {
            this.view = view;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter", e);
        }
    }
    public void setCallback(SaveCallback callback){
        try {
            this.callback = callback;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter", e);
        }
    }

    /**
     * Afterwards, replies to requests already sent still run, but they find both listeners null
     * and call neither.
     */
    public void detachCallbacks(){
        try {
            this.view = null;
            this.callback = null;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter", e);
        }
    }

   //获取分组（包含所有子指标并补充描述信息）
    public int loadGroups(){
        try {
            // Returns whatever GetUserDataRequest returns. The groups themselves arrive later in
            // OnSkyCallback.
            return MyAccount.GetUserDataRequest("GDK_EDB_INDICATOR_IN_GROUP",
                    new RequestInfo("获取EDB分组"), new ISkyDataListenerEx() {
                        @Override
                        public void OnSkyCallback(SkyResult skyResult) {
                            try {
                                // Uses the platform default charset to turn the stored bytes back
                                // into text; on Android that is UTF-8, the same encoding
                                // saveGroups writes. If the reply has no first entry, the cast or
                                // call throws; the outer catch logs it and the view gets no call.
                                String data = new String(((SkyGetUserDataModel) ListUtils.get(skyResult.dataList, 0)).getA_data());
                                List<EDBGroupModel> groups = new ArrayList<>();
                                if (!TextUtils.isEmpty(data)) {
                                    // Parsed groups that are null or have an empty Name are
                                    // dropped, so a stored list of only unnamed groups is handled
                                    // like an empty one.
                                    List<EDBGroupModel> getGroups = JsonUtils2.parseArray(data, EDBGroupModel.class);
                                    if (getGroups != null && !ListUtils.isEmpty(getGroups)) {
                                        for (int i = 0; i < ListUtils.size(getGroups); i++) {
                                            EDBGroupModel group = (EDBGroupModel) ListUtils.get(getGroups, i);
                                            if (group != null && !TextUtils.isEmpty(group.Name)) {
                                                ListUtils.add(groups, group);
                                            }
                                        }
                                    }
                                }
                                // When no named group was stored, a single group named with the
                                // default-group string is built. This branch caches and shows it.
                                if (ListUtils.isEmpty(groups)) {
                                    EDBGroupModel defaultGroup = new EDBGroupModel();
                                    defaultGroup.Name = ResourceUtils2.getString(EDBPlateData.DEFAULT_GROUP);
                                    ListUtils.add(groups, defaultGroup);
                                    // The default group is only cached and shown, not saved. The
                                    // server entry stays as it was until a later edit saves the
                                    // list.
                                    EDBPlateData.getInstance().setGroups(groups);
                                    if (view != null) {
                                        view.showGroups(groups);
                                    }
                                } else {
                                    // 缓存和立即更新 UI 显示
                                    EDBPlateData.getInstance().setGroups(groups);
                                    if (view != null) {
                                        view.showGroups(groups);
                                    }

                                    // A one-element array so the anonymous reply handlers below
                                    // can change the shared count. Each description request adds
                                    // one before it is sent, and each reply, success or error,
                                    // takes one away in onDescriptionReplied.
                                    final int[] haveAllRequest = new int[]{0}; // 初始化计数
                                    for (EDBGroupModel group : groups) {
                                        // Groups without a child list are skipped. If no star
                                        // needs a description, the count stays 0 and the groups
                                        // are neither shown again nor saved.
                                        if (group.childList == null) continue;
                                        for (EDBStarModel edbStarModel : group.childList) {
                                            // 对于 enName 为空的项请求描述
                                            if (!TextUtils.isEmpty(edbStarModel.Code) && TextUtils.isEmpty(edbStarModel.enName)) {
                                                // Example: two groups holding three stars, two of
                                                // which have a Code but no enName, give a count of
                                                // 2. The second reply brings it to 0 and triggers
                                                // the show and save.
                                                haveAllRequest[0]++; // 计数增加
                                                // Each star captured here is the same object held in
                                                // the cached groups, so the setters in call2 change
                                                // the cached data in place.
                                                EdbIndicatorManager.Companion.getInstance().requestDescription(edbStarModel, new IRequestCall<EdbDetailInfoTipModel>() {
                                                    @Override
                                                    public void call2(EdbDetailInfoTipModel model, int tag) {
                                                        try{
                                                            try{
                                                                // The raw reply bytes are read with the default
                                                                // charset and parsed as a list; only the first entry
                                                                // is used.
                                                                List<EdbDetailInfoModel> detail = JsonUtils2.parseArray(new String(model.getRawbytes()), EdbDetailInfoModel.class);
                                                                // Only a reply with a non-empty detail list fills
                                                                // unit and names from its first entry. Every reply,
                                                                // including an empty list, a parse failure or an
                                                                // error() call, lowers the count.
                                                                if (ListUtils.isNotEmpty(detail)) {
                                                                    EdbDetailInfoModel item = detail.get(0);
                                                                    edbStarModel.setUnit(item.getUnit());
                                                                    edbStarModel.setEnName(item.getEnName());
                                                                    edbStarModel.setEnUnit(item.getEnUnit());
                                                                }
                                                            }catch(Exception e){
                                                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter$1$1", e);
                                                            }
                                                            // 计数递减，所有请求完成后更新显示并再次保存
                                                            onDescriptionReplied(haveAllRequest, groups);
                                                        }catch (Throwable e) {
                                                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter$1$1", e);
                                                        }
                                                    }

                                                    @Override
                                                    public void error(int code, int message) {
                                                        try{
                                                            // An error reply lowers the count like a success, so
                                                            // one failed description does not stop the final
                                                            // show and save.
                                                            onDescriptionReplied(haveAllRequest, groups);
                                                        }catch (Throwable e) {
                                                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter$1$1", e);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter$1", e);
                            }
                        }
                        @Override
                        public void OnSkyError(int cmdid, int errorNo) {
                            try{
                                // Only a transport error reaches here. A reply with bad or empty
                                // data is handled in OnSkyCallback instead, and never calls
                                // onGroupsError.
                                if(view != null) {
                                    view.onGroupsError();
                                }
                            }catch (Throwable e) {
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter$1", e);
                            }

                        }

                    });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter", e);
        }
    	// Reached only when the request call itself threw.
    	return 0;
    }

    /**
     * Despite the name, this does not reorder. It removes from a cloned list every group named in
     * groupItems and saves whatever is left.
     */
    public int reorderGroups(List<GroupItem> groupItems){
        try {
            if (groupItems == null || ListUtils.isEmpty(groupItems)) {
                return -1;
            }
            // Works on clones so the cached list is not changed before the save. If the cache is
            // empty, this is null.
            List<EDBGroupModel> originList = cloneGroups();
            // Names are looked up in the cache's name map. An item whose name is not in the map
            // gives a null model to remove.
            Map<String, EDBGroupModel> groupMap = EDBPlateData.getInstance().getGroupMap();
            if (groupMap == null || groupMap.isEmpty()) {
                return -1;
            }
            for (int i = 0; i < ListUtils.size(groupItems); i++) {
                GroupItem item = ListUtils.get(groupItems, i);
                if (item != null && !TextUtils.isEmpty(item.getName())) {
                    EDBGroupModel findModel = groupMap.get(item.getName());
                    // originList holds clone() results while findModel comes from the cache, so a
                    // match depends on how ListUtils.remove compares EDBGroupModel objects.
                    ListUtils.remove(originList, findModel);
                }
            }
            return saveGroups(originList);
        }catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter", e);
        }
        return 0;
    }

    /**
     * Builds a new list holding clone() of each cached group, in the same order. It returns null
     * when the cache is empty or any step throws, for example on a null element.
     */
    public final List<EDBGroupModel> cloneGroups(){
        try {
            List<EDBGroupModel> originList = EDBPlateData.getInstance().getGroups();
            if(originList == null || ListUtils.isEmpty(originList)){//现有分组为空
                return null;
            }
            List<EDBGroupModel> copyList = new ArrayList<>();
            for(int i = 0; i < ListUtils.size(originList); i++){
                ListUtils.add(copyList, ListUtils.get(originList, i).clone());
            }
            return copyList;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter", e);
            return null;
        }
    }

    /**
     * Compares each item's name with the resource string EDBPlateData.DEFAULT_GROUP, exactly and
     * case-sensitively. This is the same name loadGroups gives its fallback group.
     */
    public boolean hasDefaultGroup(List<GroupItem> groups){
        try{
            if(groups == null || ListUtils.isEmpty(groups)){
                return false;
            }
            for(int i = 0; i < ListUtils.size(groups); i++) {
                if(ListUtils.get(groups, i) != null && !TextUtils.isEmpty(ListUtils.get(groups, i).getName())){
                    if(ListUtils.get(groups, i).getName().equals(ResourceUtils2.getString(EDBPlateData.DEFAULT_GROUP))){
                        return true;
                    }
                }
            }
            return false;
        }catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter", e);
            return false;
        }
    }

    /**
     * Appends without checking for a star with the same Code, so adding the same indicator twice
     * stores it twice.
     */
    public int addStar(EDBStarModel model){
        try {
            if(model == null || TextUtils.isEmpty(model.Code) || TextUtils.isEmpty(model.Name)){
                return -1;
            }
            // Uses the shared static index. A null group, for example an index with no group,
            // rejects the add with -1.
            EDBGroupModel group = EDBPlateData.getInstance().getGroup(currentGroupIndex);
            if(group == null){
                return -1;
            }
            if(group.childList == null){
                group.childList = new ArrayList<EDBStarModel>();
            }
            // The star is added to the cached group before the save is sent. If the save fails,
            // the cache still holds the new star.
            ListUtils.add(group.childList, model);
            List<EDBGroupModel> copyList = EDBPlateData.getInstance().getGroups();
            UserActionTracker.trackEvent(EventNames.findEdbStar);
            // Saves the whole cached list, not just the changed group, because the server keeps
            // all groups in one entry.
            return saveGroups(copyList);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter", e);
            return 0;
        }
    }



    /**
     * Same steps as addStar, but the target group comes from the given index instead of
     * currentGroupIndex.
     */
    public int addStarToGroup(EDBStarModel model, int index){
        try {
            if(model == null || TextUtils.isEmpty(model.Code) || TextUtils.isEmpty(model.Name)){
                return -1;
            }
            EDBGroupModel group = EDBPlateData.getInstance().getGroup(index);
            if(group == null){
                return -1;
            }
            if(group.childList == null){
                group.childList = new ArrayList<EDBStarModel>();
            }
            ListUtils.add(group.childList, model);
            List<EDBGroupModel> copyList = EDBPlateData.getInstance().getGroups();
            UserActionTracker.trackEvent(EventNames.findEdbStar);
            return saveGroups(copyList);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter", e);
            return 0;
        }
    }



    /**
     * Adds the new group with an empty child list at position 0. Its name is handed to saveGroups
     * through pendingGroupName.
     */
    public int addGroup(String name){ try{
        if(TextUtils.isEmpty(name)) {
            return -1;
        }
        List<EDBGroupModel> copyList = EDBPlateData.getInstance().getGroups();
        EDBGroupModel group = new EDBGroupModel();
        group.Name = name;
        // Drops an existing group that ListUtils.remove considers equal to the new one before
        // inserting, so the result depends on how EDBGroupModel compares.
        ListUtils.remove(copyList, group);

        // Put the new group at the top of the groups list
        ListUtils.insert(copyList, 0, group);
        // Remember the group name; it is written to CommDao once the save succeeds
        pendingGroupName = name;
        return saveGroups(copyList);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter", e);
            return 0;
        }
    }


    /**
     * Builds a fresh list in the order of groupItems, taking each model from the cache by name.
     * Example: items [B, A] with cached groups A, B and C saves [B, A], so C is left out of the
     * stored entry.
     */
    public int saveGroupsByCode(List<GroupItem> groupItems){
        try {
            if (groupItems == null || ListUtils.isEmpty(groupItems)) {
                return -1;
            }
            List<EDBGroupModel> originList = new ArrayList<>();
            Map<String, EDBGroupModel> groupMap = EDBPlateData.getInstance().getGroupMap();
            if (groupMap == null || groupMap.isEmpty()) {
                return -1;
            }
            for (int i = 0; i < ListUtils.size(groupItems); i++) {
                GroupItem item = ListUtils.get(groupItems, i);
                if (item != null && !TextUtils.isEmpty(item.getName())) {
                    // A name missing from the map gives null, and that null is passed to
                    // ListUtils.add.
                    EDBGroupModel findModel = groupMap.get(item.getName());
                    ListUtils.add(originList, findModel);
                }
            }
            return saveGroups(originList);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter", e);
            return 0;
        }
    }


    /*移除edb分组中的指标*/
    public int removeStarByCode(String code) {
        // Returns -1 when there is no current group, the code is empty or the group has no stars.
        // In those cases nothing is sent.
        try {
            int result = -1;
            EDBGroupModel groupModel = EDBPlateData.getInstance().getGroup(currentGroupIndex);
            if(groupModel == null){
                return result;
            }
            List<EDBStarModel> starModels = groupModel.childList;
            if(TextUtils.isEmpty(code) || starModels == null || ListUtils.isEmpty(starModels)) {
                return result;
            }
            // Every star with this Code is removed.
            for (int i = ListUtils.size(starModels) - 1; i >= 0; i--) {
                EDBStarModel star = ListUtils.get(starModels, i);
                if (star != null && code.equals(star.Code)) {
                    // Walks backward so that removing at i does not shift the stars still to be
                    // visited. The Code match is exact, unlike moveStarToTop, which ignores case.
                    starModels.remove(i);
                }
            }
            // Saves even when no star matched, so the unchanged list is sent again.
            List<EDBGroupModel> groups = EDBPlateData.getInstance().getGroups();
            result = saveGroups(groups);
            return result;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter", e);
            return 0;
        }

    }


    /*重命名edb分组的名称*/
    public int renameGroup(String oldName, String newName) {
        try {
            int result = -1;
            // Only the first group whose name equals oldName, ignoring case, is renamed. If none
            // matches, the unchanged list is still saved.
            if(TextUtils.isEmpty(oldName) || TextUtils.isEmpty(newName)) {
                return result;
            }
            List<EDBGroupModel> groups = EDBPlateData.getInstance().getGroups();
            EDBGroupModel find;
            for (int i = 0; i < ListUtils.size(groups); i++) {
                find = ListUtils.get(groups, i);
                if(find != null && !TextUtils.isEmpty(find.Name)){
                    if(oldName.equalsIgnoreCase(find.Name)) {
                        find.Name = newName;
                        break;
                    }
                }
            }
            // The new name is already in the cached model before the save reply comes back.
            result = saveGroups(groups);
            return result;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter", e);
            return 0;
        }

    }

    /*将edb分组下的指标全部替换*/
    public int replaceStars(List<EDBCollectionModel> collections, int index) {
        try {
            int result = -1;
            // Empty input returns -1 and leaves the group's stars as they are, so this cannot be
            // used to empty a group.
            if(collections == null || ListUtils.isEmpty(collections)) {
                return result;
            }
            EDBGroupModel groupModel = EDBPlateData.getInstance().getGroup(index);
            if(groupModel == null){
                return result;
            }
            List<EDBStarModel> starModels = groupModel.childList;
            // A group with no stars yet is also rejected with -1, so this only replaces existing
            // contents.
            if(starModels == null || ListUtils.isEmpty(starModels)) {
                return result;
            }
            // Clears and refills the same list object, so the cached group sees the new contents
            // before the save.
            groupModel.childList.clear();
            ListUtils.addAll(groupModel.childList, collections);
            List<EDBGroupModel> groups = EDBPlateData.getInstance().getGroups();
            result = saveGroups(groups);
            return result;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter", e);
            return 0;
        }

    }



    /**
     * Moves the first star whose Code matches, ignoring case, to index 0 of the current group.
     * Example: stars [A, B, C] and code "c" become [C, A, B].
     */
    public int moveStarToTop(String code){
        try {
            int result = -1;
            if(TextUtils.isEmpty(code)) {
                return result;
            }
            EDBGroupModel groupModel = EDBPlateData.getInstance().getGroup(currentGroupIndex);
            if(groupModel == null){
                return result;
            }
            List<EDBStarModel> starModels = groupModel.childList;
            if(TextUtils.isEmpty(code) || starModels == null || starModels.isEmpty()) {
                return result;
            }
            EDBStarModel find = null;
            EDBStarModel temp;
            for(int i = 0; i < ListUtils.size(starModels); i++) {
                temp = ListUtils.get(starModels, i);
                if(temp != null && !TextUtils.isEmpty(temp.Code)){
                    if(code.equalsIgnoreCase(temp.Code)){
                        find = temp;
                        break;
                    }
                }
            }
            if(find == null) {
                return result;
            }
            // If the found star cannot be removed, nothing is inserted and the list is left
            // unchanged, which keeps it from holding the star twice.
            if(!ListUtils.tryRemove(starModels, find)) {
                return result;
            }
            ListUtils.insert(starModels, 0, find);
            List<EDBGroupModel> groups = EDBPlateData.getInstance().getGroups();
            result = saveGroups(groups);
            return result;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter", e);
            return 0;
        }

    }


    /** Lowers the count of pending description requests; the last reply shows and saves the groups. */
    private void onDescriptionReplied(int[] pending, List<EDBGroupModel> groups) {
        // Must run once per reply. The save fires only when the count drops to exactly 0, so an
        // extra or missing reply means the groups are never saved.
        if (--pending[0] == 0) {
            if (view != null) {
                view.showGroups(groups);
            }
            saveGroups(groups);
        }
    }

    /**
     * Serializes the whole list and writes it over the server entry. The return value is the
     * request call's int, and the real outcome comes later through SaveCallback.
     */
    public final int saveGroups(List<EDBGroupModel> groups){
        try {
            // Copied into a final local and cleared before the checks, so even a save rejected
            // with -1 drops the pending name.
            final String groupName = pendingGroupName;
            pendingGroupName = null;
            // An empty list is never sent, so this cannot clear the server entry.
            if(groups == null || ListUtils.isEmpty(groups)){//保存分组为空
                return -1;
            }
            String json = JsonUtils2.toJson(groups);
            // Starts empty so that an encoding failure ends in the -1 check below.
            byte[] data = new byte[0];
            try {
                data = json.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
            if(data.length == 0){//数据转换失败
                return -1;
            }
            // Uses the same user-data key as loadGroups, so the saved list is what the next load
            // reads back.
            return MyAccount.SaveUserDataRequest("GDK_EDB_INDICATOR_IN_GROUP", data, new RequestInfo("EDB分组提交"), new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult skyResult) {
                    try {
                        if (skyResult != null && skyResult.dataList != null && !ListUtils.isEmpty(skyResult.dataList)) {
                            Object data = ListUtils.get(skyResult.dataList, 0);
                            if (data != null && data instanceof SkySaveUserDataModel) {
                                // Success requires the first reply entry to be a
                                // SkySaveUserDataModel with a_res 0. Any other shape falls through
                                // to onSaveError.
                                if (((SkySaveUserDataModel) data).a_res == 0) { //提交成功
                                    if (callback != null) {//回调监听
                                        // 保存成功后，若存在待保存的分组名（新增分组时），才写入CommDao
                                        if(!TextUtils.isEmpty(groupName)){
                                            // The group name is stored as the current group only
                                            // after a confirmed save with a callback attached. It
                                            // belongs to this save alone, so a later save of
                                            // another change does not write it again.
                                            CommDao.getInstance().updateKeyValue("KEY_CURRENTGROUP", groupName);
                                            // 写入后清除临时变量，避免重复写入
                                            pendingGroupName = null;
                                        }
                                        // Passes the reply's code, not a_res. Returning here keeps
                                        // the error call below from also running.
                                        callback.onSaveSuccess(skyResult.code);
                                        return;
                                    }
                                }
                            }
                        }
                        // Also reached on success when no callback is attached, where it does
                        // nothing. A null skyResult throws here and is only logged.
                        if(callback != null)
                            callback.onSaveError(skyResult.code);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter$2", e);
                    }
                }

                @Override
                public void OnSkyError(int cmdid, int errorCode) {
                    try{
                        // Passes the transport error number, while the reply path passes
                        // skyResult.code.
                        if(callback != null)
                            callback.onSaveError(errorCode);
                    }catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter$2", e);
                    }

                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlatePresenter", e);
            return 0;
        }
    }

    /**
     * showGroups can be called twice for one load: once right after parsing, and again once all
     * description replies are in.
     */
    public interface GroupsView{
        void showGroups(List<EDBGroupModel> groups);

        void onGroupsError();
    }

    /**
     * Exactly one of these is called per save reply, and only while a callback is attached.
     */
    public interface SaveCallback{
        void onSaveSuccess(int code);
        void onSaveError(int code);
    }
}
