/*
 * Shows a RecyclerView of top-level industry labels, each row holding a colored name banner above
 * a stack of group views whose companies appear in GridViews. updateData replaces the list of
 * label ids and redraws everything; binding then reads names, child id lists and LabelModel
 * objects by id from an IndustryViewModel scoped to the activity. bindViewHolder uses
 * bindSingleGroup when a label has no child list and one group view per child id otherwise, and
 * each group either shows its own company grid or nests one row per grandchild through
 * bindChildLabel. Inflated views are reused: containers are grown or trimmed to the needed count,
 * and each GridView keeps its company adapter as a tag.
 */
package label

import android.graphics.Color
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
import app.config.NumberUtils2
import app.config.ResourceUtils2

import dispatch.AsyncRunner

import windinfo.android.bussiness.industrial.adapter.LabelCompanyAdapter
import windinfo.android.bussiness.industrial.viewmodel.IndustryViewModel

/**
 * The activity is both the inflation context and the ViewModelStoreOwner, so every adapter built
 * on the same activity reads the same IndustryViewModel instance.
 */
class IndustryMainAdapter(context: FragmentActivity): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Used when a top-level label has no child id list: content is reduced to exactly one
     * layout_label_company view showing the label's own title and company grid, with the child
     * container hidden. If getLabel returns null, the reused view keeps whatever it showed before.
     */
    fun bindSingleGroup(labelId: String, content: LinearLayout) {
        try {
            // A new holder starts with an empty content; the template is inflated once and reused
            // on later binds.
            if (content.childCount < 1) {
                val temp = LayoutInflater.from(activity).inflate(LayoutRes2.layout_label_company,null)
                content.addView(temp)
            }

            // Trims from the end so the view at index 0 is the one bound below; a holder last used
            // for a label with several children can still carry several group views here.
            if (content.childCount > 1) {
                content.removeViews(1,content.childCount-1)
            }

            val labelModel = viewModel.getLabel(labelId)
            if (labelModel != null) {
                val temp = content.getChildAt(0)
                val groupTitle = temp.findViewById<TextView>(ViewIds.groupTitle)
                val childLayout = temp.findViewById<LinearLayout>(ViewIds.child)
                val gridView = temp.findViewById<GridView>(ViewIds.gridView)

                groupTitle.text = labelModel.title
                groupTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
                groupTitle.setTextColor(textColor)
                childLayout.setVisibility(View.GONE)
                gridView.setVisibility(View.VISIBLE)
                bindGrid(gridView,labelModel)
            }


        }catch (e:Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.IndustryMainAdapter", e)
        }

    }

    /**
     * Fills one nested row from layout_child_label_company; a null labelModel blanks the title and
     * leaves the grid's data as it was, because bindGrid skips a null company list.
     */
    fun bindChildLabel(temp: View,labelModel: LabelModel?) {
        try {
            val childTitle = temp.findViewById<TextView>(ViewIds.childTitle)
            val gridView = temp.findViewById<GridView>(ViewIds.gridView)
            childTitle.text = labelModel?.title
            childTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
            childTitle.setTextColor(textColor)
            bindGrid(gridView,labelModel)
        }catch (e:Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.IndustryMainAdapter", e)
        }
    }

    /**
     * Binds one top-level row: the banner gets the label name and the position's color pair, then
     * content is filled through bindSingleGroup when the child list is null, or with one group
     * view per child id. An empty but non-null child list takes the second path and removes every
     * group view.
     */
    fun bindViewHolder(viewHolder: InnerViewHolder, position: Int) {
        try {
            // A position outside labels leaves the holder untouched.
            val label = getLabel(position) ?: return
            val title = viewModel.getLabelName(label)

            viewHolder.description.text = title
            // measure(0, 0) uses an UNSPECIFIED spec, so measuredHeight is the text's natural
            // height; e.g. if dp2px(15f) returns 45 and the text measures 40 px, the minimum row
            // height is 45 + 52 = 97 px.
            viewHolder.description.measure(0,0)
            viewHolder.itemView.minimumHeight = (NumberUtils2.dp2px(15f)+viewHolder.description.measuredHeight*1.3f).toInt()
            // Colors cycle every three positions and background and text share the index, so
            // position 4 gets the second entry of each array.
            viewHolder.descriptionLayout.setBackgroundColor(backgroundColors[position% backgroundColors.size])
            viewHolder.description.setTextColor(textColors[position% textColors.size])
            val childIds = viewModel.getChildLabels(label)
            if (childIds == null) {
                bindSingleGroup(label,viewHolder.content)
                return
            }

            val size = childIds.size
            // Resizes content to exactly one group view per child id; surplus views are removed
            // from the front, so the ones kept are the last views of the old layout.
            while (size > viewHolder.content.childCount) {
                val temp = LayoutInflater.from(activity).inflate(LayoutRes2.layout_label_company,null)
                viewHolder.content.addView(temp)
            }

            if (size < viewHolder.content.childCount) {
                viewHolder.content.removeViews(0,viewHolder.content.childCount-size)
            }

            // Each group shows either its companies in the grid when it has no grandchildren, or,
            // with the grid hidden, one nested row per grandchild id.
            for (i in 0 until size) {
                val temp = viewHolder.content.getChildAt(i)
                temp.setVisibility(View.VISIBLE)
                val childId = ListUtils.getAt(childIds,i)
                val labelModel = viewModel.getLabel(childId)
                val groupTitle = temp.findViewById<TextView>(ViewIds.groupTitle)
                val childLayout = temp.findViewById<LinearLayout>(ViewIds.child)
                val gridView = temp.findViewById<GridView>(ViewIds.gridView)

                groupTitle?.text = labelModel?.title
                groupTitle?.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
                groupTitle?.setTextColor(textColor)
                val children = viewModel.getChildLabels(childId)
                if (children.isNullOrEmpty()) {
                    gridView.setVisibility(View.VISIBLE)
                    childLayout.setVisibility(View.GONE)
                    bindGrid(gridView,labelModel)
                }else {
                    gridView.setVisibility(View.GONE)
                    childLayout.setVisibility(View.VISIBLE)
                    // getLabel may return null entries, and bindChildLabel accepts them.
                    val childrenLabelModel = children.map { viewModel.getLabel(it) }.toList()
                    val size2 = childrenLabelModel.size
                    // Same resize scheme as content: append at the end, drop surplus from the
                    // front.
                    while (size2 > childLayout.childCount) {
                        val temps = LayoutInflater.from(activity).inflate(LayoutRes2.layout_child_label_company,null)
                        childLayout.addView(temps)
                    }

                    if (size2<childLayout.childCount) {
                        childLayout.removeViews(0,childLayout.childCount-size2)
                    }

                    for (j in 0 until size2) {
                        bindChildLabel(childLayout.getChildAt(j),childrenLabelModel[j])
                    }

                }

            }
        }catch (e:Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.IndustryMainAdapter", e)
        }

    }

    /**
     * Paired with textColors by index; both arrays need the same length for each position's pair
     * to match.
     */
    private val backgroundColors = intArrayOf(
        Color.parseColor("#182E43"),
        Color.parseColor("#462D19"),
        Color.parseColor("#173327")
    )

    private val textColors = intArrayOf(
        Color.parseColor("#1D89E4"),
        Color.parseColor("#FE7F18"),
        Color.parseColor("#15995F")
    )

    companion object {
        // Looks up the banner container, its text and the content LinearLayout that receives group
        // views once per holder.
        class InnerViewHolder(item: View): RecyclerView.ViewHolder(item) {
            val descriptionLayout:LinearLayout = item.findViewById(ViewIds.descriptionLayout)
            val description = item.findViewById<TextView>(ViewIds.description)
            val content = item.findViewById<LinearLayout>(ViewIds.content)
        }

        // Runs inside the task updateData posts; calling updateData again repeats the looper check
        // on whatever thread the dispatcher uses.
        private fun updateDataSafely(adapter: IndustryMainAdapter,list: Collection<String>) {
            try {
                adapter.updateData(list)
            }catch (e:Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.IndustryMainAdapter", e)
            }
        }

    }

    private val activity = context

    /**
     * Inflation failures are logged and rethrown, since RecyclerView needs a holder to be
     * returned.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup,type:Int): RecyclerView.ViewHolder = kotlin.runCatching {
        val item = LayoutInflater.from(activity).inflate(LayoutRes2.layout_label_total,null)
        InnerViewHolder(item)
    }.getOrElse {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.IndustryMainAdapter", it)
        throw it
    }

    /**
     * Any failure reports zero items.
     */
    override fun getItemCount(): Int = kotlin.runCatching { labels.size }.getOrElse {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.IndustryMainAdapter", it)
        0
    }

    /**
     * A holder of another type fails the cast and is only logged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        kotlin.runCatching {
            bindViewHolder(holder as InnerViewHolder,i)
        }.onFailure {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.IndustryMainAdapter", it)
        }
    }

    /**
     * Returns null for any position outside labels instead of throwing.
     */
    fun getLabel(position: Int):String? = kotlin.runCatching {
        if (position in labels.indices) {
            labels[position]
        }else {
            null
        }
    }.getOrElse {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.IndustryMainAdapter", it)
        null
    }

    /**
     * The LabelCompanyAdapter is stored on the GridView as a tag under StringRes2.id, so a
     * recycled grid reuses its adapter rather than getting a new one on each bind.
     */
    fun bindGrid(gridView: GridView,labelModel: LabelModel?) {
        kotlin.runCatching {
            val targetId = StringRes2.id
            val tag = gridView.getTag(targetId)
            val adapter = if (tag is LabelCompanyAdapter) {
                tag
            }else {
                LabelCompanyAdapter(activity).apply {
                    gridView.adapter = this
                    gridView.setTag(targetId,this)
                }
            }

            val companies = labelModel?.companies
            if (companies != null) {
                // 最多展示三家公司
                if (companies.size>3) {
                    adapter.setData(companies.subList(0,3))
                }else {
                    adapter.setData(companies)
                }
                // Assigning the adapter again makes the GridView reset and rebuild its cells from
                // the new data.
                gridView.adapter = adapter
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.IndustryMainAdapter", it)
        }
    }

    /**
     * Replaces the label ids and redraws the whole list; only the main thread changes labels and
     * notifies, while other threads post the call through AsyncRunner.
     */
    fun updateData(list: Collection<String>) {
        kotlin.runCatching {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                labels.clear()
                if (list.isNotEmpty()) {
                    ListUtils.addAll(labels,list)
                }

                notifyDataSetChanged()
            }else {
                AsyncRunner.dispatcher(null).post {
                   updateDataSafely(this,list)
                }
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.IndustryMainAdapter", it)
        }
    }

    /**
     * Ordered label ids; an index here equals an adapter position.
     */
    private val labels = ArrayList<String>()

    private val viewModel = ViewModelProvider(context,ViewModelProvider.NewInstanceFactory()).get(IndustryViewModel::class.java)

    /**
     * Resolved once at construction from a black and a white color id and applied to every group
     * and child title.
     */
    private val textColor = ResourceUtils2.getStyleColor(ColorIds.wind_neutral_normal_text_color_black,ColorIds.wind_neutral_normal_text_color_white)
}
