package wind.wm.activity.chat.view

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import wind.wm.manager.AtUserManager
import wind.wm.manager.builder.tail.TailSubType
import wind.wm.util.WMFaceUtil

/**
 * The edit box of the chat input bar. Faces are inserted as their text ("[name]") shown as an image;
 * an @-mention is inserted as "@name " and remembered by a span, so [atInfo] can hand the text and
 * the mentioned users (position counted with each face as one character, as AtUserManager reads it)
 * to the send.
 */
class ChatInputEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** Marks the text of one @-mention. */
    class MentionSpan(val userId: Int)

    /** The text and its @-mentions, in text order. */
    val atInfo: Pair<String, List<TailSubType.AT.Item>>
        get() {
            val editable = text ?: return Pair("", emptyList())
            val content = editable.toString()
            val items = editable.getSpans(0, editable.length, MentionSpan::class.java)
                .sortedBy { editable.getSpanStart(it) }
                .mapNotNull { span ->
                    val start = editable.getSpanStart(span)
                    val end = editable.getSpanEnd(span)
                    if (start < 0 || end <= start) return@mapNotNull null
                    TailSubType.AT.Item(
                        AtUserManager.countFaceOffset(content, start),
                        end - start,
                        TailSubType.AT.Item.UserInfo(span.userId)
                    )
                }
            return Pair(content, items)
        }

    /** Deletes the character (or face) before the cursor, as the keyboard's delete key does. */
    fun deleteBackward() {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
    }

    /** Inserts the face's text at the cursor, shown as the face's image. */
    fun insertEmoji(icon: Int, emojiText: String?) {
        val faceText = emojiText ?: return
        val editable = text ?: return
        val start = selectionStart.coerceAtLeast(0)
        editable.replace(start, selectionEnd.coerceAtLeast(start), faceText)
        WMFaceUtil.createResSpan(context, icon, faceText)?.let {
            editable.setSpan(it, start, start + faceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setSelection(start + faceText.length)
    }

    /**
     * Inserts "[atMark]userName " at the cursor. With an empty atMark the "@" was typed just before
     * the cursor and becomes part of the mention.
     */
    fun insertAtMention(atMark: String, userId: Int, userName: String) {
        val editable = text ?: return
        var start = selectionStart.coerceAtLeast(0)
        val mention = "$atMark$userName"
        editable.replace(start, selectionEnd.coerceAtLeast(start), "$mention ")
        var end = start + mention.length
        if (atMark.isEmpty() && start > 0 && editable[start - 1] == '@') start -= 1
        editable.setSpan(MentionSpan(userId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        end += 1
        setSelection(end)
    }
}
