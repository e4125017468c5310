/*
 * Builds a notice row: createView inflates the notice layout and hands its container to the
 * subclass's setupContainer, then bindContent delegates to setupContent. Each step logs any
 * Throwable instead of propagating it.
 */
package wind.wm.activity.chat.chatrow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selmetix.log.log1.Logger

import databinding.BaseRowBinding
import databinding.NoticeRowBinding

abstract class BaseNoticeRow(baseBinding: BaseRowBinding) : BaseRow(baseBinding) {


    lateinit var noticeBinding: NoticeRowBinding

    abstract fun setupContainer(container: ViewGroup)

    abstract fun setupContent()

    override fun createView(parent: ViewGroup): View? {
        try {
            noticeBinding = NoticeRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            setupContainer(noticeBinding.container)
            return noticeBinding.root
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.BaseNoticeRow", e)
        }
        // Reached only when inflation or setupContainer threw, so the caller receives a null view.
        return null
    }

    override fun bindContent() {
        try {
            setupContent()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.BaseNoticeRow", e)
        }
    }

}
