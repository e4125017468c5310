package chatsendapi

import android.app.Activity
import chatsend.ChatSendSource

/**
 * The service (found through ComponentFactory / AutoService) that makes the bottom tool bar of an
 * F9 screen for a security; null when it makes none. A bar that is a LinearLayout is placed under
 * the screen's content.
 */
interface ConfigIds {
    fun createBottomBar(activity: Activity, windCode: String): ChatSendSource?
}
