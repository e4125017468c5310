/*
 * A search screen that runs four lookups through the view model as the user types and lists the
 * non-empty results as titled groups. onCreate inflates the layout, sets its texts and the list's
 * layout manager, then calls initSearch. initSearch attaches the adapter and collects text changes
 * in lifecycleScope. A blank keyword clears the list; any other keyword is searched on the IO
 * dispatcher and the results are handed to the adapter on the main thread. Each entry point is
 * wrapped in runCatching, so failures are logged through Logger rather than thrown to the caller.
 */
package wind.wm.activity.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.ResourceUtils2
import res.R
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import databinding.ActivityWmSearchBinding
import wind.wm.activity.search.adapter.GroupAdapter
import wind.wm.activity.search.viewmodel.WMSearchViewModel
import wind.wm.base.WMBaseActivity
import wind.wm.extensions.textChanges

open class WMSearchActivity: WMBaseActivity() {
    companion object {
        /**
         * 进入搜索页面
         * @param context
         */
        fun start(context: Context) {
            // A failed launch is logged and swallowed, so callers get no signal that the screen
            // did not open.
            runCatching {
                context.startActivity(
                    Intent(context, WMSearchActivity::class.java),
                    WMBaseActivity.makeCustomAnimationBundle(context)
                )
            }.onFailure {
                Logger.getInstance().tryCatchLog("wind.wm.activity.search.WMSearchActivity\$Companion", it)
            }
        }
    }

    /**
     * 布局
     */
    val binding by lazy {
        // binding is null if inflation fails, which is why later accesses use safe calls.
        runCatching {
            ActivityWmSearchBinding.inflate(layoutInflater)
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.WMSearchActivity\$binding\$2", it)
        }.getOrNull()
    }

    /**
     * viewmodel
     */
    val viewModel by viewModels<WMSearchViewModel>()

    /**
     * 适配器
     */
    val adapter by lazy {
        GroupAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        runCatching {
            super.onCreate(savedInstanceState)

            // The non-null assertion throws on a null binding, and the surrounding runCatching
            // logs that exception.
            setContentView(binding?.root!!)

            // The title and the search hint use the same string resource.
            navigationBar.setTitle(ResourceUtils2.getString(R.string.WM_00000133))

            with(binding) {
                this?.searchEt?.requestFocus()
                this?.recyclerView?.layoutManager = LinearLayoutManager(this@WMSearchActivity)
                this?.searchEt?.hint = ResourceUtils2.getString(R.string.WM_00000133)
                this?.emptyText?.text= ResourceUtils2.getString(R.string.no_search_result)
                this?.commonlyUsedText?.text= ResourceUtils2.getString(R.string.WM_00000242)
                this?.friendText?.text= ResourceUtils2.getString(R.string.WM_00000243)
                this?.actionText?.text= ResourceUtils2.getString(R.string.WM_00000065)

            }

            // This runs after the layout manager is set, so the adapter is attached to a
            // configured list; subclasses may override it.
            initSearch()

            binding?.recyclerView?.addOnScrollListener(ScrollListener())

        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.WMSearchActivity", it)
        }
    }

    /**
     * 初始化搜索
     */
    open fun initSearch() {
        runCatching {
            binding?.recyclerView?.adapter = adapter
            lifecycleScope.launch {
                // The collector handles one keyword at a time: the next emission is processed only
                // after the current search has delivered its results.
                binding?.searchEt?.textChanges()?.collect { keyword ->
                    if (keyword.isEmpty()) {
                        // 如果输入值为空则清空recyclerView
                        binding?.emptyText?.isVisible = false
                        // The empty-state text is hidden here too, so a blank field shows neither
                        // results nor the no-result message.
                        adapter.setData(emptyList())
                    } else {
                        // All four async lookups start before any await, so they run concurrently.
                        // withContext returns only when all of them have finished, and a failure
                        // in one cancels the others.
                        withContext(Dispatchers.IO){
                            // 并发执行搜索
                            val commonlyUsed = async {
                                viewModel.searchContacts(keyword)
                            }
                            val friend = async {
                                viewModel.searchFriend(keyword)
                            }
                            val group = async {
                                viewModel.searchGroup(keyword)
                            }
                            val message = async {
                                viewModel.searchTextTypeMessage(keyword)
                            }
                            // Groups are appended in a fixed order: contacts, friends, groups,
                            // messages. For example, if only two friends match, the list holds one
                            // group with the friend header and those two items.
                            val searchList = mutableListOf<SearchGroup>()
                            // 获取联系人搜索结果
                            commonlyUsed.await().takeIf {
                                it.isNotEmpty()
                            }?.let {
                                searchList.add(SearchGroup(ResourceUtils2.getString(R.string.im_chat_temp216), it))
                            }
                            // 获取好友搜索结果
                            friend.await().takeIf {
                                it.isNotEmpty()
                            }?.let {
                                searchList.add(SearchGroup(ResourceUtils2.getString(R.string.WM_00000219), it))
                            }
                            // 获取群聊搜索结果
                            group.await().takeIf {
                                it.isNotEmpty()
                            }?.let {
                                searchList.add(SearchGroup(ResourceUtils2.getString(R.string.WM_00000220), it))
                            }
                            // 获取消息搜索结果
                            message.await().takeIf {
                                it.isNotEmpty()
                            }?.let {
                                searchList.add(SearchGroup(ResourceUtils2.getString(R.string.WM_00000234), it))
                            }
                            // View and adapter updates are switched back to the main thread.
                            withContext(Dispatchers.Main){
                                // The no-result text shows only when all four lookups came back
                                // empty.
                                binding?.emptyText?.isVisible = searchList.isEmpty()
                                adapter.setData(searchList)
                            }

                        }
                    }
                }
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.WMSearchActivity", it)
        }
    }

}
