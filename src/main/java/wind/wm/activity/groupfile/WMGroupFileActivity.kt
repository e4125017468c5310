/*
 * Shows one group's shared files in a paged list, with refresh, load-more, per-file actions and a
 * manage mode for batch work. Data flows from viewModel.queryShareList on the IO dispatcher into
 * the adapter on the main thread, and pageNo records which page load-more asks for next. The
 * adapter's selectionMode and selected items, together with the bottom bar and delete button, form
 * the manage-mode state. toggleManageMode and clearSelection must keep these parts in step. Any
 * new-message emission, and returning from the send-file screen, reloads the list from page 1.
 */
package wind.wm.activity.groupfile

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.FileOpener
import common.FileTypeUtils
import databinding.ActivityWmGroupFileBinding
import databinding.WmGroupFileRightBinding
import entity.ChatMessageEntity as MessageContent
import network.NetworkUtil as NetworkUtils
import res.StringRes
import resource.LocalizedStrings
import resource.ResourceStrings
import wind.iwind.chat.view.commonPopup.CommonPopup
import wind.iwind.groupfile.FileItem
import wind.wm.activity.chat.viewmodel.ChatSettings
import wind.wm.activity.chat.viewmodel.ChatViewModel
import wind.wm.activity.coversation.model.ConversationType
import wind.wm.activity.file.WMSelectFileActivity as WMSendFileActivity
import wind.wm.activity.select.WMSelectActivity
import wind.wm.activity.select.viewmodel.ForwardCombineSyncViewModel
import wind.wm.activity.select.viewmodel.ForwardItemizedSyncViewModel
import wind.wm.base.WMBaseActivity
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.model.GroupRole
import wind.wm.subscribe.NewMessageFlow
import wind.wm.util.FileForwardUtil
import wind.wm.util.FileUtil2
import wind.wm.util.PermissionHelper
import wind.wm.util.PermissionType
import wind.wm.util.WMTimeUtil
import wind.wm.widget.WMNavigationBar

/**
 * 群文件页面
 *
 * 该 Activity 展示群文件列表，支持分页、下拉刷新、管理多选、删除与转发、下载与单条操作等功能。
 */
class WMGroupFileActivity : WMBaseActivity() {
    private val viewModel by viewModels<WMGroupFileViewModel>()
    /**
     * Falls back to -1 when the starting intent carries no "groupId" extra, and every query,
     * delete and download uses that value.
     */
    private val groupId by lazy { intent.getIntExtra("groupId", -1) }
    /**
     * Next page for load-more to request; refresh always fetches page 1 and resets this to 2.
     */
    private var pageNo = 1
    /**
     * Created lazily on first use, with the row click and long-click callbacks routed back into
     * this activity.
     */
    private val adapter by lazy {
        WMGroupFileAdapter(
            groupId,
            { item, position -> onItemClick(item, position) },
            { item -> onItemLongClick(item) }
        )
    }
    /**
     * Holds only the most recent per-item menu, so the isShowing checks elsewhere do not cover
     * morePopup.
     */
    private var popup: CommonPopup? = null
    private val binding by lazy { ActivityWmGroupFileBinding.inflate(layoutInflater) }
    /**
     * Batch menu with three entries: forward each selected file separately, forward them combined,
     * and an entry that only dismisses the menu.
     */
    private val morePopup: CommonPopup by lazy {
        CommonPopup(this).also {
            with(it) {
                addItem(LocalizedStrings.get(StringRes.WM_00000110)) {
                    forwardSelectedOneByOne()
                }
                addItem(LocalizedStrings.get(StringRes.WM_00000111)) {
                    forwardSelectedCombined()
                }
                addItem(LocalizedStrings.get(StringRes.WM_00000085)) {
                    morePopup.dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * 启动群文件页面
         *
         * @param context 上下文
         * @param groupId 群聊 ID
         */
        fun start(
            context: Context,
            groupId: Int
        ) {
            val intent = Intent(context, WMGroupFileActivity::class.java).apply {
                putExtra("groupId", groupId)
            }
            // Launches the activity with the start options built by WMBaseActivity.
            context.startActivity(intent, WMBaseActivity.getStartOptions(context))
        }
    }

    /**
     * 初始化标题与右侧按钮（多选、本地选择）
     */
    override fun onPostInit() {
        // The right-side layout carries both the manage toggle and the local-file picker buttons.
        val rightBtnLayout = WmGroupFileRightBinding.inflate(layoutInflater).apply {
            manageButton.setOnClickListener { onManageClick(it) }
            selectLocalButton.setOnClickListener { onSelectLocalClick(it) }
        }
        navigationBar.setTitle(ResourceStrings.get(StringRes.WM_00000068))
        navigationBar.addButton(
            WMNavigationBar.ButtonType.RIGHT, rightBtnLayout.root
        )
    }
    /**
     * 页面创建：初始化列表、绑定事件、消息订阅等
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Runs before anything is selected, so both action buttons start dimmed.
        updateActionButtons()
        refresh()

        with(binding) {
            moreButton.setOnClickListener { onMoreClick(it) }
            deleteButton.setOnClickListener { onDeleteClick(it) }

            // A zero finish duration closes the refresh header without a delay.
            refreshHeader.setFinishDuration(0)
            refreshLayout.setOnRefreshListener { onRefreshLayout(it) }
            refreshLayout.setOnLoadmoreListener { onLoadMoreLayout(it) }
        }

        // Every emission from either message flow triggers a full page-1 reload, for as long as
        // lifecycleScope stays active.
        lifecycleScope.launch {
            NewMessageFlow.messageFlow.collect { refresh() }
        }
        lifecycleScope.launch {
            ChatViewModel.messageFlow().collect { refresh() }
        }
    }

    /**
     * 下拉刷新回调
     *
     * @param refreshLayout 刷新布局
     */
private fun onRefreshLayout(refreshLayout: RefreshLayout) {
    refresh()
}
    /**
     * 上拉加载更多
     *
     * @param refreshLayout 刷新布局
     */
private fun onLoadMoreLayout(refreshLayout: RefreshLayout) {
    loadMore()
}
    /**
     * 刷新列表（下拉刷新触发）
     */
private fun refresh() {
lifecycleScope.launch(Dispatchers.IO) {
// A failed refresh keeps the shown list (the empty view shows only when it is empty) and closes
// the refresh header.
val result = try {
val response = viewModel.queryShareList(
groupId, 1
)
// A null fileInfo counts as an empty result, so it clears the list, unlike an exception, which
// keeps it.
response.fileInfo ?: listOf()
} catch (e: Exception) {
null
}
withContext(Dispatchers.Main) {
if (result == null) {
binding.refreshLayout.finishRefresh()
updateEmptyView()
} else replaceFileList(result)
}
}
}
    /**
     * 加载更多（上拉加载触发）
     */
private fun loadMore() {
lifecycleScope.launch(Dispatchers.IO) {
val result = try {
// Asks for the page in pageNo; after a failure pageNo stays the same, so the next pull retries
// that page.
val response = viewModel.queryShareList(
groupId, pageNo
)
response.fileInfo ?: listOf()
} catch (e: Exception) {
null
}
withContext(Dispatchers.Main) {
// On failure the footer is closed and the list stays as it was.
if (result == null) binding.refreshLayout.finishLoadmore() else appendLoadedFiles(result)
}
}
}
    /**
     * 用新列表替换当前展示内容
     *
     * @param fileList 新的文件列表
     */
private fun replaceFileList(fileList: List<FileItem>) {
adapter.setData(fileList)
// Page 1 has just been loaded, so the next load-more asks for page 2, then 3, and so on.
pageNo = 2
binding.refreshLayout.finishRefresh()
updateEmptyView()
}
    /**
     * 追加加载的文件列表
     *
     * @param fileList 追加的文件列表
     */
private fun appendLoadedFiles(fileList: List<FileItem>) {
adapter.appendItems(fileList)
// The page counter advances on every successful load-more, even when the result is empty.
pageNo++
binding.refreshLayout.finishLoadmore()
updateEmptyView()
}
    /**
     * 删除文件
     *
     * @param file 待删除文件项
     */
private suspend fun deleteGroupFile(file: FileItem) {
// Returns quietly when the server reports failure, which leaves the row in place without any
// message.
val result = viewModel.deleteFile(groupId, file)
if (!result) return
// Adapter changes happen on the main thread, because this function is called from IO coroutines.
withContext(Dispatchers.Main) {
removeFromAdapter(file)
}
}
    /**
     * 从列表中移除文件
     *
     * @param file 待移除的文件项
     */
private fun removeFromAdapter(file: FileItem) {
adapter.removeItem(file)
updateEmptyView()
}
    /**
     * 列表为空时显示空视图
     */
private fun updateEmptyView() {
// Checks the adapter's current items, so it holds after refresh, append and remove alike.
binding.emptyView.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
}
    /**
     * 处理项目长按，弹出操作菜单
     *
     * @param item 文件项
     */
private fun onItemLongClick(item: FileItem) {
// Long-press does nothing in manage mode, so the single-item menu cannot overlap a batch
// selection.
if (adapter.selectionMode) return
showItemMenu(item)
}
    /**
     * 删除按钮点击
     *
     * @param view 视图
     */
private fun onDeleteClick(view: View) {
deleteSelected()
}
    /**
     * 更多操作按钮点击
     *
     * @param view 视图
     */
private fun onMoreClick(view: View) {
morePopup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
}
    /**
     * 单条文件操作菜单（转发、删除、取消）
     *
     * @param item 文件项
     */
private fun showItemMenu(item: FileItem) {
// A fresh menu is built on each long-press, because the delete entry depends on the item and on
// the current group role.
val itemPopup = CommonPopup(this)
// Touches outside the menu do not close it; only its own entries close it.
itemPopup.isOutsideTouchable = false
itemPopup.addItem(LocalizedStrings.get(StringRes.WM_00000095)) {
sendSingleForward(item)
}
val groupRole = WMDataCenter.findGroupModel(groupId)?.groupRole
// 上传者本人、群主和管理员可删除
if (item.userId == WMDataCenter.getLoginUserId() || groupRole == GroupRole.CREATE || groupRole == GroupRole.MANAGER) {
itemPopup.addItem(LocalizedStrings.get(StringRes.WM_00000031)) {
deleteSingleFile(item)
}
}
itemPopup.addItem(LocalizedStrings.get(StringRes.WM_00000085)) {
dismissPopup()
}
// Stored so that dismissPopup and the isShowing guards in onItemClick and toggleManageMode refer
// to this menu.
popup = itemPopup
itemPopup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
}
    /**
     * 删除单条文件
     *
     * @param item 文件项
     */
private fun deleteSingleFile(item: FileItem) {
lifecycleScope.launch(Dispatchers.IO) {
deleteGroupFile(item)
}
}
    /**
     * 关闭弹窗
     */
private fun dismissPopup() {
popup?.dismiss()
}
    /**
     * 发送单条转发（打开转发选择页）
     *
     * @param item 文件项
     */
private fun sendSingleForward(item: FileItem) {
// One formatted timestamp serves as both the message id seed and the message time.
val nowTime = WMTimeUtil.formatTime(WMTimeUtil.currentTimeMillis())
val bundle = Bundle().apply {
putSerializable(
"bundle_inside",
arrayListOf<ChatMessageModel>().apply {
val msgType = 12
val groupId = this@WMGroupFileActivity.groupId
// Builds a single file message with empty content and the login user in both user fields, then
// copies name, guid and size from the item.
add(
ChatMessageModel(
ChatMessageModel.createMessageId(nowTime, ChatSettings.nextSequence()),
WMDataCenter.getLoginUserId(),
MessageContent.create("", nowTime),
WMDataCenter.getLoginUserId(),
groupId,
nowTime,
msgType,
-1,
false,
ChatMessageStatus.SENDING
).apply {
fileName = item.fileName
fileTag = item.guid
fileSize = item.size
}
)
}
)
}
// Started without a result callback, because this path never enters selection state.
WMSelectActivity.start(this, ForwardItemizedSyncViewModel::class.java, bundle)
}
    /**
     * 转发所选（合并转发）
     */
private fun forwardSelectedCombined() {
val selectedFiles = adapter.selectedItems.values
if (selectedFiles.isEmpty()) return
val bundle = Bundle()
// The combined forward carries the converted file list paired with the GROUP conversation type.
bundle.putSerializable(
"bundle_inside",
Pair(
FileForwardUtil.toForwardFiles(selectedFiles.toList()),
ConversationType.GROUP
)
)
// Manage mode is left only when the select screen returns RESULT_OK; otherwise the selection stays
// for another try.
WMSelectActivity.startForResult(this, ForwardCombineSyncViewModel::class.java, bundle) { resultCode, _ ->
if(resultCode == RESULT_OK) {
clearSelection()
}
}
}
    /**
     * 逐条转发所选
     */
private fun forwardSelectedOneByOne() {
val selectedFiles = adapter.selectedItems.values
if (selectedFiles.isEmpty()) return

// Ordered with FileItemComparator first, so the forwarded messages follow that order.
val sorted = selectedFiles.sortedWith(FileItemComparator())
val forwardMessages = arrayListOf<ChatMessageModel>()
val nowTime = WMTimeUtil.formatTime(WMTimeUtil.currentTimeMillis())
for (item in sorted) {
// All messages share nowTime, but each takes a new ChatSettings sequence number, so their ids
// differ.
val messageId = ChatMessageModel.createMessageId(nowTime, ChatSettings.nextSequence())
forwardMessages += ChatMessageModel(
messageId,
WMDataCenter.getLoginUserId(),
MessageContent.create("", nowTime),
WMDataCenter.getLoginUserId(),
groupId,
nowTime,
12,
-1,
false,
ChatMessageStatus.SENDING
).apply {
fileName = item.fileName
fileTag = item.guid
fileSize = item.size
}
}
val bundle = Bundle().apply {
putSerializable("bundle_inside", forwardMessages)
}
WMSelectActivity.startForResult(this, ForwardItemizedSyncViewModel::class.java, bundle) {
resultCode, _ ->
if(resultCode == RESULT_OK) {
clearSelection()
}
}
}
    /**
     * 删除所选
     */
private fun deleteSelected() {
// Copied into a list before the selection is cleared below, so the deletion coroutine works on its
// own snapshot.
val selectedFiles = adapter.selectedItems.values.toList()
if (selectedFiles.isEmpty()) return
// Deletion runs in the background while the UI leaves manage mode right away, and rows disappear
// one by one as each delete succeeds.
lifecycleScope.launch(Dispatchers.IO) {
deleteCombined(selectedFiles)
}
toggleManageMode()
adapter.clearSelection()
binding.bottomBar.visibility = View.GONE
binding.deleteButton.visibility = View.GONE
updateActionButtons()
}
    /**
     * 逐个删除所选文件
     *
     * @param files 待删除文件列表
     */
private suspend fun deleteCombined(files: List<FileItem>) {
// Deletes one at a time in list order, and a failed file stays listed while the rest go on.
files.forEach { deleteGroupFile(it) }
}
    /**
     * 切换管理模式（显示/隐藏底部栏）
     */
private fun onManageClick(view: View) {
toggleManageMode()
}
    /**
     * 切换管理模式，控制 UI 与多选状态
     */
private fun toggleManageMode() {
// Does nothing when the list is empty or an item menu is showing, so the bottom bar and
// selectionMode do not change in those cases.
if (adapter.items.isEmpty()) return
if (popup?.isShowing == true) return
// Flips the bar, so two calls in a row return it to its earlier state.
binding.bottomBar.visibility = if (binding.bottomBar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
// The delete button visibility is recomputed from the group role on every toggle, including when
// leaving manage mode.
updateDeleteButtonVisibility()
adapter.selectionMode = adapter.selectionMode.not()
// A full rebind lets every row show or hide its selection state.
adapter.notifyDataSetChanged()
}
    /**
     * 根据权限更新删除按钮可见性
     */
private fun updateDeleteButtonVisibility() {
val groupModel = WMDataCenter.findGroupModel(groupId)
val groupRole = groupModel?.groupRole
// Batch delete is offered only to creators and managers, while the single-item menu also lets the
// uploader delete.
binding.deleteButton.visibility = if (groupRole == GroupRole.CREATE || groupRole == GroupRole.MANAGER) {
View.VISIBLE
} else {
View.GONE
}
}
    /**
     * 从本地选择文件以发送
     *
     * @param view 视图
     */
private fun onSelectLocalClick(view: View) {
selectFileFromLocal()
}
    /**
     * 请求存储权限后从本地选择文件
     */
private fun selectFileFromLocal() {
// Manage mode is left before picking, so the list is not in selection state when it refreshes.
if (adapter.selectionMode) {
clearSelection()
}
PermissionHelper.requestPermission(this, PermissionType.READ_EXTERNAL_STORAGE) { ok ->
if (ok) {
// The send-file screen's completion callback reloads page 1 so that the new upload appears.
WMSendFileActivity.start(this) { refresh() }
}
}
}
    /**
     * 退出多选模式并清空所选项
     */
private fun clearSelection() {
// Flips manage mode, which here turns it off, because the callers only reach this while it is on.
toggleManageMode()
adapter.clearSelection()
binding.bottomBar.visibility = View.GONE
// Hidden explicitly because toggleManageMode may have just made it visible again based on role.
binding.deleteButton.visibility = View.GONE
updateActionButtons()
}
    /**
     * 确认下载：文件无标识时提示，特定网络类型外先询问再下载
     *
     * @param item 文件项
     * @param filePath 本地路径
     */
private fun confirmDownload(context: Context, item: FileItem, filePath: String) {
// A file without a guid cannot be located for download, so the user sees a notice and nothing is
// fetched.
if(item.guid.isNullOrEmpty()) {
AlertDialog.Builder(context)
    .setTitle(ResourceStrings.get(StringRes.tips))
    .setMessage(ResourceStrings.get(StringRes.im_chat_temp35))
    .setPositiveButton(ResourceStrings.get(StringRes.WM_00000256), null)
    .show()
    return
}
val networkType = NetworkUtils.getNetworkType(context)
// For any network type other than 5, the user first confirms a prompt showing the file name and
// formatted size; type 5 downloads at once.
if(networkType != 5) {
    AlertDialog.Builder(context)
        .setTitle(ResourceStrings.get(StringRes.tips))
        .setMessage(ResourceStrings.get(StringRes.im_chat_temp34) + item.fileName + "(" + FileUtil2.formatSize(item.size) + ")?")
        .setNegativeButton(ResourceStrings.get(StringRes.WM_00000085)) { dialog, which -> }
        .setPositiveButton(ResourceStrings.get(StringRes.im_chat_temp33)) { dialog, which ->
        downloadFile(item, groupId, filePath)
    }.create().show()
}else {
    downloadFile(item, groupId, filePath)
}
}
private fun downloadFile(item: FileItem, groupId: Int, filePath: String) {
// Returns silently, without a download or a message, when FileTypeUtils.isBlocked() is true.
if(FileTypeUtils.isBlocked()) return
lifecycleScope.launch(Dispatchers.IO) {
downloadFileCoroutine(item, groupId)
}
}
    /**
     * 下载文件并刷新对应列表项
     *
     * @param item 文件项
     * @param groupId 群聊 ID
     */
private suspend fun downloadFileCoroutine(item: FileItem, groupId: Int) {
// The download result is not checked, and the row is rebound either way.
viewModel.downloadFile(groupId, item)
withContext(Dispatchers.Main) {
// The row now holding the item is rebound so it reflects the downloaded state.
val index = adapter.items.indexOf(item)
// An index of -1 means the item was removed while downloading, so there is no row to update.
if (index >= 0) adapter.notifyItemChanged(index)
}
}
    /**
     * 更新删除/转发按钮透明度（基于所选数量）
     */
private fun updateActionButtons() {
val selected = adapter.selectedItems.values
// mutate() stops the alpha change from spreading to other views that share the drawable's state,
// and 100 of 255 dims the button when nothing is selected.
binding.moreButton.background.mutate().alpha = if (selected.isEmpty()) 100 else 255
binding.deleteButton.background.mutate().alpha = if (selected.isEmpty()) 100 else 255
}
    /**
     * 多选模式下切换选中状态，否则打开或下载文件
     *
     * @param item 文件项
     * @param position 位置
     */
private fun onItemClick(item: FileItem, position: Int) {
// Clicks are ignored while the item menu is open.
if (popup?.isShowing == true) return
if (adapter.selectionMode) {
item.isSelected = item.isSelected.not()
// The payload asks for a partial rebind of just this row.
adapter.notifyItemChanged(position, 0)
// Posted to the view's message queue, so the button update runs after the current click handling.
binding.recyclerView.post {
updateActionButtons()
}
return
}

// The local path is derived from the group, guid, download type and file name, so existence is
// checked there.
val filePath = WMDiskBridge.getDownloadPath(
groupId, item.guid, DownloadType.GROUP_FILE,
item.fileName
)
// A missing file goes through the download confirmation; an existing file opens directly.
if (FileUtil2.isFileExists(filePath).not()) {
confirmDownload(this, item, filePath)
return
}
FileOpener.open(File(filePath))
}
}
