/*
 * Shows hot-fund groups in an expandable list that loads each group's fund names when the group is
 * expanded. Expanding a group launches a coroutine on the host's lifecycle scope, which calls
 * HotFundRepository. It stores the names in params under the group's key and passes them to
 * processData through AsyncRunner. A successful load is remembered per timeType so it is not
 * fetched again. After a failure the group collapses unless it already has children.
 */
package windinfo.android.bussiness.home.hotfund

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor
import kotlinx.coroutines.launch
import runner.AsyncRunner
import app.config.ListUtils
import java.util.concurrent.ConcurrentHashMap
import wind.android.market.parse.view.DefaultExpandListView
import wind.android.market.parse.view.adapter.DefaultExpandableAapter

/**
 * 热点-【热门基金】View
 */
class HotFundExpandListView(context: Context) : DefaultExpandListView(context) {

    // 标记每个 timeType 是否已加载过数据，避免重复请求
    private val loadedTimeTypes = ConcurrentHashMap<String, Boolean>()
    /**
     * This page size is sent with every group request.
     */
    private val pageSize = 4

    init {
        // group 展开时拉取数据
        setOnGroupExpandListener { group -> requestGroupData(group) }
    }

    /**
     * 折叠头部监听
     */
    override fun initItemHead(netDatas: MutableMap<String, MutableList<String>>) {
        super.initItemHead(netDatas)
        //展开更多
        (dataAdapter as DefaultExpandableAapter).setOnMoreClickListener { group ->
            val int = Intent(context,HotFundMoreListActivity::class.java)
            // Group positions start at 0 and timeType starts at 1, e.g. group 0 opens timeType 1.
            val timeType = group + 1
            int.putExtra("timeType",timeType)
            context.startActivity(int)
        }
    }

    /**
     * group 展开时按需请求数据
     */
    fun requestGroupData(group: Int) {
        // timeType 从 1 开始
        val timeType = group + 1
        try {
            val userId = SkyProcessor.getInstance().getUserId()
            (context as LifecycleOwner).lifecycleScope.launch {
                // 防止重复请求
                if (loadedTimeTypes["$timeType"] == true) return@launch

                val result = runCatching {
                    HotFundRepository.requestHotFundList(10, pageSize, timeType, userId)
                }
                result.onSuccess { data ->
                    // 标记该 timeType 已加载
                    loadedTimeTypes["$timeType"] = true
                    val newList = mutableListOf<String>()
                    data.forEach { one ->
                        ListUtils.add(newList, one.f_001)
                    }
                    // The names replace any earlier list stored under this group's key in params.
                    val key = ListUtils.getItem(groups, timeType - 1).key
                    params.put(key, newList)
                    // 回调更新 group 数据
                    AsyncRunner.create {
                        // Only this group's children are rebuilt from the shared params map.
                        processData(timeType - 1, params)
                    }.send(0)
                }
                // 异常处理模块
                result.exceptionOrNull()?.let {
                    Logger.getInstance().saveThrowableLog(it)
                    // A group that already shows children stays open. Otherwise it collapses so
                    // that an empty group is not left expanded.
                    AsyncRunner.create {
                        //如果加载异常并且该 group 没有子数据,直接收缩
                        val exapAdapter = dataAdapter as DefaultExpandableAapter
                        val groupList = exapAdapter.getGroupData()
                        if (groupList != null && timeType - 1 >= 0 && timeType - 1 < ListUtils.getSize(groupList)) {
                            val model = ListUtils.getItem(groupList, timeType - 1)!!
                            val childData = model.childData
                            if (childData != null && ListUtils.getSize(childData) > 0) {
                                return@create
                            }
                        }
                        collapseGroup(timeType - 1)
                    }.send(0)
                }
            }
        } catch (e: Exception) {
            // This catches synchronous errors, such as a context that is not a LifecycleOwner.
            // Exceptions thrown inside the launched coroutine do not reach this catch.
            Logger.getInstance().saveThrowableLog(e)
        }
    }
}
