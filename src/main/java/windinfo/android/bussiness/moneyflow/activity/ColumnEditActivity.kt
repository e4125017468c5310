/*
 * A screen where the user reorders the columns of the list named by the COLUMN_KEY intent extra by
 * long-press dragging rows. onCreate reads the key, then builds the navigation bar, the
 * RecyclerView with its drag helper, and the adapter data, in that order, because initData uses
 * the adapter that initView creates. Navigation-bar touches come back through touchEvent: a view
 * tagged 100 saves the adapter's current order as JSON under the key, posts an EditColumnEvent and
 * finishes with RESULT_OK; a view tagged 300 reloads the list from
 * ColumnEditConfig.getLocalColumns without saving.
 */
package windinfo.android.bussiness.moneyflow.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.config.JsonUtils2
import app.config.ResourceUtils2
import com.blankj.utilcode.util.ConvertUtils
import com.selmetix.base.BaseActivity
import com.selmetix.db.CommDao
import com.selmetix.log.log1.Logger
import moneyflow.model.ColumnEditConfig
import moneyflow.model.EditColumnEvent
import ui.listener.TouchEventListener
import res.DrawableRes2
import res.IdRes2
import res.LayoutRes2
import res.MiddlewareResourceIds
import theme.ThemeUtils
import eventbus.EventCenter
import windinfo.android.bussiness.moneyflow.adapter.ColumnEditAdapter
import windinfo.android.bussiness.moneyflow.model.ColumnModel

/**
 * 字段编辑界面
 */
class ColumnEditActivity : BaseActivity(), TouchEventListener {

    /**
     * Both are assigned in initView; reading them earlier, or after onCreate stopped on a missing
     * key, throws UninitializedPropertyAccessException, which the surrounding catch blocks log.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ColumnEditAdapter

    /** 列表key */
    private var columnKey: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(LayoutRes2.activity_market_list_edit)

            // 传过来的列表key是必要的
            intent?.getStringExtra("COLUMN_KEY")?.let {
                // A missing extra throws straight into the catch below, so the navigation bar,
                // list and data are never set up and only the content layout is shown.
                columnKey = it
            } ?: throw Exception("Column key not exist!")
            initNavigationBar()
            initView()
            initData()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.ColumnEditActivity", e)
        }
    }

    @SuppressLint("ResourceType")
    private fun initNavigationBar() {
        try {
            navigationBar.setTitle(ResourceUtils2.getString(MiddlewareResourceIds.market_list_edit))
            // Registers this activity as the TouchEventListener, so touches on bar views reach
            // touchEvent.
            navigationBar.setListener(this)

            val swipeIcon = ImageView(this)
            // ThemeUtils picks one of the two drawables according to the current theme.
            swipeIcon.setImageResource(
                ThemeUtils.select(
                    DrawableRes2.optional_done,
                    DrawableRes2.optional_done_white
                )
            )
            swipeIcon.scaleType = ImageView.ScaleType.FIT_CENTER
            val layout = LinearLayout(this)
            val marginParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Margins are left 5, top 15, right 20 and bottom 15 dp, converted to pixels for the
            // current screen density.
            marginParams.setMargins(
                ConvertUtils.dp2px(5f),
                ConvertUtils.dp2px(15f),
                ConvertUtils.dp2px(20f),
                ConvertUtils.dp2px(15f)
            )
            layout.addView(swipeIcon, marginParams)
            // The wrapper layout is given a square slot of barHeight by barHeight.
            navigationBar.setLeftView(
                layout,
                navigationBar.barHeight,
                navigationBar.barHeight
            )
            navigationBar.setRightView(
                ResourceUtils2.getString(MiddlewareResourceIds.string_resetdefault)
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.ColumnEditActivity", e)
        }
    }

    override fun touchEvent(sender: View?, event: MotionEvent?) {
        try {
            // Only the finger-up event triggers an action; down and move events are ignored.
            if (event?.action == MotionEvent.ACTION_UP) {
                try {
                    when {
                        // The tag is turned into a string and parsed as an Int, so a tag of "100"
                        // saves and a tag of "300" resets; a non-numeric tag throws
                        // NumberFormatException, which the inner catch prints instead of logging.
                        sender?.tag != null && sender.tag.toString().toInt() == 100 ->
                            saveAndFinish()
                        sender?.tag != null && sender.tag.toString().toInt() == 300 ->
                            resetColumns()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.ColumnEditActivity", e)
        }
    }

    /**
     * 保存子列表并关闭页面
     */
    private fun saveAndFinish() {
        // The list is saved before setResult and finish, so the store and event are updated by the
        // time the caller gets RESULT_OK.
        try {
            // 数据保存到本地
            saveColumns(adapter.columnModels)

            // 关闭子页面时设置结果码
            // 表示字段有过编辑
            setResult(RESULT_OK)
            finish()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.ColumnEditActivity", e)
        }
    }

    /**
     * 重置列表
     */
    private fun resetColumns() {
        try {
            // Only the adapter's contents change; the stored order is overwritten only if the save
            // path runs afterwards.
            adapter.setColumns(ColumnEditConfig.getLocalColumns(columnKey))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.ColumnEditActivity", e)
        }
    }

    /**
     * 初始化列表
     */
    private fun initView() {
        try {
            recyclerView = findViewById(IdRes2.recycler_view)
            adapter = ColumnEditAdapter(this)
            // The adapter must be attached before the drag helper, whose callbacks call moveItem
            // on it.
            recyclerView.adapter = adapter

            // 拖拽
            val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
                override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                    try {
                        // Dragging is limited to up and down. Swiping is disabled, so
                        // onSwiped does nothing.
                        val dragFlags = ItemTouchHelper.UP.or(ItemTouchHelper.DOWN)
                        return makeMovementFlags(dragFlags, 0)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.moneyflow.activity.ColumnEditActivity\$initView\$itemTouchHelper\$1",
                            e
                        )
                        // Returning 0 means no drag or swipe directions, so a row whose flags fail
                        // cannot be moved.
                        return 0
                    }
                }

                // A long press on any row starts a drag; there is no separate drag handle.
                override fun isLongPressDragEnabled(): Boolean {
                    return true
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    try {
                        // ItemTouchHelper calls this each time the dragged row passes a neighbour;
                        // dragging row 0 down two places gives moveItem(0, 1) and then moveItem(1,
                        // 2). Returning true confirms the move was applied, false stops it.
                        adapter.moveItem(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
                        return true
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "windinfo.android.bussiness.moneyflow.activity.ColumnEditActivity\$initView\$itemTouchHelper\$1",
                            e
                        )
                        return false
                    }
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

                }
            })
            // Connects the callback to the list so long presses start dragging.
            itemTouchHelper.attachToRecyclerView(recyclerView)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.ColumnEditActivity", e)
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        try {
            // The initial list comes from getColumnList, while the reset action uses
            // getLocalColumns.
            adapter.setColumns(ColumnEditConfig.getColumnList(columnKey))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.ColumnEditActivity", e)
        }
    }

    /**
     * 保存字列表表
     */
    private fun saveColumns(data: List<ColumnModel>) {
        try {
            // The whole list is stored as one JSON string under columnKey, replacing any earlier
            // value; the event carries the same key and is posted only if the write did not throw.
            CommDao.getInstance().updateKeyValue(columnKey, JsonUtils2.toJson(data))
            // 发认广播
            EventCenter.getDefault().post(EditColumnEvent(columnKey))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.ColumnEditActivity", e)
        }
    }
}
