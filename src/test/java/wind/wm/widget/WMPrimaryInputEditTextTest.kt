package wind.wm.widget

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The chat's input field: mentions put into it are sent with the text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WMPrimaryInputEditTextTest {

    @Test
    fun aPasteKeepsTheMentionsAlreadyInTheField() {
        val app = RuntimeEnvironment.getApplication()
        val field = WMPrimaryInputEditText(app)
        field.insertAtMention("@", 7, "Ann")
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", "hello"))
        field.onTextContextMenuItem(android.R.id.paste)
        assertEquals("@Ann hello", field.text.toString())
        assertEquals(listOf(7), field.getAtInfo()!!.second.map { it.at.userId })
    }

    @Test
    fun aPasteReplacesTheSelectedText() {
        val app = RuntimeEnvironment.getApplication()
        val field = WMPrimaryInputEditText(app)
        field.setText("hello world")
        field.setSelection(6, 11)
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", "there"))
        field.onTextContextMenuItem(android.R.id.paste)
        assertEquals("hello there", field.text.toString())
    }
}
