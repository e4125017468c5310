/*
 * Turns a list of favorite ids into F9FavoriteData entries by loading the tab groups for a wind
 * code and matching each id against the command ids of those groups and their children. The result
 * reaches the caller only through FavoriteDataCallback.onDataLoaded, called from inside the
 * loadTabs callback. The output keeps the order of ids, and ids that match no loaded entry are
 * dropped. A Throwable at either stage is logged, and the callback is then not called.
 */
package wind.android.f9.util

import android.content.res.Resources
import android.text.TextUtils

import com.selmetix.log.log1.Logger

import f5model.GroupModel2

internal object F9FavoriteDataParser {

    /**
     * 将 ids 转为 F9FavoriteData 列表，结果通过 callBack 回调
     */
    fun loadFavoriteData(ids: List<String>, windCode: String, resources: Resources, callBack: FavoriteDataCallback) {
        try {
            //先load数据
            val list = mutableListOf<F9FavoriteData>()
            F5ViewPagerData.getInstance().loadTabs(resources, windCode, object : F5ViewPagerData.ListCallback {
                override fun onLoaded(f5GroupModels: MutableList<GroupModel2>?) {
                    try {
                        // The three maps are keyed by command id; an entry later in iteration with
                        // the same command id overwrites an earlier one, whether group or child.
                        val nameMap = linkedMapOf<String, String>()
                        val funcIdMap = linkedMapOf<String, String>()
                        val commandIdMap = linkedMapOf<String, String>()

                        f5GroupModels?.forEach { group ->
                            //group
                            if (!TextUtils.isEmpty(group.commandId)) {
                                nameMap[group.commandId] = group.groupName
                                funcIdMap[group.commandId] = group.funcId
                                commandIdMap[group.commandId] = group.commandId
                            }
                            //child
                            group.childList.forEach { each ->
                                if (!TextUtils.isEmpty(each.commandId)) {
                                    nameMap[each.commandId] = each.name
                                    funcIdMap[each.commandId] = each.funcId
                                    commandIdMap[each.commandId] = each.commandId
                                }
                            }

                        }

                        // An id is kept only when all three maps hold it, and a repeated id yields
                        // a repeated entry; for ids ["a", "x"] with only "a" loaded, one item is
                        // delivered.
                        ids.forEach {
                            if (nameMap[it] != null && funcIdMap[it] != null && commandIdMap[it] != null) {
                                list.add(F9FavoriteData(nameMap[it]!!, funcIdMap[it]!!, commandIdMap[it]!!))
                            }
                        }
                        //UI callback
                        callBack.onDataLoaded(list.toList())
                    } catch (e: Throwable) {
                        // If anything above throws, the exception is only logged and onDataLoaded
                        // is never called for this request.
                        Logger.getInstance().tryCatchLog("wind.android.f9.util.F9FavoriteDataParser\$convertIdListToF9FavDataList\$1", e)
                    }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.F9FavoriteDataParser", e)
        }
    }
}
