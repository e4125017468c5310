package wind.wm

import android.content.Intent
import android.os.Bundle
import com.selmetix.init.component.ComponentFactory
import com.selmetix.init.jump.interceptor.IJumpFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wi.JumpParams
import wind.wm.activity.chat.WMChatActivity
import wind.wm.activity.chat.model.ConversationModel
import wind.wm.activity.select.WMSelectActivity
import wind.wm.activity.select.viewmodel.LocalShareViewModel

/**
 * The chat's jump factory: a share from another app ("/iwind/choose/localshare") opens the
 * conversation picker with the shared extras, and "/iwind/chat" opens the chat with the given id.
 */
@RunWith(RobolectricTestRunner::class)
class WMJumpFactoryTest {

    /** The factory as the jump interceptors find it: through the IJumpFactory service list. */
    private fun factory(): IJumpFactory =
        ComponentFactory.loadServiceList(IJumpFactory::class.java).first { it is WMJumpFactory }

    @Test
    fun localShareOpensThePickerWithTheSharedExtras() {
        val app = RuntimeEnvironment.getApplication()
        val extras = Bundle().apply {
            putString("intent_type", "text/plain")
            putString("SHARE_URL_INFO_JSON", "{\"url\":\"https://example.com\"}")
        }
        assertTrue(factory().processWithPath(app, WMJumpFactory.WM_LOCAL_SHARE, "", JumpParams(extras)))
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(WMSelectActivity::class.java.name, started.component?.className)
        assertEquals(LocalShareViewModel::class.java, started.getSerializableExtra(WMSelectActivity.EXTRA_IMPL_CLASS))
        val passed = started.getBundleExtra(WMSelectActivity.EXTRA_DATA_BUNDLE)!!
        assertEquals("{\"url\":\"https://example.com\"}", passed.getString("SHARE_URL_INFO_JSON"))

        // Without a MIME type nothing is shared.
        assertFalse(factory().processWithPath(app, WMJumpFactory.WM_LOCAL_SHARE, "", JumpParams(Bundle())))
    }

    @Test
    fun chatPathOpensTheChatWithAnUnknownUserLabelled() {
        val app = RuntimeEnvironment.getApplication()
        val extras = Bundle().apply {
            putInt("id", 424242)
            putString("userName", "Ann")
        }
        factory().processWithPath(app, WMJumpFactory.WM_CHAT, "", JumpParams(extras))
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(WMChatActivity::class.java.name, started.component?.className)
        val model = started.getParcelableExtra<ConversationModel>(WMChatActivity.EXTRA_CONVERSATION_MODEL)!!
        assertEquals(424242, model.conversationId)
        // A user the contacts don't know is shown under the given name and a label.
        assertTrue(model.name!!.startsWith("Ann("))
    }
}
