package wind.wm.activity.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.selmetix.log.log1.Logger
import res.R
import wind.wm.activity.chat.model.ConversationModel
import wind.wm.activity.chatinfo.WMChatGroupInfoActivity
import wind.wm.activity.coversation.model.ConversationType
import wind.wm.activity.onlineservice.WMOnlineServiceChatFragment
import wind.wm.base.WMBaseActivity
import wind.wm.extensions.ChatExtensions
import wind.wm.manager.WMDataCenter
import wind.wm.util.ThemeUtils

/**
 * The chat screen: it shows one conversation, handed in as "conversation_model", in a chat page
 * (the online service's own page for an ONLINE_SERVICE conversation). The page gets the whole
 * intent extras as its arguments and brings its own navigation bar.
 */
open class WMChatActivity : WMBaseActivity() {

    private val defaultChatFragment by lazy {
        kotlin.runCatching {
            val model = intent.getParcelableExtra<ConversationModel>(EXTRA_CONVERSATION_MODEL)
            val page = if (model?.conversationType == ConversationType.ONLINE_SERVICE) {
                WMOnlineServiceChatFragment()
            } else {
                WMChatFragment()
            }
            page.apply { arguments = intent.extras }
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.WMChatActivity\$chatFragment\$2", it)
        }.getOrNull()
    }

    /** The page this screen shows; subclasses may show another. */
    open fun getChatFragment(): WMChatFragment? = defaultChatFragment

    override fun onPostInit() {
        try {
            super.onPostInit()
            // Without a conversation there is nothing to show.
            if (intent.getParcelableExtra<ConversationModel>(EXTRA_CONVERSATION_MODEL) == null) {
                finish()
                return
            }
            hideNavigationBar(true)
            showGroupBar()
            getChatFragment()?.let { switchFragment(it) } ?: return finish()
            addInput()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.WMChatActivity", e)
        }
    }

    /**
     * A group chat's bar: the group's name and, at the right end, the entry to the group's info
     * (WMChatGroupInfoActivity: members, settings, files, quitting).
     */
    private fun showGroupBar() {
        val model = intent.getParcelableExtra<ConversationModel>(EXTRA_CONVERSATION_MODEL) ?: return
        if (model.conversationType != ConversationType.GROUP) return
        hideNavigationBar(false)
        navigationBar.setTitle(model.name)
        navigationBar.setRightButton(
            app.config.ResourceUtils2.getDrawable(ThemeUtils.resolveAttr(this, R.attr.wm_navigation_right_three_dot_icon))
        ) { WMChatGroupInfoActivity.start(this, model.conversationId) }
    }

    /**
     * The input bar (WMInputFragment) under the chat page: it shares the chat's view model, so
     * what it sends appears in the chat.
     */
    private fun addInput() {
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        getBinding()!!.root.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        supportFragmentManager.beginTransaction()
            .add(container.id, WMInputFragment().apply { arguments = intent.extras })
            .commit()
    }

    companion object {
        const val EXTRA_CONVERSATION_MODEL = "conversation_model"

        fun startWithModel(context: Context, model: ConversationModel) {
            val intent = Intent(context, WMChatActivity::class.java)
            intent.putExtra(EXTRA_CONVERSATION_MODEL, model)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun start(context: Context, model: ConversationModel) = startWithModel(context, model)

        /** Opens the chat with a user or a group by its id, named as the contacts know it. */
        fun start(context: Context, conversationId: Int) = startWithModel(
            context,
            ConversationModel(
                if (ChatExtensions.isSingleChat(conversationId)) ConversationType.SINGLE else ConversationType.GROUP,
                conversationId,
                WMDataCenter.getUserName(conversationId),
                0
            )
        )
    }
}
