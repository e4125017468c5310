package wind.wm.activity.search

import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.config.ResourceUtils2
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import res.R
import wind.wm.base.WMBaseActivity
import wind.wm.extensions.textChanges

/**
 * The search page over one conversation's messages (the group info's "search chat history"): each
 * keyword lists the conversation's text messages that hold it, and a tap opens the chat at the
 * message (as the home search's message results do).
 */
class WMSearchConversationActivity : WMSearchActivity() {

    override fun initSearch() {
        val conversationId = intent.getIntExtra(EXTRA_CONVERSATION_ID, 0)
        binding?.searchEt?.hint = ResourceUtils2.getString(windinfo.android.brimelin.R.string.wm_group_info_search_hint)
        binding?.recyclerView?.adapter = adapter
        lifecycleScope.launch {
            binding?.searchEt?.textChanges()?.collect { keyword ->
                try {
                    val groups = if (keyword.isEmpty()) emptyList() else withContext(Dispatchers.IO) {
                        viewModel.searchTextTypeMessage(keyword, conversationId).takeIf { it.isNotEmpty() }
                            ?.let { listOf(SearchGroup(ResourceUtils2.getString(R.string.WM_00000234), it)) }.orEmpty()
                    }
                    binding?.emptyText?.isVisible = keyword.isNotEmpty() && groups.isEmpty()
                    adapter.setData(groups)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.activity.search.WMSearchConversationActivity", e)
                }
            }
        }
    }

    companion object {
        private const val EXTRA_CONVERSATION_ID = "conversation_id"

        fun start(context: Context, conversationId: Int) {
            context.startActivity(
                Intent(context, WMSearchConversationActivity::class.java).putExtra(EXTRA_CONVERSATION_ID, conversationId),
                WMBaseActivity.makeCustomAnimationBundle(context),
            )
        }
    }
}
