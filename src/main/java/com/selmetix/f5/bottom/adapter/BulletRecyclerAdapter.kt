/*
 * Feeds a RecyclerView with NewsTitleModel rows. It picks a holder class from each row's view type
 * and attaches one shared click listener to every bound holder. getItemViewType gives the special
 * type to the row whose newsId equals ChatSendSource.currentId(); for any other row it returns the
 * model's own type, and onCreateViewHolder maps that type to a holder. A tap on a type-3 row opens
 * either a reused sub-model dialog or a single news title, while a tap on any other row opens the
 * list of type-2 rows that filterNews keeps. Every method catches Throwable and logs it, returning
 * 0 or null where a value is needed.
 */
package com.selmetix.f5.bottom.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import chat.ChatSendSource
import com.selmetix.base.config.news.NewsTitleModel
import com.selmetix.f5.bottom.holder.DocumentHolder
import com.selmetix.f5.bottom.holder.NewsTitleHolder
import com.selmetix.f5.bottom.holder.NewsViewHolder
import com.selmetix.f5.bottom.holder.NoDataTypeViewHolder
import com.selmetix.f5.bottom.holder.SpecialTypeViewHolder
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import com.milerix.android.dialog.SubModelDialog
import event.AxisTextLabels
import filter.FilterListener
import res.DrawableRes2
import f5api.F5CommonInterface
import f5api.F5NewsHandler
import f5api.ServiceProvider
import ui.recyclerview.OnItemClickListener
import ui.wui.adapter.RecyclerBaseAdapter
import app.config.ListUtils
import androidx.recyclerview.widget.RecyclerView

/**
 * Only the secondary constructor assigns windCode and filterListener; with the primary
 * constructor, filterListener stays null and is handed to the holders as null.
 */
class BulletRecyclerAdapter(context : Context, windCode:String) : RecyclerBaseAdapter<NewsTitleModel>(context) {

    /**
     * View type for the row matching ChatSendSource.currentId(). It is kept apart from -2 and -3,
     * which onCreateViewHolder maps to NoDataTypeViewHolder.
     */
    private val specialType = -1

    lateinit var windCode: String

    private var filterListener: FilterListener? = null

    constructor(context: Context, windCode: String, filterListener: FilterListener):this(context, windCode){
        this.windCode = windCode
        this.filterListener = filterListener
    }

    private val onItemClickListener = OnItemClickListener { view, position ->
        try {
            // Uses getItemViewType rather than the model's type, so the special row never takes
            // this branch even when its own type is 3.
            if(getItemViewType(position) == 3){
                val data = getItemData(position) as NewsTitleModel
                val eventId = data.eventId
                val context = this.context
                // Rows with a dividend-process event id and a non-null context get the sub-model
                // dialog; every other type-3 row goes to showNewsTitle.
                if(eventId != null && eventId in AxisTextLabels.EVENT_ID_STRING_DIVIDEND_PROCESS && context!=null){
                    showSubModels(context, data)
                }else{
                    ServiceProvider.get(F5CommonInterface::class.java).showNewsTitle(data)
                }
            }else{
                val filterNews = filterNews(dataList)
                // If filterNews returns null, the !! throws and the outer catch logs it. The
                // offset is the number of rows before the tapped position that the filter drops.
                var offset = position - filterNews(dataList.subList(0, position))!!.size
                // For example, if 3 of the 5 rows before position 5 are dropped, the offset is 3,
                // so tapping position 5 opens index 2. Negative results are clamped to 0.
                var firstPosition = position - offset
                if(firstPosition<0) firstPosition = 0
                ServiceProvider.get(F5NewsHandler::class.java).showNewsList(filterNews(this.dataList), firstPosition)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.adapter.BulletRecyclerAdapter", e)
        }
    }
    override fun getItemViewType(position: Int): Int {
        try {
            val itemData = getItemData(position)
            return if(itemData.newsId == ChatSendSource.currentId()) specialType else itemData.type
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.adapter.BulletRecyclerAdapter", e)
            // A failed lookup yields 0, which onCreateViewHolder sends to NewsViewHolder through
            // its else branch.
            return 0
        }
    }

    /**
     * Keeps, in order, the type-2 rows other than the one matching ChatSendSource.currentId(). An
     * empty input gives an empty list, and an exception gives null.
     */
    private fun filterNews(newsModels:MutableList<NewsTitleModel>) : MutableList<NewsTitleModel>?{
        try {
            val list = mutableListOf<NewsTitleModel>()
            for (model in newsModels) {
                if (model.type == 2 && !TextUtils.equals(ChatSendSource.currentId(), model.newsId)) {
                    ListUtils.add(list, model)
                }
            }
            return list
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.adapter.BulletRecyclerAdapter", e)
            return null
        }
    }

    /**
     * Created once, with the first context and data, and then reused: later calls only swap in the
     * new sub-model list before showing it again.
     */
    private var dialog: SubModelDialog? = null
    private fun showSubModels(context: Context, data: NewsTitleModel) {
        try {
            if (dialog == null) {
                dialog = SubModelDialog(context, data.subModelList)
            } else {
                dialog!!.updateSubModels(data.subModelList)
            }
            dialog?.show()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.adapter.BulletRecyclerAdapter", e)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val data = getItemData(position)
            (holder as DocumentHolder<NewsTitleModel>).bindData(data)
            // The click listener receives this bound position, so it indexes dataList directly.
            holder.setOnItemClickListener(onItemClickListener, position)

            if (holder is NewsTitleHolder) {
                // The first row hides its top line and separator, and the last row hides its
                // bottom line; a one-row list hides all three.
                holder.bottomLine.visibility = if (position == ListUtils.size(dataList) - 1) View.GONE else View.VISIBLE
                holder.topLine.visibility = if (position == 0) View.GONE else View.VISIBLE
                if (position != 0) {
                    holder.separator.visibility = View.VISIBLE
                    holder.separator.setBackgroundColor(Color.argb(65, 84, 84, 88))
                } else {
                    holder.separator.visibility = View.GONE
                }
                //点点
                if(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK){
                    holder.dot.setBackgroundResource(DrawableRes2.circle_black)
                }else{
                    holder.dot.setBackgroundResource(DrawableRes2.circle_white)
                }

                //竖线
                holder.verticalLine.setBackgroundColor(Color.argb(65, 84, 84, 88))
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.adapter.BulletRecyclerAdapter", e)
        }
    }

    /**
     * Maps -1 to SpecialTypeViewHolder, 3 to NewsTitleHolder, and -2 and -3 to
     * NoDataTypeViewHolder. Everything else, including 2 and the fallback 0, goes to
     * NewsViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        try {
            return when (viewType) {
                specialType -> {
                    SpecialTypeViewHolder(parent.context, filterListener)
                }
                3 -> {
                    NewsTitleHolder(parent.context, parent)
                }
                -2, -3 -> {
                    NoDataTypeViewHolder(parent.context, filterListener)
                }
                else -> {
                    NewsViewHolder(parent.context, parent)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.adapter.BulletRecyclerAdapter", e)
            return null
        }
    }
}
