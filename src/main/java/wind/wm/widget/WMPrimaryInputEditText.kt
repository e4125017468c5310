/*
 * Holds a chat input field that keeps mentions and emoji as spans over plain text, so they can
 * later be turned into message data. insertAtMention and insertEmoji insert text at the cursor,
 * span it, and reload the field. pasteFromClipboard, which the paste menu item is routed to,
 * rebuilds face spans over the whole text. onSelectionChanged and onTextChanged treat a span as
 * one unit when it is selected or backspaced, and getAtInfo reads the mention spans back out.
 * Every method catches any Throwable and logs it under TAG instead of throwing.
 */
package wind.wm.widget

import android.content.ClipboardManager
import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.selmetix.log.log1.Logger
import wind.wm.manager.AtUserManager
import wind.wm.manager.WMDataCenter
import wind.wm.manager.builder.tail.TailSubType
import wind.wm.util.LogUtil
import wind.wm.util.WMFaceUtil
import kotlin.math.max
import kotlin.math.min

/**
 * 默认输入框
 */
class WMPrimaryInputEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatEditText(context, attrs, defStyle) {

    /**
     * Text for each name comes from WMDataCenter and falls back to userName when the lookup is
     * null or empty, and each ends with a space. The visible text uses the display name, and the
     * span also keeps the user-name form, each given a leading "@" if it lacks one.
     */
    fun insertAtMention(atMark: String, userId: Int, userName: String) {
        try {
            val notPreUserName = "$atMark${
                WMDataCenter.getUserName(userId)
                    .takeUnless { it.isNullOrEmpty() } ?: userName
            } "
            val prepareUserName = "$atMark${
                WMDataCenter.getDisplayName(userId)
                    .takeUnless { it.isNullOrEmpty() } ?: userName
            } "
            val editable = text ?: return
            val insertPos = selectionStart
            // 在光标位置前面插入周围添加空格的结果
            editable.insert(insertPos, prepareUserName)
            // 在插入的区域添加mention属性，插入的结果会改变
            val currentSpannable = SpannableString(editable)
            // With a collapsed cursor, selectionEnd is now just past the insert. For example,
            // "@Ann " (5 chars) inserted at 3 gives selectionEnd 8 and a span over 3..8. With an
            // empty atMark the span starts one char earlier, so it also covers the character
            // before the insert.
            val spanStart =
                selectionEnd - prepareUserName.length - if (atMark.isEmpty()) 1 else 0
            val spanEnd = selectionEnd
            currentSpannable.setSpan(
                AtUserSpan(
                    if (notPreUserName.startsWith("@")) notPreUserName else "@$notPreUserName",
                    if (prepareUserName.startsWith("@")) prepareUserName else "@$prepareUserName",
                    userId,
                ),
                spanStart, spanEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The spanned copy replaces the whole text, so the cursor is put back after the
            // mention explicitly.
            setText(currentSpannable)
            setSelection(spanEnd)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    fun insertEmoji(emojiRes: Int, emojiText: String) {
        try {
            val editable = text ?: return
            val insertPos = selectionStart
            // 在光标位置插入表情文本
            editable.insert(insertPos, emojiText)
            // 在插入的区域设置表情span
            val currentSpannable = SpannableString(editable)
            // The span covers exactly the inserted text. For example, a 7-char emojiText at 2
            // spans 2..9, and the cursor goes to 9.
            val spanStart = insertPos
            val spanEnd = insertPos + emojiText.length
            currentSpannable.setSpan(
                WMFaceUtil.createResSpan(context, emojiRes, emojiText),
                spanStart, spanEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setText(currentSpannable)
            setSelection(
                spanEnd
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    fun pasteFromClipboard() {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            if (clipboard.hasPrimaryClip()) {
                val clip = clipboard.primaryClip
                if (clip != null && clip.itemCount > 0) {
                    // Only the first clip item is used, as text.
                    val pasteText = clip.getItemAt(0).coerceToText(context)
                    // 获取当前光标位置
                    // The field's text is kept with its spans, so inserted mentions stay.
                    val currentText = SpannableStringBuilder(text ?: "")
                    // min and max keep the range ordered when the selection was made backwards,
                    // and the selected text is replaced by the paste.
                    val start = minOf(selectionStart, selectionEnd)
                    currentText.replace(start, maxOf(selectionStart, selectionEnd), pasteText.toString())

                    // The whole text is trimmed and re-parsed for faces, so leading or trailing
                    // spaces anywhere in the field are dropped.
                    setText(
                        WMFaceUtil.toFaceSpannable(context, currentText.trim()),
                        TextView.BufferType.SPANNABLE
                    )
                    // Trimming can shorten the text, so the target position is clamped. For
                    // example, start 5 plus a 4-char paste gives 9, but a trimmed length of 8 puts
                    // the cursor at 8.
                    val newPos = start + pasteText.length
                    // 最大长度保护
                    val maxLength = text.toString().length
                    // 确保新位置在有效范围内
                    if (newPos <= maxLength) {
                        setSelection(newPos)
                    } else {
                        // 如果超出长度，则定位到文本末尾
                        setSelection(maxLength)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    /**
     * 模拟退格键删除
     */
    fun deleteBackward() {
        try {
            // Only a key-down DEL is sent, marked as coming from the soft keyboard, so the field's
            // normal key handling deletes backward.
            dispatchKeyEvent(
                KeyEvent(
                    0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
                )
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    /**
     * 取出输入信息
     */
    fun getAtInfo(): Pair<String, List<TailSubType.AT.Item>>? {
        // Each mention span's visible text is replaced in the field's own buffer by
        // span.getSpanText(), so the field's contents change. The result pairs the rewritten
        // string with one item per span. The item holds the value from
        // AtUserManager.countFaceOffset for the span start, the replacement length minus one, and
        // the user id. Returns null on failure.
        try {
            val editable = text ?: return Pair(text.toString(), emptyList())
            val allSpans = editable.getSpans(0, editable.length, AtUserSpan::class.java)
            val spanList = mutableListOf<TailSubType.AT.Item>()
            if (allSpans.isNullOrEmpty()) {
                return Pair(editable.toString(), emptyList())
            }
            allSpans.forEach { span ->
                val start = editable.getSpanStart(span)
                val end = editable.getSpanEnd(span)
                val spanText = span.getSpanText()
                editable.replace(start, end, spanText)
                val offset = spanText.length - 1
                val faceOffset = AtUserManager.countFaceOffset(editable.toString(), start)
                spanList += TailSubType.AT.Item(
                    faceOffset,
                    offset,
                    TailSubType.AT.Item.UserInfo(span.getUserId())
                )
            }
            return Pair(editable.toString(), spanList)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            return null
        }
    }

    /**
     * check and set whole span into selected
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        try {
            super.onSelectionChanged(selStart, selEnd)
            val editable = text ?: return
            // A plain cursor move is left alone, and only a range selection is widened.
            if (selStart == selEnd) return
            // 获取选区内的自定义Span
            val existedCustomSpans =
                editable.getSpans(
                    selStart,
                    selEnd,
                    AtUserSpan::class.java
                ) // get existed
            val existedFaceSpans = editable.getSpans(
                selStart,
                selEnd,
                FaceSpan::class.java
            ) // get existed
            if (existedCustomSpans.isNullOrEmpty() && existedFaceSpans.isNullOrEmpty()) {
                return
            }
            // Whichever of the two span kinds is present decides the bounds. The first found span
            // gives the start and the last found span gives the end, and the smaller start and
            // larger end are used when both kinds exist.
            val spanStart = if ((existedCustomSpans.isNullOrEmpty())) {
                editable.getSpanStart(existedFaceSpans.first())
            } else if (existedFaceSpans.isNullOrEmpty()) {
                editable.getSpanStart(existedCustomSpans.first())
            } else {
                min(
                    editable.getSpanStart(existedCustomSpans.first()),
                    editable.getSpanStart(existedFaceSpans.first())
                )
            }
            val spanEnd = if ((existedCustomSpans.isNullOrEmpty())) {
                editable.getSpanEnd(existedFaceSpans.last())
            } else if (existedFaceSpans.isNullOrEmpty()) {
                editable.getSpanEnd(existedCustomSpans.last())
            } else {
                max(
                    editable.getSpanEnd(existedCustomSpans.last()),
                    editable.getSpanEnd(existedFaceSpans.last())
                )
            }
            // The selection is only ever grown, never shrunk, so a span partly inside the
            // selection becomes wholly selected.
            Selection.setSelection(
                editable,
                min(spanStart, selStart),
                max(spanEnd, selEnd)
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    /**
     * Fires on each edit, and only a single-character deletion is handled here.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        try {
            super.onTextChanged(text, start, lengthBefore, lengthAfter)
            // 模拟了退格键(删除一个字符)
            if (lengthBefore == 1 && lengthAfter == 0) {
                val editable = getText() ?: return
                val cursorPosition = selectionStart
                val emojiSpans = editable.getSpans(
                    0,
                    cursorPosition,
                    EmojiContentSpan::class.java
                )
                // 选区前面
                if (emojiSpans.isNullOrEmpty()) {
                    return
                }
                val spanBefore = emojiSpans.last()
                val spanStart = editable.getSpanStart(spanBefore)
                // The check asks whether the removed character at start was the last one of the
                // span's original content. For example, a span at 4 with 5-char content: deleting
                // index 8 gives 8+1 == 4+5, so what remains of the span, from 4 to its current
                // end, is deleted too.
                if (start + 1 == spanStart + spanBefore.content.length) {
                    // 如果删除的是span末尾的字符，删除span内的所有字符
                    editable.delete(spanStart, editable.getSpanEnd(spanBefore))
                    LogUtil.log("wm_other", "WMPrimaryInputEditText>>>删除一个span")
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        try {
            // Paste is routed to pasteFromClipboard so that the face spans are rebuilt and the
            // cursor clamped. Other menu items go to the default handling.
            if (id == android.R.id.paste) {
                pasteFromClipboard()
                return false // 阻止默认的粘贴行为
            }
            return super.onTextContextMenuItem(id)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            return false
        }
    }

    companion object {

        /**
         * Log tag used by every catch block in this class.
         */
        private const val TAG = "wind.wm.widget.WMPrimaryInputEditText";
    }
}
