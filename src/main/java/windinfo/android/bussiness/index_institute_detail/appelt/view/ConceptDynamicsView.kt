/*
 * Shows two treemaps of concept items on the index research detail screen, each built from at most
 * five entries of a list in a shared view model. The view model is taken from the hosting
 * activity's ViewModelStore, and both of its lists are observed in init. When the item becomes
 * visible it registers as a login listener and asks the view model for both lists; when offline it
 * shows the empty view instead. Each list that arrives is passed to refreshTreeMap, which builds
 * one TextPlateView per entry, weights it with calcPlateWeight and posts the result onto
 * treeMapLayout1 or treeMapLayout2. createView must have set those two fields before data arrives,
 * because a null layout is silently skipped.
 */
package windinfo.android.bussiness.index_institute_detail.appelt.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.base.cache.F5Session
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger
import com.selmetix.log.log2.WLog2
import com.selmetix.sky.SkyLoginManager
import format.NumberFormatter
import network.NetworkState
import app.ids.ColorIds
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds
import skylogin.SkyLoginListener
import theme.ThemeUtils
import ui.treemap.base.TextPlateView
import ui.treemap.base.TreeMapLayout
import ui.treemap.utils.TreemapViewColorHelper
import ui.treemap.utils.WeightFormatter
import app.config.JsonUtils2
import app.config.ListUtils
import app.config.NumberUtils2
import app.config.ResourceUtils2
import wind.android.market.model.sectortop.SectorPlateData
import windinfo.android.bussiness.index_institute_detail.appelt.IndexInstituteDetailActivity
import windinfo.android.bussiness.index_institute_detail.appelt.model.ConceptDynamicsModel
import windinfo.android.bussiness.index_institute_detail.live.ConceptDynamicsViewModel

/**
 * 指数研究 - 概念动向
 */
class ConceptDynamicsView @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet? = null,
        defaultStyleAttr: Int = 0
) : IndexInstituteAbstractItemView(context, attr, defaultStyleAttr), SkyLoginListener, ItemViewLifecycle {

    /**
     * Set only by createView; while null, refreshTreeMap still builds plates, but setDataSafely
     * drops them.
     */
    var treeMapLayout1: TreeMapLayout? = null
    var treeMapLayout2: TreeMapLayout? = null
    /**
     * Resolved against the activity's ViewModelStore, so every view created on the same activity
     * shares one instance and its lists.
     */
    private var viewModel: ConceptDynamicsViewModel? = null
    /**
     * One stroke paint shared by every plate for its border, configured once in init.
     */
    private val boundPaint by lazy { Paint() }

    init {
        // The constructor requires an IndexInstituteDetailActivity as context; any other context
        // throws here, outside any try block.
        viewModel = (context as IndexInstituteDetailActivity).let {
            ViewModelProvider(it.viewModelStore, ViewModelProvider.NewInstanceFactory()).get(ConceptDynamicsViewModel::class.java)
        }

        // A list shorter than five entries, or null, shows the empty view rather than a partial
        // treemap, so a list of four draws nothing.
        viewModel?.firstConceptList()?.observe(context as LifecycleOwner, Observer {
            try {
                if (it == null || it.size < 5) {
                    loadData()
                } else {
                    val first5 = it.subList(0, 5)
                    refreshTreeMap(first5, treeMapLayout1)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.ConceptDynamicsView$1",e)
            }
        })

        // Same rule as the first list, but the result goes to the second treemap.
        viewModel?.secondConceptList()?.observe(context as LifecycleOwner, Observer {
            try {
                if (it == null || it.size < 5) {
                    loadData()
                } else {
                    val first5 = it.subList(0, 5)
                    refreshTreeMap(first5, treeMapLayout2)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.ConceptDynamicsView$2",e)
            }
        })

        // Stroke 1dp wide, with its colour resolved through the theme from a black background
        // resource, falling back to white.
        boundPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = SizeUtils.dp2px(1f).toFloat()
            color = ThemeUtils.resolveColor(ResourceUtils2.getColor(ColorIds.view_bg_black_windinfo), Color.WHITE)
        }
    }

    /**
     * Plate tap handler: publishes every code of the treemap's list to F5Session and opens the
     * detail page at the tapped code's index. For codes [A, B, C] and a tap on B, position is 1.
     */
    private val onF5Detail = onClick@{ clickList: ArrayList<String>, model: ConceptDynamicsModel, view: View ->
        try {

            F5Session.getInstance().setWindCodes(clickList.toTypedArray())
            ARouter.getInstance().build("/F5Adapter/f5detail")
                    .withInt("position", ListUtils.indexOf(clickList, model.windCode))
                    .navigation()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.ConceptDynamicsView",e)
        }
    }

    /**
     * Handler for the title's "more" button: records a tracking event, then opens the concept
     * index detail route.
     */
    private val openMoreDetail = onClick@{ view: View ->
        try {
            UserActionTracker.track("922605800012")
            ARouter.getInstance().build("/windinfo/conceptIndexDetail").navigation()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.ConceptDynamicsView",e)
        }
    }

    /**
     * Inflates without attaching to this view and captures both treemap layouts; on failure it
     * returns null and the layout fields stay unset.
     */
    override fun createView(context: Context): View? {
        try {
            return LayoutInflater.from(context).inflate(LayoutRes2.index_concept_dynamics_layout, this, false).apply {
                treeMapLayout1 = findViewById(ViewIds.layout_treemap_1)
                treeMapLayout2 = findViewById(ViewIds.layout_treemap_2)
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.ConceptDynamicsView",e)
        }
        return null
    }

    /**
     * Gives the title its text and a visible "more" button wired to openMoreDetail.
     */
    override fun bindItemTitle(itemTitleLayout: IndexInstituteCommonItemTitleLayout) {
        try{
            itemTitleLayout.apply {
                setItemTitle(ResourceUtils2.getString(StringRes2.concept_dynamics))
                setMoreVisible(true)
                setMoreClickListener { openMoreDetail(it) }
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.ConceptDynamicsView",e)
        }
    }

    override fun isMoreEnabled(): Boolean = true

    /**
     * Unregisters from login events so that an item that is not showing makes no further refresh
     * requests.
     */
    override fun onInVisible() {
        try {
            super<ItemViewLifecycle>.onInVisible()
            SkyLoginManager.getInstance().removeListener(this)
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.ConceptDynamicsView",e)
        }

    }

    /**
     * Only a response code of 0 reloads both lists; any other code is ignored.
     */
    override fun onSkyLoginResp(code: Int) {
        if (code == 0)
            try {
                refreshData()
            }catch (e:Throwable){
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.ConceptDynamicsView",e)
            }


    }

    /**
     * The parent behaviour runs first, and only status 0 triggers a reload.
     */
    override fun onSpeedStatusChange(status: Int, detailMsg: String?) {
        try {
            super<SkyLoginListener>.onSpeedStatusChange(status, detailMsg)
            if (status == 0) {
                refreshData()
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.ConceptDynamicsView",e)
        }
    }

    /**
     * Each time the item becomes visible it registers for login events and requests fresh data at
     * once.
     */
    override fun onVisible() {
        try {
            super<ItemViewLifecycle>.onVisible()
            SkyLoginManager.getInstance().addListener(this)
            refreshData()
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.ConceptDynamicsView",e)
        }

    }

    /**
     * Results come back through the LiveData observers in init, not through a return value here.
     */
    private fun refreshData() {
        try {
            if (NetworkState.isConnected()) {
                viewModel?.requestFirstConceptList()
                viewModel?.requestSecondConceptList()
            } else {
                loadData()
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.ConceptDynamicsView",e)
        }

    }


    /**
     * Synchronized on this view because both observers call it; the layout update itself is posted
     * to the UI thread.
     */
    @Synchronized
    fun refreshTreeMap(data: List<ConceptDynamicsModel>, treeMapLayout: TreeMapLayout?) {
        try {
            // An empty list shows the empty view and leaves the treemap unchanged.
            if (ListUtils.isEmpty(data)) {
                loadData()
                return
            }
            showEmptyView(false)

            // Holds the weight of the plate being built; each iteration overwrites it.
            var weightTotal = 0f
            // Copy of the input, so the loop reads a list the caller cannot change under it.
            val cloneList = ArrayList<ConceptDynamicsModel>().apply { addAll(data) }
            // Codes of every entry in input order; each plate's tap handler uses it to find its
            // own position.
            val clickList = cloneList.map { it.windCode } as ArrayList<String>
            try {
                val plateList = ArrayList<SectorPlateData>()
                // Caps the plates at five even when the caller passes more.
                val end = Math.min(cloneList.size, 5)
                val shortNameList = ArrayList<String>()
                for (i in 0 until end) {
                    val model = cloneList[i]
                    // 名称重复时记录日志并停止添加
                    if (ListUtils.contains(shortNameList, model.shortName)) {
                        // On the first repeated short name, the whole list is logged as a warning
                        // and the loop stops, so plates built before the repeat are still shown.
                        WLog2.log(context, WLog2.LogLevel.WARN, "ConceptDynamicsDuplicateData", JsonUtils2.toJson(cloneList))
                        break
                    }
                    // The first and last of the capped range serve as the max and min references
                    // for the weight.
                    weightTotal = calcPlateWeight(model, cloneList[0], cloneList[end - 1])
                    val plateView = createPlate(model, clickList)
                    if (plateView != null) {
                        // The loop index, as a string, becomes the plate id; a plate that failed
                        // to build is skipped, and its index is missing from the ids.
                        ListUtils.add(plateList, SectorPlateData(i.toString(), weightTotal, plateView))
                    }
                    ListUtils.add(shortNameList, model.shortName)
                }
                // Adjusts the weights across all collected plates before they are handed to the
                // layout.
                WeightFormatter.uniformData(plateList)
                // Runs after the current message, so setData happens on the view's UI thread.
                post {
                    setDataSafely(treeMapLayout, plateList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(ConceptDynamicsView::class.java.name, e)
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.ConceptDynamicsView",e)
        }

    }


    /**
     * Builds one labelled, coloured, clickable plate; returns null only when the context is
     * missing or an error escapes the inner block.
     */
    fun createPlate(info: ConceptDynamicsModel, clickList: ArrayList<String>): TextPlateView? {
        try {
            val context = context?:return null
            val changeValue = info.changeValue
            val view= TextPlateView(context, null)
            val list = ArrayList<String>()
            // The label is the short name with "指数" and "INDEX" removed.
            ListUtils.add(list, info.shortName.replace("指数", "").replace("INDEX", ""))
            // Element 0 gives the background colour resource and element 1 the text colour, both
            // chosen from the change value.
            val defaultItemColor = TreemapViewColorHelper.getDefaultItemColor(changeValue)
            view.setBoundPaint(boundPaint)
            view.setBackground(ResourceUtils2.getColor(defaultItemColor[0]))
            view.setTextColor(ResourceUtils2.getColor(defaultItemColor[1]))


            try {
                // Change is a fraction shown as a percentage with two decimals: 0.0123 becomes
                // "+1.23%". Zero or negative values get no added plus.
                val value = NumberFormatter.formatDecimal(changeValue * 100, 2) + "%"
                view.setMainContent(if (changeValue > 0) "+$value" else value)
                // Absolute value is formatted with a unit, then a sign is added: values above zero
                // get "+", while zero and negatives both get "-".
                val value2 = NumberUtils2.parseDouble(info.changeNumValue)
                val numByUnit = NumberFormatter.formatWithUnit(Math.abs(value2), 2)
                if (value2 > 0) {
                    ListUtils.add(list,"+$numByUnit" )
                } else {
                    ListUtils.add(list,"-$numByUnit" )
                }
                view.setSecondContent(list)
                // Each plate captures its own model and the shared code list for the tap handler.
                view.setOnClickListener(OnClickListener{ view ->
                    onF5Detail(clickList, info, view)
                })
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(ConceptDynamicsView::class.java.name, e)
            }

            // If the inner block failed part way, the plate is still returned with whatever
            // content it had been given.
            return view
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.ConceptDynamicsView",e)
        }
        return null

    }


    /**
     * Returns the plate weight from its change value, the first entry's value (maxInfo) and the
     * last entry's value (minInfo); on error it returns 0.
     */
    fun calcPlateWeight(info: ConceptDynamicsModel, maxInfo: ConceptDynamicsModel, minInfo: ConceptDynamicsModel): Float {
        try {
            var wv = info.changeValue
            val maxValue = maxInfo.changeValue
            val minValue = minInfo.changeValue
            // When minInfo is negative and maxInfo is positive, twice maxInfo is subtracted. With
            // max 0.03 and min -0.02, a value of 0.03 gives -0.03 and a value of -0.02 gives
            // -0.08.
            if (minValue < 0 && maxValue > 0) {
                wv -= 2 * maxValue
            }
            // When maxInfo is negative the value becomes its absolute value, so -0.01 gives 0.01.
            // When both ends are non-negative the value is returned unchanged.
            if (maxValue < 0 ) {
                wv = Math.abs(wv)
            }
            return wv
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.ConceptDynamicsView",e)
        }
        return 0f
    }

    /**
     * Only switches the empty view on; it loads nothing.
     */
    private fun loadData() {
        try {
            showEmptyView(true)
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.ConceptDynamicsView",e)
        }
    }

    companion object {

        /**
         * Does nothing for a null layout, and logs any exception from setData instead of passing
         * it on.
         */
        @JvmStatic
        fun setDataSafely(tm: TreeMapLayout?, list: List<SectorPlateData>?) {
            tm?.apply {
                try {
                    setData(list)
                }catch (e:Throwable){
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.ConceptDynamicsView",e)
                }

            }
        }
    }
}
