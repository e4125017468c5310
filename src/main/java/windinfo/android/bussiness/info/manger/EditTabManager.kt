package windinfo.android.bussiness.info.manger

import androidx.activity.OnBackPressedCallback
import app.dragrecycler.DragRecyclerAdapter
import app.dragrecycler.DragTabModel
import com.milerix.android.model.NewsTopicModel
import com.selmetix.infolist.view.InfoTabBar
import com.selmetix.log.log1.Logger
import wind.android.market.view.EditTabPopupWindow

/**
 * The news page's tab editor: the tab bar's edit button opens the columns in an EditTabPopupWindow
 * below the bar, shown columns first. Moving a column in or out of the shown ones, or reordering
 * them, is told to the listener with the new order of columns to save; "restore default" asks the
 * listener to reset the tabs. While the editor shows, the back key closes it.
 */
class EditTabManager {

    interface EditTabListener {
        /** The column model moved from fromPosition to toPosition of the editor's list. */
        fun updateViewPager(model: DragTabModel, fromPosition: Int, toPosition: Int)

        /** Keeps list, in its order, as the user's columns. */
        fun saveTab(list: List<NewsTopicModel>)

        /** Puts the default columns back. */
        fun resetTab()

        /** Marks whether the next resetTab should load the default columns. */
        fun updateResetStatus(need: Boolean)
    }

    private var tabBar: InfoTabBar? = null
    private var listener: EditTabListener? = null
    private var popupWindow: EditTabPopupWindow? = null

    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            dismiss()
        }
    }

    private val columnProvider = object : EditTabPopupWindow.DataProvider<NewsTopicModel> {
        override fun provide(data: List<NewsTopicModel>): MutableList<DragTabModel> {
            return data.mapTo(ArrayList()) { DragTabModel(it, it.codeName, it.isShow, true) }
        }
    }

    fun bindTabBar(tabBar: InfoTabBar) {
        this.tabBar = tabBar
        tabBar.setOnEditClickListener {
            if (popupWindow?.isShowing == true) {
                dismiss()
            } else {
                show()
            }
        }
    }

    fun setListener(listener: EditTabListener) {
        this.listener = listener
    }

    private fun show() {
        val bar = tabBar ?: return
        InfoColumnManager.getInstance().requestColumns { columns ->
            try {
                val popup = EditTabPopupWindow(bar.context)
                popup.setOnTabChangeListener(object : DragRecyclerAdapter.DragListener {
                    override fun onItemClick(model: DragTabModel, position: Int) {
                        dismiss()
                    }

                    override fun onItemMoved(model: DragTabModel, fromPosition: Int, toPosition: Int) {
                        listener?.updateViewPager(model, fromPosition, toPosition)
                        listener?.saveTab(editedColumns(popup))
                    }
                })
                popup.setOnRestoreDefaultListener(object : DragRecyclerAdapter.ClearListener {
                    override fun onClearRequested() {
                        listener?.updateResetStatus(true)
                        listener?.resetTab()
                    }
                })
                popup.setOnDismissListener { backCallback.isEnabled = false }
                popup.updateDataWith(columns, columnProvider)
                popupWindow = popup
                popup.showAsDropDown(bar)
                backCallback.isEnabled = true
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.info.manger.EditTabManager", e)
            }
        }
    }

    /** The editor's columns in their new order, each shown when it sits above the divider. */
    private fun editedColumns(popup: EditTabPopupWindow): List<NewsTopicModel> {
        return popup.dataList.mapNotNull { model ->
            (model.metadata as? NewsTopicModel)?.also { it.isShow = model.selected }
        }
    }

    /** Shows columns in the open editor. */
    fun updateColumns(columns: List<NewsTopicModel>) {
        popupWindow?.updateDataWith(columns, columnProvider)
    }

    fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
        backCallback.isEnabled = false
    }

    /** The back handler that closes the editor while it shows. */
    fun backPressedCallback(): OnBackPressedCallback = backCallback
}
