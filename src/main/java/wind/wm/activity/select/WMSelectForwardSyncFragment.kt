/*
 * Fragment where the user picks a conversation to forward content to, with a grid of recently used
 * conversations above a searchable full list. The full list and contacts come from a view model
 * whose class is passed in the "impl_class" argument, and the content to forward comes from the
 * "data_bundle" argument. Tapping an entry in either list opens a popup, and confirming it runs
 * forwardToConversation. That method checks group mute rules, asks for storage permission, has the
 * view model forward the content, records the conversation as recent, sets RESULT_OK and finishes
 * the activity. Every lazy member is built inside runCatching, which logs any failure and yields
 * null, so all later uses go through !! or ?. inside their own runCatching blocks.
 */
package wind.wm.activity.select

import android.app.Activity.RESULT_OK
import android.net.Uri
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.select.adapter.RecentForwardAdapter
import app.select.adapter.WMSelectAdapter
import databinding.ForwardSyncBinding
import entity.KeyValueEntity
import resource.ResourceUtils
import strings.StringRes
import wind.wm.GroupControlChecker
import wind.wm.GroupControlIndex
import wind.wm.activity.onlineservice.WMOnlineServiceChatFragment
import wind.wm.activity.select.view.ForwardMessagePopup
import wind.wm.activity.select.viewmodel.ForwardItemizedSyncViewModel
import wind.wm.base.WMBaseFragment
import wind.wm.db.WMDBManager
import wind.wm.extensions.isSingleChat
import wind.wm.extensions.textChanges
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.model.GroupRole
import wind.wm.util.PermissionHelper
import wind.wm.util.PermissionType
import kotlin.math.min

class WMSelectForwardSyncFragment : WMBaseFragment() {
    /**
     * Main list adapter. Its click callback destructures the tapped item into id and name, then
     * shows the popup anchored on binding.list. When the user confirms, the popup's callback hands
     * the typed message to forwardToConversation.
     */
    private val adapter by lazy {
        runCatching {
            WMSelectAdapter(requireContext()) { (conversationId, conversationName) ->
                runCatching {
                    popup!!.show(binding!!.list, conversationId, conversationName) { message ->
                        forwardToConversation(conversationId to conversationName, message)
                    }
                }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment\$adapter\$2\$1", it) }
            }
        }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment\$adapter\$2", it) }.getOrNull()
    }

    /**
     * Same popup flow as adapter, also anchored on binding.list, so both lists lead to
     * forwardToConversation in the same way.
     */
    private val recentAdapter by lazy {
        runCatching {
            RecentForwardAdapter(requireContext()) { (conversationId, conversationName) ->
                runCatching {
                    popup!!.show(binding!!.list, conversationId, conversationName) { message ->
                        forwardToConversation(conversationId to conversationName, message)
                    }
                }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment\$recentAdapter\$2\$1", it) }
            }
        }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment\$recentAdapter\$2", it) }.getOrNull()
    }

    /**
     * Stays null when implClass is null. ViewModelProvider(this) scopes the instance to this
     * fragment. If the class cannot be built as a ViewModel, the exception is logged and the value
     * is null.
     */
    private val viewModel by lazy {
        runCatching {
            implClass?.let {
                ViewModelProvider(this).get(it)
            }
        }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment\$viewModel\$2", it) }.getOrNull()
    }

    private val popup by lazy {
        runCatching {
            ForwardMessagePopup(requireActivity())
        }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment\$popup\$2", it) }.getOrNull()
    }

    @Suppress("UNCHECKED_CAST")
    private val implClass by lazy {
        runCatching {
            // Because of generic erasure, any Class value passes this cast; only a missing or
            // non-Class argument yields null.
            arguments?.getSerializable("impl_class") as? Class<ForwardItemizedSyncViewModel>
        }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment\$implClass\$2", it) }.getOrNull()
    }

    /**
     * Inflated once from the fragment's layoutInflater; every later access returns this same
     * instance.
     */
    private val binding by lazy {
        runCatching {
            ForwardSyncBinding.inflate(layoutInflater)
        }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment\$binding\$2", it) }.getOrNull()
    }

    /**
     * Registers the binding root through setContentView as a side effect and returns 0, whether or
     * not inflation succeeded.
     */
    override fun getLayoutId() = runCatching {
        setContentView(binding!!.root)
        0
    }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment", it) }.getOrDefault(0)

    override fun initView() {
        runCatching {
            // Five columns, matching the cap of five ids that saveRecentConversation keeps, so the
            // recent entries fit one row.
            binding!!.recentList.layoutManager = GridLayoutManager(requireContext(), 5)
            binding!!.recentList.adapter = recentAdapter
            binding!!.list.layoutManager = LinearLayoutManager(context)
            binding!!.list.adapter = adapter
            // The same bundle is read again in forwardToConversation and passed to the view model.
            val data = arguments?.getBundle("data_bundle")
            @Suppress("UNCHECKED_CAST")
            val list = data
                ?.getSerializable("bundle_inside") as? List<ChatMessageModel>
            val fileUri = data?.getParcelable<Uri>("FILE_EXTRA_STREAM")
            val contains12 = list?.find { it.msgType == 12 }
            // True when the forwarded list holds any message with msgType 12 or a file Uri is
            // present. The flag is passed to every view model query and decides whether banSpeak
            // groups are dropped from the recents.
            val isValid = contains12 != null || fileUri != null
            viewLifecycleOwner.lifecycleScope.launch {
                runCatching {
                    // 查询本地存的最近转发的五个群的ID
                    val keys = WMDBManager.getDatabase().keyValueDao().getValue(
                        WMDataCenter.loginUserId.toString(),
                        "recent_forward_list",
                    )
                    // With no stored value, the recent section is hidden and the coroutine
                    // returns, leaving recentAdapter empty.
                    binding!!.recentLayout.isVisible = !keys.isNullOrEmpty()
                    if (keys.isNullOrEmpty()) return@launch
                    val recents: List<Int>? = runCatching {
                        if (isValid) {
                            val groupBanSpeek =
                                WMDataCenter.getGroupInfos()
                                    .filter { it.banSpeak == 1 }
                                    .map { it.groupId }
                            // Example: stored "3,abc,7" where group 7 has banSpeak 1 gives [3, 0].
                            // Non-numeric entries become 0 here, while saveRecentConversation
                            // drops them.
                            keys.split(",")
                                .map { it.toIntOrNull() ?: 0 }
                                .filter { it !in groupBanSpeek }
                        } else {
                            keys.split(",").map { it.toIntOrNull() ?: 0 }
                        }
                    }.getOrNull()
                    recentAdapter!!.setData(recents ?: emptyList())
                }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment\$init\$1", it) }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                runCatching {
                    // Without a view model the main list stays empty, and a null selection list
                    // leaves the adapter untouched.
                    val model = viewModel ?: return@launch
                    model.getSelectionList(isValid)?.let { chats ->
                        adapter!!.setData(chats)
                    }
                }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment\$init\$2", it) }
            }
            // 监听内容变化
            viewLifecycleOwner.lifecycleScope.launch {
                runCatching {
                    // Collected in the view lifecycle scope, so collection stops when the view is
                    // destroyed. Each emitted text becomes a filter key.
                    binding!!.searchEt.textChanges()
                        .collect { key ->
                            runCatching {
                                // 如果没有全部数据,先加载全部联系人
                                if (adapter!!.getCandidates().isEmpty()) {
                                    // 在 IO 线程加载
                                    withContext(Dispatchers.IO) {
                                        runCatching {
                                            // Candidates are appended on the IO dispatcher, and
                                            // only the filter call switches back to Main, where it
                                            // refreshes the list views.
                                            adapter!!.getCandidates()
                                                .addAll(viewModel?.getAllContacts(isValid) ?: listOf())

                                            // 刷新 UI 需回到主线程
                                            withContext(Dispatchers.Main) {
                                                runCatching {
                                                    adapter!!.filter(key)
                                                }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment\$init\$3\$1\$1\$1", it) }
                                            }
                                        }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment\$init\$3\$1\$1", it) }
                                    }
                                } else {
                                    adapter!!.filter(key)
                                }
                            }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment\$init\$3\$invokeSuspend\$\$inlined\$collect\$1", it) }
                        }
                }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment\$init\$3", it) }
            }
            initToolbar()
            // Registers a callback that opens the online service chat and finishes the activity.
            // When it fires is up to the view model.
            viewModel?.apply {
                setRestartOnlineCallback {
                    runCatching {
                        WMOnlineServiceChatFragment.openOnlineService(requireContext())
                        requireActivity().finish()
                    }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment\$init\$4", it) }
                }
            }
        }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment", it) }
    }

    /**
     * conversationInfo.first is the conversation id used for the mute check, the forward and the
     * recent list.
     */
    private fun forwardToConversation(
        conversationInfo: Pair<Int, String>,
        message: String,
    ) {
        runCatching {
            // Dismissed first, so the popup closes even when the mute check below stops the
            // forward.
            popup!!.dismiss()
            // The group is looked up in the cached group infos. A group missing from the cache
            // skips the check and the forward goes ahead.
            if (!conversationInfo.first.isSingleChat()) {
                WMDataCenter.getGroupInfos().find { it.groupId == conversationInfo.first }
                    ?.let {
                        // Blocked only when the group has the GROUP_MUTE control and the user's
                        // role is neither CREATE nor MANAGER.
                        if (GroupControlChecker.hasControl(it.controls, GroupControlIndex.GROUP_MUTE) &&
                            it.role != GroupRole.CREATE && it.role != GroupRole.MANAGER
                        ) {
                            ToastUtils.showLong(ResourceUtils.getString(StringRes.group_forbidden_talking))
                            // Returns from forwardToConversation itself through the inline
                            // lambdas: nothing is forwarded, the recents are not updated and the
                            // activity stays open.
                            return
                        }
                    }
            }
            PermissionHelper.requestPermission(
                requireContext(),
                PermissionType.WRITE_EXTERNAL_STORAGE
            ) {
                // Only a granted permission continues; on denial nothing happens and the user
                // stays on this screen with the popup closed.
                if (it) runCatching {
                    viewLifecycleOwner.lifecycleScope.launch {
                        runCatching {
                            // If this throws, saving, setting the result and finishing are all
                            // skipped. If viewModel is null, the call is skipped but the rest
                            // still runs.
                            viewModel?.startFrowardMessageSync(
                                requireContext(),
                                conversationInfo.first,
                                message,
                                arguments?.getBundle("data_bundle")
                            )
                            // Suspends in this same coroutine, so the recent list is written
                            // before the activity finishes.
                            saveRecentConversation(conversationInfo.first)
                            // 设置返回的数据 RESULT_OK 为确认
                            requireActivity().setResult(RESULT_OK)
                            // 关闭掉当前页面
                            requireActivity().finish()
                        }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment\$click\$3\$1", it) }
                    }
                }.onFailure {
                    Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment\$click\$3", it)
                }
            }
        }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment", it) }
    }

    private fun initToolbar() {
        runCatching {
            // Shows the navigation bar with the default style and the forward screen title.
            hideNavigationBar(false)
            navigationBar.setDefaultStyle()
            navigationBar.setTitle(ResourceUtils.getString(StringRes.WM_00000169))
        }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment", it) }
    }

    // 保存本地最近转发的五个群的ID
    private suspend fun saveRecentConversation(id: Int) {
        // Failures here are logged and swallowed, so the caller still sets RESULT_OK and finishes.
        runCatching {
            // 群id列表
            val tags: ArrayList<Int> = ArrayList()
            // The list is rebuilt from the stored value, so ids that were filtered out of the
            // recent adapter when it was loaded are carried over.
            val keys = WMDBManager.getDatabase().keyValueDao().getValue(
                WMDataCenter.loginUserId.toString(),
                "recent_forward_list",
            )
            // Non-numeric entries are dropped here, unlike the load in initView, which turns them
            // into 0.
            if (!keys.isNullOrEmpty()) tags.addAll(keys.split(",").mapNotNull { it.toIntOrNull() })
            // 如果最近转发中有了该群
            if (tags.contains(id)) {
                // Removing an existing entry before inserting at the front moves a repeated
                // conversation to the top instead of duplicating it.
                tags.remove(id)
            }
            // 把群的id存入数据库
            tags.add(0, id)
            // Example: stored "4,9,2,7,5" with id 8 becomes [8,4,9,2,7,5] and is trimmed to
            // "8,4,9,2,7". Id 2 instead gives "2,4,9,7,5".
            val idList = tags.subList(0, min(5, tags.size)).joinToString(",")
            // Written under the same login user id and key that initView reads.
            WMDBManager.getDatabase()
                .keyValueDao()
                .insertKeyValue(
                    KeyValueEntity(
                        WMDataCenter.loginUserId.toString(),
                        "recent_forward_list",
                        idList
                    )
                )
        }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.activity.select.WMSelectForwardSyncFragment", it) }
    }
}
