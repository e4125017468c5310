package wind.wm.activity.search

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wind.wm.activity.chat.WMChatFragment

/**
 * The chat page opened from a message search result: the conversation as usual, scrolled to the
 * message found ("key_msg_tag" argument; "key_word" is the searched text). Older pages are loaded
 * until that message is in the list, at most [MAX_PAGES] of them.
 */
class WMChatSearchFragment : WMChatFragment() {

    val keyMsgTag: String by lazy { arguments?.getString("key_msg_tag").orEmpty() }
    val keyword: String by lazy { arguments?.getString("key_word").orEmpty() }

    override fun initFirstPagerData() {
        super.initFirstPagerData()
        if (keyMsgTag.isNotEmpty()) {
            locateKeyMessage()
        }
    }

    private fun locateKeyMessage() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The first page is loaded in the background; wait for it to arrive.
            var waited = 0
            while (adapter.mList.isEmpty() && waited < FIRST_PAGE_WAIT_MS) {
                delay(WAIT_STEP_MS)
                waited += WAIT_STEP_MS.toInt()
            }
            var pages = 0
            while (true) {
                val index = adapter.mList.indexOfFirst { it.msgTag == keyMsgTag }
                if (index >= 0) {
                    binding.list.scrollToPosition(index)
                    return@launch
                }
                if (pages >= MAX_PAGES || adapter.mList.isEmpty()) return@launch
                pages++
                val older = withContext(Dispatchers.IO) {
                    viewModel.getOnePagePreChatMessage(adapter.getFirstMessage(), adapter.itemCount)
                }
                if (older.isEmpty()) return@launch
                adapter.mList.addAll(0, older)
                adapter.notifyItemRangeInserted(0, older.size)
            }
        }
    }

    companion object {
        private const val MAX_PAGES = 20
        private const val FIRST_PAGE_WAIT_MS = 5000
        private const val WAIT_STEP_MS = 100L
    }
}
