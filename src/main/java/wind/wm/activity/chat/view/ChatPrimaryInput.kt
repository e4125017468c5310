/*
 * A chat input bar that inflates its own layout, sends its button taps, typed text and recorded
 * audio to a PrimaryInputListener, and moves a motion layout between its start and end states
 * depending on whether the edit text holds text. A text watcher drives that transition and reports
 * "@" mention triggers, while insertEmoji shares the transitionPending flag with it to control
 * when the transition fires. showQuote stores a quote that sendMessage hands to the listener and
 * that setQuoteVisible(false) clears. The listener must be set before any tap or text change,
 * because every handler reads it.
 */
package wind.wm.activity.chat.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils

import common.asDrawable
import common.resString
import app.res.DrawableIds
import app.res.StringRes2

import databinding.ChatPrimaryInputBinding

import wind.iwind.chat.emoji.model.ImEmojicon
import wind.net.model.response.MessageInfo
import wind.wm.activity.chat.InputMode
import wind.wm.extensions.runDelayed
import wind.wm.manager.builder.tail.TailSubType
import wind.wm.util.PermissionHelper
import wind.wm.util.PermissionType
import wind.wm.util.UserActionSubmit
import wind.wm.util.resolveRes

class ChatPrimaryInput @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // @formatter:off
    private val inputManager by lazy { context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    private val sendBtnRes by lazy { asDrawable(resolveRes(context, DrawableIds.wm_input_send_bg)) }
    val binding = ChatPrimaryInputBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set to true by insertEmoji when text already exists so the watcher skips its own immediate
     * transitionToEnd; it is reset to false only when the text becomes empty.
     */
    private var transitionPending = false
    /**
     * Filled by showQuote, passed to onSend by sendMessage, and set back to null whenever the
     * quote banner is hidden.
     */
    private var quote: TailSubType.Quote? = null
    private var quoteMessage: MessageInfo? = null
    /**
     * lateinit: reading it before setPrimaryClickListener or a direct assignment throws, and every
     * click handler and the text watcher read it.
     */
    lateinit var listener: PrimaryInputListener
    // @formatter:on

    init {
        binding.recordBtn.run {
            setText(resString(StringRes2.WM_00000058))
        }
        binding.sendLayout.sendBtn.background = sendBtnRes
        // In the selected state both buttons show the keyboard icon; switchInputMode sets that
        // state on the voice or emoji button when its mode is active.
        binding.voiceBtn.background = createSelectorDrawable(
            DrawableIds.wm_input_primary_voice, DrawableIds.wm_input_primary_keyBoard
        )
        binding.emojiBtn.background = createSelectorDrawable(
            DrawableIds.wm_input_primary_emoji, DrawableIds.wm_input_primary_keyBoard
        )

        binding.emojiBtn.setOnClickListener {
            // While the listener reports the input as locked, this tap is ignored and nothing is
            // reported.
            if (listener.isInputLocked()) return@setOnClickListener
            UserActionSubmit.reportUserAction("BUTTON_FACE")
            listener.onFaceClick()
        }
        binding.voiceBtn.setOnClickListener {
            if (listener.isInputLocked()) return@setOnClickListener
            UserActionSubmit.reportUserAction("BUTTON_PRESS_SPEAK")
            listener.onVoiceStart()
            // The listener is told that voice input started before the audio permission is
            // requested, and the permission result is not used here.
            PermissionHelper.requestPermission(
                context = context,
                permissionType = PermissionType.RECORD_AUDIO,
                callback = { }
            )
        }
        binding.sendLayout.plusBtn.setOnClickListener {
            if (listener.isInputLocked()) return@setOnClickListener
            listener.onPlusClick()
        }
        binding.sendLayout.sendBtn.setOnClickListener {
            if (listener.isInputLocked()) return@setOnClickListener
            sendMessage()
        }
        binding.inputEdit.setOnClickListener {
            listener.onEditTextClick()
        }
        // Returning false leaves the long press unconsumed, so the edit text's own long-press
        // handling still runs after the listener is notified.
        binding.inputEdit.setOnLongClickListener {
            listener.onEditTextClick()
            false
        }
        binding.recordBtn.setAudioFinishRecorderListener { microsecond, filePath ->
            listener.onVoiceRecordFinished(microsecond, filePath)
        }
        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            // Snapshot of the text before each edit, which afterTextChanged compares with the new
            // text.
            private var previousText: String = ""

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                previousText = s.toString()
                // The send button is shown when the old text was empty or the send button is fully
                // transparent, unless insertEmoji has already scheduled that transition.
                if (TextUtils.isEmpty(previousText) || binding.sendLayout.sendBtn.alpha == 0f) {
                    if (!transitionPending) binding.sendLayout.motionLayout.transitionToEnd()
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val content = s.toString()
                // Empty text moves the motion layout back to its start state, clears the pending
                // flag and reports emptiness before any mention check.
                if (TextUtils.isEmpty(content)) {
                    transitionPending = false
                    binding.sendLayout.motionLayout.transitionToStart()
                    listener.onInputEmptyChanged(true)
                    return
                } else {
                    listener.onInputEmptyChanged(false)
                }
                // Example: "hi " (3 chars) becomes "hi @" (4), so lengthDiff is 1, the previous
                // last char ' ' is neither letter nor digit, and substring(3) yields "@", which
                // fires onAtMentionTyped. "abc" becoming "abc@" is ignored because 'c' is a
                // letter.
                val lengthDiff = content.length - previousText.length
                val lastCharInPrev = previousText.lastOrNull()
                // An "@" typed right after a letter or digit is part of a word, not a mention
                val isLetterOrDigitPrev =
                    lastCharInPrev.isAsciiLetter() || lastCharInPrev?.isDigit() == true

                when {
                    lengthDiff == 1 && !isLetterOrDigitPrev -> {
                        // The inserted text is read as whatever lies past the old length, so this
                        // detects an "@" added at the end of the text.
                        val insertedText = content.substring(previousText.length)
                        when (insertedText) {
                            "@" -> listener.onAtMentionTyped()
                            else -> return
                        }
                    }
                }
            }
        })
        binding.quoteClose.setOnClickListener {
            setQuoteVisible(false)
        }
    }

    /**
     * A null receiver is in neither range, so it returns false.
     */
    fun Char?.isAsciiLetter(): Boolean {
        return this in 'a'..'z' || this in 'A'..'Z'
    }

    /**
     * StateListDrawable uses the first state set that matches, and the empty set matches every
     * state, so it must be added after the selected entry.
     */
    fun createSelectorDrawable(normal: Int, selected: Int): Drawable {
        val unSelectDrawable = asDrawable(resolveRes(context, normal))
        val selectDrawable = asDrawable(resolveRes(context, selected))
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), selectDrawable)
            addState(intArrayOf(), unSelectDrawable)
        }
    }

    /**
     * true hides the keyboard and false shows it; showing is delayed 100 ms and first moves focus
     * to the edit text, and nothing happens while the input method manager is inactive.
     */
    fun setKeyboardVisible(hide: Boolean) {
        if (!inputManager.isActive) return
        if (hide) {
            inputManager.hideSoftInputFromWindow(binding.inputEdit.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } else {
            runDelayed(100L) {
                binding.inputEdit.requestFocus()
                inputManager.showSoftInput(binding.inputEdit, 0)
            }
        }
    }

    fun clearInputText() {
        binding.inputEdit.text.run {
            // Does nothing when the text is null or empty.
            if (!isNullOrEmpty()) binding.inputEdit.deleteBackward()
        }
    }


    fun insertEmoji(emoji: ImEmojicon) {
        binding.inputEdit.text.run {
            // With text already present, the transition to the send button is posted 100 ms later
            // instead of being left to the watcher. With empty text, beforeTextChanged sees an
            // empty previous value and makes the transition itself.
            if (!isNullOrEmpty()) {
                transitionPending = true
                binding.sendLayout.motionLayout.postDelayed({
                    binding.sendLayout.motionLayout.transitionToEnd()
                }, 100L)
            }
        }
        binding.inputEdit.insertEmoji(emoji.icon, emoji.emojiText)
    }

    fun insertAtMention(atMark: String, userName: String, userId: Int) {
        binding.inputEdit.insertAtMention(atMark, userId, userName)
    }

    fun sendMessage() {
        // atInfo is split into the message content and its mentions before the field is cleared.
        // Clearing runs the watcher, which reports empty input and resets the motion layout before
        // onSend is called.
        val pair = binding.inputEdit.atInfo
        val (content, mentions) = pair
        binding.inputEdit.setText("")
        listener.onSend(content, mentions, quote, quoteMessage)
        // Hiding the quote afterwards also sets quote to null, so the quote is passed to the
        // listener only once.
        setQuoteVisible(false)
    }

    fun setInputEnabled(enabled: Boolean, disableHintText: String) {
        // Callers may come from any thread, and the view changes are always applied on the UI
        // thread.
        if (ThreadUtils.isMainThread()) {
            applyInputEnabled(enabled, disableHintText)
        } else {
            ThreadUtils.runOnUiThread {
                applyInputEnabled(enabled, disableHintText)
            }
        }
    }

    fun applyInputEnabled(enabled: Boolean, disableHintText: String) {
        binding.inputEdit.isFocusableInTouchMode = enabled
        binding.inputEdit.isFocusable = enabled
        // The hint is cleared while enabled and shows the given text only while disabled, with a
        // mask covering the input.
        binding.inputEdit.hint = if (enabled) "" else disableHintText
        binding.disableMask.isVisible = !enabled
        if (enabled) {
            binding.inputEdit.requestFocus()
        }
    }

    /**
     * first is the quoted text, rendered through WMFaceUtil.toFaceSpannable; second and third are
     * kept for the next sendMessage.
     */
    fun showQuote(info: Triple<String, TailSubType.Quote?, MessageInfo?>) {
        quote = info.second
        quoteMessage = info.third
        binding.quoteText.text = wind.wm.util.WMFaceUtil.toFaceSpannable(context, info.first)
        setQuoteVisible(true)
    }

    fun setQuoteVisible(show: Boolean) {
        binding.quoteLayout.isVisible = show
        (binding.inputEdit.layoutParams as LayoutParams).apply {
            // When shown, the edit text's bottom is anchored to the top of the quote text; when
            // hidden, it is anchored to the parent's bottom. Both cases use 6 dp margins, and the
            // params are reassigned so the change is applied.
            if (show) {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = SizeUtils.dp2px(6f)
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomToTop = binding.quoteText.id
                bottomMargin = SizeUtils.dp2px(6f)
                binding.inputEdit.layoutParams = this
            } else {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                topMargin = SizeUtils.dp2px(6f)
                bottomMargin = SizeUtils.dp2px(6f)
                binding.inputEdit.layoutParams = this
                quote = null
            }
        }
    }

    fun switchInputMode(mode: InputMode) {
        // Both buttons are deselected, the edit text is shown and focused, and the record button
        // is hidden before each mode applies its own changes.
        binding.voiceBtn.isSelected = false
        binding.emojiBtn.isSelected = false

        binding.inputEdit.isVisible = true
        binding.inputEdit.requestFocus()
        binding.recordBtn.isVisible = false
        when (mode) {
            InputMode.VOICE -> {
                binding.voiceBtn.isSelected = true
                binding.recordBtn.isVisible = true
                binding.inputEdit.isVisible = false
                // Voice mode hides the edit text and returns the motion layout to its start state
                // even when text remains.
                binding.sendLayout.motionLayout.transitionToStart()
            }

            InputMode.EMOJI -> {
                binding.emojiBtn.isSelected = true
                binding.sendLayout.run {
                    // If text exists but the send button is transparent, the motion layout moves
                    // to its end state so the send button appears.
                    if (!binding.inputEdit.text.isNullOrEmpty() && sendBtn.alpha == 0f) {
                        motionLayout.transitionToEnd()
                    }
                }
            }

            InputMode.TEXT -> {
                binding.sendLayout.run {
                    if (!binding.inputEdit.text.isNullOrEmpty() && sendBtn.alpha == 0f) {
                        motionLayout.transitionToEnd()
                    }
                }
                binding.inputEdit.isCursorVisible = true
            }

            InputMode.DEFAULT -> {
                binding.sendLayout.run {
                    if (!binding.inputEdit.text.isNullOrEmpty() && sendBtn.alpha == 0f) {
                        motionLayout.transitionToEnd()
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Same effect as assigning listener directly, and it must be called before any user
     * interaction.
     */
    fun setPrimaryClickListener(listener: PrimaryInputListener) {
        this.listener = listener
    }
}
