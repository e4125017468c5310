package wind.wm.manager

import android.app.Activity
import android.view.View
import wind.wm.activity.coversation.WMConversationListFragment

/**
 * Lets the chat page's title jump the conversation list: while enabled (between the page's
 * onStart and onStop) a tap on the title scrolls to the next conversation with unread messages.
 */
class WMUnReadMessageAutoScrollManager {

    fun enableAutoScroll(activity: Activity?, titleView: View, listFragment: WMConversationListFragment) {
        if (activity == null) return
        titleView.setOnClickListener { listFragment.scrollToNextUnread() }
    }

    fun disableAutoScroll(activity: Activity?, titleView: View) {
        titleView.setOnClickListener(null)
        titleView.isClickable = false
    }
}
