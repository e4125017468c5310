package windinfo.android.bussiness.voicecontroller

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.selmetix.wework.business.VoiceMsgStatus
import voicesession.VoiceChannel
import voicesession.VoiceModule
import wework.WeworkManager
import windinfo.android.brimelin.R

/**
 * The phone as the desktop terminal's voice input, opened when the desktop's voice session is
 * ready (the voice module that WeworkInit registers). The text of an input goes to the desktop over
 * that session: Start when the input begins, then the text (Msg) and End when it is sent. Without a
 * connected session the channel sends nothing.
 */
class VoiceControllerActivity : AppCompatActivity() {

    private var started = false

    /** The session's channel: the voice module's, while WeworkInit's module is registered. */
    val channel: VoiceChannel?
        get() = WeworkManager.getModule<VoiceModule>(MODULE_ID)?.channel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.voice_controller_title)
        val input = EditText(this)
        input.id = R.id.voice_controller_input
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!started && !TextUtils.isEmpty(s)) {
                    started = true
                    channel?.sendMessage(VoiceMsgStatus.Start, "", "")
                }
            }
        })
        val send = Button(this)
        send.id = R.id.voice_controller_send
        send.setText(R.string.voice_controller_send)
        send.setOnClickListener {
            val text = input.text.toString()
            if (!TextUtils.isEmpty(text.trim())) {
                channel?.sendMessage(VoiceMsgStatus.Msg, text, "")
                channel?.sendMessage(VoiceMsgStatus.End, text, "")
                started = false
                input.setText("")
            }
        }
        val page = LinearLayout(this)
        page.orientation = LinearLayout.VERTICAL
        page.addView(input)
        page.addView(send)
        setContentView(page)
    }

    companion object {
        /** The voice module's id, as WeworkInit registers it. */
        const val MODULE_ID = 92260973
    }
}
