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
    }

    protected val parts = mutableListOf<Part>()
    protected var cardMode = false
    protected var multiMode = false
    private var recyclerView: RecyclerView? = null
    private var refreshView: WindRefreshRecyclerView? = null
    private val containerParts = mutableMapOf<Part, ViewGroup>()
    private val adapter = PartAdapter()

    /** The serial number of the newest request; older answers are dropped. */
    private var requestSerial = 0

    protected fun addPart(kind: Int, title: String?, xmlRes: Int, param: WindTableSimpleParam): Part {
        val part = Part(kind, title, xmlRes, param)
        parts.add(part)
        return part
    }

    /** Shows the parts in container (one view each, in order) instead of a list. */
    protected fun addPartTo(container: ViewGroup, kind: Int, xmlRes: Int, param: WindTableSimpleParam) {
        val part = addPart(kind, null, xmlRes, param)
        containerParts[part] = container
        showInContainer(part)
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
        parts.forEach { params[it.param.name] = it.param }
        if (params.isEmpty()) return
        val body = JSONObject()
        params.values.forEach { body[it.name] = JSONObject(LinkedHashMap<String, Any?>(it)) }
        val serial = ++requestSerial
        val model = DataPlatformRepository.RequestModel(serviceId, version, HugeString(body.toJSONString()))
        try {
            DataPlatformRepository().startRequest(model, object : IRequestCall<DataPlatformRepository.ResponseModel> {
                override fun call2(result: DataPlatformRepository.ResponseModel?, tag: Int) {
                    val reply = if (result != null && (result.status.toInt() == 0 || result.status.toInt() == 200)) result.response?.value else null
                    ThreadUtils.runOnUiThread { onReply(serial, reply) }
                }

                override fun error(errorCode: Int, serialNum: Int) {
                    ThreadUtils.runOnUiThread { onReply(serial, null) }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("ui.wui.report.config.ConfigReportEngine", e)
            onReply(serial, null)
        }
    }

    private fun onReply(serial: Int, reply: String?) {
        if (serial == requestSerial) {
            show(reply)
        }
    }

    /**
     * Spreads a reply of the report service (JSON text, null when none came) over the parts: each
     * part takes what the reply holds under its parameter set's name.
     */
    fun show(reply: String?) {
        refreshView?.isRefreshing = false
        val answer: JSONObject? = try {
            reply?.let { JSON.parseObject(it) }?.let { it.getJSONObject("data") ?: it }
        } catch (e: Throwable) {
            null
        }
        parts.forEach { part ->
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
        if (fragment.view == null) return
        adapter.notifyDataSetChanged()
        containerParts.keys.forEach { showInContainer(it) }
    }

    private fun showInContainer(part: Part) {
        val container = containerParts[part] ?: return
        container.removeAllViews()
        container.addView(PartView(container.context, cardMode).apply { show(part) })
    }

    private inner class PartAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = parts.size - containerParts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = PartView(parent.context, cardMode)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as PartView).show(parts.filter { it !in containerParts }[position])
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
            val columns = readColumns(context, part.xmlRes)
            val title = part.title ?: columns.first
            if (!title.isNullOrEmpty()) {
                addView(text(title, bold = true))
            }
            when {
                part.kind == KIND_TEXT -> addView(text(part.text ?: context.getString(R.string.no_data)))
                part.rows.isEmpty() -> addView(text(context.getString(R.string.no_data)).apply { gravity = Gravity.CENTER })
                part.kind == KIND_PREFERENCE -> columns.second.forEach { (key, label) ->
                    addView(line(listOf(label, cell(part.rows[0], key))))
                }
                else -> {
                    addView(line(columns.second.map { it.second }, bold = true))
                    part.rows.forEach { row -> addView(line(columns.second.map { cell(row, it.first) })) }
                }
            }
        }

        private fun cell(row: JSONObject, key: String): String {
            val value = row[key] ?: return "--"
            return if (value is java.math.BigDecimal) value.stripTrailingZeros().toPlainString() else value.toString()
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

    companion object {
        const val KIND_TABLE = 0
        const val KIND_PREFERENCE = 1
        const val KIND_TEXT = 2

        /** A configuration's title and its columns (key, title), read from its xml resource. */
        fun readColumns(context: Context, xmlRes: Int): Pair<String?, List<Pair<String, String>>> {
            var title: String? = null
            val columns = mutableListOf<Pair<String, String>>()
            if (xmlRes == 0) return Pair(null, columns)
            try {
                val parser = context.resources.getXml(xmlRes)
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType != XmlPullParser.START_TAG) continue
                    when (parser.name) {
                        "report" -> title = attribute(context, parser, "title")
                        "column" -> columns.add(Pair(parser.getAttributeValue(null, "key") ?: "", attribute(context, parser, "title") ?: ""))
                    }
                }
                parser.close()
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("ui.wui.report.config.ConfigReportEngine", e)
            }
            return Pair(title, columns)
        }

        private fun attribute(context: Context, parser: XmlResourceParser, name: String): String? {
            val id = parser.getAttributeResourceValue(null, name, 0)
            return if (id != 0) context.getString(id) else parser.getAttributeValue(null, name)
        }
    }
}
