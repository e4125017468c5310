/*
 * Loads hero types and, for each type, the groups behind it from ContactRemoteDataSource, caching
 * group lists in memory for the life of the view model. A detail request first fetches the type's
 * range entries, then turns their rangeId values into full group records through searchGroup,
 * which fills the cache. Every fetch returns null when an exception was caught and logged, and an
 * empty list when the server sent nothing, so callers can tell a failure from no data.
 */
package wind.wm.activity.hero

import androidx.lifecycle.ViewModel

import com.selmetix.log.log1.Logger

import app.contact.request.HeroTypeModel
import contactmodel.SearchGroupsRequest

import groupmodel.GroupInfo

import wind.wm.manager.WMDataCenter
import wind.wm.network.source.contact.ContactRemoteDataSource

class HeroViewModel : ViewModel() {

    // Groups already loaded, keyed by hero type id
    private val groupsByType = mutableMapOf<Int, List<GroupInfo>>()

    suspend fun fetchHeroTypeList(): List<HeroTypeModel>? {
        try {
            val resp =
                ContactRemoteDataSource.fetchHeroTypeList()
            return resp?.getList()?.let { list ->
                list
            } ?: emptyList()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, t)
        }
        return null
    }

    suspend fun fetchHeroTypeDetailList(
        typeId: Int
    ): List<GroupInfo>? {
        try {
            val oldList = groupsByType[typeId]
            if (oldList?.isNotEmpty() == true) {
                return groupsByType[typeId]
            }
            val resp =
                ContactRemoteDataSource.fetchHeroTypeDetailList(typeId)
            val data = resp?.getList()?.takeIf { it.isNotEmpty() } ?: return emptyList()
            val ids = data.map { it.rangeId }
            // Failures inside searchGroup are caught and logged there and come back as null, not
            // through this method's catch.
            return searchGroup(typeId, ids)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, t)
        }
        return null
    }

    suspend fun searchGroup(typeId: Int, list: List<Int>): List<GroupInfo>? {
        try {
            val req = SearchGroupsRequest(
                WMDataCenter.getLoginUserId(),
                list,
            )
            val resp = ContactRemoteDataSource
                .fetchSearchGroups(req)
            return resp?.groupList?.also { groups ->
                if (groups.isNotEmpty()) {
                    groupsByType[typeId] = groups
                }
            } ?: emptyList()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, t)
        }
        return null
    }

    private companion object {
        private const val TAG = "wind.wm.activity.hero.HeroViewModel"
    }
}
