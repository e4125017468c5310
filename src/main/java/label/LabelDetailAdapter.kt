/*
 * Lists LabelModel objects directly, one group view per item, using the same title, grid and
 * nested-row layout that IndustryMainAdapter builds for each child group. setData replaces the
 * items on the main thread, posting itself through AsyncRunner from other threads, and redraws the
 * whole list. Child label ids come from the activity-scoped IndustryViewModel by each item's key;
 * bindChildLabel fills nested rows and bindGrid attaches a cached, compact LabelCompanyAdapter
 * that receives the full company list.
 */
package label

import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.selmetix.log.log1.Logger

import industrymodel.LabelModel

import app.ids.ColorIds
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds

import app.config.ListUtils
import app.config.ResourceUtils2

import dispatch.AsyncRunner

import windinfo.android.bussiness.industrial.adapter.LabelCompanyAdapter
import windinfo.android.bussiness.industrial.viewmodel.IndustryViewModel

/**
 * The activity serves for inflation and for scoping the IndustryViewModel, which any other adapter
 * on that activity shares.
 */
class LabelDetailAdapter(context: FragmentActivity): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "LabelDetailAdapter"

        /**
         * Looks up the three views of a layout_label_company group once so each bind skips the
         * lookups.
         */
        class InnerViewHolder(item: View): RecyclerView.ViewHolder(item) {
            val groupTitle = item.findViewById<TextView>(ViewIds.groupTitle)
            val childLayout = item.findViewById<LinearLayout>(ViewIds.child)
            val gridView = item.findViewById<GridView>(ViewIds.gridView)
        }

        /**
         * Runs inside the task setData posts; setData then checks the looper again.
         */
        private fun setDataSafely(adapter: LabelDetailAdapter,list: List<LabelModel>) {
            try {
                adapter.setData(list)
            }catch (e:Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.LabelDetailAdapter", e)
            }
        }
    }

    private val activity = context

    /**
     * Bound models in display order, replaced as a whole by setData.
     */
    private val items = ArrayList<LabelModel>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        kotlin.runCatching {
            bindViewHolder(holder as InnerViewHolder,i)
        }.onFailure {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.LabelDetailAdapter", it)
        }
    }

    /**
     * Returns null for positions outside items.
     */
    fun getItem(position: Int):LabelModel? = kotlin.runCatching {
        if (position in items.indices) {
            items[position]
        }else {
            null
        }
    }.getOrElse {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.LabelDetailAdapter", it)
        null
    }

    override fun getItemCount(): Int  = kotlin.runCatching { items.size }.getOrElse {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.LabelDetailAdapter", it)
        0
    }

    /**
     * Each row is one group view; inflation failures are logged and rethrown because a holder must
     * be returned.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup,type:Int): RecyclerView.ViewHolder = kotlin.runCatching {
        val temp = LayoutInflater.from(activity).inflate(LayoutRes2.layout_label_company,null)
        InnerViewHolder(temp)
    }.getOrElse {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.LabelDetailAdapter", it)
        throw it
    }

    /**
     * A missing item leaves the holder as it was. Without children the grid shows the item's
     * companies; otherwise the grid is hidden and childLayout holds one row per child id, each
     * model looked up through the view model.
     */
    fun bindViewHolder(viewHolder: InnerViewHolder,position:Int) {
        kotlin.runCatching {
            val labelModel = getItem(position) ?: return@runCatching

            val groupTitle = viewHolder.groupTitle
            val childLayout = viewHolder.childLayout
            val gridView = viewHolder.gridView

            groupTitle?.text = labelModel.title
            groupTitle?.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
            groupTitle?.setTextColor(textColor)
            // Children are looked up by the model's key, not by position.
            val children = viewModel.getChildLabels(labelModel.key)
            if (children.isNullOrEmpty()) {
                gridView.setVisibility(View.VISIBLE)
                childLayout.setVisibility(View.GONE)
                bindGrid(gridView,labelModel)
            }else {
                gridView.setVisibility(View.GONE)
                childLayout.setVisibility(View.VISIBLE)
                // getLabel may return null entries, and bindChildLabel accepts them.
                val childrenLabelModel = children.map { viewModel.getLabel(it) }.toList()
                val childSize = childrenLabelModel.size
                // Resizes childLayout to one row per child: appends at the end, removes surplus
                // from the front.
                while (childSize > childLayout.childCount) {
                    val temp = LayoutInflater.from(activity).inflate(LayoutRes2.layout_child_label_company,null)
                    childLayout.addView(temp)
                }
                if (childSize<childLayout.childCount) {
                    childLayout.removeViews(0,childLayout.childCount-childSize)
                }
                for (i in 0 until childSize) {
                    bindChildLabel(childLayout.getChildAt(i),childrenLabelModel[i])
                }
            }

        }.onFailure {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.LabelDetailAdapter", it)
        }
    }


    /**
     * Replaces items and redraws everything; only the main thread changes items, other threads
     * post the call.
     */
    fun setData(list: List<LabelModel>) {
        kotlin.runCatching {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                AsyncRunner.dispatcher(null).post {
                   setDataSafely(this,list)
                }
            }else {
                items.clear()
                if (list.isNotEmpty()) {
                    ListUtils.addAll(items,list)
                }

                notifyDataSetChanged()
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.LabelDetailAdapter", it)
        }
    }

    /**
     * Computed once per adapter from a black and a white color id and applied to every title.
     */
    private val textColor = ResourceUtils2.getStyleColor(ColorIds.wind_neutral_normal_text_color_black,ColorIds.wind_neutral_normal_text_color_white)

    private val viewModel = ViewModelProvider(context,ViewModelProvider.NewInstanceFactory()).get(IndustryViewModel::class.java)

    /**
     * Unlike IndustryMainAdapter.bindGrid, this one forces the grid visible, makes new adapters
     * compact and passes every company with no cap. The adapter is cached on the grid under
     * StringRes2.id so recycled grids reuse it; a null company list leaves its data as it was.
     */
    private fun bindGrid(gridView: GridView, labelModel: LabelModel?) {
        kotlin.runCatching {
            val targetId = StringRes2.id
            val tag = gridView.getTag(targetId) as? LabelCompanyAdapter
            gridView.setVisibility(View.VISIBLE)

            val adapter = if (tag != null) {
                tag
            }else {
                LabelCompanyAdapter(activity).apply {
                    setCompact(true)
                    gridView.adapter = this
                    gridView.setTag(targetId,this)
                }
            }

            val companies = labelModel?.companies
            if (companies != null) {
                adapter.setData(companies)
                gridView.adapter = adapter
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.LabelDetailAdapter", it)
        }
    }

    /**
     * Fills one layout_child_label_company row; a null model blanks the title and leaves the
     * grid's data untouched.
     */
    private fun bindChildLabel(temp: View, labelModel: LabelModel?) {
        kotlin.runCatching {
            val childTitle = temp.findViewById<TextView>(ViewIds.childTitle)
            val gridView = temp.findViewById<GridView>(ViewIds.gridView)

            childTitle.text = labelModel?.title
            childTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
            childTitle.setTextColor(textColor)

            bindGrid(gridView,labelModel)
        }.onFailure {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.LabelDetailAdapter", it)
        }
    }

}
