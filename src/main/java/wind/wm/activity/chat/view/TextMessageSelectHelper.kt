/*
 * Gives a chat TextView long-press-style text selection with two drag handles, a highlight, a
 * menu, copy to clipboard and select all. bind makes the text spannable and waits for the first
 * layout, then calls selectAll. selectRange is the central step: it stores the bounds in
 * selection, applies the background and face highlight spans, then refreshes the menu and the
 * callback. The handles and the menu are created lazily from the weakly held context, and their
 * positions are read back from selection. clearSelection undoes both the UI and the spans; the
 * spans are tracked in selectionSpan and highlightSpans so they can be removed.
 */
package wind.wm.activity.chat.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.ViewTreeObserver
import android.widget.Magnifier
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.log.log1.Logger
import java.lang.ref.WeakReference
import kotlin.math.min
import app.res.DrawableRes2
import app.res.StringRes2
import app.config.ResourceUtils2
import wind.wm.util.WMFaceUtil
import wind.wm.widget.FaceSpan

/**
 * 用于控制 TextView 文字选择与复制
 */
class TextMessageSelectHelper(context: Context, val callback: FriendCategoryQueryModel) {

    lateinit var textView: TextView

    var selecting = false

    var viewLocationX = 0

    /**
     * 当前背景高亮 Span（便于后续移除）
     */
    private var selectionSpan: BackgroundColorSpan? = null

    /**
     * 针对表情在背景高亮的独立 Span 列表
     */
    private var highlightSpans: MutableList<FaceSpan>? = null

    /**
     * 当前 Context 的弱引用（用于创建手柄、菜单及获取剪贴板）
     */
    var contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Becomes true whenever hideSelectionUi runs; selectAll sets it back to false once the old UI
     * is cleared.
     */
    var cursorsHidden: Boolean = true
    var textColor: Int = 0xFF1379D6.toInt()
    var highlightColor: Int = 0xFFAFE1F4.toInt()
    var handleSize: Int = 5
    var backgroundResId: Int = DrawableRes2.shape_color_4c4c4c_radius_8
    var arrowResId: Int = DrawableRes2.ic_arrow

    /**
     * Each entry holds an icon resource, a label and the action to run. The lambdas call this
     * helper's own copySelection and selectAll.
     */
    var itemTextList: List<Triple<Int, String, () -> Unit>> = ArrayList<Triple<Int, String, () -> Unit>>().apply {
        add(Triple(DrawableRes2.ic_msg_copy, ResourceUtils2.getString(StringRes2.WM_00000094), { copySelection() }))
        add(Triple(DrawableRes2.ic_msg_select_all, ResourceUtils2.getString(StringRes2.WM_00000229), { selectAll() }))
    }

    /**
     * 18 dp converted to pixels for the current screen density.
     */
    var handleWidth = SizeUtils.dp2px(18f)

    /**
     * 当前选中文本范围
     */
    val selection = SelectionRange()

    /**
     * Receives whatever the weak reference holds on first access, which is null if the context has
     * already been collected.
     */
    val startHandle: CursorHandle by lazy { CursorHandle(contextRef.get(), true, this) }
    val endHandle: CursorHandle by lazy { CursorHandle(contextRef.get(), false, this) }

    /**
     * 放大镜
     */
    val magnifier: Magnifier? by lazy {
        // Magnifier exists only from API 28; older devices get null. First access needs textView
        // to be bound, or the lateinit read throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Magnifier(textView)
        } else null
    }

    val insideMenu: SelectionMenu by lazy { SelectionMenu(contextRef.get(), this) }

    // ---------------- Public API ----------------

    /**
     * 将文本选择功能绑定到 TextView，布局完成后自动全选
     */
    fun bind(target: TextView) {
        try {
            textView = target
            // 必须开启 Spannable
            textView.setText(textView.text, TextView.BufferType.SPANNABLE)
            // Handle positions come from textView.layout, which exists only after layout. The
            // listener removes itself so that later relayouts do not reset the user's selection.
            textView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    try {
                        val location = IntArray(2)
                        textView.getLocationInWindow(location)
                        viewLocationX = location[0]
                        selectAll()
                        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.TextMessageSelectHelper\$bind\$1", e)
                    }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.TextMessageSelectHelper", e)
        }
    }

    /**
     * 复制选中文本到剪贴板
     */
    fun copySelection() {
        try {
            // If the context is gone, the cast of null throws. The exception is caught and logged,
            // so the clear step and the callback are skipped.
            val clipboard = contextRef.get()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(
                ClipData.newPlainText(
                    selection.selectedText.toString(), selection.selectedText.toString()
                )
            )
            // The highlight and handles are cleared before the callback is told about the copy.
            clearSelection()
            callback.onCopied()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.TextMessageSelectHelper", e)
        }
    }

    /**
     * 隐藏选择 UI
     */
    fun hideSelectionUi() {
        try {
            cursorsHidden = true
            startHandle.dismiss()
            endHandle.dismiss()
            insideMenu.dismiss()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.TextMessageSelectHelper", e)
        }
    }

    /**
     * 将手柄移动到当前选区对应的位置
     */
    fun updateHandlePosition(cursorHandle: CursorHandle) {
        try {
            // The start handle follows selection.start and the end handle follows selection.end.
            // For the text "hello" with end 5, x is the position after the last character, and y
            // is the bottom of the line containing offset 5. Only x clamps the offset to the text
            // length. Both values are relative to the text layout.
            val offset = if (cursorHandle.isStart) selection.start else selection.end
            val x = textView.layout.getPrimaryHorizontal(min(offset, textView.text.length)).toInt()
            val y = textView.layout.getLineBottom(textView.layout.getLineForOffset(offset))
            cursorHandle.show(x, y)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.TextMessageSelectHelper", e)
        }
    }

    /**
     * 根据当前选中文字实时更新全选 UI 状态
     */
    fun updateSelectAllState() {
        try {
            // 已全选时
            if (selection.selectedText == textView.text.toString()) {
                insideMenu.dismiss()
                callback.onSelectAllEnabled(false)
            } else {
                insideMenu.show()
                callback.onSelectAllEnabled(true)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.TextMessageSelectHelper", e)
        }
    }

    /**
     * 隐藏手柄和菜单，并移除高亮显示
     */
    fun clearSelection() {
        try {
            hideSelectionUi()
            removeSpans()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.TextMessageSelectHelper", e)
        }
    }

    fun removeSpans() {
        try {
            selection.selectedText = null
            // The span is nulled after removal, so the next selectRange creates a fresh one.
            selectionSpan?.let {
                (textView.text as Spannable).removeSpan(it)
                selectionSpan = null
            }
            highlightSpans?.let {
                for (span in it) {
                    (textView.text as Spannable).removeSpan(span)
                }
                it.clear()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.TextMessageSelectHelper", e)
        }
    }

    // ---------------- Public ----------------

    /**
     * 全选文本内容
     */
    fun selectAll() {
        try {
            // Clearing first removes the previous spans and UI. hideSelectionUi leaves
            // cursorsHidden true, so it is reset afterwards.
            clearSelection()
            cursorsHidden = false
            // The selection must be stored before the handles are placed, because
            // updateHandlePosition reads selection.start and selection.end.
            selectRange(0, textView.text.length)
            updateHandlePosition(startHandle)
            updateHandlePosition(endHandle)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.TextMessageSelectHelper", e)
        }
    }

    /**
     * 选择指定范围并显示手柄与高亮
     * @param startPos 起始位置
     * @param endPos 结束位置
     */
    fun selectRange(startPos: Int, endPos: Int) {
        try {
            val spannable = textView.text as Spannable
            // -1 keeps the current bound, so dragging one handle can pass -1 for the other. For
            // example, with a selection of 2..8, selectRange(-1, 1) sets end to 1, and the swap
            // below yields 1..8.
            if (startPos != -1) {
                selection.start = startPos
            }
            if (endPos != -1) {
                selection.end = endPos
            }
            if (selection.start > selection.end) {
                val tmp = selection.start
                selection.start = selection.end
                selection.end = tmp
            }
            // The same span object is reused; setting an attached span again moves it instead of
            // adding a second one.
            if (selectionSpan == null) {
                selectionSpan = BackgroundColorSpan(highlightColor)
            }
            selection.selectedText = spannable.subSequence(selection.start, selection.end).toString()
            // 重新应用高亮 spans（包括 FaceSpan）
            highlightSpans = WMFaceUtil.highlightFaceSpans(
                spannable, highlightColor, selection.start, selection.end, textView
            )
            // With INCLUSIVE_EXCLUSIVE, text inserted at the start grows the highlight, but text
            // inserted at the end does not.
            spannable.setSpan(selectionSpan, selection.start, selection.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Runs last so the menu state reflects the selectedText just computed.
            updateSelectAllState()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.TextMessageSelectHelper", e)
        }
    }
}
