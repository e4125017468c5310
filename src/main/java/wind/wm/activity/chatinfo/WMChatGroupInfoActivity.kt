/*
 * Shows the settings screen for one chat group, identified by the integer extra that start puts on
 * the intent. When the data center already holds the group, the group and its members stream from
 * a view-model flow. Otherwise a one-shot fetch is converted into a GroupWithMembersModel. Either
 * way the result is stored in model, and refreshMemberList and initInfoList then redraw the member
 * grid and the settings rows from it. The rows are built only after model is assigned, so their
 * handlers can read it. Toggle, quit, dismiss and clear-history requests go through the view
 * model, with in-flight flags guarding the two toggles and showResult finishing quit and dismiss.
 */
package wind.wm.activity.chatinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.selmetix.eagle.useraction.UserActionTracker
import common.DialogConfig
import common.getBit
import app.config.NumberUtils2
import config.ResourceUtils2
import app.config.ToastUtils2
import databinding.ChatGroupInfoBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.chat.members.GroupMembersAdapter
import entity.ChatMessageEntity
import app.res.DimenIds
import app.res.DrawableIds
import app.res.StringRes2
import wind.iwind.chat.view.CommDialog
import wind.iwind.group.groupinfo.activity.ComplainActivity
import wind.net.model.response.GroupShareInfo
import wind.net.model.response.GroupShareModel
import wind.net.model.response.MessageInfo
import wind.wm.GroupControlChecker
import wind.wm.GroupControlIndex
import wind.wm.activity.chat.viewmodel.ChatSettings
import wind.wm.activity.chatinfo.viewmodel.ChatGroupInfoViewModel
import wind.wm.activity.search.WMSearchConversationActivity
import wind.wm.activity.select.WMSelectActivity
import wind.wm.activity.select.viewmodel.ForwardItemizedSyncViewModel
import wind.wm.activity.systemmessage.SendAddRequestActivity
import wind.wm.activity.systemmessage.SendAddRequestType
import wind.wm.base.WMBaseActivity
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.extensions.toGroupEntity
import wind.wm.extensions.toGroupMemberEntity
import wind.wm.extensions.toGroupMemberModel
import wind.wm.extensions.toGroupModel
import wind.wm.manager.WMAvatarManager
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.model.GroupMemberModel
import wind.wm.model.GroupRole
import wind.wm.model.GroupWithMembersModel
import wind.wm.network.request.contact.SetNoDisturbActionType
import wind.wm.util.ActivityNavigator
import wind.wm.util.LogUtil
import wind.wm.util.ThemeUtils
import wind.wm.util.UserActionSubmit
import wind.wm.util.WMTimeUtil
import wind.wm.widget.infolist.InfoListItem
import wind.wm.widget.infolist.WMInfoType
import java.io.Serializable

class WMChatGroupInfoActivity : WMBaseActivity() {
    private val binding by lazy { ChatGroupInfoBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<ChatGroupInfoViewModel>()
    private val adapter by lazy { GroupMembersAdapter(this, AdapterActionListener(this)) }
    /**
     * Read once from the launch intent; -1 marks a missing extra, which onCreate checks.
     */
    private val groupId by lazy { intent.getIntExtra("group_id", -1) }
    /**
     * One dialog is created on first use and shared by the exit confirmation and the clear-history
     * confirmation; each caller replaces its builder before showing it.
     */
    private val alert by lazy { CommDialog(this@WMChatGroupInfoActivity) }
    /**
     * Assigned only inside initData, either on each flow emission or once after the fetch; reading
     * it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var model: GroupWithMembersModel
    /**
     * True while a top/star request is in flight; the job's completion handler clears it whether
     * the job finished normally, failed or was cancelled.
     */
    private var isTopSending = false
    /**
     * Same in-flight guard, for the request sent by setReceiveGroupMsg.
     */
    private var isReceiveMsgSending = false

    companion object {
        /**
         * Callers go through this so the id travels under the key that groupId reads; activity
         * options come from the base-class helper.
         */
        fun start(context: Context, groupId: Int) {
            Intent(context, WMChatGroupInfoActivity::class.java).apply {
                putExtra("group_id", groupId)
                context.startActivity(this, WMBaseActivity.buildActivityOptions(context))
            }
        }
    }

    /**
     * The content view is set first, then views are wired, then data is loaded, so the adapter is
     * already attached when the first setMembers call arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        UserActionSubmit.instance.reportUserAction("BUTTON_GROUPINFO")
        if (groupId == -1) finish()
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // The check-then-add on pendingIds runs on the IO dispatcher, so an avatar download starts
        // only when the id is not yet listed; later resumes skip it while the id stays in the set.
        lifecycleScope.launch(Dispatchers.IO) {
            if (!WMDataCenter.instance.pendingIds.contains(groupId)) {
                WMDataCenter.instance.pendingIds.add(groupId)
                WMAvatarManager.instance.downloadAvatarSingle(groupId)
            }
        }
    }

    override fun onPostInit() {
        super.onPostInit()
        // Sets the plain title; refreshMemberList later replaces it with the same text plus the
        // member count.
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.WM_00000114))
    }

    fun refreshMemberList() {
        // Sorting with MemberComparator over MemberKeySelector makes the grid order independent of
        // the order the members arrived in.
        val allMemberList = model.members.sortedWith(MemberComparator(MemberKeySelector()))
        // Both flags come from the group's control value; the adapter receives them with the
        // caller's role in one call that replaces what it showed before.
        val hideList = GroupControlChecker.isControlEnabled(model.group.groupControl, GroupControlIndex.HIDE_LIST)
        val allowAddMember = GroupControlChecker.isControlEnabled(model.group.groupControl, GroupControlIndex.ALLOW_MEMBER_INVITE)
        adapter.setMembers(allMemberList, model.group.groupRole, hideList, allowAddMember)
        // No members hides the block, and role OTHER always hides it. With the hide-list control
        // on, only CREATE and MANAGER see it; with it off, every role other than OTHER does. For
        // example, a role that is none of those three sees the grid only while the hide-list bit
        // is off.
        if (allMemberList.isNotEmpty()) {
            if (model.group.groupRole == GroupRole.OTHER) binding.memberGroup.visibility = View.GONE
            else {
                if (hideList) {
                    binding.memberGroup.visibility =
                        if (model.group.groupRole == GroupRole.CREATE || model.group.groupRole == GroupRole.MANAGER) View.VISIBLE
                        else View.GONE
                } else binding.memberGroup.visibility = View.VISIBLE
            }
        } else binding.memberGroup.visibility = View.GONE
        // The count is the full member list size, so 12 members give the label followed by "(12)",
        // even when the grid itself is hidden.
        navigationBar.setTitle("${ResourceUtils2.getString(StringRes2.WM_00000114)}(${allMemberList.size})")
    }

    private fun initData() {
        lifecycleScope.launch {
            // collectLatest cancels unfinished handling when a new emission arrives, so each
            // change reassigns model and rebuilds both the grid and the rows.
            if (WMDataCenter.instance.hasGroupInfo(groupId)) {
                viewModel.observeGroupWithMembers(groupId).collectLatest {
                    model = it
                    refreshMemberList()
                    initInfoList()
                }
            } else {
                // A null result leaves model unassigned and the screen empty. The !! calls throw
                // if the DTO cannot become a group entity or model, while members whose conversion
                // yields null are dropped.
                val groupWithMemberDto = viewModel.getGroupWithMembers(groupId)
                if (groupWithMemberDto != null) {
                    val group = groupWithMemberDto.toGroupEntity()!!.toGroupModel()!!
                    val members: List<GroupMemberModel> = groupWithMemberDto.members.mapNotNull { it.toGroupMemberEntity()?.toGroupMemberModel() }
                    model = GroupWithMembersModel(group, members)
                    LogUtil.log("wm_other", "getGroupWithMembers>>>初始化数据 || 群、成员信息改变,我的角色:${model.group.groupRole}")
                    refreshMemberList()
                    initInfoList()
                }
            }
        }
    }

    private fun initView() {
        // Member avatars are laid out five per row.
        binding.memberRecyclerView.layoutManager = GridLayoutManager(this, 5)
        binding.memberRecyclerView.adapter = adapter
        binding.memberEntry.setOnClickListener(::onMembersClick)
        binding.memberTitle.text = ResourceUtils2.getString(StringRes2.WM_00000115)
    }

    fun initInfoList() {
        // reset clears the list before rebuilding, which matters because this runs again on every
        // flow emission. Role OTHER gets a read-only name and id, the complaint row and a
        // join-request button; every other role gets the full settings list.
        when (model.group.groupRole) {
            GroupRole.OTHER ->
                binding.infoList.reset().addItem(InfoListItem(WMInfoType.TYPE_SPACE))
                    .addItem(InfoListItem(WMInfoType.TYPE_RIGHT_TEXT_ARROW).apply {
                        setLabel(NumberUtils2.getText(StringRes2.WM_00000125))
                        setValue(model.group.name)
                        setArrowVisible(false)
                    })
                    .addItem(InfoListItem(WMInfoType.TYPE_RIGHT_TEXT_ARROW).apply {
                        setLabel(NumberUtils2.getText(StringRes2.WM_00000126))
                        setValue(model.group.groupId.toString())
                        setDividerVisible(true)
                        setArrowVisible(false)
                    })
                    .addItem(InfoListItem(WMInfoType.TYPE_RIGHT_TEXT_ARROW).apply {
                        setLabel(NumberUtils2.getText(StringRes2.WM_00000121))
                        setOnItemClick(::startComplain)
                        setDividerVisible(true)
                        setDividerMargin(ResourceUtils2.getDimension(DimenIds.wm_chat_margin_left_right).toInt())
                    })
                    .addItem(InfoListItem(WMInfoType.TYPE_SPACE))
                    .addItem(InfoListItem(WMInfoType.TYPE_CENTER_TITLE).apply {
                        setLabel(NumberUtils2.getText(StringRes2.WM_00000188))
                        setLabelColor(ResourceUtils2.colorOf(ThemeUtils.getColor(this@WMChatGroupInfoActivity, DrawableIds.wm_font_short_clickable_button_hollow)))
                        setOnItemClick(::openAddRequest)
                    })
                    .build()

            else ->
                binding.infoList.reset().addItem(InfoListItem(WMInfoType.TYPE_SPACE)) // 群成员
                    .addItem(InfoListItem(WMInfoType.TYPE_RIGHT_TEXT_ARROW).apply {
                        setLabel(NumberUtils2.getText(StringRes2.WM_00000125))
                        setValue(model.group.name)
                        // The arrow shows for CREATE and MANAGER, and for other roles only while
                        // the disable-rename control is off; the rename listener is attached
                        // regardless and receives this row.
                        setArrowVisible(model.group.groupRole == GroupRole.CREATE || model.group.groupRole == GroupRole.MANAGER || !GroupControlChecker.isControlEnabled(model.group.groupControl, GroupControlIndex.DISABLE_RENAME))
                        setOnItemClick(RenameClickListener(this@apply, this@WMChatGroupInfoActivity))
                    })
                    .addItem(InfoListItem(WMInfoType.TYPE_RIGHT_TEXT_ARROW).apply {
                        setLabel(NumberUtils2.getText(StringRes2.WM_00000126))
                        setValue(model.group.groupId.toString())
                        setDividerVisible(true)
                        setArrowVisible(false)
                    })
                    .addItem(InfoListItem(WMInfoType.TYPE_RIGHT_TEXT_ARROW).apply {
                        setLabel(NumberUtils2.getText(StringRes2.WM_00000127))
                        setValue(model.group.bulletin)
                        setDividerVisible(true)
                        setOnItemClick { WMGroupBulletinActivity.start(this@WMChatGroupInfoActivity, groupId) }
                    })
                    .apply {
                        // The management row exists only for CREATE and MANAGER.
                        if (model.group.groupRole == GroupRole.CREATE || model.group.groupRole == GroupRole.MANAGER) addItem(InfoListItem(WMInfoType.TYPE_RIGHT_TEXT_ARROW).apply {
                            setLabel(NumberUtils2.getText(StringRes2.WM_00000128))
                            setDividerVisible(true)
                            setOnItemClick { WMGroupManagementActivity.start(this@WMChatGroupInfoActivity, groupId) }
                        })
                    }
                    .addItem(InfoListItem(WMInfoType.TYPE_SPACE))
                    .addItem(InfoListItem(WMInfoType.TYPE_RIGHT_TEXT_ARROW).apply {
                        setLabel(NumberUtils2.getText(StringRes2.WM_00000117))
                        setOnItemClick(::openSearch)
                    })
                    .addItem(InfoListItem(WMInfoType.TYPE_SPACE)) // 消息设置
                    .addItem(InfoListItem(WMInfoType.TYPE_RIGHT_CHECKBOX).apply {
                        setLabel(NumberUtils2.getText(StringRes2.WM_00000118))
                        // The checked state mirrors whether the group id is in the data center's
                        // hidden id set, not a value from model.
                        setChecked(isReceiveGroupMsg())
                        setOnCheckedChange(::setReceiveGroupMsg)
                        setDividerVisible(true)
                        setDividerMargin(ResourceUtils2.getDimension(DimenIds.wm_chat_margin_left_right).toInt())
                    })
                    .addItem(InfoListItem(WMInfoType.TYPE_RIGHT_CHECKBOX).apply {
                        setLabel(NumberUtils2.getText(StringRes2.WM_00000119))
                        // Checked when the group id is in the data center's recent id set.
                        setChecked(isGroupStarred())
                        setOnCheckedChange(::setGroupStarred)
                        setDividerMargin(ResourceUtils2.getDimension(DimenIds.wm_chat_margin_left_right).toInt())
                    }) // 清除聊天记录
                    .addItem(InfoListItem(WMInfoType.TYPE_RIGHT_TEXT_ARROW).apply {
                        setLabel(NumberUtils2.getText(StringRes2.im_chat_temp231))
                        setOnItemClick(::clearChatHistory)
                        setDividerVisible(true)
                        setDividerMargin(ResourceUtils2.getDimension(DimenIds.wm_chat_margin_left_right).toInt())
                    })
                    .addItem(InfoListItem(WMInfoType.TYPE_RIGHT_TEXT_ARROW).apply {
                        setLabel(NumberUtils2.getText(StringRes2.WM_00000153))
                        setOnItemClick(::openForward)
                        setDividerVisible(true)
                        setDividerMargin(ResourceUtils2.getDimension(DimenIds.wm_chat_margin_left_right).toInt())
                    })
                    .addItem(InfoListItem(WMInfoType.TYPE_RIGHT_TEXT_ARROW).apply {
                        setLabel(NumberUtils2.getText(StringRes2.WM_00000121))
                        setOnItemClick(::startComplain)
                        setDividerVisible(true)
                        setDividerMargin(ResourceUtils2.getDimension(DimenIds.wm_chat_margin_left_right).toInt())
                    })
                    .addItem(InfoListItem(WMInfoType.TYPE_SPACE)) // 底部退出
                    .addItem(InfoListItem(WMInfoType.TYPE_CENTER_TITLE).apply {
                        setLabel(NumberUtils2.getText(StringRes2.WM_00000130))
                        setLabelColor(ResourceUtils2.colorOf(ThemeUtils.getColor(this@WMChatGroupInfoActivity, DrawableIds.wm_font_quit_color)))
                        setOnItemClick(::showExitDialog)
                    })
                    .apply {
                        // Only the creator gets the extra spacer and the dismiss-group row, added
                        // to binding.infoList before build.
                        if (model.group.groupRole == GroupRole.CREATE) binding.infoList.addItem(InfoListItem(WMInfoType.TYPE_SPACE)) // 解散群
                            .addItem(InfoListItem(WMInfoType.TYPE_CENTER_TITLE).apply {
                                setLabel(NumberUtils2.getText(StringRes2.WM_00000129))
                                setLabelColor(ResourceUtils2.colorOf(ThemeUtils.getColor(this@WMChatGroupInfoActivity, DrawableIds.wm_font_quit_color)))
                                setOnItemClick(::showDismissGroupDialog)
                            })
                    }
                    .build()
        }
    }

    private fun openSearch() = WMSearchConversationActivity.start(this, groupId)

    /**
     * Takes the group name from the data center rather than from model.
     */
    private fun startComplain() = ComplainActivity.start(this, groupId, WMDataCenter.instance.getGroupName(groupId))

    private fun showExitDialog() {
        // A createUserId of 0 makes the exit row do nothing. When the logged-in user is the
        // creator, the dialog asks them to transfer leadership instead of offering to quit. Anyone
        // else gets a confirmation whose message is the format string filled with the group name.
        if (model.group.createUserId != 0) {
            if (model.group.createUserId == WMDataCenter.instance.loginUserId) showTransferLeadDialog()
            else {
                val desc =
                    String.format(ResourceUtils2.getString(StringRes2.WM_00000257), model.group.name)
                alert.setBuilder(
                    CommDialog.Builder.create().setMessage(desc)
                        .setConfirmColor(DialogConfig.resolveColor(DialogConfig.ALERT_COLOR))
                        .setConfirmText(ResourceUtils2.getString(StringRes2.WM_00000297)).setOnConfirmListener(::onQuitConfirmClick)
                ).build()
                alert.show()
            }
        }
    }

    private fun setGroupStarred(isChecked: Boolean) {
        // The flag is set before the request and cleared when it completes, so a second toggle
        // while the first is still in flight is ignored.
        if (isTopSending) return
        isTopSending = true
        viewModel.setGroupTop(groupId, isChecked).invokeOnCompletion { isTopSending = false }
    }

    private fun isGroupStarred(): Boolean = WMDataCenter.instance.recentIds.contains(groupId)

    private fun isReceiveGroupMsg(): Boolean =
        runCatching { WMDataCenter.instance.hiddenIds.find { it == groupId } != null }.getOrDefault(false)

    private fun setReceiveGroupMsg(isChecked: Boolean) {
        // The action is reported before the in-flight check, so even an ignored toggle is
        // reported; the tracker call below runs only when a request was actually sent.
        UserActionSubmit.instance.reportUserAction("BUTTON_RECIEVE_GROUP_MSG")
        if (isReceiveMsgSending) return
        isReceiveMsgSending = true
        // Checked sends the GROUP action and unchecked sends GROUP_CANCEL, each for a one-element
        // id array holding this group.
        viewModel.setNoDisturb(intArrayOf(groupId), if (isChecked) SetNoDisturbActionType.GROUP else SetNoDisturbActionType.GROUP_CANCEL)
            .invokeOnCompletion { isReceiveMsgSending = false }
        UserActionTracker.track("BUTTON_RECIEVE_GROUP_MSG")

    }

    private fun onMembersClick(v: View) {
        UserActionSubmit.instance.reportUserAction("GROUP_INFO_MEMBER")
        WMGroupMembersActivity.start(this, groupId, WMGroupMembersActivity.ShowType.NORMAL)
    }

    private fun openForward() {
        // The forward screen receives a one-element list holding the share message under the key
        // "bundle_inside", along with ForwardItemizedSyncViewModel as the class that handles the
        // selection.
        val messages = listOf(buildShareMessage())
        val bundle = Bundle().apply { putSerializable("bundle_inside", messages as Serializable) }
        WMSelectActivity.start(this, ForwardItemizedSyncViewModel::class.java, bundle)
    }

    private fun buildShareMessage(): ChatMessageModel {
        // The current time in the date-time pattern, or an empty string if formatting returns
        // null; it feeds both the message id and the content.
        val timestamp = WMTimeUtil.formatCurrentTime(WMTimeUtil.dateTimePattern).orEmpty()
        val burnAfterRead = ChatSettings.instance.getBurnAfterRead()
        // The burn-after-read setting is part of the id input, so the same timestamp can give
        // different ids depending on that setting.
        val messageId = ChatMessageModel.createMessageId(timestamp, burnAfterRead)
        // The logged-in user's id fills both user positions; the other positional values are
        // passed as they stand, and the status starts as SUCCESS.
        val chatMessageModel = ChatMessageModel(
            messageId,
            WMDataCenter.instance.loginUserId,
            ChatMessageEntity.createContent("", timestamp),
            WMDataCenter.instance.loginUserId,
            0,
            timestamp,
            31,
            -1,
            false,
            ChatMessageStatus.SUCCESS
        )

        val info = MessageInfo()

        val groupName = WMDataCenter.instance.getGroupName(groupId) ?: ""
        // A missing group name or description becomes an empty string, so the share parameters
        // never hold null.
        val params = GroupShareModel.Params(groupId, groupName, model.group.description ?: "", "")
        val share = GroupShareModel(params = params)
        info.groupShareInfo = GroupShareInfo(share)

        // The share data reaches the message only through its MessageInfo, which is attached after
        // construction.
        chatMessageModel.messageInfo = info

        return chatMessageModel
    }

    private fun clearChatHistory() {
        // Reuses the shared alert, replacing whatever builder the exit dialog left on it.
        alert.setBuilder(
            CommDialog.Builder.create().setMessage(ResourceUtils2.getString(StringRes2.im_chat_temp234))
                .setConfirmColor(DialogConfig.resolveColor(DialogConfig.ALERT_COLOR))
                .setConfirmText(ResourceUtils2.getString(StringRes2.im_chat_temp233))
                .setOnConfirmListener(::onClearHistoryClick)
        ).build()
        alert.show()
    }

    private fun showDismissGroupDialog() {
        // Unlike the exit and clear-history dialogs, the dismiss confirmation builds a fresh
        // dialog each time.
        CommDialog(this).apply {
            setBuilder(
                CommDialog.Builder.create().setMessage(ResourceUtils2.getString(StringRes2.WM_00000129) + "?")
                    .setConfirmText(ResourceUtils2.getString(StringRes2.WM_00000299))
                    .setConfirmColor(DialogConfig.resolveColor(DialogConfig.ALERT_COLOR))
                    .setOnConfirmListener(::onDismissConfirmClick)
            )
            build()
            show()
        }
    }

    private fun onQuitConfirmClick(v: View) = quitGroup()

    private fun onDismissConfirmClick(v: View) = confirmDismissGroup()

    /**
     * Confirming opens the member list in lead-selection mode, so the creator does not leave the
     * group from this screen.
     */
    private fun onTransferLeadClick(v: View) =
        WMGroupMembersActivity.start(this, model.group.groupId, WMGroupMembersActivity.ShowType.SELECT_LEAD)

    private fun openAddRequest() {
        // When bit 0 of the control value is 1, only a toast is shown; otherwise the request
        // screen opens for this group with its id and name and a null final argument.
        if (model.group.groupControl.getBit(0) == 1L) ToastUtils2.show(ResourceUtils2.getString(StringRes2.can_not_added))
        else SendAddRequestActivity.start(this, SendAddRequestType.GROUP, model.group.groupId, model.group.name, null)
    }

    private fun showTransferLeadDialog() {
        CommDialog(this).apply {
            setBuilder(
                CommDialog.Builder.create().setMessage(ResourceUtils2.getString(StringRes2.WM_00000298))
                    .setConfirmColor(DialogConfig.resolveColor(DialogConfig.ALERT_COLOR))
                    .setOnConfirmListener(::onTransferLeadClick)
            )
            build()
            show()
        }
    }

    private fun onClearHistoryClick(v: View) {
        // Launched in the activity's lifecycle scope, so it is cancelled if the activity is
        // destroyed before the call finishes.
        lifecycleScope.launch { viewModel.clearChatHistory(groupId) }
    }

    private fun quitGroup() {
        // The progress indicator goes up before the request. Both branches of showResult hide it.
        showProgressMum(true)
        lifecycleScope.launch {
            // Every value the flow emits goes to showResult, so any true emission navigates back.
            viewModel.quitGroup(model.group.groupId, model.group.groupType)
                .collect { showResult(it) }
        }
    }

    private fun confirmDismissGroup() {
        // Follows the same pattern as quitGroup: progress shows first, and showResult hides it for
        // either outcome.
        showProgressMum(true)
        lifecycleScope.launch {
            viewModel.dismissGroup(model.group.groupId)
                .collect { showResult(it) }
        }
    }

    /**
     * true shows the success toast, hides progress, then navigates back. false hides progress and
     * shows the failure toast, with duration 1.
     */
    fun showResult(flag: Boolean) {
        if (flag) {
            Toast.makeText(this@WMChatGroupInfoActivity, ResourceUtils2.getString(StringRes2.WM_00000269), Toast.LENGTH_SHORT).show()
            hideProgressMum()
            ActivityNavigator.instance.navigateBack(this@WMChatGroupInfoActivity)
        } else {
            hideProgressMum()
            ToastUtils2.showWithDuration(ResourceUtils2.getString(StringRes2.WM_00000270), 1)
        }
    }
}
