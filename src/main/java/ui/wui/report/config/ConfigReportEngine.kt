package ui.wui.report.config

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.log.log1.Logger
import com.selmetix.sky.business.dataplatform.DataPlatformRepository
import com.selmetix.sky.protocol.model.HugeString
import com.selmetix.sky.protocol.processor.IRequestCall
import org.xmlpull.v1.XmlPullParser
import windinfo.android.brimelin.R
import ui.filterview.data.FilterItem
import ui.filterview.data.Option
import ui.filterview.view.CommonFilterView
import ui.wui.recyclerview.IWindRefreshLoadListener
import ui.wui.recyclerview.WindRefreshRecyclerView

/**
 * The config-report engine of the F9 pages: a page names its report service (service id and
 * version), then adds parts, each a configuration (an xml resource: `<report title="">` with
 * `<column key="" title=""/>` children) and the parameter set that feeds it. submit sends every
 * set at once through the data platform (DataPlatformRepository); the reply answers each set under
 * its name with a list of rows (objects keyed by the columns' keys), or one text for a description.
 * A table shows a header and one line per row; a preference layout shows the first row as
 * label/value lines; a part without rows shows "no data".
 */
open class ConfigReportEngine(
    val fragment: Fragment,
    val serviceId: Long,
    val version: String
) {
    /** One configured piece of the page, shown in order. */
    class Part(val kind: Int, val title: String?, val xmlRes: Int, val param: WindTableSimpleParam) {
        var rows: List<JSONObject> = emptyList()
        var text: String? = null
        /** Formats the part's column titles and values; null keeps them as answered. */
        var adapter: IWindConfigReportAdapter? = null
        /** Formatters of single columns (by key), over adapter. */
        val columnAdapters = mutableMapOf<String, IWindConfigReportAdapter>()
        /** Adapters that make and bind the value cells of single columns (by key), over adapter. */
        val cellAdapters = mutableMapOf<String, IWindConfigReportAdapter>()
        /** Turns a chart's values into the values drawn; null draws them as answered. */
        var processor: ui.chart.IChartValueProcessor? = null
        /** The filter whose options this (unshown) part's rows are. */
        var filterView: CommonFilterView? = null
        /** The group a title part heads. */
        var group: ui.wui.report.model.ReportGroup? = null
        /** The tab row whose tabs this (unshown) part's rows are, and the sets a picked tab goes into. */
        var tabView: ui.wui.weight.ScrollStockTabView? = null
        var tabParams: Array<out WindTableSimpleParam> = emptyArray()
        /** The title of a pie of a dated group, once the date is answered. */
        var datedTitle: String? = null
        /** A group's tab row: its captions, the charts each tab shows, the key a picked tab's index goes in. */
        var tabTitles: List<String> = emptyList()
        var tabModels: List<List<ui.wui.groupreport.WindGroupTabModel?>> = emptyList()
        var tabKey: String = ""
        var selectedTab = 0
        /** The layout of a custom part, whose views tagged with a column key show the first row's value. */
        var layoutRes = 0
        /** What a custom part's views that are IInitParamsCallbacks are handed (WindCustomTabModel's init params). */
        var initParams: Any? = null
        /** A view part's view (e.g. a filter row's link). */
        var view: View? = null
        /** Left out of the list while its set has no rows (WindGroupMultiBuilder.setNoDataHide). */
        var noDataHide = false
        /** The engine of a group's part, which a picked tab asks again. */
        var engine: ConfigReportEngine? = null
        /** A chart's header line (its series' titles) shown above it. */
        var headerItem = true
        /** A grid's columns (key, title), given in place of a configuration's. */
        var gridColumns: List<Pair<String, String>>? = null
    }

    protected val parts = mutableListOf<Part>()
    protected var cardMode = false
    protected var multiMode = false
    protected var globalEmptyView = true
    /** Told how each request ended. */
    protected var requestListener: ui.chart.IConfigCallback? = null
    private var recyclerView: RecyclerView? = null
    private var refreshView: WindRefreshRecyclerView? = null
    private val containerParts = mutableMapOf<Part, ViewGroup>()
    private val adapter = PartAdapter()

    /** Told the rows answered for their set, as a table (WConfigChartsTables.addDataCallback). */
    protected val dataCallbacks = mutableListOf<ui.chart.WindSingleDataCallback>()

    /** The serial number of the newest request; older answers are dropped. */
    private var requestSerial = 0

    protected fun addPart(kind: Int, title: String?, xmlRes: Int, param: WindTableSimpleParam): Part {
        val part = Part(kind, title, xmlRes, param)
        parts.add(part)
        return part
    }

    /** Shows the parts in container (one view each, in order) instead of a list. */
    protected fun addPartTo(container: ViewGroup, kind: Int, xmlRes: Int, param: WindTableSimpleParam): Part {
        val part = addPart(kind, null, xmlRes, param)
        if (container is ConfigReportView) {
            part.columnAdapters.putAll(container.columnAdapters)
        }
        containerParts[part] = container
        showInContainer(part)
        return part
    }

    /**
     * Filters: each view offers the options of one filter of the json asset assetName (a list of
     * {"key", "options": [{"name", "value", "selected"}]}, one per view in order; "selected" marks
     * the option picked at first, whose value the sets start with); picking one puts key=value in
     * every set of params and asks again. Without that asset the views are hidden.
     */
    protected fun attachFilters(views: Array<out CommonFilterView>, assetName: String, params: Array<out WindTableSimpleParam>) {
        val filters: JSONArray? = try {
            fragment.requireContext().assets.open(assetName).bufferedReader().use { JSON.parseArray(it.readText()) }
        } catch (e: Exception) {
            null
        }
        views.forEachIndexed { index, view ->
            val filter = filters?.takeIf { index < it.size }?.getJSONObject(index)
            if (filter == null) {
                view.visibility = View.GONE
                return@forEachIndexed
            }
            val key = filter.getString("key")
            val item = FilterItem(key)
            item.options = filter.getJSONArray("options").map { (it as JSONObject).let { o -> Option(o.getString("name"), o.getString("value"), o.getBooleanValue("selected")) } }
            view.initData(item)
            item.options.firstOrNull { it.isSelected }?.let { first -> params.forEach { it[key] = first.value } }
            view.addSelectedCallback { selected ->
                selected?.forEach { (selectedKey, option) -> params.forEach { it[selectedKey] = option.value } }
                submit()
            }
        }
    }

    /**
     * The options of view (a filter added with addFilter) come from the report service: the rows
     * it answers under param's name, each {name, value}, the first one picked.
     */
    protected fun attachFilterRequest(view: CommonFilterView, param: WindTableSimpleParam) {
        parts.add(Part(KIND_FILTER, null, 0, param).also { it.filterView = view })
    }

    /**
     * A tab row whose tabs the report service answers: the rows under the first set's name, each
     * {name, value[, key]}. Picking a tab puts key (by default "tabValue") = value into every set
     * given, tells listener and asks again; when the tabs first come, the first one's value goes
     * into the sets without asking again.
     */
    protected fun attachTabs(view: ui.wui.weight.ScrollStockTabView, params: Array<out WindTableSimpleParam>,
                             listener: ((String?, Int) -> Unit)?) {
        if (params.isEmpty()) return
        val part = Part(KIND_TABS, null, 0, params[0]).also {
            it.tabView = view
            it.tabParams = params
        }
        parts.add(part)
        view.setItemSelectListener { caption, position ->
            part.rows.getOrNull(position)?.let { putTab(part, it) }
            listener?.invoke(caption, position)
            submit()
        }
    }

    private fun putTab(part: Part, row: JSONObject) {
        val key = row.getString("key") ?: "tabValue"
        val value = (row["value"] ?: row["name"])?.toString() ?: ""
        part.tabParams.forEach { it[key] = value }
    }

    /** Adds the parts a group builder collected, in its order. */
    protected fun attachGroup(builder: ui.wui.groupreport.WindGroupMultiBuilder) {
        builder.parts.forEach {
            it.engine = this
            parts.add(it)
        }
    }

    protected fun attachList(list: RecyclerView?) {
        recyclerView = list ?: return
        if (list.layoutManager == null) {
            list.layoutManager = LinearLayoutManager(list.context)
        }
        list.adapter = adapter
    }

    protected fun attachRefresh(view: WindRefreshRecyclerView) {
        refreshView = view
        attachList(view.recyclerView)
        view.setWindRefreshListener(object : IWindRefreshLoadListener {
            override fun onRefresh(pageNum: Int, pageSize: Int) {
                submit()
            }
        })
    }

    /** Asks the report service for every part's set and shows the answer. */
    open fun submit() {
        val params = LinkedHashMap<String, WindTableSimpleParam>()
        parts.filter { it.kind != KIND_NOTE }.forEach { params[it.param.name] = it.param }
        if (params.isEmpty()) return
        val body = JSONObject()
        params.values.forEach { body[it.name] = JSONObject(LinkedHashMap<String, Any?>(it)) }
        val serial = ++requestSerial
        val model = DataPlatformRepository.RequestModel(serviceId, version, HugeString(body.toJSONString()))
        try {
            DataPlatformRepository().startRequest(model, object : IRequestCall<DataPlatformRepository.ResponseModel> {
                override fun call2(result: DataPlatformRepository.ResponseModel?, tag: Int) {
                    val status = result?.status?.toInt() ?: -1
                    val reply = if (status == 0 || status == 200) result?.response?.value else null
                    ThreadUtils.runOnUiThread { onReply(serial, reply, if (reply == null) status else 0) }
                }

                override fun error(errorCode: Int, serialNum: Int) {
                    ThreadUtils.runOnUiThread { onReply(serial, null, errorCode) }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("ui.wui.report.config.ConfigReportEngine", e)
            onReply(serial, null, -1)
        }
    }

    private fun onReply(serial: Int, reply: String?, errorCode: Int) {
        if (serial == requestSerial) {
            show(reply)
            if (reply == null) {
                requestListener?.onRequestError(errorCode)
            } else {
                requestListener?.onRequestSuccess(parts.none { it.rows.isNotEmpty() || it.text != null })
            }
        }
    }

    /**
     * Spreads a reply of the report service (JSON text, null when none came) over the parts: each
     * part takes what the reply holds under its parameter set's name.
     */
    fun show(reply: String?) {
        refreshView?.isRefreshing = false
        val answer: JSONObject? = try {
            reply?.let { JSON.parseObject(it) }?.let { (it["data"] as? JSONObject) ?: it }
        } catch (e: Throwable) {
            null
        }
        parts.filter { it.kind != KIND_NOTE }.forEach { part ->
            when (val value = answer?.get(part.param.name)) {
                is JSONArray -> {
                    part.rows = value.filterIsInstance<JSONObject>()
                    part.text = null
                }
                is JSONObject -> {
                    part.rows = listOf(value)
                    part.text = null
                }
                null -> {
                    part.rows = emptyList()
                    part.text = null
                }
                else -> {
                    part.rows = emptyList()
                    part.text = value.toString()
                }
            }
        }
        parts.filter { it.kind == KIND_FILTER && it.rows.isNotEmpty() }.forEach { part ->
            val item = part.filterView?.filterItem ?: return@forEach
            val picked = item.options.firstOrNull { it.isSelected }?.value
            val values = part.rows.map { row -> (row["value"] ?: row.values.firstOrNull())?.toString() ?: "" }
            val pick = values.indexOfFirst { it == picked }.coerceAtLeast(0)
            item.options = part.rows.mapIndexed { i, row ->
                val value = values[i]
                Option(row["name"]?.toString() ?: value, value, i == pick)
            }
            part.filterView?.initData(item)
        }
        // A pie of a dated group is titled with the group's title and the date answered for it.
        parts.filter { it.kind == KIND_PIE && it.group?.dateParamName != null }.forEach { part ->
            val group = part.group!!
            val date = parts.firstOrNull { it.param.name == group.dateParamName }?.rows?.firstOrNull()?.get(group.dateKey)
            part.datedTitle = if (date == null) group.title else "${group.title} $date"
        }
        parts.filter { it.kind == KIND_TABS && it.rows.isNotEmpty() }.forEach { part ->
            val view = part.tabView ?: return@forEach
            val names = part.rows.map { (it["name"] ?: it["value"])?.toString() ?: "" }
            if (names != view.listString) {
                view.addItem(names, false)
                view.setIndex(0, false)
                putTab(part, part.rows[0])
            }
        }
        dataCallbacks.forEach { callback ->
            val part = parts.firstOrNull { it.param.name == callback.name } ?: return@forEach
            try {
                callback.onMainReportData(toTable(part.rows))
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("ui.wui.report.config.ConfigReportEngine", e)
            }
        }
        if (fragment.view == null) return
        adapter.notifyDataSetChanged()
        containerParts.keys.forEach { showInContainer(it) }
    }

    private fun showInContainer(part: Part) {
        val container = containerParts[part] ?: return
        (container as? ConfigReportView)?.reportAdapter?.let { part.adapter = it }
        container.removeAllViews()
        (container as? ConfigReportView)?.titleConfig?.takeIf { !it.content.isNullOrEmpty() }?.let { config ->
            container.addView(TextView(container.context).apply {
                text = config.content
                gravity = config.titleGravity
                setPadding(0, 0, 0, config.paddingBottom)
                setTypeface(typeface, Typeface.BOLD)
            })
        }
        container.addView(PartView(container.context, cardMode).apply { show(part) })
    }

    private fun listParts(): List<Part> {
        val listed = parts.filter { it !in containerParts && it.kind != KIND_FILTER && it.kind != KIND_TABS && it.kind != KIND_PARAM && !(it.noDataHide && it.rows.isEmpty()) }
        val answered = listed.any { it.rows.isNotEmpty() || it.text != null }
        return if (globalEmptyView && !answered && listed.isNotEmpty()) listOf(Part(KIND_TEXT, "", 0, listed[0].param)) else listed
    }

    private inner class PartAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = listParts().size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = PartView(parent.context, cardMode)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as PartView).show(listParts()[position])
        }
    }

    /** The view of one part: its title, then its table, label/value lines or text. */
    class PartView(context: Context, card: Boolean) : LinearLayout(context) {
        private val pad = (12 * resources.displayMetrics.density).toInt()

        init {
            orientation = VERTICAL
            setPadding(pad, pad / 2, pad, pad / 2)
            if (card) {
                setBackgroundColor(0xFFFFFFFF.toInt())
            }
        }

        fun show(part: Part) {
            removeAllViews()
            if (part.kind == KIND_GROUP_TAB) {
                showGroupTab(part)
                return
            }
            val columns = part.gridColumns?.let { Triple(null, it, false) } ?: readColumns(context, part.xmlRes)
            val title = part.datedTitle ?: part.title ?: part.group?.takeIf { part.kind == KIND_PIE }?.title ?: columns.first
            if (!title.isNullOrEmpty()) {
                addView(text(title, bold = true))
            }
            when {
                part.kind == KIND_TITLE -> {
                    val more = part.group?.moreText
                    if (!more.isNullOrEmpty()) addView(text(more).apply { setOnClickListener(part.group?.onMoreClickListener) })
                    part.group?.let { group -> group.onCreateListener?.onCreate(group, this) }
                    part.group?.noDataMessage?.takeIf { part.rows.isEmpty() }?.let { addView(text(it)) }
                }
                part.kind == KIND_PIE && part.rows.isNotEmpty() -> {
                    addView(PieView(context, part.rows, columns.second.getOrNull(1)?.first ?: ""),
                        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 12))
                    part.rows.forEach { row -> addView(line(columns.second.map { cell(part, row, it.first) })) }
                }
                (part.kind == KIND_CHART || columns.third) && part.rows.isNotEmpty() -> {
                    if (part.headerItem) addView(line(columns.second.drop(1).map { it.second }))
                    addView(TrendView(context, part.rows, columns.second.drop(1).map { it.first }, part.processor),
                        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 12))
                }
                part.kind == KIND_TEXT || part.kind == KIND_NOTE -> addView(text(part.text ?: context.getString(R.string.no_data)))
                part.kind == KIND_CUSTOM -> addView(customView(part))
                part.kind == KIND_VIEW -> part.view?.let { view ->
                    (view.parent as? ViewGroup)?.removeView(view)
                    addView(view)
                }
                part.rows.isEmpty() -> addView(text(context.getString(R.string.no_data)).apply { gravity = Gravity.CENTER })
                part.kind == KIND_PREFERENCE -> columns.second.forEach { (key, label) ->
                    addView(line(listOf(label, cell(part, part.rows[0], key))))
                }
                else -> {
                    val titles = columns.second.map { (part.columnAdapters[it.first] ?: part.adapter)?.formatColumnTitle(it.first, it.second) ?: it.second }
                    addView(if (part.cellAdapters.isEmpty() && part.adapter == null) line(titles, bold = true) else headerLine(part, columns.second, titles))
                    val adapter = part.adapter
                    val extraKeys = readExtraKeys(context, part.xmlRes)
                    part.rows.forEach { row ->
                        val texts = columns.second.map { cell(part, row, it.first) }
                        addView(if (adapter == null && part.cellAdapters.isEmpty()) line(texts) else cellLine(part, columns.second, texts, row, extraKeys))
                    }
                }
            }
        }

        /**
         * A group's tab row (the picked tab in bold) over the charts of the picked tab: picking
         * another puts its index under the tab key of each chart's set and asks again.
         */
        private fun showGroupTab(part: Part) {
            val row = LinearLayout(context)
            part.tabTitles.forEachIndexed { index, caption ->
                row.addView(text(caption, bold = index == part.selectedTab).apply {
                    setPadding(0, pad / 3, pad, pad / 3)
                    setOnClickListener {
                        if (index == part.selectedTab) return@setOnClickListener
                        part.selectedTab = index
                        part.tabModels.flatten().forEach { (it as? ui.wui.groupreport.WindChartTabModel)?.param?.put(part.tabKey, index.toString()) }
                        show(part)
                        part.engine?.submit()
                    }
                })
            }
            addView(row)
            part.tabModels.getOrNull(part.selectedTab)?.forEach { model ->
                val shown = when (model) {
                    is ui.wui.groupreport.WindChartTabModel ->
                        Part(if (model.type == ui.chart.WChartType.PieChart) KIND_PIE else KIND_CHART, "", model.xmlRes, model.param)
                    is ui.wui.groupreport.WindCustomTabModel -> Part(KIND_CUSTOM, "", 0, model.param).also {
                        it.layoutRes = model.layoutRes
                        it.initParams = model.getInitParams()
                    }
                    is ui.wui.groupreport.WindFilterTabModel -> Part(KIND_VIEW, "", 0, part.param).also { it.view = model.getCustomView() }
                    else -> null
                } ?: return@forEach
                shown.rows = part.rows
                addView(PartView(context, false).apply { show(shown) })
            }
        }

        /** The custom part's layout; each TextView tagged with a column key shows that key's value of the first row. */
        private fun customView(part: Part): View {
            val view = android.view.LayoutInflater.from(context).inflate(part.layoutRes, this, false)
            val row = part.rows.firstOrNull()
            fun bind(v: View) {
                val key = v.tag as? String
                if (v is TextView && key != null) {
                    v.text = row?.let { cell(part, it, key) } ?: "--"
                }
                if (v is ViewGroup) (0 until v.childCount).forEach { bind(v.getChildAt(it)) }
            }
            bind(view)
            fun hand(v: View) {
                (v as? ui.wui.groupreport.IInitParamsCallback)?.onInitParams(part.initParams)
                (v as? ui.wui.groupreport.ITableDataCallback)?.onMainReportData(toTable(part.rows))
                if (v is ViewGroup) (0 until v.childCount).forEach { hand(v.getChildAt(it)) }
            }
            hand(view)
            return view
        }

        /**
         * The header of a table whose columns have adapters: a column's adapter may make its title
         * cell and bind it; the others are bold text cells.
         */
        private fun headerLine(part: Part, columns: List<Pair<String, String>>, titles: List<String>): View =
            LinearLayout(context).apply {
                orientation = HORIZONTAL
                val cells = columns.mapIndexed { i, (key, _) ->
                    ui.wui.report.model.ReportCell().apply {
                        columnKey = key
                        columnFormatValue = titles[i]
                    }
                }
                columns.forEachIndexed { i, (key, _) ->
                    val adapter = part.cellAdapters[key] ?: part.adapter
                    val view = adapter?.createHeaderScrolledItemView(this, cells[i], i) ?: text(titles[i], bold = true)
                    if (adapter == null || !adapter.bindHeaderScrolledItemData(view, cells, i)) {
                        (view as? TextView)?.text = titles[i]
                    }
                    addView(view, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                }
            }

        /**
         * A row whose cells the adapter may make and bind itself (the first column's as the fixed
         * cell), and whose taps it gets; the others are text cells. Each cell knows its row.
         */
        private fun cellLine(part: Part, columns: List<Pair<String, String>>, texts: List<String>, row: JSONObject,
                             extraKeys: Map<String, String>): View =
            LinearLayout(context).apply {
                orientation = HORIZONTAL
                val values: Map<String, String?> = row.mapValues { (_, value) ->
                    if (value is java.math.BigDecimal) value.stripTrailingZeros().toPlainString() else value?.toString()
                }
                val cells = columns.mapIndexed { i, (key, _) ->
                    ui.wui.report.model.ReportCell().apply {
                        columnKey = key
                        columnFormatValue = part.cellAdapters[key]?.formatColumnValue(key, table.TableCell(row[key]), texts[i]) ?: texts[i]
                        // The value again as the extra text, which a column's adapter may turn
                        // into a second text (e.g. "减持2.5" for a change of -2.5); a column whose
                        // configuration names an extraKey takes that key's value instead.
                        extraValue = extraKeys[key]?.let { values[it] } ?: texts[i]
                        reportCellItem = row
                    }
                }
                columns.forEachIndexed { i, (key, title) ->
                    val adapter = part.cellAdapters[key] ?: part.adapter
                    if (adapter == null) {
                        addView(text(texts[i]), LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                        return@forEachIndexed
                    }
                    val type = adapter.tableMultiplexType(ui.wui.report.model.ReportColumn(key, title))
                    val view = (if (i == 0) adapter.createFixedItemView(this, cells[i], i) else null)
                        ?: adapter.createScrolledItemView(this, cells[i], type) ?: text(texts[i])
                    if (view is TextView) view.text = cells[i].displayText()
                    if (i == 0) {
                        adapter.bindFixedItemData(view, cells, i) || adapter.bindScrolledItemData(view, cells, i)
                    } else {
                        adapter.bindScrolledItemData(view, cells, i)
                    }
                    if (!view.hasOnClickListeners()) {
                        view.setOnClickListener { adapter.onItemClick(listOf(cells[i]), i, values) }
                    }
                    addView(view, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                }
            }

        private fun cell(part: Part, row: JSONObject, key: String): String {
            val value = row[key] ?: return "--"
            val text = if (value is java.math.BigDecimal) value.stripTrailingZeros().toPlainString() else value.toString()
            part.columnAdapters[key]?.let { return it.formatColumnValue(key, text) ?: "--" }
            val adapter = part.adapter ?: return text
            return adapter.formatColumnValue(key, null, text) ?: "--"
        }

        private fun text(value: String, bold: Boolean = false): TextView = TextView(context).apply {
            text = value
            setPadding(0, pad / 3, 0, pad / 3)
            if (bold) setTypeface(typeface, Typeface.BOLD)
        }

        private fun line(cells: List<String>, bold: Boolean = false): View = LinearLayout(context).apply {
            orientation = HORIZONTAL
            cells.forEach { addView(text(it, bold), LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) }
        }
    }

    /**
     * A trend chart: one line per series key over the rows in their order, scaled between the
     * smallest and largest value; values that are no numbers leave a gap.
     */
    class TrendView(context: Context, private val rows: List<JSONObject>, private val keys: List<String>,
                    private val processor: ui.chart.IChartValueProcessor? = null) : View(context) {
        private val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
            style = android.graphics.Paint.Style.STROKE
            strokeWidth = 2 * resources.displayMetrics.density
        }

        override fun onDraw(canvas: android.graphics.Canvas) {
            val values = keys.map { key -> rows.map { row -> row[key]?.toString()?.toDoubleOrNull()?.let { processor?.processColumnValue(key, it) ?: it } } }
            val all = values.flatten().filterNotNull()
            if (all.isEmpty() || rows.size < 2) return
            val min = all.minOrNull()!!
            val span = (all.maxOrNull()!! - min).takeIf { it > 0 } ?: 1.0
            val stepX = width.toFloat() / (rows.size - 1)
            values.forEachIndexed { series, points ->
                paint.color = SERIES_COLORS[series % SERIES_COLORS.size]
                val path = android.graphics.Path()
                var open = false
                points.forEachIndexed { i, v ->
                    if (v == null) {
                        open = false
                        return@forEachIndexed
                    }
                    val x = i * stepX
                    val y = (height - (v - min) / span * height).toFloat()
                    if (open) path.lineTo(x, y) else path.moveTo(x, y)
                    open = true
                }
                canvas.drawPath(path, paint)
            }
        }
    }

    /** A pie of the rows' shares of the valueKey column, one slice per row in its order. */
    class PieView(context: Context, private val rows: List<JSONObject>, private val valueKey: String) : View(context) {
        private val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)

        override fun onDraw(canvas: android.graphics.Canvas) {
            val values = rows.map { it[valueKey]?.toString()?.toDoubleOrNull()?.takeIf { v -> v > 0 } ?: 0.0 }
            val total = values.sum()
            if (total <= 0) return
            val size = minOf(width, height).toFloat()
            val box = android.graphics.RectF((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
            var start = -90f
            values.forEachIndexed { i, v ->
                val sweep = (v / total * 360).toFloat()
                paint.color = SERIES_COLORS[i % SERIES_COLORS.size]
                canvas.drawArc(box, start, sweep, true, paint)
                start += sweep
            }
        }
    }

    /**
     * Keeps the title of the part at the top of the list shown over it while the part scrolls up
     * under it (ConfigBaseFragment.supportSticky).
     */
    class StickyTitles : RecyclerView.ItemDecoration() {
        private val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)

        override fun onDrawOver(canvas: android.graphics.Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val top = parent.getChildAt(0) as? PartView ?: return
            val title = top.getChildAt(0) as? TextView ?: return
            if (top.top >= 0 || title.typeface?.isBold != true) return
            val height = title.height + top.paddingTop
            paint.color = 0xFFFFFFFF.toInt()
            canvas.drawRect(0f, 0f, parent.width.toFloat(), height.toFloat(), paint)
            canvas.save()
            canvas.translate(top.paddingLeft.toFloat(), top.paddingTop.toFloat())
            title.draw(canvas)
            canvas.restore()
        }
    }

    companion object {
        private val SERIES_COLORS = intArrayOf(0xFF1E6FE0.toInt(), 0xFFE0541E.toInt(), 0xFF2BA84A.toInt(), 0xFF8E44AD.toInt())
        const val KIND_CHART = 3
        const val KIND_PIE = 4
        const val KIND_TITLE = 5
        const val KIND_FILTER = 6
        const val KIND_TABS = 7
        const val KIND_PARAM = 8
        const val KIND_TABLE = 0
        const val KIND_PREFERENCE = 1
        const val KIND_TEXT = 2
        const val KIND_GROUP_TAB = 9
        const val KIND_CUSTOM = 10
        const val KIND_VIEW = 12
        /** A fixed text (a page's statement), not asked for. */
        const val KIND_NOTE = 11

        /** The rows as a data platform table: the keys of the rows (in their first order) are its columns. */
        fun toTable(rows: List<JSONObject>): com.selmetix.sky.business.faster.model.Table {
            val columns = LinkedHashSet<String>()
            rows.forEach { columns.addAll(it.keys) }
            val cells = rows.map { row -> columns.map { table.TableCell(row[it]) } }
            val content = table.BottomOperateAdapter(columns.toList(), cells)
            return com.selmetix.sky.business.faster.model.Table().apply { setTableContent(content) }
        }

        /**
         * A configuration's title, its columns (key, title) and whether it is a chart (root
         * element `<chart>`: the first column is the axis, the others its lines), read from its
         * xml resource.
         */
        fun readColumns(context: Context, xmlRes: Int): Triple<String?, List<Pair<String, String>>, Boolean> {
            var title: String? = null
            var chart = false
            val columns = mutableListOf<Pair<String, String>>()
            if (xmlRes == 0) return Triple(null, columns, false)
            try {
                val parser = context.resources.getXml(xmlRes)
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType != XmlPullParser.START_TAG) continue
                    when (parser.name) {
                        "report" -> title = attribute(context, parser, "title")
                        "chart" -> {
                            title = attribute(context, parser, "title")
                            chart = true
                        }
                        "column" -> columns.add(Pair(parser.getAttributeValue(null, "key") ?: "", attribute(context, parser, "title") ?: ""))
                    }
                }
                parser.close()
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("ui.wui.report.config.ConfigReportEngine", e)
            }
            return Triple(title, columns, chart)
        }

        /** The columns of a configuration that name the key of their extra text (attribute extraKey), by column key. */
        fun readExtraKeys(context: Context, xmlRes: Int): Map<String, String> {
            val keys = mutableMapOf<String, String>()
            if (xmlRes == 0) return keys
            try {
                val parser = context.resources.getXml(xmlRes)
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType == XmlPullParser.START_TAG && parser.name == "column") {
                        val extra = parser.getAttributeValue(null, "extraKey") ?: continue
                        keys[parser.getAttributeValue(null, "key") ?: ""] = extra
                    }
                }
                parser.close()
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("ui.wui.report.config.ConfigReportEngine", e)
            }
            return keys
        }

        private fun attribute(context: Context, parser: XmlResourceParser, name: String): String? {
            val id = parser.getAttributeResourceValue(null, name, 0)
            return if (id != 0) context.getString(id) else parser.getAttributeValue(null, name)
        }
    }
}
