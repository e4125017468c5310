/*
 * Puts SelectFileTypeAdapter inside a focusable PopupWindow whose content is a RecyclerView, and
 * passes row taps through RecyclerItemClickListener to the caller's listener. showAsDropDownDimmed
 * opens the popup and dims the host activity to alpha 0.4. dismiss restores alpha 1 and clears the
 * dim flag. selectItem closes the popup, records the index in the adapter and rebinds the rows, so
 * the mark has moved the next time the popup opens.
 */
package wind.wm.activity.file.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager

import com.selmetix.log.log1.Logger

import databinding.PopupSelectFileTypeBinding

import app.res.StyleIds

import wind.wm.widget.RecyclerItemClickListener

class SelectFileTypePopup(
    context: Context, list: List<WMSelectFileType>, listener:
    RecyclerItemClickListener.OnItemClickListener2,
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) : PopupWindow(context) {
    val context: Context = context

    private val binding = PopupSelectFileTypeBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * If the adapter constructor throws, this stays null and the list shows no rows.
     */
    val adapter: SelectFileTypeAdapter? by lazy {
        try {
            SelectFileTypeAdapter(context, list)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.file.view.SelectFileTypePopup\$adapter\$2", e)
            null
        }
    }

    init {
        // With focus and outside touches enabled, a touch outside the popup closes it through the
        // dismiss override, which undoes the dimming.
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        this.width = width
        this.height = height
        contentView = binding.root
        animationStyle = StyleIds.wm_select_file_anim_style
        binding.list.layoutManager = LinearLayoutManager(context)
        // Reading adapter here forces the lazy creation during construction.
        binding.list.adapter = adapter
        // The listener only receives taps; the selection mark moves only if the caller also calls
        // selectItem.
        binding.list.addOnItemTouchListener(
            RecyclerItemClickListener(
                context, binding.list, listener
            )
        )
    }

    // Dims the host activity's window while the popup is shown.
    fun setWindowAlpha(alpha: Float) {
        try {
            // Only an Activity context has a window to change, and values outside 0..1 are
            // ignored.
            if (context is Activity && alpha >= 0 && alpha <= 1) {
                val params = (context as Activity).window.attributes
                params.alpha = alpha
                // The exact compare means only 1f clears FLAG_DIM_BEHIND; for example, 0.99 keeps
                // the dim.
                if (alpha == 1f) {
                    (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                } else {
                    (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
                (context as Activity).window.attributes = params
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.file.view.SelectFileTypePopup", e)
        }
    }

    fun showAsDropDownDimmed(parent: View) {
        try {
            showAsDropDown(parent)
            setWindowAlpha(0.4f)
            setFocusable(true)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.file.view.SelectFileTypePopup", e)
        }
    }

    override fun dismiss() {
        try {
            // Alpha is restored after every dismissal, including ones caused by outside touches.
            super.dismiss()
            setWindowAlpha(1f)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.file.view.SelectFileTypePopup", e)
        }
    }

    fun selectItem(index: Int) {
        try {
            dismiss()
            // The index is not range-checked; notifyDataSetChanged rebinds every row so the old
            // mark clears.
            adapter?.selectedIndex = index
            adapter?.notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.file.view.SelectFileTypePopup", e)
        }
    }
}
