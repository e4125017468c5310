/*
 * A home-screen card that shows up to three index rows, each with a trend chart, name, intro,
 * colored change percentage and a row of tags. An IndexInstituteManager loads cached data and
 * fetches new data, and results come back through onDataUpdated. That method stores the response,
 * has the rows bound on a later UI pass through showItems, and hands the list back to the manager
 * before calling refreshSubscription. Lifecycle callbacks drive the manager: onStart attaches the
 * listener and loads, onResume resubscribes, and onStop detaches, caches the held response and
 * clears it. Tapping a row passes every item code to a session and opens a detail route at that
 * row's index.
 */
package windinfo.android.bussiness.home.indexInstitute.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import res.R
import app.config.ListUtils
import app.config.NumberUtils2
import app.config.ResourceUtils2

import com.alibaba.android.arouter.launcher.ARouter
import com.selmetix.base.cache.F5Session
import com.selmetix.init.jump.JumpRouter
import com.selmetix.log.log1.Logger
import com.selmetix.market.view.trendchart.CommonTrendChartView
import com.selmetix.util.AppLanguageUtils
import com.selmetix.view.flex.WFlexLayout

import formatting.NumberFormatter

import colors.ColorUtils2

import windinfo.android.bussiness.home.base.HomeComponentView
import windinfo.android.bussiness.home.indexInstitute.IndexInstituteManager
import windinfo.android.bussiness.home.indexInstitute.model.IndexInstituteModel
import windinfo.android.bussiness.home.indexInstitute.model.IndexInstituteResponse

import listener.IndexInstituteReceiveListener

/**
 * Home component view that also acts as the manager's data receiver through
 * IndexInstituteReceiveListener.
 */
class IndexInstituteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HomeComponentView(context, attrs), IndexInstituteReceiveListener {
    /**
     * The three rows from the inflated layout, mapped to detail positions 0, 1 and 2. They stay
     * null until initView finds them.
     */
    private var firstItem: LinearLayout? = null
    private var secondItem: LinearLayout? = null
    private var thirdItem: LinearLayout? = null
    /**
     * Last accepted response. onDataUpdated replaces it, and onStop caches it and sets it to null,
     * so after a stop it stays null until new data arrives.
     */
    private var response: IndexInstituteResponse? = null
    /**
     * Created in initView. Every other use goes through ?., so calls are silently skipped if
     * construction failed before this was set.
     */
    private var manager: IndexInstituteManager? = null
    /**
     * Created on the first bindItem call and then shared by the tag layouts of all three rows.
     */
    private var tagAdapter: WFlexLayout.ItemAdapter<IndexInstituteManager.TagItem>? = null

    /**
     * Runs during construction, so the rows and the manager exist before any lifecycle callback
     * reaches this view.
     */
    init {
        initView()
    }

    /**
     * Both calls share one try, so if loadCache throws, fetchIndexInstitutes is skipped and the
     * error is only logged.
     */
    private fun startManager() {
        try {
            manager?.loadCache()
            manager?.fetchIndexInstitutes()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView", e)
        }
    }

    /**
     * Inflating must come before the findViewById calls, or the three rows would be null and their
     * click listeners never set.
     */
    private fun initView() {
        try {
            setTitle(ResourceUtils2.getString(R.string.title_index_institute))
            setMoreBtnVisible(0)
            inflate(context, R.layout.index_institute_view_new, this)
            firstItem = findViewById(R.id.item1)
            secondItem = findViewById(R.id.item2)
            thirdItem = findViewById(R.id.item3)
            // Each listener passes a fixed position, so the detail screen's index matches the
            // row's place in the response list.
            firstItem?.setOnClickListener {
                try {
                    openDetail(0)
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView", e)
                }
            }
            secondItem?.setOnClickListener {
                try {
                    openDetail(1)
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView", e)
                }
            }
            thirdItem?.setOnClickListener {
                try {
                    openDetail(2)
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView", e)
                }
            }

            manager = IndexInstituteManager()
            updateState()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView", e)
        }
    }

    /**
     * The codes come from the whole response list, not just the three shown rows. If response is
     * null, setCodes receives null. Exceptions are printed by the inner catch, and other
     * Throwables are logged by the outer one.
     */
    fun openDetail(position: Int) {
        try {
            try {
                F5Session.getInstance().setCodes(
                    response?.list?.map { it.targetCode }?.toTypedArray()
                )
                ARouter.getInstance()
                    .build("/F5Adapter/f5detail")
                    .withInt("position", position)
                    .navigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView", e)
        }
    }

    /**
     * For a non-empty list, binding is posted to the view's message queue, but showContent runs at
     * once. The content state therefore switches before the rows are filled. A null or empty list
     * shows the empty state instead.
     */
    fun showItems(model: List<IndexInstituteModel>?) {
        try {
            if (ListUtils.isNotEmpty(model)) {
                post {
                    bindItems(model)
                }
                showContent()
            } else {
                showEmpty()
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView", e)
        }
    }

    /**
     * The first row is always bound, and the later rows are shown only when the list is long
     * enough. Example: a list of size 2 binds rows one and two and hides row three. A list of 5
     * fills all three rows and ignores the rest.
     */
    private fun bindItems(list: List<IndexInstituteModel>?) {
        try {
            firstItem?.let { bindItem(it, ListUtils.getItem(list, 0)) }
            if (ListUtils.size(list) > 1) {
                secondItem?.let { it.visibility = View.VISIBLE; bindItem(it, ListUtils.getItem(list, 1)) }
            } else {
                secondItem?.visibility = View.GONE
            }
            if (ListUtils.size(list) > 2) {
                thirdItem?.let { it.visibility = View.VISIBLE; bindItem(it, ListUtils.getItem(list, 2)) }
            } else {
                thirdItem?.visibility = View.GONE
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView", e)
        }
    }


    /**
     * Fills one row from a model: chart, intro, name, change text and the tags for the current
     * language.
     */
    fun bindItem(item: View, model: IndexInstituteModel) {
        try {
            val chartView = item.findViewById<CommonTrendChartView>(R.id.trend_view)
            val tvName = item.findViewById<TextView>(R.id.tv_name)
            val tvIntroduce = item.findViewById<TextView>(R.id.tv_introduce)
            val tagRecyclerView = item.findViewById<WFlexLayout>(R.id.rv_tag)
            val tvChange = item.findViewById<TextView>(R.id.tv_change)
            if (tagAdapter == null) {
                tagAdapter = TagAdapter()
            }
            // The chart's tag holds the code it was last given. setWindCode runs only when the
            // code differs, so rebinding the same item does not reset the chart. Example: tag "A"
            // and a model code of "A" skips the call.
            val oldWind = chartView.tag
            if (oldWind == null || !NumberUtils2.isEqual(model.targetCode, oldWind.toString())) {
                chartView.tag = model.targetCode
                chartView.setWindCode(model.targetCode)
            }
            tvIntroduce?.text = model.targetIntro
            // A blank name leaves the row's previous name text in place rather than clearing it.
            if (!TextUtils.isEmpty(model.name)) {
                tvName?.text = model.name
            }
            setChangeText(tvChange, model.changeRange)
            // Tags without a name in the app's current language are dropped. Chinese uses tagName
            // and any other language uses tagNameEn.
            val list = model.tagList.filter {
                if (AppLanguageUtils.isChinese()) {
                    !TextUtils.isEmpty(it.tagName)
                } else {
                    !TextUtils.isEmpty(it.tagNameEn)
                }
            }.toList()
            val adapter = tagAdapter
            if (adapter != null) {
                tagRecyclerView?.setItems(
                    list, adapter

                )
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView", e)
        }
    }

    /**
     * A "+" is added only for strictly positive values, so a zero rate gets no sign. Example:
     * 1.234 gives "+", then NumberFormatter.format(1.234, 2), then "%". The color comes from
     * ColorUtils2.getChangeColor for the same rate.
     */
    fun setChangeText(tv: TextView, changeRate: Float) {
        try {
            tv.text =
                "${if (changeRate > 0) "+" else ""}${NumberFormatter.format(changeRate, 2)}%"
            tv.setTextColor(ColorUtils2.getChangeColor(changeRate))
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView", e)
        }
    }

    /**
     * The listener is set before startManager so that callbacks caused by loadCache reach this
     * view. A response still held from before is shown again right away.
     */
    override fun onStart() {
        try {
            super.onStart()
            manager?.setReceiveListener(this)
            startManager()
            response?.list?.let {
                showItems(it)
            }
            updateState()
            forceLayout()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView", e)
        }
    }

    /**
     * Unsubscribing first means refreshSubscription starts from no subscription instead of adding
     * to an existing one.
     */
    override fun onResume() {
        try {
            super.onResume()
            manager?.unsubscribe()
            manager?.refreshSubscription()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView", e)
        }
    }

    /**
     * Starts another fetch whenever the card pauses.
     */
    override fun onPause() {
        try {
            super.onPause()
            manager?.fetchIndexInstitutes()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView", e)
        }
    }

    /**
     * The order matters. The listener is cleared so no callbacks arrive after the stop, and the
     * response is cached only when its list is non-null, before being dropped.
     */
    override fun onStop() {
        try {
            super.onStop()
            manager?.unsubscribe()
            manager?.clearReceiveListener()
            response?.let {
                if (it.list != null) {
                    manager?.saveCache(it)
                }
            }
            response = null
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView", e)
        }
    }

    /**
     * Starts the JumpRouter route for this fixed code, with an empty builder block, using the
     * view's context.
     */
    override fun onInit() {
        try {
            super.onInit()
            JumpRouter.RouteBuilder
                .build("922605800001") {
                }
                .start(context)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView", e)
        }
    }

    /**
     * With isRefresh set, the model argument is ignored and the stored response's list is shown
     * again. Otherwise a null model or list shows the empty state.
     */
    override fun onDataUpdated(model: IndexInstituteResponse?, isRefresh: Boolean) {
        try {
            if (isRefresh) {
                showItems(response?.list)
            } else {
                if (model == null || model.list == null) {
                    showEmpty()
                    return
                }
                // Live data already shown: ignore history data arriving later
                if (response?.isHistory == false && model.isHistory) {
                    manager?.refreshSubscription()
                    return
                }
                response = model
                showItems(model.list)
                // The manager receives the list only after it is accepted here, and
                // refreshSubscription then runs against that list.
                manager?.setModels(response?.list)
                manager?.refreshSubscription()
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView", e)
        }

    }

    /**
     * Binds each TagItem to its view, which must be a TextView. A failed cast is caught and
     * logged.
     */
    class TagAdapter : WFlexLayout.ItemAdapter<IndexInstituteManager.TagItem>() {
        override fun bindView(view: View, model: IndexInstituteManager.TagItem) {
            try {
                val tvName = view as TextView
                bindTagText(tvName, model)
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog(
                        "windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView\$updateItemData\$1",
                        e
                    )
            }
        }

        /**
         * tagType 1 shows only the name for the current language. tagType 2 needs indexValue, or
         * the text is left untouched. Any other type also leaves the text unchanged. A null
         * tagSpeed in the uncolored branch throws at !!, which the inner catch prints.
         */
        fun bindTagText(tvName: TextView, model: IndexInstituteManager.TagItem) {
            try {
                try {
                    when (model.tagType) {
                        1 -> {
                            tvName.text =
                                if (AppLanguageUtils.isChinese()) model.tagName else model.tagNameEn
                        }

                        2 -> {
                            model.indexValue?.let {
                                val color = model.colorRule
                                // colorRule 1 gives the name, a space and the signed value, with
                                // only the value colored. Any other rule appends the unsigned
                                // value straight after the name, with no space.
                                if (color == 1) {
                                    val spannableString =
                                        model.tagSpeed?.let {
                                            val text = formatSigned(
                                                model.tagSpeed!!.toInt(),
                                                model.indexValue!!
                                            )
                                            val tagText = if (AppLanguageUtils.isChinese()) {
                                                model.tagName + " " + text
                                            } else {
                                                model.tagNameEn + " " + text
                                            }
                                            // The span covers only the appended value. Example:
                                            // "Name +1.23%" has length 11 and text "+1.23%" has
                                            // length 6, so the color spans from 5 to 11.
                                            // EXCLUSIVE_INCLUSIVE means text later added at the
                                            // end would also take the color.
                                            SpannableString(tagText).apply {
                                                setSpan(
                                                    ForegroundColorSpan(
                                                        ColorUtils2.getChangeColor(
                                                            model.indexValue!!
                                                        )
                                                    ), length - text!!.length, length,
                                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                                                )
                                            }
                                        }
                                    tvName.text = spannableString
                                } else {
                                    tvName.text =
                                        if (AppLanguageUtils.isChinese()) model.tagName + "${
                                            formatValue(
                                                model.tagSpeed!!.toInt(),
                                                model.indexValue!!
                                            )
                                        }" else model.tagNameEn + "${
                                            formatValue(
                                                model.tagSpeed!!.toInt(),
                                                model.indexValue!!
                                            )
                                        }"
                                }

                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog(
                        "windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView\$updateItemData\$1",
                        e
                    )
            }
        }

        /**
         * Ids in this list get a "%" suffix after the two-decimal format, and all other ids get
         * the bare number. Example: ind 81 with 3.5 gives NumberFormatter.format(3.5, 2) followed
         * by "%". Returns null on failure.
         */
        private fun formatValue(ind: Int, value: Float): String? {
            try {
                // Indicators whose values are shown as percentages
                return if (arrayListOf(81, 187, 191, 192, 193, 194, 195, 196, 197, 82).contains(ind)) {
                    NumberFormatter.format(value, 2) + "%"
                } else {
                    NumberFormatter.format(value, 2)
                }

            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog(
                        "windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView\$updateItemData\$1",
                        e
                    )
                return null
            }
        }

        /**
         * A "+" is prefixed only when value is above zero. Zero and negative values are passed
         * through formatValue unchanged.
         */
        private fun formatSigned(ind: Int, value: Float): String? {
            try {
                return if (value > 0) {
                    "+${formatValue(ind, value)}"
                } else {
                    formatValue(ind, value)
                }
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog(
                        "windinfo.android.bussiness.home.indexInstitute.view.IndexInstituteView\$updateItemData\$1",
                        e
                    )
                return null
            }
        }
    }
}
