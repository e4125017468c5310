package ralrator

import android.app.Activity
import androidx.fragment.app.Fragment
import com.selmetix.base.config.market.CustomIndexItem
import com.selmetix.selfstockapi.liveData.StateLiveData
import com.selmetix.selfstockapi.model.SelfAdjustElementNewModel
import com.selmetix.selfstockapi.model.SelfAdjustElementStatusModel
import com.selmetix.selfstockapi.model.SelfChild
import com.selmetix.selfstockapi.model.SelfGroup
import com.selmetix.selfstockapi.model.SelfGroupAdd
import com.selmetix.selfstockapi.model.SelfGroupSortInfo

/**
 * Groups and children are offered both as direct reads and as StateLiveData, so callers can either
 * read once or observe changes.
 */
interface RalraTorApi {

  /**
   * Returns a mutable ArrayList, the same list type that getGroupListLiveData carries.
   */
  fun getGroupList(): ArrayList<SelfGroup>;

  fun getGroupName(): String;

  fun getGroupId(): String;

  /**
   * The callback is nullable, so a load may be started without anyone receiving the result.
   */
  fun loadSectorByUser(userId: Int, sectorId: String, callback: BondStockDistributionViewModel<SelfChild>?)

  /**
   * 加载一组或者单个证券添加到指定分组下
   */
  fun addStocksToGroup(
      add: List<String>,
      groupId: String,
      callBack: BondStockDistributionViewModel<Int>?
  ): StateLiveData<Int>

  /**
   * 加载一组或者单个证券从指定分组下删除
   */
  fun deleteStocksFromGroup(
      del: List<String>,
      groupId: String,
      callBack: BondStockDistributionViewModel<Int>?
  ): StateLiveData<Int>

  /**
   * 检查是否处于自选股状态
   */
  fun isInRalraTor(windCode: String): Boolean

  fun getSelfChild(): SelfChild

  /**
   * 创建新的分组
   */
  fun createGroup(
      parentGroupId: String,
      groupName: String,
      groupType: Int): StateLiveData<SelfGroupAdd>

  /**
   * 保存分组顺序
   */
  fun saveGroupSortOrder(
      newSortList: ArrayList<SelfGroupSortInfo>): StateLiveData<Byte>
  /**
   * 更新某个证券相关的所有分类。主要用于在详情页的时候编辑相关的自选股
   */
  fun updateStockSectors(
      windCode: String,
      sectorIds: MutableList<String>,
      callBack: BondStockDistributionViewModel<SelfAdjustElementStatusModel>)

  /**
   * 更新某个证券相关的所有分类。主要用于在详情页的时候编辑相关的自选股
   */
  fun moveStockSectors(
      windCode: String,
      addSectorIds: MutableList<String>,
      removeSectorIds: MutableList<String>,
      addTop: Boolean,
      callBack: BondStockDistributionViewModel<SelfAdjustElementNewModel>
  )

  fun getGroupListLiveData(): StateLiveData<ArrayList<SelfGroup>>

  //获取默认的分组id
  fun getDefaultGroupId(): String
  fun getFragment(): Fragment

  /** Whether fragment is the watch-list page (of the kind getFragment gives). */
  fun isRalraTorFragment(fragment: Fragment): Boolean

  /**
   * 同步所有分组中的内容到self\big\small\ and so on上
   */
  fun syncUserGroups(userId: Int)

  /**
   * 加载自选内部指定分组,不启用其他任何的多余的功能
   */
  fun loadGroupChildLiveData(gid: String): StateLiveData<SelfChild>
  fun getChildListLiveData(): StateLiveData<SelfChild>
  fun loadGroupStockLiveData(gid: String): StateLiveData<SelfChild>

  fun handleBackPress(fragment: Fragment): Boolean

  fun getSelfChildLiveData(): StateLiveData<SelfChild>

  fun getSelectedChildLiveData(): StateLiveData<SelfChild>

  /**
   * Nullable, unlike getSelfChild, so callers must handle the case where nothing is selected.
   */
  fun getSelectedChild(): SelfChild?

  fun getGroupNameLiveData(): StateLiveData<String>

  fun launchEditPage(context: Activity, requestCode: Int)

  fun resetState()

  fun clearSelection()

  fun notifyDataChanged()

  fun getSelectedWindCode(): String

  /**
   * May return null; check before reading any field of the group.
   */
  fun getCurrentGroup(): SelfGroup?

  fun getCurrentSectorId(): String

  /**
   * Unlike loadSectorByUser, this callback is not nullable.
   */
  fun loadCustomIndexes(callback: BondStockDistributionViewModel<List<CustomIndexItem>>)

  fun reloadSelfData()

  /**
   * 修改选中的分组名称
   */
  fun renameSector(sectorName: String, groupId: String)

  //手动刷新
  fun refresh()
}
